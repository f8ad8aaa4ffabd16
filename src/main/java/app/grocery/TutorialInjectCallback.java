package app.grocery;

import com.allara.foodbasics.feature.grocery_list.GroceryListTutorialActivity;

/**
 * Runs once a context is available and injects the activity only once.
 */
public final class TutorialInjectCallback implements e.b_2 {

    public final HiltBaseActivity activity;

    public TutorialInjectCallback(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        HiltBaseActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((TutorialActivityInjector)hiltActivity.i()).inject((GroceryListTutorialActivity)hiltActivity);
        }
    }
}
