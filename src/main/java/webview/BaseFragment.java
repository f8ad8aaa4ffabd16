/*
 * Ties WebViewFragment to Hilt. On attach, initializeComponentContext wraps the fragment's real
 * context once and the fragment is injected through WebViewFragmentInjector. getContext and
 * onGetLayoutInflater then hand out that wrapped context. generatedComponent creates the
 * FragmentComponentManager under componentLock on first use, and every later call reuses it.
 */
package webview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.calsato.CalsaToManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Hilt base for {@link WebViewFragment}: provides the fragment component and injects the fragment
 * once when it is attached.
 */
public abstract class BaseFragment extends base.BaseFragment implements GeneratedComponentManager<Object> {

    public CalsaToManager calsaToManager;

    /**
     * Volatile so the unlocked read in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Read from Hilt's flag on the real context. When true, getContext returns the wrapper even
     * after the fragment has lost its host context.
     */
    public boolean disableGetContextFix;

    /**
     * Created once and kept, so every getContext call returns the same wrapper for the life of
     * this fragment object.
     */
    public ContextWrapper componentContext;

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

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A repeated attach must come from the same activity the kept wrapper belongs to.
        // Attaching to another activity throws IllegalStateException instead of reusing a wrapper
        // tied to the old activity.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Both attach callbacks reach this check; the flag makes injection run only once.
        if (!injected) {
            injected = true;
            ((WebViewFragmentInjector) generatedComponent()).injectWebViewFragment((WebViewFragment) this);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Fragment's onAttach(Context) calls onAttach(Activity) when an activity hosts it, so the
        // overload above has usually already run and injected by the time the check below is
        // reached.
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((WebViewFragmentInjector) generatedComponent()).injectWebViewFragment((WebViewFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper of itself, so views inflated for this fragment get
        // a context through which Hilt can reach the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // With the fix active, a detached fragment reports no context instead of the stale
        // wrapper: after detach, super.getContext() is null, so this returns null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }
}
