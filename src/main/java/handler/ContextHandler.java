package handler;

import android.app.Activity;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import adapter.ItemListAdapter;

/**
 * Long-click handler of coupon rows: ItemListAdapter opens the coupon's detail in the referenced
 * activity. The activity is held weakly so a row never keeps a finished activity alive.
 */
public class ContextHandler implements ItemListAdapter.ItemContext {
    /**
     * Cleared once the activity is collected; get() then returns null and readers must check it.
     */
    public final Reference<Activity> activityReference;

    public ContextHandler(Activity activity) {
        this.activityReference = new WeakReference<>(activity);
    }
}
