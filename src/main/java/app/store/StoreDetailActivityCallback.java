package app.store;

import callbacks.ActivityCallback;

import com.allara.foodbasics.feature.store.StoreDetailActivity;

/**
 * Injects the store detail activity once, when its context becomes available.
 */
public final class StoreDetailActivityCallback implements ActivityCallback {
    public final StoreDetailActivityBase activity;

    public StoreDetailActivityCallback(StoreDetailActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
        StoreDetailActivityBase storeDetailActivityBase = activity;
        // The flag prevents injecting a second time.
        if (!storeDetailActivityBase.injected) {
            storeDetailActivityBase.injected = true;
            ((StoreDetailActivityVisitor) storeDetailActivityBase.generatedComponent())
                    .visit((StoreDetailActivity) storeDetailActivityBase);
        }
    }
}
