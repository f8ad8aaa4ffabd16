/*
 * Adds dependency-injection support to a fragment. On attach it wraps the host context, checks
 * that a reattach is to the same activity, and injects members once through
 * CouponFragmentInjector. getContext and onGetLayoutInflater hand out wrapped contexts, so code
 * and inflated views reach the fragment's component. The component manager is built on first
 * request and then reused.
 */
package app.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.allara.foodbasics.feature.coupon.CouponFragment;
import app.base2.BaseFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltCouponFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach and kept after detach; getContext returns it instead of the host
     * context.
     */
    public ContextWrapper contextWrapper;

  /**
   * Read once, from the first host context, and false until then.
   */
  public boolean disableContextWrapping;

  @Override
  public final Context getContext() {
    // While detached this returns null, unless the flag read at first wrap disables the getContext
    // fix; in that case the wrapper from the earlier attach is returned.
    if (super.getContext() == null && !disableContextWrapping) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  public final void initializeContextWrapper() {
    // Both fields are set together and only once, so a later attach keeps the first wrapper.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableContextWrapping = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper outlives detach, so attaching to a different activity would leave it pointing at
    // the old one; the check fails with this message instead.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper)
        == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeContextWrapper();
    // Either overload may run first, and the injected flag lets only the first one inject.
    if (!injected) {
      injected = true;
      ((CouponFragmentInjector) generatedComponent()).injectCouponFragment((CouponFragment) (this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContextWrapper();
    if (!injected) {
      injected = true;
      ((CouponFragmentInjector) generatedComponent()).injectCouponFragment((CouponFragment) (this));
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this fragment get a context wrapper tied to the fragment, so they can
    // reach its component.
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
    // Wraps the default factory so injected view models come from the fragment's component and all
    // others from the default.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  public HiltCouponFragment() {
  }
}
