package com.allara.foodbasics.feature.navigation;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Forwards a debounced plus-menu click to the activity, so rapid taps trigger one navigation.
 */
public final class PlusClickListener extends DebouncingClickListener {
  public final NavigationActivity activity;

  public PlusClickListener(NavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onMenuClick(view);
  }
}
