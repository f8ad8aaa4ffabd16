/*
 * Click listener that uses Butter Knife's debouncing base to run the detail fragment's chooseStore
 * action; the clicked view itself is ignored.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChooseStoreListener extends DebouncingOnClickListener {
  public final StoreDetailFragment fragment;

  public ChooseStoreListener(StoreDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.chooseStore();
  }
}
