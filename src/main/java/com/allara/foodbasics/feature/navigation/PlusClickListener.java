/*
 * Forwards taps on the plus tab to NavigationActivity.onMenuClick, and the debouncing base class
 * drops rapid repeat clicks.
 */
package com.allara.foodbasics.feature.navigation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PlusClickListener extends DebouncingOnClickListener {
  public final NavigationActivity activity;

  public PlusClickListener(NavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onMenuClick(view);
  }
}
