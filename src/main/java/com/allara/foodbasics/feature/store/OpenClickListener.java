/*
 * Debounced click listener that passes each accepted click to the info window fragment's open
 * method, which starts the store detail screen.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OpenClickListener extends DebouncingOnClickListener {
  public final StoreInfoWindowFragment fragment;

  public OpenClickListener(StoreInfoWindowFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.open();
  }
}
