package app.features.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.j0_2;

import com.allara.foodbasics.feature.plus.PlusFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import plus.PlusBaseFragment;

/**
 * Hilt base for PlusFragment. It wraps the context, checks for a consistent host, and injects
 * once.
 */
public abstract class PlusFragmentBase extends PlusBaseFragment implements xc.b_2 {
    public ViewComponentManager$FragmentContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean injected = false;

    private void initializeComponentContext() {
        // Created lazily on first use and reused for the life of the fragment.
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager$FragmentContextWrapper(super.E(), this);
            this.disableGetContextFix = sc.a_2.a(super.E());
        }
    }

    @Override
    public final Context E() {
        // Keeps the base behaviour of returning null before attach, unless disableGetContextFix is
        // set.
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
        // Throws if attached again to a different activity than the one the wrapper holds.
        c0.a_2.p(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.b(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Prevents double injection when both attach overloads run.
        if (!this.injected) {
            this.injected = true;
            ((PlusFragmentEntryPoint) i()).inject((PlusFragment) this);
        }
    }

    @Override
    public final void U(Context context) {
        // The base attach must complete before the wrapper reads super.E().
        super.U(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((PlusFragmentEntryPoint) i()).inject((PlusFragment) this);
        }
    }

    @Override
    public final LayoutInflater b0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.b0(bundle);
        // Views inflated here get the fragment-scoped context wrapper.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object i() {
        // Double-checked creation of the single fragment component manager.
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
