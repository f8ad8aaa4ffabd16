/*
 * The constructor's listener and generatedComponent share one component manager. The first time
 * the context is available, the listener builds the component and injects the activity through
 * DeleteAccountActivityInjector. ViewModel creation goes through Hilt's activity factory.
 */
package deleteaccount;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseFragmentActivity;
import com.allara.foodbasics.feature.account.delete.DeleteAccountActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of DeleteAccountActivity: it creates its component manager lazily and injects the activity once,
 * when its context becomes available.
 */
public abstract class DeleteAccountActivityBase extends BaseFragmentActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set just before the inject call, so a later context-available event finds it true and skips
     * injecting.
     */
    public boolean injected = false;

    public DeleteAccountActivityBase() {
        // Registered from the constructor so it is in place before the activity's context becomes
        // available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                if (!injected) {
                    // The cast requires every concrete subclass to be a DeleteAccountActivity; any
                    // other subclass throws ClassCastException here.
                    injected = true;
                    ((DeleteAccountActivityInjector) generatedComponent()).injectDeleteAccountActivity((DeleteAccountActivity) DeleteAccountActivityBase.this);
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
        // Hilt's activity factory is given the inherited factory as its delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
