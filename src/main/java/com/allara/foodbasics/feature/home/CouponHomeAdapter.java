/*
 * Adapts a list of coupons for the home screen, dropping expired or sold-out coupons as they are
 * added and showing no more than nine rows. The base adapter asks createItemViewHolder and
 * bindItemViewHolder for rows, and these hand off to coupon-typed helpers. Each bound row loads
 * the thumbnail, fills in the summary, department and discount, and picks the clip icon. A tap on
 * the clip button goes to the hosting context if it implements CouponClipListener, and every bind
 * logs a display event.
 */
package com.allara.foodbasics.feature.home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.allara.foodbasics.base.adapter.BaseRecyclerAdapter;
import com.allara.foodbasics.base.adapter.BaseViewHolder;
import com.allara.foodbasics.feature.coupon.CouponClipListener;
import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.service.helper.ExpiryChecker;
import com.allara.foodbasics.utils.AnalyticsTracker;
import com.allara.foodbasics.utils.ImageLoader;
import com.metro.foodbasics.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class CouponHomeAdapter extends BaseRecyclerAdapter {
    CouponHomeAdapter(Context context) {
        super(context);
    }

    protected CouponViewHolder createCouponViewHolder(ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_coupon, parent, false));
    }

    protected void bindCoupon(CouponViewHolder holder, int position) {
        holder.bind(getContext(), ((Coupon) getItem(position)));
    }

    @Override
    public boolean addAll(Collection collection) {
        // Everything is added first, and unwanted coupons are removed afterwards, so the returned
        // flag reflects the add alone. Each element must be a Coupon, because the removal pass
        // reads expiry and sold-out fields.
        boolean result = super.addAll(collection);
        removeExpiredCoupons(new ArrayList<>(collection));
        return result;
    }

    // The home screen shows at most nine coupons.
    @Override
    public int getItemCount() {
        // For example, 12 coupons give 9 rows and 4 coupons give 4 rows.
        return Math.min(super.getItemCount(), 9);
    }

    void removeExpiredCoupons(List<Coupon> coupons) {
        for (int i = coupons.size() - 1; i >= 0; i--) {
            // A coupon goes when ExpiryChecker reports its date as past or when its sold-out flag
            // is exactly 1. remove takes the coupon itself, so the local list is never changed and
            // the index stays valid.
            if (ExpiryChecker.isExpired(coupons.get(i).getExpiryDate()) || coupons.get(i).getSoldOut() == 1) {
                remove(coupons.get(i));
            }
        }
    }

    @Override
    protected BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return createCouponViewHolder(parent, viewType);
    }

    @Override
    protected void bindItemViewHolder(BaseViewHolder holder, final int position) {
        // The cast holds because createItemViewHolder only ever builds CouponViewHolders.
        bindCoupon((CouponViewHolder) holder, position);
    }

    static class CouponViewHolder extends BaseViewHolder {
        @BindView(R.id.item_image)
        ImageView imageView;
        @BindView(R.id.item_name)
        TextView nameText;
        @BindView(R.id.item_content)
        TextView contentText;
        @BindView(R.id.item_discount)
        TextView discountText;
        @BindView(R.id.item_clip)
        ImageButton clipButton;

        CouponViewHolder(View itemView) {
            super(itemView);
        }

        void bind(final Context context, final Coupon coupon) {
            ImageLoader.with(context)
                    .load(coupon.getImageUrlThumb(context))
                    .placeholder(R.color.whiteTwo)
                    .into(imageView);
            nameText.setText(coupon.getOfferSummary(context));
            contentText.setText(coupon.getDepartmentName(context));
            // The value is converted from cents to units before formatting, so 250 cents passes
            // 2.5f to the format string.
            discountText.setText(context.getString(R.string.coupon_discount_format,
                    coupon.getValueInCents() / 100f));

            // Clipped coupons show the unclip drawable and unclipped ones show the clip drawable.
            clipButton.setImageResource(coupon.isClipped() ? R.drawable.vc_unclip : R.drawable.vc_clip);
            // The listener is set again on each bind, so a recycled holder acts on the coupon it
            // currently shows.
            clipButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the context does not implement CouponClipListener, the tap does
                    // nothing.
                    if (context instanceof CouponClipListener) {
                        ((CouponClipListener) context).onCouponClip(coupon, clipButton, imageView);
                    }
                }
            });
            // The cast needs the context to be an Activity, or bind throws ClassCastException. The
            // event fires on every bind, including rebinding while scrolling.
            AnalyticsTracker.trackEvent((Activity) context,
                    context.getString(R.string.CATEGORY_coupon),
                    context.getString(R.string.ACTION_display_coupon),
                    context.getString(R.string.LABEL_display_coupon, coupon.getId()));

        }
    }
}
