/*
 * Injects a store activity the first time its context becomes available, through that activity's
 * component.
 */
package app.store;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.store.StoreActivity;

public final class StoreActivityCallback implements OnContextAvailableListener {
    public final StoreActivityBase activity;

    public StoreActivityCallback(StoreActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        StoreActivityBase storeActivityBase = activity;
        // The flag makes repeat callbacks no-ops. The casts need the component to implement
        // StoreActivityInjector and the instance to be a StoreActivity.
        if (!storeActivityBase.injected) {
            storeActivityBase.injected = true;
            ((StoreActivityInjector) storeActivityBase.generatedComponent())
                    .injectStoreActivity((StoreActivity) storeActivityBase);
        }
    }
}
