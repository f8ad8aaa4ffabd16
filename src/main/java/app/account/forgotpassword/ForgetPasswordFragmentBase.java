/*
 * Adds Dagger Hilt injection to the forgot-password fragment. On attach it wraps the host context
 * in a fragment-bound wrapper and checks that a re-attach comes from the same activity. It then
 * injects once through a lazily created fragment component. getContext and the layout inflater
 * both hand out that wrapper, and view models come from Hilt's fragment factory layered on the
 * default.
 */
package app.account.forgotpassword;

import app.calsato.CalsaToManager;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.allara.foodbasics.feature.account.ForgetPasswordFragment;

import app.base.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ForgetPasswordFragmentBase extends BaseFragment implements GeneratedComponentManager<Object> {
    public CalsaToManager calsaToManager;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public ContextWrapper contextWrapper;
    /**
     * Copied from the get-context-fix flag when the wrapper is built. While true, getContext keeps
     * returning the cached wrapper even after the base context goes null.
     */
    public boolean contextInitialized;
    public boolean injected;

    public ForgetPasswordFragmentBase() {
        componentLock = new Object();
        injected = false;
    }

    public final void ensureContextWrapper() {
        // Built only once and then reused. onAttach calls it only after super.onAttach, so the
        // base context is present when the wrapper is made.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            contextInitialized = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null without a base context unless contextInitialized is set. Only
        // ensureContextWrapper sets that flag, so in that case the cached wrapper already exists.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A wrapper kept from an earlier attach must resolve to this same activity. Attaching to a
        // different one fails the check below rather than reusing a stale wrapper.
        boolean randomVar = wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity;
        Preconditions.checkState(
                randomVar,
                "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads may run for one attach, and the flag lets only the first inject.
        // The cast needs this instance to be a ForgetPasswordFragment.
        if (!injected) {
            injected = true;
            Object component = generatedComponent();

            ((ForgetPasswordFragmentInjector)component).injectFragment((ForgetPasswordFragment)this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            Object component = generatedComponent();

            ((ForgetPasswordFragmentInjector)component).injectFragment((ForgetPasswordFragment)this);}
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
