/*
 * Injection contract that HiltBaseFragment expects its generated component to implement.
 */
package app.grocery;

import com.allara.foodbasics.feature.grocery_list.GroceryListFragment;

public interface GroceryListInjector {
    public void inject(GroceryListFragment groceryListFragment);
}
