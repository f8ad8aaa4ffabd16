/*
 * Runs member injection for the clipped coupons activity once its context is available, casting
 * the component to ClippedCouponsInjector and the activity to its concrete subclass.
 */
package app.coupon;

import com.allara.foodbasics.feature.coupon.ClippedCouponsActivity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ClippedCouponsActivityCallback implements OnContextAvailableListener {
  public final HiltClippedCouponsActivity activity;

  public ClippedCouponsActivityCallback(HiltClippedCouponsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltClippedCouponsActivity activityImpl = activity;
    // The flag makes repeated callbacks for the same instance inject only once.
    if (!activityImpl.injected) {
      activityImpl.injected = true;
      ((ClippedCouponsInjector) activityImpl.generatedComponent()).injectClippedCouponsActivity((ClippedCouponsActivity) activityImpl);
    }
  }
}
