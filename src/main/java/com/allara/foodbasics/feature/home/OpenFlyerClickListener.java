package com.allara.foodbasics.feature.home;

import android.view.View;

import bindings.DebouncingClickListener;

/**
 * Routes debounced taps on the flyer button to openFlyer.
 */
public final class OpenFlyerClickListener extends DebouncingClickListener {

   public OpenFlyerClickListener(final HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onDebouncedClick(final View view) {
      this.fragment.openFlyer();
   }

   public final HomeFragment fragment;
}
