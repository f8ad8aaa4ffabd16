/*
 * Finds the four CouponDetailActivity views by id under a source view, casts each to its field
 * type, and clears them on unbind. A missing id or a view of a mismatched type fails inside the
 * constructor. A second unbind throws IllegalStateException because target is already null.
 */
package com.allara.foodbasics.feature.coupon.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.metro.foodbasics.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  public CouponDetailActivity target;

  public CouponDetailActivity_ViewBinding(CouponDetailActivity target, View source) {
    this.target = target;

    target.itemClip = Utils.castView(Utils.findRequiredView(source, R.id.item_clip, "field 'itemClip'"), R.id.item_clip, "field 'itemClip'", ImageView.class);
    target.couponImage = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'couponImage'"), R.id.image, "field 'couponImage'", ImageView.class);
    target.itemExpire = Utils.castView(Utils.findRequiredView(source, R.id.item_expire, "field 'itemExpire'"), R.id.item_expire, "field 'itemExpire'", TextView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public final void unbind() {
    CouponDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so updateClipIcon or startImageTransition
    // would throw NullPointerException if called afterwards.
    target.itemClip = null;
    target.couponImage = null;
    target.itemExpire = null;
    target.toolbar = null;
  }
}
