/*
 * Supplies coupon rows on top of BaseRecyclerAdapter, which keeps the items and placeholder rows;
 * this class inflates and binds coupon rows and filters what is added. Each batch goes through the
 * base addAll first and is then scanned so coupons past their expiry date or marked sold out are
 * removed again. A bound row shows the thumbnail, summary, discount, expiry and clip state, sends
 * clip taps to the context when it is a CouponClipListener, and logs a display event on every
 * bind.
 */
package com.allara.foodbasics.feature.coupon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.allara.foodbasics.core.adapter.BaseRecyclerAdapter;
import com.allara.foodbasics.core.adapter.BaseViewHolder;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.service.util.ExpiryChecker;
import com.allara.foodbasics.ui.VerticalTextView;
import com.allara.foodbasics.utils.AnalyticsTracker;
import com.allara.foodbasics.utils.DateUtils;
import com.allara.foodbasics.utils.ImageLoader;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class CouponListAdapter extends BaseRecyclerAdapter {
    @Override protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return inflateCouponViewHolder(parent, viewType);
    }

    @Override protected void bindItemViewHolder(BaseViewHolder holder, int position) {
        bindCouponViewHolder((CouponViewHolder) holder, position);
    }

    CouponListAdapter(Context context) {
        super(context);
    }

    /**
     * The base adapter is asked for five rows of the placeholder layout below; when they appear is
     * decided there.
     */
    @Override protected int getPlaceholderCount() {
        return 5;
    }

    @Override protected int getPlaceholderLayout() {
        return R.layout.item_coupon_list_placeholder;
    }

    protected CouponViewHolder inflateCouponViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_coupon_list, parent, false));
    }

    /**
     * getItem is untyped, so every item added to this adapter must be a Coupon or this cast fails.
     */
    protected void bindCouponViewHolder(CouponViewHolder holder, int position) {
        holder.bind(getContext(), (Coupon) getItem(position));
    }

    @Override public boolean addAll(Collection collection) {
        boolean result = super.addAll(collection);
        // Filtering runs after the base add so the removed coupons are already items; the
        // collection is copied into a list so it can be indexed. The returned flag reflects only
        // the add, not how many were removed afterwards.
        removeExpired(new ArrayList<>(collection));
        return result;
    }

    // Drops coupons that have expired or are sold out.
    void removeExpired(List<Coupon> coupons) {
        for (int i = coupons.size() - 1; i >= 0; i--) {
            // Only a sold-out value of exactly 1 drops the coupon; any other value keeps it unless
            // it is expired.
            if (ExpiryChecker.isExpired(coupons.get(i).getExpiryDate())
                    || coupons.get(i).getSoldOut() == 1) {
                removeItem(coupons.get(i));
            }
        }
    }

    static class CouponViewHolder extends BaseViewHolder {
        @BindView(R.id.item_label) VerticalTextView labelText;
        @BindView(R.id.item_discount) TextView discountText;
        @BindView(R.id.item_name) TextView nameText;
        @BindView(R.id.item_expire) TextView expireText;
        @BindView(R.id.item_clip) ImageButton clipButton;
        @BindView(R.id.item_image) ImageView imageView;

        CouponViewHolder(View itemView) {
            super(itemView);
        }

        void bind(final Context context, final Coupon coupon) {
            ImageLoader.with(context)
                    .load(coupon.getImageUrlThumb(context))
                    .placeholder(R.color.whiteTwo)
                    .into(imageView);

            // Hidden on every bind, so a recycled row never keeps a label from an earlier coupon.
            labelText.setVisibility(View.GONE);
            nameText.setText(coupon.getOfferSummary(context));
            // Same cents-to-units conversion as the detail screen: 1999 cents is formatted from
            // 19.99.
            discountText.setText(
                    context.getString(R.string.coupon_discount_format, coupon.getValueInCents() / 100f));
            clipButton.setImageResource(
                    coupon.isClipped() ? R.drawable.vc_unclip : R.drawable.vc_clip);
            clipButton.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // Taps do nothing unless the context the adapter was built with implements
                    // CouponClipListener.
                    if (context instanceof CouponClipListener) {
                        ((CouponClipListener) context).toggleClip(coupon, clipButton, imageView);
                    }
                }
            });
            DateUtils.setExpiryText(context, expireText, coupon.getExpiryDate());
            // The context is cast to Activity, so the adapter needs an activity context; the event
            // fires on each bind, including when a recycled row is rebound while scrolling.
            AnalyticsTracker.trackEvent((Activity) context, context.getString(R.string.CATEGORY_coupon),
                    context.getString(R.string.ACTION_display_coupon),
                    context.getString(R.string.LABEL_display_coupon, coupon.getId()));
        }
    }
}
