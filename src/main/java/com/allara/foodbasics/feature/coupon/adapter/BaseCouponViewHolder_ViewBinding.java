/*
 * Binds the eight BaseCouponViewHolder fields to the views found by id under a source view, and
 * clears them again on unbind. The constructor fills the fields the adapter reads when binding. A
 * binding object can be unbound only once.
 */
package com.allara.foodbasics.feature.coupon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.metro.foodbasics.R;

public class BaseCouponViewHolder_ViewBinding implements Unbinder {
  public BaseCouponViewHolder target;

  public BaseCouponViewHolder_ViewBinding(BaseCouponViewHolder target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent, and castView fails when the view is of another
    // type; each uses the quoted field name in its error message.
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.item_image, "field 'imageView'"), R.id.item_image, "field 'imageView'", ImageView.class);
    target.discountText = Utils.castView(Utils.findRequiredView(source, R.id.item_discount, "field 'discountText'"), R.id.item_discount, "field 'discountText'", TextView.class);
    target.nameText = Utils.castView(Utils.findRequiredView(source, R.id.item_name, "field 'nameText'"), R.id.item_name, "field 'nameText'", TextView.class);
    target.expireText = Utils.castView(Utils.findRequiredView(source, R.id.item_expire, "field 'expireText'"), R.id.item_expire, "field 'expireText'", TextView.class);
    target.limitedText = Utils.castView(Utils.findRequiredView(source, R.id.item_limited, "field 'limitedText'"), R.id.item_limited, "field 'limitedText'", TextView.class);
    target.clipButton = Utils.castView(Utils.findRequiredView(source, R.id.item_clip, "field 'clipButton'"), R.id.item_clip, "field 'clipButton'", ImageView.class);
    target.clippedRoot = Utils.castView(Utils.findRequiredView(source, R.id.clipped_root, "field 'clippedRoot'"), R.id.clipped_root, "field 'clippedRoot'", ViewGroup.class);
    target.burnedRoot = Utils.castView(Utils.findRequiredView(source, R.id.burned_root, "field 'burnedRoot'"), R.id.burned_root, "field 'burnedRoot'", ViewGroup.class);
  }

  @Override
  public final void unbind() {
    BaseCouponViewHolder target = this.target;
    // The first unbind nulls target, so a second call on the same binding throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder holds no view references, and binding a coupon into it would throw
    // NullPointerException.
    target.imageView = null;
    target.discountText = null;
    target.nameText = null;
    target.expireText = null;
    target.limitedText = null;
    target.clipButton = null;
    target.clippedRoot = null;
    target.burnedRoot = null;
  }
}
