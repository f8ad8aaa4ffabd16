/*
 * Fills the title holder's title field with the row's TextView, and fails if that view is missing
 * or is not a TextView. Unbind clears the field and throws if it is called twice.
 */
package com.allara.foodbasics.feature.grocery_list;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class GroceryListAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  public GroceryListAdapter.TitleViewHolder target;

  public GroceryListAdapter$TitleViewHolder_ViewBinding(GroceryListAdapter.TitleViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Target is copied to a local before the field is cleared, so its title can still be nulled
    // afterwards.
    GroceryListAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
