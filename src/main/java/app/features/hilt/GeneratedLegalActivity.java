/*
 * Base activity for LegalActivity that gets a lazily built Hilt component. Its constructor hooks
 * LegalActivityInjectionListener, which injects the activity once when a context becomes
 * available. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.features.hilt;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragmentActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class GeneratedLegalActivity extends BaseFragmentActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public GeneratedLegalActivity() {
        // Injection is deferred to context availability; until then the injected flag stays false.
        addOnContextAvailableListener(new LegalActivityInjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists. Rechecking inside it keeps a single
        // ActivityComponentManager when threads race.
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
