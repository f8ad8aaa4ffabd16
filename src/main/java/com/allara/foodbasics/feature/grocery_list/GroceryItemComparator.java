/*
 * Sets how each section's SortedList orders and matches grocery items: by ascending timestamp,
 * with two items counted as the same item when their ids are equal. Its change callbacks are
 * empty, so adding to or removing from the list sends no notification by itself.
 */
package com.allara.foodbasics.feature.grocery_list;

import androidx.recyclerview.widget.SortedList;

import com.allara.foodbasics.model.GroceryItem;

public final class GroceryItemComparator extends SortedList.Callback<GroceryItem> {

    @Override
    public boolean areItemsTheSame(GroceryItem o, GroceryItem item) {
        return o.getId().equals(item.getId());
    }

    @Override
    public int compare(GroceryItem o, GroceryItem o2) {
        return Long.compare(o.getTimeStamps(), o2.getTimeStamps());
    }

    /**
     * The adapter notifies its rows itself, so the list's change callbacks do nothing.
     */
    @Override
    public boolean areContentsTheSame(GroceryItem o, GroceryItem item) {
        // Uses reference equality, so an equal-valued copy of an item still counts as changed.
        return o == item;
    }

    @Override
    public void onChanged(int position, int count) {
    }

    @Override
    public void onInserted(int position, int count) {
    }

    @Override
    public void onRemoved(int position, int count) {
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
    }
}
