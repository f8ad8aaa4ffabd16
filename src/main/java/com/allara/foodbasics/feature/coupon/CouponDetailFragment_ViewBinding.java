/*
 * Looks up each of the fragment's fourteen annotated views by id inside the given root view and
 * assigns them to the target's fields, then on unbind sets every one of those fields and the
 * target reference to null. The fields set here match CouponDetailFragment's @BindView fields one
 * for one, so adding, removing or renaming a bound view means changing both. A second unbind
 * throws IllegalStateException.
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

import com.metro.foodbasics.R;

public class CouponDetailFragment_ViewBinding<T extends CouponDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes construction fail, so
    // each of these ids must exist in the inflated layout.
    target.labelText = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelText'", TextView.class);
    target.discountText = Utils.findRequiredViewAsType(source, R.id.discount, "field 'discountText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameText'", TextView.class);
    target.contentText = Utils.findRequiredViewAsType(source, R.id.content, "field 'contentText'", TextView.class);
    target.expireText = Utils.findRequiredViewAsType(source, R.id.expire, "field 'expireText'", TextView.class);
    target.pageText = Utils.findRequiredViewAsType(source, R.id.page, "field 'pageText'", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionText'", TextView.class);
    target.clipButton = Utils.findRequiredViewAsType(source, R.id.clip, "field 'clipButton'", ImageButton.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.imageViewSmall = Utils.findRequiredViewAsType(source, R.id.image_small, "field 'imageViewSmall'", ImageView.class);
    target.barcodeImage = Utils.findRequiredViewAsType(source, R.id.barcode_image, "field 'barcodeImage'", ImageView.class);
    target.urlText = Utils.findRequiredViewAsType(source, R.id.url, "field 'urlText'", TextView.class);
    target.seeAll = Utils.findRequiredViewAsType(source, R.id.all, "field 'seeAll'", TextView.class);
    target.animation = Utils.findRequiredViewAsType(source, R.id.animation, "field 'animation'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields is what lets the fragment's own null checks, such as the one in
    // updatePageText, tell that its views are gone.
    target.labelText = null;
    target.discountText = null;
    target.nameText = null;
    target.contentText = null;
    target.expireText = null;
    target.pageText = null;
    target.descriptionText = null;
    target.clipButton = null;
    target.imageView = null;
    target.imageViewSmall = null;
    target.barcodeImage = null;
    target.urlText = null;
    target.seeAll = null;
    target.animation = null;

    // Clearing target last is what makes a repeated unbind reach the exception above.
    this.target = null;
  }
}
