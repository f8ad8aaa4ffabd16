/*
 * Gives PreferenceActivity its Hilt activity component and view-model factory. The constructor
 * registers a context-available listener, which gets the component through generatedComponent,
 * casts it to AccountActivityInjector and injects this activity cast to PreferenceActivity.
 * generatedComponent builds the ActivityComponentManager only on its first call.
 */
package preference;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import account.AccountActivityInjector;
import app.base.BaseActivity;
import com.allara.foodbasics.feature.account.preferences.PreferenceActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of PreferenceActivity: it creates its component manager lazily and injects the activity once,
 * when its context becomes available.
 */
public abstract class PreferenceBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injection call, so a second context-available callback skips injection.
     */
    public boolean injected = false;

    public PreferenceBaseActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((AccountActivityInjector) generatedComponent()).injectPreferenceActivity((PreferenceActivity) PreferenceBaseActivity.this);
                }
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the manager is volatile, so only one is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Every call after the first reuses the same manager, and that manager supplies the
        // component used for injection.
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default factory, so view models built for this
        // activity can receive injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
