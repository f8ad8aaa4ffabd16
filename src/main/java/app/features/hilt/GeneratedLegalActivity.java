package app.features.hilt;

import androidx.lifecycle.j0_2;

import app.base.BaseActivity;
import dagger.hilt.android.internal.managers.a_2;

/**
 * Hilt base for LegalActivity. It lazily creates the component manager and registers the one-shot
 * injection listener at construction.
 */
public abstract class GeneratedLegalActivity extends BaseActivity implements xc.b_2 {
    public final Object componentLock = new Object();
    public volatile a_2 componentManager;
    public boolean injected = false;

    public GeneratedLegalActivity() {
        A(new LegalActivityInjectionListener(this));
    }

    @Override
    public final Object i() {
        // Double-checked locking on a volatile field means concurrent callers share a single
        // manager.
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
        // Replaces the default ViewModel factory with the Hilt-aware one.
        return uc.a_2.a(this, super.n());
    }
}
