package com.allara.foodbasics.model;

import com.allara.foodbasics.feature.coupon.CouponFragment;
import com.allara.foodbasics.feature.grocery_list.GroceryListFragment;
import com.allara.foodbasics.feature.home.HomeFragment;
import com.allara.foodbasics.feature.plus.PlusFragment;
import com.metro.foodbasics.R;

import feature.flyer.navigation.FlyerNavigationFragment;

/**
 * The five tabs of NavigationActivity. The id is what notifications and deep links carry
 * ("notificationSection"); the enum's name is the tag of the tab's fragment.
 */
public enum NavigationItem {
    HOME(0, R.string.menu_home, R.drawable.ic_menu_home, R.drawable.ic_menu_home_selected,
            HomeFragment.class, true, false),
    FLYER(1, R.string.menu_flyer, R.drawable.ic_menu_flyer, R.drawable.ic_menu_flyer_selected,
            FlyerNavigationFragment.class, false, false),
    GROCERY_LIST(2, R.string.menu_grocery_list, R.drawable.ic_menu_grocery_list,
            R.drawable.ic_menu_grocery_list_selected,
            GroceryListFragment.class, false, false),
    COUPON(3, R.string.menu_coupon, R.drawable.ic_menu_coupon, R.drawable.ic_menu_coupon_selected,
            CouponFragment.class, false, true),
    PLUS(4, R.string.menu_plus, R.drawable.ic_menu_plus, R.drawable.ic_menu_plus_selected,
            PlusFragment.class, false, false);

    private final int id;
    private final int name;
    private final int drawable;
    private final int selectedDrawable;
    private final Class<?> navigationClass;
    private final boolean logoVisible;
    private final boolean indicatorVisible;

    NavigationItem(int id, int name, int drawable, int selectedDrawable, Class<?> navigationClass,
                   boolean logoVisible, boolean indicatorVisible) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
        this.selectedDrawable = selectedDrawable;
        this.navigationClass = navigationClass;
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
        return navigationClass;
    }

    public boolean isLogoVisible() {
        return logoVisible;
    }

    public boolean isIndicatorVisible() {
        return indicatorVisible;
    }
}
