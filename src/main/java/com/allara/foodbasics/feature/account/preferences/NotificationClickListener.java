/*
 * Forwards clicks on the notification switch, as wired by PreferenceActivity_ViewBinding, to
 * PreferenceActivity.onNotificationSwitchChanged through ButterKnife's debouncing click base.
 */
package com.allara.foodbasics.feature.account.preferences;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NotificationClickListener extends DebouncingOnClickListener {
  public final PreferenceActivity target;

  public NotificationClickListener(PreferenceActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onNotificationSwitchChanged();
  }
}
