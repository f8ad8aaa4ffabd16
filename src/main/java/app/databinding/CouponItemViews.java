/*
 * Holds three item views, a price label, a thumbnail and a quantity label, in final fields that
 * the constructor sets once.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;

public final class CouponItemViews {
    public final TextView priceText;
    public final ImageView thumbnail;
    public final TextView quantityText;

    public CouponItemViews(TextView textView, ImageView imageView, TextView textView2) {
        this.priceText = textView;
        this.thumbnail = imageView;
        this.quantityText = textView2;
    }
}
