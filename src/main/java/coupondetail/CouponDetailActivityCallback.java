/*
 * Listener that the Hilt coupon detail base registers so a CouponDetailActivity is injected from
 * its generated component once its context is available. The activity's injected flag makes this
 * run at most once per instance.
 */
package coupondetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.coupon.detail.CouponDetailActivity;

public final class CouponDetailActivityCallback implements OnContextAvailableListener {
    public final HiltCouponDetailActivity activity;

    public CouponDetailActivityCallback(HiltCouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((CouponDetailActivityInjector) activity.generatedComponent()).injectCouponDetailActivity((CouponDetailActivity) activity);
        }
    }
}
