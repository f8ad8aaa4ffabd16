/*
 * Injection contract that TutorialInjectCallback expects the activity's generated component to
 * implement.
 */
package app.grocery;

import com.allara.foodbasics.feature.grocery_list.GroceryListTutorialActivity;

public interface TutorialActivityInjector {
    public void inject(GroceryListTutorialActivity groceryListTutorialActivity);
}
