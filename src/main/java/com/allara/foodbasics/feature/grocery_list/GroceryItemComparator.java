package com.allara.foodbasics.feature.grocery_list;

import androidx.recyclerview.widget.SortedList;

import com.allara.foodbasics.model.GroceryItem;

/**
 * Orders items by timestamp, ascending. Items with equal timestamps are told apart by id.
 */
public final class GroceryItemComparator extends SortedList.Callback {

    @Override
    public boolean areItemsTheSame(Object o, GroceryItem item) {
        return ((GroceryItem) o).getId().equals(item.getId());
    }

    @Override
    public int compare(Object o, Object o2) {
        return Long.compare(((GroceryItem)o).getTimeStamps(), ((GroceryItem)o2).getTimeStamps());
    }
}
