package app.text;

import android.content.Context;
import android.text.SpannableString;

import com.allara.foodbasics.model.Coupon;
import com.metro.foodbasics.R;

/**
 * Texts shown for a coupon that has a clip limit.
 */
public final class CouponTexts {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private CouponTexts() {
    }

    /**
     * The clip-limit line of a coupon row: tells that the coupon is limited, or that the limit is
     * reached.
     */
    public static SpannableString clipLimitText(Context context, Coupon coupon) {
        // Only the limit-reached flag picks the string. It is wrapped so callers can add spans.
        return new SpannableString(context.getString(coupon.isLimitReached()
                ? R.string.coupon_limit_reached : R.string.coupon_limited));
    }
}
