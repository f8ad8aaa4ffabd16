/*
 * Forwards taps on the home tab to NavigationActivity.onMenuClick, with rapid repeat clicks
 * dropped by the debouncing base class.
 */
package com.allara.foodbasics.feature.navigation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class HomeClickListener extends DebouncingOnClickListener {
  public final NavigationActivity activity;

  public HomeClickListener(NavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onMenuClick(view);
  }
}
