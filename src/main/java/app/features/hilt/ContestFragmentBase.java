/*
 * Gives a fragment a Hilt component, a wrapped context and one-time injection on attach. On
 * attach, initializeComponentContext wraps the base context once. The first attach then casts
 * generatedComponent() to ContestFragmentEntryPoint and injects this fragment as a
 * ContestFragment. getContext() and onGetLayoutInflater pass the wrapped context on. Nothing
 * resets componentContext, so the fragment must stay with one activity.
 */
package app.features.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.calsato.CalsaToManager;

import androidx.lifecycle.ViewModelProvider;

import com.allara.foodbasics.feature.plus.ContestFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ContestFragmentBase extends base.BaseFragment implements GeneratedComponentManager<Object> {
    public CalsaToManager calsaToManager;
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean injected = false;

    /**
     * Acts only while componentContext is null, so the first call fixes both the wrapper and the
     * flag. It must first run after the base fragment has a context.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach the flag is still false and the base context is null, so null is
        // returned. After detach this also returns null, unless the flag read at first setup was
        // true, in which case the cached wrapper comes back.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContext;
        // A wrapper kept from an earlier attach must belong to this same activity; attaching to a
        // different one fails with this message.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both onAttach overloads inject, and this flag lets only the first one do it.
        if (!this.injected) {
            this.injected = true;
            ((ContestFragmentEntryPoint) generatedComponent()).inject((ContestFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The base attach runs first so super.getContext() is set before the wrapper is built from it.
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((ContestFragmentEntryPoint) generatedComponent()).inject((ContestFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone carries a wrapper holding this fragment's component, so views inflated with it
        // can reach that component. The base inflater is left unchanged.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once a manager exists. The
        // inner check stops two threads from each creating one.
        if (this.fragmentComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.fragmentComponentManager == null) {
                    this.fragmentComponentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.fragmentComponentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Routes this fragment's ViewModel creation through Hilt's fragment factory, built around
        // the base class's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
