/*
 * Supplies SplashActivity's Hilt component and view-model factory. The constructor's listener
 * injects through SplashActivityInjector on the first context-available callback.
 * generatedComponent builds the ActivityComponentManager under componentLock with a second check,
 * so concurrent first calls still create one manager.
 */
package splash;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import com.allara.foodbasics.feature.SplashActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base for SplashActivity: creates its component manager lazily and injects the activity
 * once, when its context becomes available.
 */
public abstract class InjectableSplashActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Volatile, so the unlocked first check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public InjectableSplashActivity() {
        addOnContextAvailableListener(context -> {
            if (!injected) {
                // Set before injecting, so later context callbacks skip injection.
                injected = true;
                ((SplashActivityInjector) generatedComponent()).injectSplashActivity((SplashActivity) this);
            }
        });
    }

    @Override
    public final Object generatedComponent() {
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
        // Hilt's factory wraps the default one, so view models of this activity can receive
        // injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
