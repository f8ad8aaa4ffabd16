package com.allara.foodbasics.feature.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.calsato.CalsaToManager;
import app.coupon.BaseCouponActivity;
import app.coupon.CouponPlaceholderAdapter;
import app.coupon.HiltCouponPlaceholderFragment;

import com.metro.foodbasics.R;

import coupon.CouponListViewModel;
import couponactions.CouponClipHandler;
import handler.ContextHandler;

/**
 * The page of the Coupons tab: the coupon list, showing placeholder rows while it is "loading".
 * A tap clips or unclips a coupon (guests are asked to sign in), a long press opens its detail.
 */
public class CouponPlaceHolderFragment extends HiltCouponPlaceholderFragment {
    public static final int DEFAULT_MODE = 0;

    public CalsaToManager calsaToManager;

    public RecyclerView recyclerView;

    public CouponPlaceholderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_placeholder, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The same view model instance CouponFragment observes, shared through the activity.
        final CouponListViewModel viewModel = ((BaseCouponActivity) requireActivity()).couponViewModel;

        adapter = new CouponPlaceholderAdapter();
        // The page must be created with arguments; without a "loading" entry the rows show right
        // away.
        adapter.showPlaceholder = getArguments().getBoolean("loading");
        adapter.itemClickListener = new CouponClipHandler(requireActivity(), viewModel);
        adapter.longClickListener = new ContextHandler(requireActivity());

        recyclerView = view.findViewById(R.id.coupon_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);

        // A new load shows the placeholders again until its coupons arrive.
        viewModel.loaded.observe(getViewLifecycleOwner(), loaded -> {
            // Only an explicit false brings the placeholders back; true or null leaves them as
            // they are.
            if (loaded != null && !loaded) {
                adapter.showPlaceholder = true;
                adapter.notifyDataSetChanged();
            }
        });
        viewModel.data.observe(getViewLifecycleOwner(), coupons -> {
            // A null list keeps the current rows.
            if (coupons == null) {
                return;
            }
            adapter.clearItems();
            adapter.addItems(coupons);
            adapter.notifyDataSetChanged();
        });
        // A clip or unclip result redraws the coupon's row with its new state.
        viewModel.lastClippedCoupon.observe(getViewLifecycleOwner(), coupon -> {
            // A null coupon, or one not in this page's list (index -1), redraws nothing.
            int position = coupon != null ? adapter.indexOfCoupon(coupon) : -1;
            if (position >= 0) {
                adapter.notifyItemChanged(position);
            }
        });
    }
}
