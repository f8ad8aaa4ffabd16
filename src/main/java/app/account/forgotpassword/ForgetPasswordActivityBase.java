package app.account.forgotpassword;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import components.GeneratedComponentHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import viewmodel.ViewModelFactoryHelper;

/**
 * Base for ForgetPasswordActivity that lazily builds its component manager and injects once
 * through a context callback.
 */
public abstract class ForgetPasswordActivityBase extends BaseActivity implements GeneratedComponentHolder {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ForgetPasswordActivityBase() {
        componentLock = new Object();
        injected = false;
        // Injection is deferred to the context callback rather than done in the constructor.
        addContextCallback(new ForgetPasswordActivityCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: componentManager is volatile, so only one manager is ever
        // created across threads.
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
