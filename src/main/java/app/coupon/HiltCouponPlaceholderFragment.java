/*
 * Gives the coupon placeholder fragment dependency injection. Attaching wraps the host context,
 * rejects a reattach to a different activity, and injects members once through
 * CouponPlaceholderFragmentInjector. The wrapped context is returned from getContext and used to
 * clone the layout inflater, so inflated views see the fragment's component. Both onAttach
 * overloads are final here, so subclasses cannot bypass injection.
 */
package app.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.allara.foodbasics.feature.coupon.CouponPlaceHolderFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import app.base.ui.BaseFragment;

public abstract class HiltCouponPlaceholderFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Built on first attach and kept across detach; returned by getContext in place of the host
     * context.
     */
    public ContextWrapper contextWrapper;

  /**
   * Taken from the first host context when the wrapper is built, and false before that.
   */
  public boolean disableContextWrapping;

  @Override
  public final Context getContext() {
    // A detached fragment returns null, unless the flag disables the getContext fix, in which case
    // the wrapper from the previous attach is returned.
    if (super.getContext() == null && !disableContextWrapping) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  public final void initializeContextWrapper() {
    // Runs its body once, so the wrapper and flag always come from the same first context.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Because the wrapper is never rebuilt, attaching to another activity would leave it stale;
    // this check stops that with the given message.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper)
        == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeContextWrapper();
    // Whichever overload runs first performs the only injection.
    if (!injected) {
      injected = true;
      ((CouponPlaceholderFragmentInjector) generatedComponent()).injectCouponPlaceholderFragment((CouponPlaceHolderFragment) (this));
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ((CouponPlaceholderFragmentInjector) generatedComponent()).injectCouponPlaceholderFragment((CouponPlaceHolderFragment) (this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a fragment-bound wrapper gives inflated views access to the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates the manager only once.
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
    // Injected view models are resolved through the fragment's component; any others fall back to
    // the default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  public HiltCouponPlaceholderFragment() {
  }
}
