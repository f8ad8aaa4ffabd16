/*
 * Debounced click listener that forwards a tap on the coupons button to the given fragment's
 * openCoupons; HomeFragment_ViewBinding attaches it.
 */
package com.allara.foodbasics.feature.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OpenCouponsClickListener extends DebouncingOnClickListener {

   public OpenCouponsClickListener(final HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(final View view) {
      this.fragment.openCoupons();
   }

   public final HomeFragment fragment;
}
