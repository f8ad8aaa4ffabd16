package com.allara.foodbasics.feature.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.navigation.NavigationActivity;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.ui.DialogManager;
import com.metro.foodbasics.R;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeCouponsRowTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void couponsShowAfterPlaceholdersAndClipFromTheRow() throws Exception {
        // The launcher's path stores the stores; then a fresh navigation screen, before its
        // first resume, shows the three placeholders of the coupon row.
        AppRunner.launch();
        // Created and started but not resumed: coupons load on resume, so the placeholders can
        // still be seen here.
        ActivityController<NavigationActivity> controller = Robolectric.buildActivity(NavigationActivity.class).create().start();
        HomeFragment home = (HomeFragment) HomeSteps.shown(controller.get());
        assertTrue(home.couponAdapter.showPlaceholder);
        // The placeholder state always shows three items.
        assertEquals(3, home.couponAdapter.getItemCount());

        // On resume, GET coupons/v2: eleven coupons still valid, of which the row shows nine.
        Activity activity = controller.resume().visible().get();
        HomeSteps.await(() -> !home.couponAdapter.showPlaceholder);
        assertEquals(11, home.couponAdapter.items.size());
        // Of the eleven loaded coupons, the row shows at most nine.
        assertEquals(9, home.couponAdapter.getItemCount());

        // A guest's tap asks for the sign-in popup; its button leads to sign-in.
        home.listCoupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(DialogManager.getInstance().dialog.isShowing());
        DialogManager.getInstance().dialog.findViewById(R.id.sign_in).performClick();
        // The navigation screen is paused and stopped, as it would be behind the sign-in screen.
        controller.pause().stop();
        Activity signIn = AppRunner.follow(activity);
        assertEquals(SignInActivity.class, signIn.getClass());
        ((EditText) signIn.findViewById(R.id.email)).setText("test@example.com");
        ((EditText) signIn.findViewById(R.id.password)).setText("Password1");
        signIn.findViewById(R.id.button_sign_in).performClick();
        // Sign-in finishes itself only after the server accepts the credentials.
        HomeSteps.await(signIn::isFinishing);
        // Back on Home, signed in, the row reloads with the account's clipped coupon.
        controller.restart().start().resume();
        HomeSteps.await(() -> home.viewModel.clippedCount.getValue() == 1);

        // A tap clips the coupon: POST coupons/ID, the row redraws it clipped, the count follows.
        Coupon first = (Coupon) home.couponAdapter.getItem(0);
        assertFalse(first.isClipped());
        home.listCoupons.findViewHolderForAdapterPosition(0).itemView.performClick();
        HomeSteps.await(() -> home.viewModel.clippedCount.getValue() == 2);
        // One tap sends exactly one request for that coupon's ID.
        assertEquals(1, AppRunner.server.received("/api/v2/coupons/" + first.getMetroCouponId()).size());
        // Runs the adapter's redraw before the row's view is read.
        ShadowLooper.idleMainLooper();
        View row = home.listCoupons.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, row.findViewById(R.id.clipped_root).getVisibility());

        // The count stays with the clips while time passes.
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertEquals(2, (int) home.viewModel.clippedCount.getValue());
    }
}
