/*
 * Declares the navigation bar binding as five public child bindings, one per menu entry, each
 * fixed once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NavigationBinding extends ViewDataBinding {
    public final NavigationItemBinding couponItem;
    public final NavigationItemBinding flyerItem;
    public final NavigationItemBinding groceryListItem;
    public final NavigationItemBinding homeItem;
    public final NavigationItemBinding plusItem;

    public NavigationBinding(Object _bindingComponent, View _root
        , NavigationItemBinding couponItem
        , NavigationItemBinding flyerItem
        , NavigationItemBinding groceryListItem
        , NavigationItemBinding homeItem
        , NavigationItemBinding plusItem
    ) {
        // The 5 passed to ViewDataBinding is the local observable field count, matching the five
        // local field ids NavigationBindingImpl handles in onFieldChange.
        super(_bindingComponent, _root, 5);
        this.couponItem = couponItem;
        this.flyerItem = flyerItem;
        this.groceryListItem = groceryListItem;
        this.homeItem = homeItem;
        this.plusItem = plusItem;
    }
}
