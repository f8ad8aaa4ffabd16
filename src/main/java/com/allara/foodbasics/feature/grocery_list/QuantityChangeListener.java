package com.allara.foodbasics.feature.grocery_list;

import app.databinding.GroceryItemBinding;

import app.ui.NotificationDialog;

public final class QuantityChangeListener implements NotificationDialog.QuantityListener {
	public final GroceryListAdapter.GroceryItemViewHolder holder;

	public QuantityChangeListener(GroceryListAdapter.GroceryItemViewHolder aHolder) { holder = aHolder; }

	@Override
	public final void onQuantityChanged(int aQuantity) {
		GroceryListAdapter.GroceryItemViewHolder theHolder = holder;
		GroceryItemBinding theBinding = theHolder.binding;

		// Set the quantity and update the text
		theBinding.item.setQuantity(aQuantity);
		// The quantity is written into priceText, so that view shows the count and not a price.
		theBinding.priceText.setText(String.valueOf(aQuantity));

		// Update the UI
		theHolder.setEditMode(false);

		// Update the item only when the adapter has a listener
		if (theHolder.adapter.groceryItemClickListener != null) {
			// Saving only when a click listener is set means a quantity change is not saved while
			// the adapter has no listener.
			theBinding.item.update();
		}
	}
}
