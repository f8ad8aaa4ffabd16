/*
 * List adapter for flyer product cards on the home screen. It inflates one product row per holder,
 * then fills the image, trimmed name and price from each FlyerProduct, loading images through
 * Glide.
 */
package com.allara.foodbasics.feature.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allara.foodbasics.model.FlyerProduct;
import com.metro.foodbasics.R;

import com.bumptech.glide.Glide;

import app.recycler.BaseListAdapter;
import app.recycler.BaseViewHolder;

public final class ProductHomeAdapter extends BaseListAdapter {
  @Override
  public final int getLayoutRes() {
    return R.layout.item_home_flyer_product_placeholder;
  }

  @Override
  public final void bindPlaceholder(BaseViewHolder holder, int position) {
    ProductViewHolder viewHolder = (ProductViewHolder) holder;
    FlyerProduct product = (FlyerProduct) getItem(position);

    if (product.getImages() != null && !product.getImages().isEmpty()) {
      Glide.with(viewHolder.itemView.getContext())
          .load(product.getImages())
          .centerInside().into(viewHolder.imageView);
    } else {
      // Clearing the Glide request first stops a recycled holder from later receiving the previous
      // product's image over the placeholder colour.
      Glide.with(viewHolder.itemView.getContext()).clear(viewHolder.imageView);
      viewHolder.imageView.setImageResource(R.color.whiteTwo);
    }
    // The name is trimmed so leading or trailing whitespace from the data does not shift the text
    // in the cell.
    viewHolder.contentText.setText(product.getName().trim());
    viewHolder.priceText.setText(product.getPriceString(viewHolder.itemView.getContext(), true));
  }

  @Override
  public final BaseViewHolder createHolder(LayoutInflater inflater, RecyclerView parent) {
    // attachToRoot is false because the RecyclerView adds the row to itself.
    return new ProductViewHolder(inflater.inflate(R.layout.item_home_flyer_product, parent,
        false));
  }

  public static class ProductViewHolder extends BaseViewHolder {
    @BindView(R.id.cell_image)
    ImageView imageView;
    @BindView(R.id.cell_content)
    TextView contentText;
    @BindView(R.id.cell_price)
    TextView priceText;

    public ProductViewHolder(View itemView) {
      super(itemView);
    }
  }
}
