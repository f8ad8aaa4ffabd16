/*
 * Injects a store detail activity the first time its context becomes available, through that
 * activity's component.
 */
package app.store;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.store.StoreDetailActivity;

public final class StoreDetailActivityCallback implements OnContextAvailableListener {
    public final StoreDetailActivityBase activity;

    public StoreDetailActivityCallback(StoreDetailActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        StoreDetailActivityBase storeDetailActivityBase = activity;
        // The flag turns repeat callbacks into no-ops. The casts need the component to be a
        // StoreDetailActivityVisitor and the instance a StoreDetailActivity.
        if (!storeDetailActivityBase.injected) {
            storeDetailActivityBase.injected = true;
            ((StoreDetailActivityVisitor) storeDetailActivityBase.generatedComponent())
                    .visit((StoreDetailActivity) storeDetailActivityBase);
        }
    }
}
