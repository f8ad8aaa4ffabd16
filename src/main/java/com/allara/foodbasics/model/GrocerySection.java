package com.allara.foodbasics.model;

import android.content.Context;

/**
 * A section of the grocery list: its title and its place in the list (lower first).
 */
public interface GrocerySection {
    String getName(Context context);

    int getOrder();
}
