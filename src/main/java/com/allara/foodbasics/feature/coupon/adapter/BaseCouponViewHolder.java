/*
 * Holds the views of one coupon row, each bound by ButterKnife @BindView to its layout id, for
 * BaseCouponAdapter to fill in bindPlaceholder. The fields are protected, so subclasses and
 * classes in this package can set them.
 */
package com.allara.foodbasics.feature.coupon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

import butterknife.BindView;

import com.metro.foodbasics.R;

public class BaseCouponViewHolder extends BaseViewHolder {

    /**
     * Each id must exist in the row layout, because the binding class looks every one up as a
     * required view.
     */
    @BindView(R.id.item_image)
    protected ImageView imageView;
    @BindView(R.id.item_discount)
    protected TextView discountText;
    @BindView(R.id.item_name)
    protected TextView nameText;
    @BindView(R.id.item_expire)
    protected TextView expireText;
    @BindView(R.id.item_limited)
    protected TextView limitedText;
    @BindView(R.id.item_clip)
    protected ImageView clipButton;
    @BindView(R.id.clipped_root)
    protected ViewGroup clippedRoot;
    @BindView(R.id.burned_root)
    protected ViewGroup burnedRoot;

    public BaseCouponViewHolder(View view) {
        super(view);
    }
}
