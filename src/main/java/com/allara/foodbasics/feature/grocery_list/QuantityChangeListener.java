package com.allara.foodbasics.feature.grocery_list;

import app.databinding.GroceryItemBinding;

import app.ui.NotificationDialog;

public final class QuantityChangeListener implements NotificationDialog.Listener {
	public final GroceryListAdapter.GroceryItemViewHolder holder;

	public QuantityChangeListener(GroceryListAdapter.GroceryItemViewHolder aHolder) { holder = aHolder; }

	@Override
	public final void onQuantityChanged(int aQuantity) {
		GroceryListAdapter.GroceryItemViewHolder theHolder = holder;
		GroceryItemBinding theBinding = theHolder.binding;

		// Set the quantity and update the text
		theBinding.getItem().setQuantity(aQuantity);
		theBinding.quantityText.setText(String.valueOf(aQuantity));

		// Update the UI
		theHolder.updateSwipeState(false);

		// Update the item only when the adapter has a listener
		if (theHolder.adapter.listener != null) {
			// Saving only when a click listener is set means a quantity change is not saved while
			// the adapter has no listener.
			theBinding.getItem().update();
		}
	}
}
