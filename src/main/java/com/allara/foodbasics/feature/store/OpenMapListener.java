/*
 * Debounced click listener for the direction button; each accepted click calls openMap on the
 * store detail fragment.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OpenMapListener extends DebouncingOnClickListener {
  public final StoreDetailFragment fragment;

  public OpenMapListener(StoreDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.openMap();
  }
}
