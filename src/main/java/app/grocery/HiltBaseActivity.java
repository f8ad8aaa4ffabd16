/*
 * Activity base wired into Hilt. Its generated component is created lazily under a lock, injection
 * runs once through TutorialInjectCallback when the context becomes available, and view models
 * come from Hilt's default factory built on the superclass factory.
 */
package app.grocery;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set by TutorialInjectCallback to prevent a second injection.
     */
    public boolean injected = false;

    public HiltBaseActivity() {
        // Injects the activity once its context is available
        addOnContextAvailableListener(new TutorialInjectCallback(this));
    }

    // Lazily creates the component manager and returns the generated component
    @Override
    public final Object generatedComponent() {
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
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getActivityFactory(this, superFactory);
    }
}
