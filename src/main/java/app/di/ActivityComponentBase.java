/*
 * Abstract type that gathers the app's per-screen injector interfaces with Hilt's activity
 * component and entry-point interfaces. A single ActivityComponent instance can then be cast to
 * whichever of them a screen or Hilt asks for. It declares no members of its own;
 * ActivityComponent supplies every method.
 */
package app.di;

import account.AccountActivityInjector;
import app.account.CreateAccountCallback;
import app.account.forgotpassword.ForgetPasswordActivityInjector;
import app.card.injection.ActivityInjectionEntryPoint;
import app.coupon.ClippedCouponsInjector;
import app.features.hilt.ContestActivityEntryPoint;
import app.features.hilt.LegalActivityEntryPoint;
import app.grocery.TutorialActivityInjector;
import app.store.ChooseStoreInjector;
import app.store.StoreActivityInjector;
import app.store.StoreDetailActivityVisitor;
import coupondetail.CouponDetailActivityInjector;
import deleteaccount.DeleteAccountActivityInjector;
import feature.flyer.navigation.ProductDetailInjector;
import app.base2.NavigationInjection;
import profile.ProfileActivityInjector;
import signin.SignInEntryPoint;
import splash.SplashActivityInjector;
import app.summary.SummaryActivityInjectorComponent;
import webview.WebViewActivityInjector;

/**
 * Adding a screen means adding its injector interface here and the matching method to
 * ActivityComponent. Leaving out the method fails compilation; leaving out the interface makes the
 * cast at injection time fail.
 */
public abstract class ActivityComponentBase implements AccountActivityInjector, ForgetPasswordActivityInjector, DeleteAccountActivityInjector, CreateAccountCallback, ProfileActivityInjector, SplashActivityInjector, SignInEntryPoint, NavigationInjection, ClippedCouponsInjector, SummaryActivityInjectorComponent, ActivityInjectionEntryPoint, ProductDetailInjector, TutorialActivityInjector, CouponDetailActivityInjector, ContestActivityEntryPoint, LegalActivityEntryPoint, WebViewActivityInjector, ChooseStoreInjector, StoreActivityInjector, StoreDetailActivityVisitor,
    dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {}
