/*
 * Gives the forgot-password activity Dagger Hilt injection. The constructor registers a callback
 * that injects once the context is available. The activity component is built lazily on first
 * request. View models come from Hilt's activity factory layered over the default one.
 */
package app.account.forgotpassword;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragmentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ForgetPasswordActivityBase extends BaseFragmentActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public ForgetPasswordActivityBase() {
        componentLock = new Object();
        injected = false;
        addOnContextAvailableListener(new ForgetPasswordActivityCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the volatile field lets later calls skip the lock, and
        // componentLock ensures one manager per activity even if two threads race here.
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
