/*
 * Long-presses the first coupon of the signed-in Coupons tab and checks that it starts the detail
 * screen for a result with request code 101. It then follows that intent into
 * CouponDetailActivity. There the clip button is pressed, and the test waits for the view model to
 * report a clipped coupon before checking that one request for C1001 reached the server and that
 * the button's drawable changed.
 */
package com.allara.foodbasics.feature.coupon;

import static org.junit.Assert.assertEquals;

import android.widget.ImageView;

import com.allara.foodbasics.AppRunner;
import com.allara.foodbasics.feature.coupon.detail.CouponDetailActivity;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** A long press on a coupon opens its detail, where it is clipped. */
@RunWith(RobolectricTestRunner.class)
public class CouponDetailTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void detailShowsTheCouponAndClipsIt() throws Exception {
        CouponSteps.signIn();
        CouponPlaceHolderFragment list = CouponSteps.openCouponsTab();
        // Uses the holder already laid out at position 0 by openCouponsTab; there is no scroll
        // here, and findViewHolderForAdapterPosition returns null for an unbound position.
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowActivity.IntentForResult opened = Shadows.shadowOf(list.requireActivity()).peekNextStartedActivityForResult();
        assertEquals(101, opened.requestCode);

        CouponDetailActivity detail = (CouponDetailActivity) AppRunner.follow(list.requireActivity());
        assertEquals("C1001", detail.binding.mViewModel.getFirstCoupon().getMetroCouponId());
        assertEquals("$1.50 off", detail.binding.priceText.getText().toString());

        detail.findViewById(R.id.item_clip).performClick();
        // The clip answer arrives asynchronously, so the test polls the LiveData value instead of
        // idling the looper once.
        CouponSteps.await(() -> detail.couponViewModel.lastClippedCoupon.getValue() != null);
        assertEquals(1, AppRunner.server.received("/api/v2/coupons/C1001").size());
        ImageView clip = detail.findViewById(R.id.item_clip);
        // getCreatedFromResId compares the resource the drawable was loaded from, not its pixels.
        assertEquals(R.drawable.vc_coupon_clipped, Shadows.shadowOf(clip.getDrawable()).getCreatedFromResId());
    }
}
