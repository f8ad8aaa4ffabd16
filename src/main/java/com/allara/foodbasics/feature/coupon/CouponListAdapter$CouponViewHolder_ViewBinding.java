/*
 * Assigns the six views of one coupon list row, found by their item_ ids, to the CouponViewHolder
 * fields, and clears them on unbind. The label is looked up as a VerticalTextView, so the row
 * layout must use that view type for R.id.item_label. After unbind the target is null, so a second
 * call throws.
 */
package com.allara.foodbasics.feature.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allara.foodbasics.ui.VerticalTextView;
import com.metro.foodbasics.R;

public class CouponListAdapter$CouponViewHolder_ViewBinding<T extends CouponListAdapter.CouponViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponListAdapter$CouponViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of a different type makes this required lookup fail while the holder
    // is being created.
    target.labelText = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'labelText'", VerticalTextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", ImageView.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.item_discount, "field 'discountText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'nameText'", TextView.class);
    target.expireText = Utils.findRequiredViewAsType(source, R.id.item_expire, "field 'expireText'", TextView.class);
    target.clipButton = Utils.findRequiredViewAsType(source, R.id.item_clip, "field 'clipButton'", ImageButton.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The holder's fields are nulled so no row keeps references to views after unbinding.
    target.labelText = null;
    target.imageView = null;
    target.discountText = null;
    target.nameText = null;
    target.expireText = null;
    target.clipButton = null;

    this.target = null;
  }
}
