/*
 * Declares the abstract data binding for a coupon card. It keeps six view references and two
 * bindable variables, a language code and a list view model, and leaves their setters to a
 * concrete subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import coupon.CouponListViewModel;

public abstract class CouponViewBinding extends ViewDataBinding {
    public final ImageView clipIcon;
    public final ImageView couponImage;
    public final TextView descriptionText;
    public final TextView expiryText;
    @Bindable
    public String mLanguageCode;
    @Bindable
    public CouponListViewModel mViewModel;
    public final TextView priceText;
    public final TextView titleText;

    /**
     * The first ImageView becomes couponImage and the second clipIcon, while the four TextViews go
     * in order to price, description, title and expiry.
     */
    public CouponViewBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        // Zero reserves no observable field slots for this binding.
        super(obj, view, 0);
        this.couponImage = imageView;
        this.clipIcon = imageView2;
        this.priceText = textView;
        this.descriptionText = textView2;
        this.titleText = textView3;
        this.expiryText = textView4;
    }

    public abstract void setLanguageCode(String str);

    public abstract void setViewModel(CouponListViewModel couponListViewModel);
}
