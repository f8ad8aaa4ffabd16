/*
 * Dialog click handler that empties the grocery list: it takes every item out of the list, forgets
 * the fragment's selections, then redraws the list and its menu.
 */
package app.grocery;

import android.content.DialogInterface;

import com.allara.foodbasics.feature.grocery_list.GroceryListFragment;
import com.allara.foodbasics.model.GroceryItem;

import config.AppConfigProvider;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * OnClickListener for clearing the grocery list
 */
public final class ClearListClickListener implements DialogInterface.OnClickListener {

    public final GroceryListFragment activity;
    public final HashMap selectedItems;

    public ClearListClickListener(GroceryListFragment groceryListFragment, HashMap hashMap) {
        this.activity = groceryListFragment;
        this.selectedItems = hashMap;
    }

    /**
     * Runs for any button index. The selection map shared with the fragment is cleared in place,
     * so the fragment sees no selections when it refreshes.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        GroceryListFragment groceryListFragment = this.activity;
        for (GroceryItem item : (ArrayList<GroceryItem>) AppConfigProvider.getGroceryItems()) {
            item.removeFromList();
        }

        this.selectedItems.clear();
        groceryListFragment.refreshList();
        groceryListFragment.updateMenuItems();
    }
}
