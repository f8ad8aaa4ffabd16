package feature.flyer.navigation;

import androidx.lifecycle.j0_2;

import dagger.hilt.android.internal.managers.a_2;

public abstract class InjectableActivity extends y1.a_2 implements xc.b_2 {

    public volatile a_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Registering in the constructor lets injection run before any lifecycle code uses the fields.
     */
    public InjectableActivity() {
        // Injects once a context becomes available.
        A(new ContextAvailableListener(this));
    }

    @Override
    public final Object i() {
        // Double-checked locking: the volatile field lets later reads skip the lock, and the lock
        // makes only one manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new a_2(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public final j0_2.b_2 n() {
        // The default view model factory is wrapped with the activity's component.
        return uc.a_2.a(this, super.n());
    }
}
