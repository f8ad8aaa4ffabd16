/*
 * Injects the app's fragments with values from the singleton component's cached providers, and
 * passes view-model factory requests to the owning activity component. The flyer fragments and the
 * home fragment receive extra services besides the manager. Three inject methods take no fragment
 * and do nothing. A new FragmentComponent is made on each FragmentComponentBuilder.build call.
 */
package app.di;

import com.allara.foodbasics.feature.account.ForgetPasswordFragment;
import com.allara.foodbasics.feature.coupon.CouponFragment;
import com.allara.foodbasics.feature.coupon.CouponPlaceHolderFragment;
import com.allara.foodbasics.feature.flyer.FlyerFragment;
import com.allara.foodbasics.feature.grocery_list.GroceryListFragment;
import com.allara.foodbasics.feature.home.HomeFragment;
import com.allara.foodbasics.feature.plus.ContestFragment;
import com.allara.foodbasics.feature.plus.PlusFragment;
import com.allara.foodbasics.feature.store.StoreDetailFragment;
import com.allara.foodbasics.feature.store.StoreInfoWindowFragment;
import com.allara.foodbasics.feature.store.StoreListFragment;
import feature.flyer.navigation.FlyerCategoryFragment;
import feature.flyer.navigation.FlyerListFragment;
import feature.flyer.navigation.FlyerNavigationFragment;
import webview.WebViewFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponent extends FragmentComponentBase {
  public final SingletonComponent singletonComponent;
  /**
   * Kept only for getHiltInternalFactoryFactory, so fragments resolve view models the same way as
   * their activity.
   */
  public final ActivityComponent activityComponent;

  public FragmentComponent(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * Delegates instead of building its own, so fragment and activity use the same key set; the
   * activity component still creates a new factory object on each call.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return activityComponent.getHiltInternalFactoryFactory();
  }

  /**
   * Like the other single-field methods, assigns the cached manager, so a recreated fragment gets
   * the same instance as before.
   */
  @Override
  public final void injectCouponFragment(CouponFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void inject(GroceryListFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectFragment(ForgetPasswordFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  /**
   * Implements an interface method that takes no parameters; there is nothing to inject.
   */
  @Override
  public final void inject() {}

  @Override
  public final void visit(StoreDetailFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  /**
   * The home fragment is the only one that also receives sharedPrefs. It is the same SharedPrefs
   * instance that SingletonComponent wraps in the application's MaintenanceService.
   */
  @Override
  public final void injectHomeFragment(HomeFragment fragment) {
    SingletonComponent singletonComponent = this.singletonComponent;
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    fragment.fenrolorService = singletonComponent.fenrolorServiceProvider.get();
    fragment.sharedPrefs = singletonComponent.sharedPrefsProvider.get();
  }

  @Override
  public final void injectWebViewFragment(WebViewFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectBareFragment() {}

  /**
   * This FenrolorService is the single instance built from the application context on first
   * request, shared by all four flyer fragments and the home fragment.
   */
  @Override
  public final void inject(FlyerNavigationFragment fragment) {
    SingletonComponent singletonComponent = this.singletonComponent;
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    fragment.fenrolorService = singletonComponent.fenrolorServiceProvider.get();
  }

  @Override
  public final void inject(ContestFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void visit(StoreInfoWindowFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void visit(StoreListFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void inject(FlyerFragment fragment) {
    // Flyer screens also need the shared Fenrolor service besides the dialog manager.
    SingletonComponent singletonComponent = this.singletonComponent;
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    fragment.fenrolorService = singletonComponent.fenrolorServiceProvider.get();
  }

  @Override
  public final void inject(FlyerListFragment fragment) {
    SingletonComponent singletonComponent = this.singletonComponent;
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    fragment.fenrolorService = singletonComponent.fenrolorServiceProvider.get();
  }

  @Override
  public final void injectSimpleFragment() {}

  @Override
  public final void inject(FlyerCategoryFragment fragment) {
    SingletonComponent singletonComponent = this.singletonComponent;
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    fragment.fenrolorService = singletonComponent.fenrolorServiceProvider.get();
  }

  @Override
  public final void injectCouponPlaceholderFragment(CouponPlaceHolderFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void inject(PlusFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }
}
