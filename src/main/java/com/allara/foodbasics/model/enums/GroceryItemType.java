/*
 * Enumerates grocery item kinds, each pairing an icon drawable, a display-name string resource and
 * a sort order exposed through GrocerySection. FLYER and NEXT_FLYER sort first (0), EXPIRED_FLYER
 * and PRODUCT share the next slot (1), and NONE sorts last (100).
 */
package com.allara.foodbasics.model.enums;

import android.content.Context;

import com.allara.foodbasics.model.GrocerySection;
import com.metro.foodbasics.R;

public enum GroceryItemType implements GrocerySection {
    NONE(0, 0, 100),
    FLYER(R.drawable.vc_promo, R.string.grocery_type_flyer, 0),
    /**
     * Shares PRODUCT's name resource and order, so these items get the same label and group as
     * products.
     */
    EXPIRED_FLYER(0, R.string.grocery_type_product, 1),
    PRODUCT(0, R.string.grocery_type_product, 1),
    NEXT_FLYER(R.drawable.vc_next_promo,R.string.grocery_type_flyer, 0);

    private final int iconRes;
    private final int nameRes;
    private final int order;

    GroceryItemType(final int iconRes, final int nameRes, final int order) {
        this.iconRes = iconRes;
        this.nameRes = nameRes;
        this.order = order;
    }

    /**
     * Returns 0 for NONE, EXPIRED_FLYER and PRODUCT, which are declared without an icon.
     */
    public int getIconRes() {
        return iconRes;
    }

    @Override
    public String getName(final Context context) {
        return context.getString(nameRes);
    }

    @Override
    public int getOrder(){
        return order;
    }
}
