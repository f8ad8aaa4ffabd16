package app.features.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import com.allara.foodbasics.feature.plus.ContestFragment;

import contest.ContestBaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

/**
 * Hilt base for ContestFragment. It wraps the host context so views and injection resolve through
 * the fragment component, and it injects once on attach.
 */
public abstract class ContestFragmentBase extends ContestBaseFragment implements xc.b_2 {
    public ViewComponentManager$FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean injected = false;

    private void initializeComponentContext() {
        // Built only once. Later calls keep the first wrapper and the first value of
        // disableGetContextFix.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager$FragmentContextWrapper(super.E(), this);
            this.disableGetContextFix = sc.a_2.a(super.E());
        }
    }

    @Override
    public final Context E() {
        // Before attach, this returns null as the base does. Once disableGetContextFix is set, the
        // wrapper is returned instead.
        if (super.E() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void T(Activity activity) {
        this.U = true;
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContext;
        // Fails if a second attach arrives with a different activity than the one already wrapped.
        c0.a_2.p(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.b(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both attach callbacks can run, so the flag keeps injection to a single call.
        if (!this.injected) {
            this.injected = true;
            ((ContestFragmentEntryPoint) i()).inject((ContestFragment) this);
        }
    }

    @Override
    public final void U(Context context) {
        // The base attach runs first so super.E() is set before the wrapper is built from it.
        super.U(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ContestFragmentEntryPoint) i()).inject((ContestFragment) this);
        }
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.b0(bundle);
        // Inflated views get a context wrapper tied to this fragment, which lets Hilt views find
        // the fragment component.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object i() {
        // Double-checked locking creates exactly one FragmentComponentManager.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.i();
    }

    @Override
    public final j0_2.b_2 n() {
        // Wraps the default ViewModel factory with the Hilt one.
        return uc.a_2.b(this, super.n());
    }
}
