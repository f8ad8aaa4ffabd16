/*
 * Hilt support for a fragment built on app.base2.BaseFragment. On attach it wraps the base context
 * once, then injects the fragment as a PlusFragment through PlusFragmentEntryPoint, guarded by
 * injected. getContext() and onGetLayoutInflater hand out the wrapper. The component manager is
 * created lazily under componentLock. The kept wrapper ties the fragment to a single activity.
 */
package app.features.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.calsato.CalsaToManager;

import androidx.lifecycle.ViewModelProvider;

import com.allara.foodbasics.feature.plus.PlusFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class PlusFragmentBase extends app.base2.BaseFragment implements GeneratedComponentManager<Object> {
    public CalsaToManager calsaToManager;
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean injected = false;

    /**
     * Builds the wrapper from the base context only the first time. The flag read at that moment
     * stays fixed for the instance.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Gives null when the base context is null and the flag is false, including before first
        // attach. If the flag was read as true, the stored wrapper is returned even then.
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
        // Re-attaching to an activity other than the one inside the existing wrapper fails here,
        // because the wrapper would otherwise point at the old activity.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both overloads reach this guard, so only one injection call ever happens.
        if (!this.injected) {
            this.injected = true;
            ((PlusFragmentEntryPoint) generatedComponent()).inject((PlusFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // The base attach must complete before the wrapper reads super.getContext().
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((PlusFragmentEntryPoint) generatedComponent()).inject((PlusFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated with this clone get a context that wraps the inflater with this
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // The manager is created once under the lock. The volatile field lets later reads return
        // without locking.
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
        // ViewModels requested from this fragment go through Hilt's fragment factory, built around
        // the base class's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
