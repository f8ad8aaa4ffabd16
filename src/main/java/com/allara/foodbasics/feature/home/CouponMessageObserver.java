/*
 * Reacts to home-screen values by type. Type 1 takes a Coupon and, when the hosting activity is a
 * BaseCouponActivity, starts its fly-to-indicator animation from that coupon's on-screen image.
 * Any other type takes a Message: the message's text is shown as a toast, or, when it has no
 * description, the coupon list is emptied and the coupon error is shown. Both cases read the
 * fragment's adapter and views at the moment a value arrives.
 */
package com.allara.foodbasics.feature.home;

import android.widget.ImageView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.allara.foodbasics.model.Coupon;
import com.allara.foodbasics.model.Message;
import com.metro.foodbasics.R;

import adapter.BannerPagerAdapter;
import app.coupon.BaseCouponActivity;
import app.home.HomeCouponAdapter;
import app.ui.TimeUtils;

public final class CouponMessageObserver implements BannerPagerAdapter.BannerClickListener, Observer {
    public final int type;

    public CouponMessageObserver(HomeFragment homeFragment, int i) {
        this.type = i;
        this.fragment = homeFragment;
    }

    public final HomeFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 1:
                Coupon coupon = (Coupon) obj;
                if (coupon != null) {
                    if (homeFragment.getActivity() instanceof BaseCouponActivity) {
                        HomeCouponAdapter couponAdapter = homeFragment.couponAdapter;
                        // A null adapter is treated like a coupon that is not in the list, so the
                        // animation is skipped.
                        int position = couponAdapter != null ? couponAdapter.indexOfCoupon(coupon) : -1;
                        if (position >= 0) {
                            // findViewHolderForAdapterPosition gives null when that row has no
                            // laid-out holder, for example when it is scrolled off screen, and
                            // then nothing animates.
                            RecyclerView.ViewHolder viewHolder = homeFragment.listCoupons.findViewHolderForAdapterPosition(position);
                            if (viewHolder != null) {
                                ImageView imageView = (ImageView) viewHolder.itemView.findViewById(R.id.item_image);
                                if (imageView != null) {
                                    ((BaseCouponActivity) homeFragment.getActivity()).flyToIndicator(imageView);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                Message message = (Message) obj;
                if (message != null) {
                    if (message.getDescription(homeFragment.getContext()) != null) {
                        // Duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(homeFragment.getContext(), message.getDescription(homeFragment.getContext()), 0).show();
                        return;
                    }

                    HomeCouponAdapter observableAdapter = homeFragment.couponAdapter;
                    if (observableAdapter != null) {
                        // The placeholder flag is turned off and the items are cleared before the
                        // single notifyDataSetChanged, so one refresh covers both changes.
                        observableAdapter.showPlaceholder = false;
                        observableAdapter.clearItems();
                        homeFragment.couponAdapter.notifyDataSetChanged();
                        TimeUtils.showError(homeFragment.couponError, R.string.coupon_error_text);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
