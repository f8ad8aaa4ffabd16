/*
 * Base activity that creates its generated component lazily and registers InjectListener in its
 * constructor. Injection therefore happens once, when the context first becomes available. It also
 * routes the default view model factory through Hilt's activity factory.
 */
package signin;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public  abstract class  InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Written under lock and read without it, so volatile makes a fully built manager visible to
     * other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock;
    public boolean injected;

    public InjectableActivity() {
        this.lock = new Object();
        this.injected = false;
        // Registered during construction so the listener is in place before the context becomes
        // available.
        addOnContextAvailableListener(new InjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation: the unlocked check skips locking once set, and the locked check
        // stops two threads from both creating a manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, which it receives as the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
