package base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.allara.foodbasics.feature.account.profile.ProfileActivity;
import profile.ProfileActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of ProfileActivity: it creates its component manager lazily and injects the activity once,
 * when its context becomes available.
 */
public abstract class BaseActivity extends app.base.BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before injecting, so the injection runs at most once per instance.
     */
    public boolean injected = false;

    public BaseActivity() {
        // The listener fires inside onCreate of the base class, so the activity is injected before
        // onInitialize and the subclass's onCreate body.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    injected = true;
                    ((ProfileActivityInjector) generatedComponent()).injectProfileActivity((ProfileActivity) BaseActivity.this);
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
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models of this activity created through Hilt get their
        // dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Hook run at the end of onCreate of this base, before the subclass's own onCreate body.
     */
    public abstract void onInitialize();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has returned, so injection is already done when the hook reads
        // injected fields.
        onInitialize();
    }

    /**
     * Uses the toolbar as the action bar, with the up button.
     */
    public final void setupToolbar(Toolbar toolbar) {
        // The toolbar must be set first. The up button is enabled only when an action bar exists
        // after the call.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
