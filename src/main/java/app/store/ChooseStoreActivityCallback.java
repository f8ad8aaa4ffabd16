package app.store;

import callbacks.ActivityCallback;

import com.allara.foodbasics.feature.store.ChooseStoreActivity;

/**
 * Injects the activity once, when its context becomes available.
 */
public final class ChooseStoreActivityCallback implements ActivityCallback {
    public final ChooseStoreActivityBase activity;

    public ChooseStoreActivityCallback(ChooseStoreActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void inject() {
        ChooseStoreActivityBase chooseStoreActivityBase = activity;
        // The flag prevents injecting a second time if the callback fires again.
        if (!chooseStoreActivityBase.injected) {
            chooseStoreActivityBase.injected = true;
            ((ChooseStoreInjector) chooseStoreActivityBase.generatedComponent())
                    .injectChooseStore((ChooseStoreActivity) chooseStoreActivityBase);
        }
    }
}
