/*
 * Fragment base that connects a grocery list fragment to Hilt. Its context and layout inflater are
 * wrapped so that views reach the fragment's component, and the component is created lazily under
 * a lock. Injection runs once, on the first attach, through GroceryListInjector. Only a
 * GroceryListFragment subclass can be injected, because both attach paths cast this to that type.
 */
package app.grocery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.allara.foodbasics.feature.grocery_list.GroceryListFragment;

import app.base2.BaseFragment;
import app.calsato.CalsaToManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    public CalsaToManager calsaToManager;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean hasGlobalContext;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // With no host context, null is returned unless an earlier initialization set
        // hasGlobalContext; in that case the stored wrapper is still returned.
        if (super.getContext() == null && !this.hasGlobalContext) {
            return null;
        }

        initializeComponentContext();
        return this.componentContext;
    }

    /**
     * Builds the wrapper and reads the context-fix flag only once; later calls keep the first
     * wrapper.
     */
    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasGlobalContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;

        // A fragment reattached to a different activity would keep a wrapper bound to the old one,
        // so that case fails the precondition check.
        boolean sameActivity = fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity;
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The injected flag makes the two onAttach overloads inject only once between them.
        if (!this.injected) {
            this.injected = true;
            ((GroceryListInjector) generatedComponent()).inject((GroceryListFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ((GroceryListInjector) generatedComponent()).inject((GroceryListFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the Hilt wrapper, so views inflated for this fragment can
        // reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager and returns the generated component
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: the lock is taken only while no manager
        // exists yet.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models requested by this fragment use Hilt's factory, built from the superclass
        // factory.
        ViewModelProvider.Factory superFactory = super.getDefaultViewModelProviderFactory();
        return DefaultViewModelFactories.getFragmentFactory(this, superFactory);
    }
}
