package com.allara.foodbasics.feature.navigation;

import android.view.View;

import viewbinding.DebouncingClickListener;

/**
 * Forwards a debounced coupon-menu click to the activity, so rapid taps trigger one navigation.
 */
public final class CouponClickListener extends DebouncingClickListener {
  public final NavigationActivity activity;

  public CouponClickListener(NavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onDebouncedClick(View view) {
    activity.onMenuClick(view);
  }
}
