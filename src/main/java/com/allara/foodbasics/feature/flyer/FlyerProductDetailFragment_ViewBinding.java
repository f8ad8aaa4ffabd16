/*
 * Wires FlyerProductDetailFragment's view fields to their ids in the source view and the toggle
 * button to toggleProductState. unbind undoes all of this. ButterKnife's required-view helpers
 * make a missing or mistyped view fail at construction.
 */
package com.allara.foodbasics.feature.flyer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class FlyerProductDetailFragment_ViewBinding<T extends FlyerProductDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after target.button is nulled.
   */
  private View buttonView;

  @UiThread
  public FlyerProductDetailFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameText'", TextView.class);
    target.descText = Utils.findRequiredViewAsType(source, R.id.description, "field 'descText'", TextView.class);
    target.story = Utils.findRequiredViewAsType(source, R.id.story, "field 'story'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceText'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.disclaimer = Utils.findRequiredViewAsType(source, R.id.disclaimer, "field 'disclaimer'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, com.taplytics.sdk.R.id.time, "field 'timeText'", TextView.class);
    target.detailView = Utils.findRequiredViewAsType(source, R.id.product_detail_view, "field 'detailView'", ScrollView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toggle_product_state, "field 'button' and method 'toggleProductState'");
    target.button = Utils.castView(view, R.id.toggle_product_state, "field 'button'", Button.class);
    buttonView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.toggleProductState();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nameText = null;
    target.descText = null;
    target.story = null;
    target.priceText = null;
    target.imageView = null;
    target.disclaimer = null;
    target.timeText = null;
    target.detailView = null;
    target.errorView = null;
    target.button = null;

    // Detaches the listener so a later click cannot reach toggleProductState on a fragment whose
    // views are cleared.
    buttonView.setOnClickListener(null);
    buttonView = null;

    this.target = null;
  }
}
