/*
 * Relays editor actions from the search field to the store fragment and returns its answer on
 * whether the action was handled; the view and key event are dropped.
 */
package com.allara.foodbasics.feature.store;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final StoreFragment fragment;

  public SearchEditorActionListener(StoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    return fragment.onSearchClick(actionId);
  }
}
