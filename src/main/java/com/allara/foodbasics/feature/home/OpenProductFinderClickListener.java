/*
 * Debounced click listener that forwards a tap on the locate product button to the fragment's
 * openProductFinder; HomeFragment_ViewBinding attaches it.
 */
package com.allara.foodbasics.feature.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OpenProductFinderClickListener extends DebouncingOnClickListener {

   public OpenProductFinderClickListener(final HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void doClick(final View view) {
      this.fragment.openProductFinder();
   }

   public final HomeFragment fragment;
}
