/*
 * Abstract type collecting the fragment injector and visitor interfaces with Hilt's fragment
 * component and view-model entry point. A FragmentComponent can then be cast to whichever of them
 * a fragment asks for.
 */
package app.di;

import app.account.forgotpassword.ForgetPasswordFragmentInjector;
import app.coupon.CouponFragmentInjector;
import app.coupon.CouponPlaceholderFragmentInjector;
import app.features.hilt.ContestFragmentEntryPoint;
import app.features.hilt.LegalFragmentEntryPoint;
import app.features.hilt.PlusFragmentEntryPoint;
import app.grocery.GroceryListInjector;
import app.home.HomeInjector;
import app.store.StoreDetailFragmentVisitor;
import app.store.StoreInfoWindowFragmentVisitor;
import app.store.StoreListFragmentVisitor;
import app.store.StoreFragmentInjector;
import feature.flyer.navigation.CategoryFragmentInjector;
import feature.flyer.navigation.FlyerDialogInjector;
import feature.flyer.navigation.FlyerFragmentInjector;
import feature.flyer.navigation.FlyerListInjector;
import helper.HelperFragmentInjector;
import settings.SettingsFragmentInjector;
import webview.WebViewFragmentInjector;

/**
 * FragmentComponent must implement every method these interfaces declare, including the ones that
 * take no fragment.
 */
public abstract class FragmentComponentBase implements ForgetPasswordFragmentInjector, HelperFragmentInjector, CouponFragmentInjector, CouponPlaceholderFragmentInjector, FlyerFragmentInjector, FlyerDialogInjector, FlyerListInjector, CategoryFragmentInjector, GroceryListInjector, SettingsFragmentInjector, ContestFragmentEntryPoint, LegalFragmentEntryPoint, PlusFragmentEntryPoint, WebViewFragmentInjector, StoreDetailFragmentVisitor, StoreFragmentInjector, StoreInfoWindowFragmentVisitor, StoreListFragmentVisitor, HomeInjector,
    dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, dagger.hilt.internal.GeneratedComponent {}
