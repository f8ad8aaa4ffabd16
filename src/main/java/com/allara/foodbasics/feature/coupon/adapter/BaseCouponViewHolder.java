package com.allara.foodbasics.feature.coupon.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

import butterknife.BindView;

/**
 * Holds the views shared by every coupon row. The fields are filled by
 * BaseCouponViewHolder_ViewBinding and set back to null on unbind.
 */
public class BaseCouponViewHolder extends BaseViewHolder {

    @BindView
    protected ImageView imageView;
    @BindView
    protected TextView discountText;
    @BindView
    protected TextView nameText;
    @BindView
    protected TextView expireText;
    @BindView
    protected TextView limitedText;
    @BindView
    protected ImageView clipButton;
    @BindView
    protected ViewGroup clippedRoot;
    @BindView
    protected ViewGroup burnedRoot;

    public BaseCouponViewHolder(View view) {
        super(view);
    }
}
