/*
 * Hilt base for the summary activity. The constructor registers a SummaryActivityInjector, which
 * runs once a context is available and injects through generatedComponent. The component manager
 * is created lazily with double-checked locking on componentLock over a volatile field, so
 * concurrent first callers share one manager. The ViewModel factory wraps the default one with
 * Hilt's.
 */
package app.summary;

import androidx.lifecycle.ViewModelProvider;

import app.base.SensorActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends SensorActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new SummaryActivityInjector(this));
    }

    @Override 
    public final Object generatedComponent() {
        // The first check avoids the lock once the manager exists; the second, under the lock,
        // stops two threads from each building one.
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
        ViewModelProvider.Factory base = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, base);
    }
}
