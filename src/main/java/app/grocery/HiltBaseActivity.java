package app.grocery;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base that casts itself to GroceryListTutorialActivity when injecting.
 */
public abstract class HiltBaseActivity extends BaseActivity implements xc.b_2 {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public HiltBaseActivity() {
        // Injects the activity once its context is available
        A(new TutorialInjectCallback(this));
    }

    // Lazily creates the component manager and returns the generated component
    @Override
    public final Object i() {
        // Double-checked locking on a volatile field, so only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return this.componentManager.i();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return uc.a_2.a(this, superFactory);
    }
}
