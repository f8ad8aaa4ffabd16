/*
 * Gives the choose-store activity Dagger Hilt injection. Its constructor registers a callback that
 * injects once the context is available. The activity component is created lazily on first
 * request. View models are obtained through Hilt's activity factory wrapping the default one.
 */
package app.store;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragmentActivity;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ChooseStoreActivityBase extends BaseFragmentActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ChooseStoreActivityBase() {
        componentLock = new Object();
        injected = false;
        addOnContextAvailableListener(new ChooseStoreActivityCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets later calls skip the lock, and
        // componentLock ensures a single manager per activity when threads race.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
