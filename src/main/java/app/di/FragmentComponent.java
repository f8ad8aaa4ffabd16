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

/**
 * Fragment-scoped component; every binding comes from the singleton component.
 */
public final class FragmentComponent extends FragmentComponentBase {
  public final SingletonComponent singletonComponent;
  public final ActivityComponent activityComponent;

  public FragmentComponent(SingletonComponent singletonComponent, ActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final uc.a_2.c_2 a() {
    // Fragments reuse the activity's view model set instead of keeping their own.
    return activityComponent.a();
  }

  @Override
  public final void injectCouponFragment(CouponFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectGroceryListFragment(GroceryListFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectForgetPasswordFragment(ForgetPasswordFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  /**
   * These fragments have no fields to fill, so the method does nothing.
   */
  @Override
  public final void injectPlainFragment() {}

  @Override
  public final void injectStoreDetailFragment(StoreDetailFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectHomeFragment(HomeFragment fragment) {
    // Home needs three singletons; each get returns the same shared instance every time.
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

  @Override
  public final void injectFlyerNavigationFragment(FlyerNavigationFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectContestFragment(ContestFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectStoreInfoWindowFragment(StoreInfoWindowFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectStoreListFragment(StoreListFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectFlyerFragment(FlyerFragment fragment) {
    // Flyer screens also need the shared Fenrolor service besides the dialog manager.
    SingletonComponent singletonComponent = this.singletonComponent;
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    fragment.fenrolorService = singletonComponent.fenrolorServiceProvider.get();
  }

  @Override
  public final void injectFlyerListFragment(FlyerListFragment fragment) {
    SingletonComponent singletonComponent = this.singletonComponent;
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    fragment.fenrolorService = singletonComponent.fenrolorServiceProvider.get();
  }

  @Override
  public final void injectSimpleFragment() {}

  @Override
  public final void injectFlyerCategoryFragment(FlyerCategoryFragment fragment) {
    SingletonComponent singletonComponent = this.singletonComponent;
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    fragment.fenrolorService = singletonComponent.fenrolorServiceProvider.get();
  }

  @Override
  public final void injectCouponPlaceHolderFragment(CouponPlaceHolderFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectPlusFragment(PlusFragment fragment) {
    fragment.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }
}
