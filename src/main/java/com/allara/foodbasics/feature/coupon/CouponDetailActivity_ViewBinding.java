/*
 * Assigns the activity's label FrameLayout by its id when constructed and clears it on unbind;
 * calling unbind a second time throws because the target reference is already null.
 */
package com.allara.foodbasics.feature.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class CouponDetailActivity_ViewBinding<T extends CouponDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup fails at construction if R.id.label is missing from the layout or is not a
    // FrameLayout.
    target.labelLayout = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelLayout = null;

    this.target = null;
  }
}
