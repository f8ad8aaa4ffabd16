/*
 * Adds Dagger Hilt injection on top of LocationFragmentBase for the store fragment. Attaching
 * wraps the host context in a fragment-bound wrapper, rejects a re-attach from another activity
 * and injects once via a lazily built component. getContext and the inflater return that wrapper.
 * View models use Hilt's fragment factory over the default.
 */
package app.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.store.location.LocationFragmentBase;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class StoreFragmentBase extends LocationFragmentBase implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Holds the get-context-fix flag read when the wrapper is built. While true, getContext keeps
     * returning the cached wrapper after the base context is gone.
     */
    public boolean contextInitialized;
    public boolean injected;

    public StoreFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    public final void ensureContextWrapper() {
        // Creates the wrapper only once. onAttach reaches this after super.onAttach, so the base
        // context it wraps is set.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Without a base context this returns null, unless contextInitialized is set. That flag is
        // only set alongside the wrapper, so the wrapper is then ready.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // An existing wrapper must point to the activity now attaching; a mismatch fails the check
        // rather than reusing a wrapper bound to an old activity.
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads may run for one attach, so the flag limits injection to the
        // first call.
        if (!injected) {
            injected = true;
            // The component is cast to StoreFragmentInjector, whose inject() takes no fragment.
            ((StoreFragmentInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((StoreFragmentInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a fragment-bound wrapper, so views it inflates get a context
        // tied to this fragment.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
