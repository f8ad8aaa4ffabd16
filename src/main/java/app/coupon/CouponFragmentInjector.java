/*
 * Declares the single injection entry point for a coupon fragment.
 */
package app.coupon;

import com.allara.foodbasics.feature.coupon.CouponFragment;

public interface CouponFragmentInjector {
  void injectCouponFragment(CouponFragment fragment);

}
