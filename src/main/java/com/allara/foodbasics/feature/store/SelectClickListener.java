/*
 * Debounced click listener for the select button; each accepted click runs the info window
 * fragment's select, which saves the chosen store.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SelectClickListener extends DebouncingOnClickListener {
  public final StoreInfoWindowFragment fragment;

  public SelectClickListener(StoreInfoWindowFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.select();
  }
}
