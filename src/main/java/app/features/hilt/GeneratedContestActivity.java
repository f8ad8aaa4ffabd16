package app.features.hilt;

import androidx.lifecycle.j0_2;

import app.base.BaseActivity;
import dagger.hilt.android.internal.managers.a_2;

/**
 * Hilt base for ContestActivity. It lazily creates the component manager and registers the
 * one-time injection listener at construction.
 */
public abstract class GeneratedContestActivity extends BaseActivity implements xc.b_2 {
    public final Object componentLock = new Object();
    public volatile a_2 componentManager;
    public boolean injected = false;

    public GeneratedContestActivity() {
        // Registered in the constructor so the listener exists before any later callback can
        // invoke it.
        A(new ContestActivityInjectionListener(this));
    }

    @Override
    public final Object i() {
        // Double-checked locking: the volatile field plus the lock ensure only one manager is ever
        // created when threads race.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new a_2(this);
                }
            }
        }
        return this.componentManager.i();
    }

    @Override
    public final j0_2.b_2 n() {
        // Wraps the default ViewModel factory with the Hilt one.
        return uc.a_2.a(this, super.n());
    }
}
