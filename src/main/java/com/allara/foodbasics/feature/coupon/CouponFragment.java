package com.allara.foodbasics.feature.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calsato.CalsaToManager;
import app.coupon.BaseCouponActivity;
import app.coupon.CouponPagerAdapter;
import app.coupon.HiltCouponFragment;

import com.allara.foodbasics.model.Coupon;
import com.metro.foodbasics.R;

import coupon.CouponListViewModel;

/**
 * The Coupons tab: a pager whose page is the coupon list (placeholders while the coupons load).
 * The coupons come from the hosting activity's {@link CouponListViewModel}; a clip flies the
 * coupon's image to the clipped coupons indicator.
 */
public class CouponFragment extends HiltCouponFragment {

    public CalsaToManager calsaToManager;

    public CouponListViewModel viewModel;

    public CouponPagerAdapter pagerAdapter;

    /**
     * Flies the image of the coupon's row, when the row is laid out, to the activity's indicator.
     */
    public static void animateCouponItem(CouponFragment fragment, Coupon coupon) {
        // Nothing flies for a null coupon, a host that is not a BaseCouponActivity, or a fragment
        // no longer added.
        if (coupon == null || !(fragment.getActivity() instanceof BaseCouponActivity) || !fragment.isAdded()) {
            return;
        }
        // Every coupon page is searched; the coupon flies from each page whose list holds it.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof CouponPlaceHolderFragment) {
                CouponPlaceHolderFragment list = (CouponPlaceHolderFragment) child;
                int position = list.adapter != null ? list.adapter.indexOfCoupon(coupon) : -1;
                if (position >= 0 && list.recyclerView != null) {
                    // Null when the row is off screen or not laid out yet, and then nothing flies.
                    RecyclerView.ViewHolder holder = list.recyclerView.findViewHolderForAdapterPosition(position);
                    if (holder != null) {
                        ImageView imageView = holder.itemView.findViewById(R.id.item_image);
                        if (imageView != null) {
                            ((BaseCouponActivity) fragment.getActivity()).flyToIndicator(imageView);
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager pager = view.findViewById(R.id.pager);
        // The pages are child fragments, which animateCouponItem looks for in the child fragment
        // manager.
        pagerAdapter = new CouponPagerAdapter(pager, getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        // The pages take the same view model from the activity, so the host must be a
        // BaseCouponActivity or this cast throws.
        viewModel = ((BaseCouponActivity) requireActivity()).couponViewModel;
        viewModel.clippedCoupon.observe(getViewLifecycleOwner(), coupon -> animateCouponItem(this, coupon));
        // Errors of the load and of a clip; the coupon limit comes with its own message.
        viewModel.messages.observe(getViewLifecycleOwner(), message -> {
            // A message without a description shows nothing.
            if (message != null && message.getDescription(getContext()) != null) {
                Toast.makeText(getContext(), message.getDescription(getContext()), Toast.LENGTH_SHORT).show();
            }
        });

        // Runs on every new view, so coming back to the tab reloads the coupons.
        loadData();
    }

    @Override
    public void loadData() {
        viewModel.loadCoupons();
    }
}
