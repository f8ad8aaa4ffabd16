/*
 * Injects the activity through a Hilt component as soon as the activity gets a context, and
 * supplies that component and a Hilt view-model factory. The constructor registers the context
 * listener. generatedComponent builds the component manager the first time it is needed, and the
 * listener casts the manager's component to the injector interface.
 */
package webview;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragmentActivity;

import com.allara.foodbasics.feature.plus.webview.WebViewActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for {@link WebViewActivity}. It lazily creates the component manager and injects the
 * activity once, when its context becomes available.
 */
public abstract class WebViewActivityBase extends BaseFragmentActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile so that the first null check, made outside the lock, sees a manager that another
     * thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public WebViewActivityBase() {
        addOnContextAvailableListener(context -> {
            // The flag keeps injection to a single call.
            if (!this.injected) {
                // The flag is set before the injection call, so an injection that throws is not
                // tried again on a later context callback.
                this.injected = true;
                ((WebViewActivityInjector) generatedComponent()).injectWebViewActivity((WebViewActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // This second check runs inside the lock, so a thread that waited on the lock
                // finds the manager already built and does not build another one.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
