package app.di;

import account.AccountActivityInjector;
import app.account.CreateAccountCallback;
import app.account.forgotpassword.ForgetPasswordActivityInjector;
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
import helper.HelperActivityInjector;
import main.MainActivityInjector;
import navigation.NavigationActivityInjector;
import places.PlacesActivityInjector;
import profile.ProfileActivityInjector;
import shopping.ShoppingActivityInjector;
import signin.SignInEntryPoint;
import splash.SplashActivityInjector;
import summary.SummaryActivityInjector;
import webview.WebViewActivityInjector;

/**
 * Collects every activity inject interface so one component can serve them all; a new activity's
 * interface must be added here.
 */
public abstract class ActivityComponentBase implements AccountActivityInjector, ForgetPasswordActivityInjector, DeleteAccountActivityInjector, CreateAccountCallback, HelperActivityInjector, PlacesActivityInjector, ProfileActivityInjector, SplashActivityInjector, SignInEntryPoint, ShoppingActivityInjector, NavigationActivityInjector, ClippedCouponsInjector, SummaryActivityInjector, MainActivityInjector, ProductDetailInjector, TutorialActivityInjector, CouponDetailActivityInjector, ContestActivityEntryPoint, LegalActivityEntryPoint, WebViewActivityInjector, ChooseStoreInjector, StoreActivityInjector, StoreDetailActivityVisitor,
    uc.a_2.a_3, dagger.hilt.android.internal.managers.f_2.a_2, xc.a_2 {}
