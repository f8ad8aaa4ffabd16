/*
 * Base activity that wires Dagger Hilt injection. Its constructor registers an InjectionListener
 * that fires once a context is available, and that listener fetches the component through
 * generatedComponent. The component manager is created on first request and reused after that, and
 * view models get Hilt's activity factory wrapped around the default one.
 */
package app.account;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragmentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseFragmentActivity implements GeneratedComponentManager<Object> {
    public boolean injected;
    public final Object lock;
    public volatile ActivityComponentManager componentManager;

    public InjectableActivity() {
        this.lock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock. The second null check inside the lock
        // stops two threads that both passed the first check from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
