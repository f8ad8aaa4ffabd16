/*
 * Forwards clicks on the finish view, as wired by PreferenceActivity_ViewBinding, to
 * PreferenceActivity.onFinishClicked through ButterKnife's debouncing click base.
 */
package com.allara.foodbasics.feature.account.preferences;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FinishClickListener extends DebouncingOnClickListener {
  public final PreferenceActivity target;

  public FinishClickListener(PreferenceActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onFinishClicked();
  }
}
