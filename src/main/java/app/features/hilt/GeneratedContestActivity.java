/*
 * Base activity that builds its Hilt activity component lazily and injects itself once. The
 * constructor registers ContestActivityInjectionListener. When a context becomes available, that
 * listener sets injected and calls ContestActivityEntryPoint.inject through generatedComponent().
 * ViewModels are created through Hilt's activity factory.
 */
package app.features.hilt;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragmentActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedContestActivity extends BaseFragmentActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public GeneratedContestActivity() {
        // Registering here, before any context exists, means injection happens when the context
        // first becomes available rather than on a later call.
        addOnContextAvailableListener(new ContestActivityInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field plus a second null check under componentLock ensure that concurrent
        // first calls create only one ActivityComponentManager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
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
