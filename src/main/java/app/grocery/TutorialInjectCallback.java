/*
 * Context-available listener that injects a HiltBaseActivity once, using the injected flag to
 * prevent repeats. Its casts require the activity to be a GroceryListTutorialActivity and its
 * component to implement TutorialActivityInjector.
 */
package app.grocery;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.grocery_list.GroceryListTutorialActivity;

public final class TutorialInjectCallback implements OnContextAvailableListener {

    public final HiltBaseActivity activity;

    public TutorialInjectCallback(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity hiltActivity = this.activity;
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            ((TutorialActivityInjector)hiltActivity.generatedComponent()).inject((GroceryListTutorialActivity)hiltActivity);
        }
    }
}
