/*
 * Text watcher that reports each change in the search field to the store fragment while the text
 * is changing; the before and after callbacks do nothing.
 */
package com.allara.foodbasics.feature.store;

import android.text.Editable;
import android.text.TextWatcher;

public final class SearchTextWatcher implements TextWatcher {
  public final StoreFragment fragment;

  public SearchTextWatcher(StoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
    // Passes the full current text, not just the changed range, so the fragment filters again from
    // scratch.
    fragment.onSearchChanged(text);
  }
}
