/*
 * Declares the single injection entry point for a clipped coupons activity.
 */
package app.coupon;

import com.allara.foodbasics.feature.coupon.ClippedCouponsActivity;

public interface ClippedCouponsInjector {
  void injectClippedCouponsActivity(ClippedCouponsActivity clippedCouponsActivity);

}
