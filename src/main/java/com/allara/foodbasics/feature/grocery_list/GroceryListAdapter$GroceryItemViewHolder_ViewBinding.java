/*
 * Wires the grocery row's views to its holder. The constructor finds five required views in the
 * row and sends clicks on quantity, delete and both collected icons, and focus changes on the note
 * field, to the holder's handlers. It keeps each view so unbind can detach its listener. Unbind
 * works once: a second call throws, because target is cleared first.
 */
package com.allara.foodbasics.feature.grocery_list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.metro.foodbasics.R;

public class GroceryListAdapter$GroceryItemViewHolder_ViewBinding implements Unbinder {
  public GroceryListAdapter.GroceryItemViewHolder target;

  public View quantityView;

  public View deleteView;

  public View strikeIconView;

  public View collectedIconView;

  public View itemNoteView;

  public GroceryListAdapter$GroceryItemViewHolder_ViewBinding(
      final GroceryListAdapter.GroceryItemViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the row has no view with this id, and the text names the handler
    // in that error.
    view = Utils.findRequiredView(source, R.id.quantity, "method 'onQuantityClicked'");
    quantityView = view;
    // DebouncingOnClickListener ignores further clicks until the main loop runs again, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuantityClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "method 'onDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.strike_icon, "method 'toggleCollected'");
    strikeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCollected();
      }
    });
    // Both icons call toggleCollected, so tapping either one flips the collected state.
    view = Utils.findRequiredView(source, R.id.collected_icon, "method 'toggleCollected'");
    collectedIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleCollected();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_note, "method 'onNoteFocusChange'");
    itemNoteView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onNoteFocusChange(p1);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners drops their references to the holder.
    quantityView.setOnClickListener(null);
    quantityView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    strikeIconView.setOnClickListener(null);
    strikeIconView = null;
    collectedIconView.setOnClickListener(null);
    collectedIconView = null;
    itemNoteView.setOnFocusChangeListener(null);
    itemNoteView = null;
  }
}
