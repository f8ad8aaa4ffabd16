/*
 * Base activity that builds its Hilt activity component lazily and lets Hilt supply view model
 * factories. Injection is left to a ContextAvailableListener that the constructor registers, which
 * calls generatedComponent.
 */
package feature.flyer.navigation;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragmentActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseFragmentActivity implements GeneratedComponentManager<Object> {

    /**
     * Being volatile lets generatedComponent read it outside the lock and still see a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Injects once a context becomes available.
        addOnContextAvailableListener(new ContextAvailableListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking builds exactly one manager, even when two threads call this at
        // once.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory, so injected view models can be created.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
