package app.features.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import legal.LegalBaseFragment;

/**
 * Hilt base for the legal fragment. It wraps the host context, enforces a single host activity,
 * and injects on the first attach.
 */
public abstract class LegalFragmentBase extends LegalBaseFragment implements xc.b_2 {
    public ViewComponentManager$FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean injected = false;

    public final void initializeComponentContext() {
        // The wrapper and the flag are set only on the first call and are never refreshed
        // afterwards.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager$FragmentContextWrapper(super.E(), this);
            this.disableGetContextFix = sc.a_2.a(super.E());
        }
    }

    @Override
    public final Context E() {
        // Returns null while detached, unless disableGetContextFix allows the wrapper to be
        // returned.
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
        // Rejects a re-attach to a different activity, because the wrapper holds the first one.
        c0.a_2.p(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.b(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Shared with U(Context), so whichever attach callback runs first performs the injection.
        if (!this.injected) {
            this.injected = true;
            LegalFragmentEntryPoint entryPoint = (LegalFragmentEntryPoint) i();
            LegalFragment fragment = (LegalFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void U(Context context) {
        // Calls super first so super.E() is available when the wrapper is created.
        super.U(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            LegalFragmentEntryPoint entryPoint = (LegalFragmentEntryPoint) i();
            LegalFragment fragment = (LegalFragment) this;
            // The entry point's inject takes no argument, so the fragment is not passed to it.
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.b0(bundle);
        // Clones the inflater with a wrapper bound to this fragment for the views it inflates.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object i() {
        // Lazy and thread-safe, so only one manager is ever created.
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
        // Hilt-aware ViewModel factory for fragments.
        return uc.a_2.b(this, super.n());
    }
}
