package com.allara.foodbasics.feature.home;

import android.view.View;

import bindings.DebouncingClickListener;

/**
 * Routes debounced taps on the coupons button to openCoupons.
 */
public final class OpenCouponsClickListener extends DebouncingClickListener {

   public OpenCouponsClickListener(final HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDebouncedClick(final View view) {
      this.fragment.openCoupons();
   }

   public final HomeFragment fragment;
}
