package com.allara.foodbasics.feature.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.coupon.BaseCouponActivity;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.account.signin.SignInActivity;
import com.allara.foodbasics.feature.coupon.summary.SummaryActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A guest's Coupons tab: the stand-in's coupons, placeholders while they load, sign-in asked to clip and in the summary. */
@RunWith(RobolectricTestRunner.class)
public class CouponTabTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void guestSeesTheServersCouponsAndIsAskedToSignInToClip() throws Exception {
        CouponPlaceHolderFragment list = CouponSteps.openCouponsTab();
        // The stand-in lists 11 coupons still valid (and one expired, which it leaves out).
        assertEquals(11, list.adapter.getItemCount());
        RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Bread", ((TextView) row.itemView.findViewById(R.id.item_name)).getText().toString());
        assertEquals(View.VISIBLE, ((View) row.itemView.findViewById(R.id.item_clip)).getVisibility());

        // A reload shows the placeholder rows until the coupons are back.
        ((CouponFragment) list.getParentFragment()).loadData();
        assertTrue(list.adapter.showPlaceholder);
        // Five placeholder rows while loading.
        assertEquals(5, list.adapter.getItemCount());
        CouponSteps.await(() -> !list.adapter.showPlaceholder);
        assertEquals(11, list.adapter.getItemCount());

        // A guest's tap on a coupon, and a long press, ask for sign-in instead of clipping.
        int clips = AppRunner.server.received("/api/v2/coupons/C").size();
        for (int press = 0; press < 2; press++) {
            // Reset so that getLatestDialog returns only this press's prompt.
            ShadowDialog.reset();
            row = list.recyclerView.findViewHolderForAdapterPosition(0);
            if (press == 0) {
                row.itemView.performClick();
            } else {
                row.itemView.performLongClick();
            }
            ShadowLooper.idleMainLooper();
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertNotNull(prompt);
            assertNotNull(prompt.findViewById(R.id.sign_in));
            // Dismissed so the next press starts with no prompt open.
            prompt.dismiss();
        }
        assertEquals(clips, AppRunner.server.received("/api/v2/coupons/C").size());

        // The badge opens the summary, which asks a guest to sign in.
        BaseCouponActivity activity = (BaseCouponActivity) list.requireActivity();
        activity.clippedIndicator.findViewById(R.id.container).performClick();
        SummaryActivity summary = (SummaryActivity) AppRunner.follow(activity);
        assertEquals(View.VISIBLE, summary.findViewById(R.id.login_container).getVisibility());
        // A guest has no card, so the barcode is hidden.
        assertEquals(View.GONE, summary.findViewById(R.id.barcode_code_container).getVisibility());
        summary.findViewById(R.id.sign_in).performClick();
        // The sign-in button must start SignInActivity from the summary.
        assertEquals(SignInActivity.class.getName(), Shadows.shadowOf(summary).getNextStartedActivity().getComponent().getClassName());
    }
}
