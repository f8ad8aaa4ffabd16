/*
 * Forwards clicks on the view it is attached to into the held tutorial activity's closeTutorial
 * method.
 */
package com.allara.foodbasics.feature.grocery_list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseTutorialListener extends DebouncingOnClickListener {
  public final GroceryListTutorialActivity activity;

  public CloseTutorialListener(GroceryListTutorialActivity activity) {
    this.activity = activity;
  }

  /**
   * Called by the debouncing base class, which drops repeat clicks arriving too close together.
   */
  @Override
  public final void doClick(View view) {
    activity.closeTutorial();
  }
}
