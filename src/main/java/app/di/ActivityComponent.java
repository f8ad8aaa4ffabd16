/*
 * Injects the app's activities: each inject method copies objects from SingletonComponent's cached
 * providers into the activity's fields. The component also hands out view-model factories and
 * fragment builders. An ActivityComponentBuilder creates it from a SingletonComponent and an
 * ActivityRetainedComponent. FragmentComponentBuilder later receives this instance, so fragments
 * reach the same parents. Because calsaToManagerProvider caches its first value, activities,
 * fragments, the refresh service and the application all receive the one CalsaToManager held by
 * that SingletonComponent.
 */
package app.di;

import com.allara.foodbasics.feature.SplashActivity;
import com.allara.foodbasics.feature.account.ForgetPasswordActivity;
import com.allara.foodbasics.feature.account.complete.CompleteAccountActivity;
import com.allara.foodbasics.feature.account.create.CreateAccountActivity;
import com.allara.foodbasics.feature.account.delete.DeleteAccountActivity;
import com.allara.foodbasics.feature.account.password.ChangePasswordActivity;
import com.allara.foodbasics.feature.account.preferences.PreferenceActivity;
import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.card.LandscapeBarcodeActivity;
import com.allara.foodbasics.feature.coupon.ClippedCouponsActivity;
import com.allara.foodbasics.feature.coupon.detail.CouponDetailActivity;
import com.allara.foodbasics.feature.coupon.summary.SummaryActivity;
import com.allara.foodbasics.feature.flyer.FlyerProductDetailActivity;
import com.allara.foodbasics.feature.grocery_list.GroceryListTutorialActivity;
import com.allara.foodbasics.feature.navigation.NavigationActivity;
import com.allara.foodbasics.feature.plus.ContestActivity;
import com.allara.foodbasics.feature.plus.LegalActivity;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.feature.store.ChooseStoreActivity;
import com.allara.foodbasics.feature.store.StoreActivity;
import com.allara.foodbasics.feature.store.StoreDetailActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Collections;
import java.util.Set;

public final class ActivityComponent extends ActivityComponentBase {
  /**
   * Points at the object itself so fragmentComponentBuilder can pass it on as a parent;
   * FragmentComponent later calls back into it for view-model factories.
   */
  public final ActivityComponent activityComponent = this;
  /**
   * Every field value injected here comes from the singleton parent. The retained parent is only
   * forwarded to the view-model and fragment builders.
   */
  public final SingletonComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedComponent;

  public ActivityComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Builds a fresh factory object on each call. The key set names the view models this component
   * can create, and its string must stay in step with the map key used in PlusViewModelComponent.
   */
  @Override
  public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    Set set = Collections.singleton("com.allara.foodbasics.feature.plus.PlusViewModel");
    ActivityRetainedComponent activityRetainedComponent = this.activityRetainedComponent;
    SingletonComponent singletonComponent = this.singletonComponent;
    // ViewModelFactories ignores the saved state and lifecycle it is given and builds a
    // PlusViewModelComponent from these two parents.
    ViewModelFactories viewModelFactories = new ViewModelFactories(singletonComponent, activityRetainedComponent);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, viewModelFactories);
  }

  /**
   * Each single-field inject method has this shape. The provider returns its cached manager, so
   * injecting a new or recreated activity assigns the same instance as before.
   */
  @Override
  public final void inject(LegalActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void inject(SummaryActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectDeleteAccountActivity(DeleteAccountActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectPreferenceActivity(PreferenceActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectCouponDetailActivity(CouponDetailActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void visit(StoreDetailActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void inject(ContestActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectActivity(ForgetPasswordActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void inject(GroceryListTutorialActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectCompleteAccountActivity(CompleteAccountActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectProfileActivity(ProfileActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  /**
   * Splash and navigation are the only two activities that also receive the notifier. Creating the
   * notifier pulls the manager from the same cached provider, so both fields are tied to one
   * CalsaToManager.
   */
  @Override
  public final void injectSplashActivity(SplashActivity activity) {
    SingletonComponent singletonComponent = this.singletonComponent;
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    activity.calsaToNotifier = singletonComponent.calsaToNotifierProvider.get();
  }

  @Override
  public final void injectChooseStore(ChooseStoreActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectChangePasswordActivity(ChangePasswordActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectNavigation(NavigationActivity activity) {
    SingletonComponent singletonComponent = this.singletonComponent;
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
    activity.calsaToNotifier = singletonComponent.calsaToNotifierProvider.get();
  }

  @Override
  public final void injectWebViewActivity(WebViewActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectActivity(LandscapeBarcodeActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  /**
   * Does only the same manager injection as the other activities; nothing else happens here.
   */
  @Override
  public final void onAccountCreated(CreateAccountActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void inject(FlyerProductDetailActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void injectStoreActivity(StoreActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  @Override
  public final void inject(SignInActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }

  /**
   * Returns a new builder on each call. The builder ignores the fragment it is given, so every
   * fragment built under this activity shares these parents.
   */
  @Override
  public final FragmentComponentBuilder fragmentComponentBuilder() {
    return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
  }

  @Override
  public final void injectClippedCouponsActivity(ClippedCouponsActivity activity) {
    activity.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }
}
