/*
 * Adds Dagger Hilt injection to the store list fragment. Attaching wraps the host context in a
 * fragment-bound wrapper, rejects a re-attach from another activity and injects once through a
 * lazily built fragment component. getContext and the layout inflater hand out that wrapper. View
 * models use Hilt's fragment factory layered over the default.
 */
package app.store;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.calsato.CalsaToManager;

import dagger.hilt.internal.Preconditions;

import com.allara.foodbasics.feature.store.StoreListFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.base.ui.BaseFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class StoreListFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Holds the get-context-fix flag read when the wrapper is built. While true, getContext keeps
     * returning the cached wrapper after the base context goes null.
     */
    public boolean contextInitialized;
    public boolean injected;
    public CalsaToManager calsaToManager;

    public StoreListFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final Context getContext() {
        // Returns null without a base context unless contextInitialized is set. That flag is only
        // set together with the wrapper, so the wrapper exists in that case.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {
        // The wrapper is built once and reused. onAttach calls this after super.onAttach, so the
        // base context is present.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // An earlier wrapper must resolve to the activity now attaching; a different activity
        // fails the check below rather than reusing a stale wrapper.
        boolean randomVar = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(
                randomVar,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads may run for one attach, and the flag lets only the first inject.
        // The casts need a StoreListFragmentVisitor component and a StoreListFragment instance.
        if (!injected) {
            injected = true;
            ((StoreListFragmentVisitor) generatedComponent())
                    .visit((StoreListFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((StoreListFragmentVisitor) generatedComponent())
                    .visit((StoreListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a fragment-bound wrapper so views it inflates get a context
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
