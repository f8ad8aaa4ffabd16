package app.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import app.base2.BaseFragment;

import com.allara.foodbasics.feature.home.HomeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt fragment that provides the component of {@link HomeFragment} and injects it when attached.
 */
public abstract class HiltFragment extends BaseFragment implements xc.b_2 {

    /**
     * Volatile so the unlocked read in i() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injectionDone = false;

    public boolean parentActive;

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    @Override
    public final Object i() {
        // Double-checked locking creates the manager at most once across threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.i();
    }

    @Override
    public final j0_2.b_2 n() {
        return uc.a_2.b(this, super.n());
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            // Built once from the first base context; parentActive is read from the same context.
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.E(), this);
            parentActive = sc.a_2.a(super.E());
        }
    }

    @Override
    public final void T(Activity activity) {
        super.T(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The wrapper is kept from the first attach, so a later attach must come with the same
        // activity.
        c0.a_2.p(wrapper == null || FragmentComponentManager.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        // Both attach callbacks reach this check, and the flag makes injection run only once.
        if (!injectionDone) {
            injectionDone = true;
            ((HomeInjector) i()).inject((HomeFragment) this);
        }
    }

    @Override
    public void U(Context context) {
        super.U(context);
        ensureContext();
        if (!injectionDone) {
            injectionDone = true;
            ((HomeInjector) i()).inject((HomeFragment) this);
        }
    }

    @Override
    public final LayoutInflater b0(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.b0(savedInstanceState);
        // The clone inflates views with a fragment-scoped context wrapper.
        return localInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final Context E() {
        // Without a base context, null is returned unless parentActive is set; otherwise the
        // wrapper is created on demand.
        if (super.E() == null && !parentActive) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }
}
