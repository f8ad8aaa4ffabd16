/*
 * Taps each button on the Home tab while a local server answers the app's requests. "Change"
 * starts the store chooser. The product finder button shows an error dialog while no store is
 * chosen, and opens the web view on a server-built URL once store 202 is saved. The flyer and
 * coupons buttons switch tabs. HomeSteps.await keeps running the main looper until each network
 * answer has been applied.
 */
package com.allara.foodbasics.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.coupon.CouponFragment;
import com.allara.foodbasics.feature.plus.webview.WebViewActivity;
import com.allara.foodbasics.feature.store.ChooseStoreActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import drabezo.AppPreferences;
import feature.flyer.navigation.FlyerNavigationFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeButtonsTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void buttonsOpenCouponsFlyerAndTheProductFinder() throws Exception {
        Activity activity = AppRunner.launch();
        HomeFragment home = (HomeFragment) HomeSteps.shown(activity);

        // "Change" opens the store chooser.
        activity.findViewById(R.id.button_edit_store).performClick();
        // getNextStartedActivity removes the start from the shadow's queue, so the later wait only
        // sees starts made after this one.
        assertEquals(ChooseStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // "locate a product" shows only where the store has a product finder; with no store chosen
        // yet, the server knows no store 0, so the error dialog.
        assertEquals(View.GONE, activity.findViewById(R.id.button_locate_product).getVisibility());
        // The tap is made even though the button is GONE, because performClick runs the listener
        // whatever the view's visibility.
        activity.findViewById(R.id.button_locate_product).performClick();
        String sorry = activity.getString(R.string.unavailable_product_finder_message);
        // The condition checks in order that a dialog exists, that its message view is a TextView
        // and that the text matches. Each check guards the next one from failing while the request
        // is still pending.
        HomeSteps.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) instanceof TextView
                && sorry.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        error.dismiss();

        // With store 202 chosen (as the store detail's button saves it), the web view opens the
        // URL the server built for that store.
        AppPreferences.getInstance(activity).setStoreId(202L);
        activity.findViewById(R.id.button_locate_product).performClick();
        // A one-element array lets the lambda store the intent, because a lambda may only read
        // locals that are effectively final.
        Intent[] web = new Intent[1];
        // The assignment inside the condition keeps the intent that ended the wait, since each
        // poll takes that start from the queue.
        HomeSteps.await(() -> (web[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(WebViewActivity.class.getName(), web[0].getComponent().getClassName());
        // Expected URL: the server's base URL, then the product finder path with store and branch
        // both 202 and os=android.
        assertEquals(AppRunner.server.baseUrl() + "pages/product-finder?store=202&branch=202&os=android",
                web[0].getStringExtra("webUrl"));

        // "flyer" opens the Flyer tab, "coupons" the Coupons tab.
        activity.findViewById(R.id.button_flyer).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(HomeSteps.shown(activity)), HomeSteps.shown(activity) instanceof FlyerNavigationFragment);
        activity.findViewById(R.id.navigation_home).performClick();
        ShadowLooper.idleMainLooper();
        // An identity check confirms that returning to Home shows the same HomeFragment instance
        // rather than a new one.
        assertTrue(HomeSteps.shown(activity) == home);
        activity.findViewById(R.id.button_coupons).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(String.valueOf(HomeSteps.shown(activity)), HomeSteps.shown(activity) instanceof CouponFragment);
    }
}
