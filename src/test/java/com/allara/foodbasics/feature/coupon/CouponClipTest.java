package com.allara.foodbasics.feature.coupon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import app.App;
import app.coupon.BaseCouponActivity;

import com.allara.foodbasics.AppRunner;
import com.metro.foodbasics.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A signed-in account's Coupons tab: its clipped, used and sold-out coupons; clip, unclip and the badge. */
@RunWith(RobolectricTestRunner.class)
public class CouponClipTest {
    @BeforeClass
    public static void startServer() {
        AppRunner.server();
    }

    @Test
    public void clipAndUnclipFollowTheServerAndTheBadge() throws Exception {
        CouponSteps.signIn();
        CouponPlaceHolderFragment list = CouponSteps.openCouponsTab();
        BaseCouponActivity activity = (BaseCouponActivity) list.requireActivity();
        // The seeded account clipped C1003 and used C1002; C1009 reached its clip limit.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.clipped_root).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.burned_root).getVisibility());
        // Row 8 is C1009. It is drawn at half alpha because its clip limit is reached.
        assertEquals(0.5f, row(list, 8).findViewById(R.id.item_image).getAlpha(), 0f);
        assertEquals("1", badge(activity));

        // Clip C1001 (a second tap while it is on its way is ignored): the server holds it, the
        // profile and the badge count it.
        View first = row(list, 0);
        first.performClick();
        first.performClick();
        // Waits until no clip request is in flight. The second tap came while the first was
        // pending.
        CouponSteps.await(() -> activity.couponViewModel.pendingCouponIds.isEmpty());
        // Exactly one request: the second tap must have been dropped, not sent again.
        assertEquals(1, AppRunner.server.received("/api/v2/coupons/C1001").size());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.clipped_root).getVisibility());
        assertEquals(2, App.getUserProfile().getClippedCount());
        assertEquals("2", badge(activity));

        // Unclip it again.
        row(list, 0).performClick();
        CouponSteps.await(() -> activity.couponViewModel.pendingCouponIds.isEmpty());
        // The unclip goes to the clipped entry's own path, XC5000-C1001, and must be a DELETE.
        assertEquals("DELETE", AppRunner.server.received("/api/v2/coupons/C1001/XC5000-C1001").get(0).method());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.clipped_root).getVisibility());
        assertEquals(1, App.getUserProfile().getClippedCount());
        assertEquals("1", badge(activity));

        // A used coupon is not sent; the sold-out coupon is refused with the coupon-limit message.
        row(list, 1).performClick();
        row(list, 8).performClick();
        // One wait covers both taps. The used coupon sends nothing, and the sold-out one is
        // refused with a toast.
        CouponSteps.await(() -> activity.couponViewModel.pendingCouponIds.isEmpty());
        assertEquals(activity.getString(R.string.coupon_no_longer_available), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppRunner.server.received("/api/v2/coupons/C1002").size());
        assertEquals("1", badge(activity));
        // The badge keeps the account's count as time passes.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("1", badge(activity));
    }

    private static View row(CouponPlaceHolderFragment list, int position) {
        // Scrolls first so the row is laid out. findViewHolderForAdapterPosition returns null for
        // a position that is not laid out.
        list.recyclerView.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        RecyclerView.ViewHolder holder = list.recyclerView.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static String badge(BaseCouponActivity activity) {
        TextView count = activity.clippedIndicator.findViewById(R.id.count);
        // A hidden count reads as "", so a hidden badge never passes as a number.
        return count.getVisibility() == View.VISIBLE ? count.getText().toString() : "";
    }
}
