/*
 * Connects a product row's holder to its image, name and price views by id, and fails at once if a
 * required view is absent or has the wrong type. unbind later clears those references.
 */
package com.allara.foodbasics.feature.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.metro.foodbasics.R;

import butterknife.internal.Utils;

public class ProductHomeAdapter$ProductViewHolder_ViewBinding implements Unbinder {
  public ProductHomeAdapter.ProductViewHolder target;

  public ProductHomeAdapter$ProductViewHolder_ViewBinding(ProductHomeAdapter.ProductViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.cell_image, "field 'imageView'"), R.id.cell_image, "field 'imageView'", ImageView.class);
    target.contentText = Utils.castView(Utils.findRequiredView(source, R.id.cell_content, "field 'contentText'"), R.id.cell_content, "field 'contentText'", TextView.class);
    target.priceText = Utils.castView(Utils.findRequiredView(source, R.id.cell_price, "field 'priceText'"), R.id.cell_price, "field 'priceText'", TextView.class);
  }

  @Override
  public final void unbind() {
    ProductHomeAdapter.ProductViewHolder target = this.target;
    // Unbinding twice throws: the first call drops the target reference, and its absence is what
    // marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.contentText = null;
    target.priceText = null;
  }
}
