/*
 * Injects a choose-store activity the first time its context becomes available, through that
 * activity's component.
 */
package app.store;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.allara.foodbasics.feature.store.ChooseStoreActivity;

public final class ChooseStoreActivityCallback implements OnContextAvailableListener {
    public final ChooseStoreActivityBase activity;

    public ChooseStoreActivityCallback(ChooseStoreActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ChooseStoreActivityBase chooseStoreActivityBase = activity;
        // The injected flag turns repeat callbacks into no-ops. The casts need the component to
        // implement ChooseStoreInjector and the instance to be a ChooseStoreActivity.
        if (!chooseStoreActivityBase.injected) {
            chooseStoreActivityBase.injected = true;
            ((ChooseStoreInjector) chooseStoreActivityBase.generatedComponent())
                    .injectChooseStore((ChooseStoreActivity) chooseStoreActivityBase);
        }
    }
}
