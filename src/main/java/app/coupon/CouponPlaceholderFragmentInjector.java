/*
 * Declares the single injection entry point for a coupon placeholder fragment.
 */
package app.coupon;

import com.allara.foodbasics.feature.coupon.CouponPlaceHolderFragment;

public interface CouponPlaceholderFragmentInjector {
  void injectCouponPlaceholderFragment(CouponPlaceHolderFragment fragment);

}
