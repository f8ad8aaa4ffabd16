package feature.flyer.navigation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import com.allara.foodbasics.feature.flyer.FlyerFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

public abstract class InjectableFragment extends a2.a_2 implements xc.b_2 {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextAvailable;
    public volatile f_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    /**
     * Built once; later calls keep the first wrapper even if the base context changes.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.E();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            contextAvailable = sc.a_2.a(super.E());
        }
    }

    @Override
    public final Context E() {
        // Returns null until attached, unless a context was already marked available.
        if (super.E() == null && !contextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void T(Activity activity) {
        U = true;
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // A second attach must use the same activity as the first, since the wrapper is never
        // rebuilt.
        c0.a_2.p(
                wrapper == null || f_2.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
        ensureContextWrapper();
        // The flag makes injection run once even though both attach paths reach here.
        if (!injected) {
            injected = true;
            ((FlyerFragmentInjector) i()).inject((FlyerFragment) this);
        }
    }

    @Override
    public final void U(Context context) {
        super.U(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FlyerFragmentInjector) i()).inject((FlyerFragment) this);
        }
    }

    @Override
    public final LayoutInflater b0(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.b0(savedInstanceState);
        // The inflater is cloned over the wrapper so views inflated here get the fragment's
        // component.
        return localInflater.cloneInContext(
                new ViewComponentManager.FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Object i() {
        // Double-checked locking: the volatile field lets later reads skip the lock, and the lock
        // makes only one manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public final j0_2.b_2 n() {
        return uc.a_2.b(this, super.n());
    }
}
