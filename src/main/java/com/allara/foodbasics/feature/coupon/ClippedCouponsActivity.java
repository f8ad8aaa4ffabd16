/*
 * Shows only the clipped coupons from the shared coupon view model. Both the full coupon list and
 * each clip result feed showClipped, which filters the list and reloads the adapter.
 * couponViewModel is inherited and must already be set when onCreate's body runs.
 */
package com.allara.foodbasics.feature.coupon;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.coupon.CouponPlaceholderAdapter;
import app.coupon.HiltClippedCouponsActivity;

import com.allara.foodbasics.model.Coupon;
import com.metro.foodbasics.R;

import couponactions.CouponClipHandler;
import handler.ContextHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the account's clipped coupons; a tap unclips a coupon, a long press opens its detail.
 */
public class ClippedCouponsActivity extends HiltClippedCouponsActivity {

    public CouponPlaceholderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipped_coupons);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        adapter = new CouponPlaceholderAdapter();
        // The tap handler is given the same view model that the observers below read.
        adapter.itemClickListener = new CouponClipHandler(this, couponViewModel);
        adapter.longClickListener = new ContextHandler(this);
        RecyclerView list = findViewById(R.id.coupon_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        couponViewModel.data.observe(this, coupons -> showClipped(coupons));
        // An unclipped coupon leaves the list.
        couponViewModel.lastClippedCoupon.observe(this, coupon -> showClipped(couponViewModel.data.getValue()));
        // The observers are registered first, so the result of this load reaches showClipped.
        couponViewModel.loadCoupons();
    }

    /**
     * Rebuilds the whole list on every call. A null list is ignored and leaves the rows as they
     * are. Otherwise coupons with isClipped() true are kept in order; for example, [A clipped, B
     * not, C clipped] shows A then C.
     */
    public final void showClipped(List<Coupon> coupons) {
        if (coupons == null) {
            return;
        }
        List<Coupon> clipped = new ArrayList<>();
        for (Coupon coupon : coupons) {
            if (coupon.isClipped()) {
                clipped.add(coupon);
            }
        }
        adapter.clearItems();
        adapter.addItems(clipped);
        adapter.notifyDataSetChanged();
    }
}
