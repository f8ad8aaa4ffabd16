/*
 * Binds coupon list items into coupon rows. For each bound position it logs display analytics,
 * loads the image with Glide, and sets the name and discount in the current language, the clip,
 * clipped and burned state, and the expiry or clip-limit text. Items are matched by the content of
 * their coupon id. Items added through addItems are first appended by the parent adapter, and then
 * any whose validity end is already past are removed from the adapter's items list.
 */
package com.allara.foodbasics.feature.coupon.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.Glide;
import drabezo.AppPreferences;
import app.recycler.BaseListAdapter;
import app.recycler.BaseViewHolder;
import app.text.CouponTexts;
import app.ui.AnalyticsHelper;
import app.ui.TimeUtils;

import com.allara.foodbasics.model.Coupon;
import com.metro.foodbasics.R;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import java.util.ArrayList;
import java.util.Collection;

public abstract class BaseCouponAdapter<T extends BaseCouponViewHolder> extends BaseListAdapter {

    /**
     * When true, each bind also logs a see-coupon action with the coupon id under the coupons
     * event; as a plain boolean field it starts false.
     */
    public boolean trackingEnabled;

    @Override
    public final void bindPlaceholder(BaseViewHolder baseViewHolder, int position) {
        // Both casts assume every holder and item in this adapter is a coupon row and a Coupon;
        // anything else throws ClassCastException here.
        BaseCouponViewHolder holder = (BaseCouponViewHolder) baseViewHolder;
        Coupon coupon = (Coupon) getItem(position);

        Context context = holder.getContext();
        String category = holder.getContext().getString(R.string.CATEGORY_coupon);
        String action = holder.getContext().getString(R.string.ACTION_display_coupon);
        String label = holder.getContext().getString(R.string.LABEL_display_coupon, coupon.getMetroCouponId());
        // The display event goes through the activity when the context is one, or through the base
        // context when it is a fragment wrapper; a context of neither kind logs no display event.
        if (context instanceof Activity) {
            AnalyticsHelper.logEvent((Activity) context, category, action, label);
        }
        // Views inflated inside a Hilt fragment carry a wrapped context
        if (context instanceof ViewComponentManager.FragmentContextWrapper) {
            AnalyticsHelper.logActivityEvent(((ViewComponentManager.FragmentContextWrapper) context).getBaseContext(), category, action, label);
        }

        if (trackingEnabled) {
            AnalyticsHelper.logAction(holder.getContext(), holder.getContext().getString(R.string.ACTION_see_coupon, coupon.getMetroCouponId()), R.string.EVENT_coupons);
        }

        AppPreferences.getInstance(holder.getContext());
        String currentLanguage = AppPreferences.getInstance(holder.getContext()).getLanguageCode();
        Glide.with(holder.getContext()).load(coupon.getImagePathFrom(AppPreferences.getInstance(holder.getContext()))).centerCrop().into(holder.imageView);
        holder.nameText.setText(coupon.getDescription1().getString(currentLanguage));
        holder.discountText.setText(coupon.getMoney().getString(currentLanguage));
        // Resource 0 clears the image, so the add icon shows only while the coupon is unclipped,
        // unburned and under its limit.
        holder.clipButton.setImageResource((coupon.isClipped() || coupon.isBurned() || coupon.isLimitReached()) ? 0 : R.drawable.vc_add);
        // The clipped overlay hides once the coupon is burned, so a burned coupon shows only the
        // burned overlay.
        holder.clippedRoot.setVisibility(coupon.isClipped() && !coupon.isBurned() ? View.VISIBLE : View.GONE);
        holder.burnedRoot.setVisibility(coupon.isBurned() ? View.VISIBLE : View.GONE);
        holder.imageView.setAlpha(coupon.isLimitReached() ? 0.5F : 1);

        // Exactly one of the expiry and clip-limit texts is visible; both are still filled in
        // below even when hidden.
        holder.expireText.setVisibility(coupon.isCouponWithClipLimit() ? View.GONE : View.VISIBLE);
        holder.limitedText.setVisibility(coupon.isCouponWithClipLimit() ? View.VISIBLE : View.GONE);

        holder.discountText.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), coupon.isLimitReached() ? R.color.blackTwo : R.color.colorPrimary));

        TimeUtils.setExpireText(holder.getContext(), holder.expireText, coupon.getValidityEnd());
        holder.limitedText.setText(CouponTexts.clipLimitText(holder.itemView.getContext(), coupon));

    }

    /**
     * Linear scan that skips null items and returns the first index whose coupon id has the same
     * content, or -1; for example, ids [A, null, B] searched for B give 2.
     */
    public final int indexOfCoupon(Coupon coupon) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) != null && ((Coupon) getItem(i)).getMetroCouponId().contentEquals(coupon.getMetroCouponId()))
                return i;
        }

        return -1;
    }

    @Override
    public final boolean addItems(Collection newItems) {
        // The parent appends first, so that expired coupons are already in items when
        // removeExpired takes them out; this method then returns false whatever the parent
        // reported.
        super.addItems(newItems);
        removeExpired(new ArrayList<>(newItems));
        return false;
    }

    public final void removeExpired(ArrayList newItems) {
        // Only the newly added coupons are checked, walking backwards. Negative days means the
        // validity end has passed, so a coupon ending today (0 days) stays.
        for (int i = newItems.size() - 1; i >= 0; i--) {
            if (TimeUtils.daysUntilExpire(((Coupon) newItems.get(i)).getValidityEnd()) < 0) {
                items.remove((Coupon) newItems.get(i));
            }
        }
    }
}
