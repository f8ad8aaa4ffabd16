/*
 * Debounced click listener that calls the store fragment's clear method, which empties the search
 * field; the view argument is unused.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ClearClickListener extends DebouncingOnClickListener {
  public final StoreFragment fragment;

  public ClearClickListener(StoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.clear();
  }
}
