/*
 * Forwards a debounced click on the bound view to the detail fragment's call action and ignores
 * which view was clicked.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CallListener extends DebouncingOnClickListener {
  public final StoreDetailFragment fragment;

  public CallListener(StoreDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.call();
  }
}
