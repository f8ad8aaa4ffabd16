/*
 * Binds the five views of a coupon row into a CouponViewHolder's fields and clears them again. The
 * constructor looks up each view by id and casts it to the field's widget type, so a row layout
 * that lacks one of these ids, or holds another widget type there, fails when the holder is built.
 * unbind nulls the same five fields and drops the target, so a second unbind finds target null and
 * throws.
 */
package com.allara.foodbasics.feature.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class CouponHomeAdapter$CouponViewHolder_ViewBinding<T extends CouponHomeAdapter.CouponViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CouponHomeAdapter$CouponViewHolder_ViewBinding(T t, View view) {
        this.target = t;
        // The quoted field name goes into the error raised when the view is missing or has the
        // wrong type, which shows which binding failed.
        t.imageView = Utils.findRequiredViewAsType(view, R.id.item_image, "field 'imageView'", ImageView.class);
        t.nameText = Utils.findRequiredViewAsType(view, R.id.item_name, "field 'nameText'", TextView.class);
        t.contentText = Utils.findRequiredViewAsType(view, R.id.item_content, "field 'contentText'", TextView.class);
        t.discountText = Utils.findRequiredViewAsType(view, R.id.item_discount, "field 'discountText'", TextView.class);
        t.clipButton = Utils.findRequiredViewAsType(view, R.id.item_clip, "field 'clipButton'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.imageView = null;
        t.nameText = null;
        t.contentText = null;
        t.discountText = null;
        t.clipButton = null;
        this.target = null;
    }
}
