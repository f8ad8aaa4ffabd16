package com.allara.foodbasics.feature.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.allara.foodbasics.model.FlyerProduct;
import com.metro.foodbasics.R;

import checks.InputChecker;
import imaging.DILogger;
import recycler.BaseRecyclerAdapter;
import recycler.BaseViewHolder;

/**
 * Adapter for the home screen's flyer product row; the base class supplies item storage, the error
 * flag and the placeholder handling.
 */
public final class ProductHomeAdapter extends BaseRecyclerAdapter {
  @Override
  public final int getPlaceholderLayout() {
    return R.layout.item_home_flyer_product_placeholder;
  }

  @Override
  public final void bindItem(BaseViewHolder holder, int position) {
    ProductViewHolder viewHolder = (ProductViewHolder) holder;
    FlyerProduct product = (FlyerProduct) getItem(position);

    // Products without images get a plain colour fill, so a recycled view never keeps the previous
    // product's picture.
    if (InputChecker.isNotEmpty(product.getImages())) {
      DILogger.with(viewHolder.itemView.getContext())
          .load(product.getImages())
          .withDefaults().into(viewHolder.imageView);
    } else {
      viewHolder.imageView.setImageResource(R.color.whiteTwo);
    }
    // Names are trimmed before display, so leading or trailing whitespace never shows; a null name
    // would throw here.
    viewHolder.contentText.setText(product.getName().trim());
    viewHolder.priceText.setText(product.getPriceString(viewHolder.itemView.getContext(), true));
  }

  @Override
  public final BaseViewHolder createItemViewHolder(LayoutInflater inflater, RecyclerView parent) {
    return new ProductViewHolder(inflater.inflate(R.layout.item_home_flyer_product, parent,
        false));
  }

  public static class ProductViewHolder extends BaseViewHolder {
    @BindView
    ImageView imageView;
    @BindView
    TextView contentText;
    @BindView
    TextView priceText;

    public ProductViewHolder(View itemView) {
      super(itemView);
    }
  }
}
