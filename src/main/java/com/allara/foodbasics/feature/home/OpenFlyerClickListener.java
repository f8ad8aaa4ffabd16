/*
 * Debounced click listener that forwards a tap on the flyer button to the given fragment's
 * openFlyer; HomeFragment_ViewBinding attaches it.
 */
package com.allara.foodbasics.feature.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OpenFlyerClickListener extends DebouncingOnClickListener {

   public OpenFlyerClickListener(final HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(final View view) {
      this.fragment.openFlyer();
   }

   public final HomeFragment fragment;
}
