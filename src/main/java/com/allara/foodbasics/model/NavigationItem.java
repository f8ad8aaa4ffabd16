package com.allara.foodbasics.model;

import com.metro.foodbasics.R;

/**
 * The five tabs of NavigationActivity. The id is what notifications and deep links carry
 * ("notificationSection"); the enum's name is the tag of the tab's fragment.
 */
public enum NavigationItem {
    HOME(0, R.string.menu_home, R.drawable.ic_menu_home, R.drawable.ic_menu_home_selected,
            "com.allara.foodbasics.feature.home.HomeFragment", true, false),
    FLYER(1, R.string.menu_flyer, R.drawable.ic_menu_flyer, R.drawable.ic_menu_flyer_selected,
            "com.allara.foodbasics.feature.flyer.FlyerFragment", false, false),
    GROCERY_LIST(2, R.string.menu_grocery_list, R.drawable.ic_menu_grocery_list,
            R.drawable.ic_menu_grocery_list_selected,
            "com.allara.foodbasics.feature.grocery_list.GroceryListFragment", false, false),
    COUPON(3, R.string.menu_coupon, R.drawable.ic_menu_coupon, R.drawable.ic_menu_coupon_selected,
            "com.allara.foodbasics.feature.coupon.CouponFragment", false, true),
    PLUS(4, R.string.menu_plus, R.drawable.ic_menu_plus, R.drawable.ic_menu_plus_selected,
            "com.allara.foodbasics.feature.plus.PlusFragment", false, false);

    private final int id;
    private final int name;
    private final int drawable;
    private final int selectedDrawable;
    private final String navigationClassName;
    private final boolean logoVisible;
    private final boolean indicatorVisible;

    NavigationItem(int id, int name, int drawable, int selectedDrawable, String navigationClassName,
                   boolean logoVisible, boolean indicatorVisible) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
        this.selectedDrawable = selectedDrawable;
        this.navigationClassName = navigationClassName;
        this.logoVisible = logoVisible;
        this.indicatorVisible = indicatorVisible;
    }

    /**
     * The item with this id, or null when none has it.
     */
    public static NavigationItem findById(int id) {
        for (NavigationItem item : values()) {
            if (item.id == id) {
                return item;
            }
        }
        return null;
    }

    public int getId() {
        return id;
    }

    /** String resource of the tab's title. */
    public int getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }

    public int getSelectedDrawable() {
        return selectedDrawable;
    }

    /** The fragment class shown for this tab. */
    public Class<?> getNavigationClass() {
        try {
            return Class.forName(navigationClassName);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public boolean isLogoVisible() {
        return logoVisible;
    }

    public boolean isIndicatorVisible() {
        return indicatorVisible;
    }
}
