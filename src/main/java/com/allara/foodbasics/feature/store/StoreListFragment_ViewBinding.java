/*
 * Looks up the required RecyclerView with id list, casts it and stores it in the fragment's list
 * field; unbind clears that field and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.allara.foodbasics.feature.store;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class StoreListFragment_ViewBinding implements Unbinder {
  public StoreListFragment fragment;

  public StoreListFragment_ViewBinding(StoreListFragment fragment, View source) {
    this.fragment = fragment;

    View view;
    view = Utils.findRequiredView(source, R.id.list, "field 'list'");
    fragment.list = Utils.castView(view, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    StoreListFragment target = fragment;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    fragment = null;

    target.list = null;
  }
}
