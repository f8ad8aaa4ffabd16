/*
 * Supplies a fragment with a Hilt fragment component, a context wrapper built once on attach, and
 * a single injection. Either onAttach overload builds the wrapper and then, if injected is still
 * false, calls the argument-free inject() on the component cast to LegalFragmentEntryPoint.
 * getContext() and onGetLayoutInflater expose the wrapper. Because componentContext is never
 * cleared, the fragment has to stay with the activity it was first attached to.
 */
package app.features.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class LegalFragmentBase extends base.BaseFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public final Object componentLock = new Object();
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager fragmentComponentManager;
    public boolean injected = false;

    /**
     * Public here, but it still only builds the wrapper and reads the flag while componentContext
     * is null; later calls change nothing.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before the first attach the flag defaults to false, so a null base context gives null.
        // Once the flag was read as true, a null base context still returns the cached wrapper.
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
        // With a wrapper already present, the new activity has to equal the one it wraps;
        // otherwise this fails with the message shown.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Whichever onAttach overload runs first performs the injection; the flag makes the other
        // one skip it.
        if (!this.injected) {
            this.injected = true;
            LegalFragmentEntryPoint entryPoint = (LegalFragmentEntryPoint) generatedComponent();
            // The cast throws ClassCastException if a subclass is not a LegalFragment.
            LegalFragment fragment = (LegalFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public void onAttach(Context context) {
        // Calls super first so super.getContext() is available when the wrapper is created.
        super.onAttach(context);
        initializeComponentContext();
        // Same guard as the Activity overload, so the component is asked for injection at most
        // once per instance.
        if (!this.injected) {
            this.injected = true;
            LegalFragmentEntryPoint entryPoint = (LegalFragmentEntryPoint) generatedComponent();
            LegalFragment fragment = (LegalFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The returned clone's wrapper gives inflated views access to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller, checked again under componentLock, creates the
        // FragmentComponentManager. The volatile field makes it visible to other threads.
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
        // Wraps the base factory in Hilt's fragment factory for ViewModels requested here.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
