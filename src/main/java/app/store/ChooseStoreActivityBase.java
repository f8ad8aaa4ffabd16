package app.store;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import components.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryHelper;

/**
 * Base for ChooseStoreActivity that lazily builds its component manager and injects once through a
 * context callback.
 */
public abstract class ChooseStoreActivityBase extends BaseActivity implements GeneratedComponentHolder {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ChooseStoreActivityBase() {
        componentLock = new Object();
        injected = false;
        // Injection is deferred to the context callback rather than done in the constructor.
        addContextCallback(new ChooseStoreActivityCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock, so only one manager is created.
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
        // Wraps the default factory so that view models get their dependencies.
        return ViewModelFactoryHelper.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
