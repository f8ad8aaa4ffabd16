package com.allara.foodbasics.feature.navigation;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Forwards a debounced flyer-menu click to the activity, so rapid taps trigger one navigation.
 */
public final class FlyerClickListener extends DebouncingClickListener {
  public final NavigationActivity activity;

  public FlyerClickListener(NavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onMenuClick(view);
  }
}
