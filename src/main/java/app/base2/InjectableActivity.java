/*
 * Base activity that builds its Hilt component lazily and injects itself once its context is
 * available. The constructor registers a NavigationInjector, which calls generatedComponent().
 * That method creates the ActivityComponentManager under componentLock on the first call only, and
 * the injected flag stops a second injection. The default ViewModel factory is Hilt's activity
 * factory wrapped around the inherited one.
 */
package app.base2;

import androidx.lifecycle.ViewModelProvider;

import app.coupon.BaseCouponActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseCouponActivity implements GeneratedComponentManager<Object> {
    /**
     * volatile so the double-checked lock in generatedComponent() publishes a fully built manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public InjectableActivity() {
        this.componentLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new NavigationInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second null check inside the lock: another thread may have created the manager
                // while this one waited for the lock.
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
