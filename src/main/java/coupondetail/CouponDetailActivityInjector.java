package coupondetail;

import com.allara.foodbasics.feature.coupon.detail.CouponDetailActivity;

/**
 * The generated component is cast to this type to inject a CouponDetailActivity.
 */
public interface CouponDetailActivityInjector {
    /**
     * Implemented by the generated activity component; callers reach it by casting
     * generatedComponent().
     */
    void injectCouponDetailActivity(CouponDetailActivity activity);
}
