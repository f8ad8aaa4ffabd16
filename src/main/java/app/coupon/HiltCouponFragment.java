package app.coupon;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import checks.Checks;
import com.allara.foodbasics.feature.coupon.CouponFragment;
import component.GeneratedComponentHolder;
import content.ContentFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import factories.ViewModelFactoryHelper;
import wrapping.ContextWrapping;

public abstract class HiltCouponFragment extends ContentFragment implements GeneratedComponentHolder {
    public ViewComponentManager$FragmentContextWrapper contextWrapper;

  public boolean disableContextWrapping;

  @Override
  public final Context getContext() {
    // Without an attached context there is nothing to wrap, so null is returned unless wrapping is
    // disabled.
    if (super.getContext() == null && !disableContextWrapping) {
      return null;
    }
    initializeContextWrapper();
    return contextWrapper;
  }

  /**
   * Creates the wrapper only once; later attaches reuse it.
   */
  public final void initializeContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
      disableContextWrapping = ContextWrapping.isDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A reattach must be to the same activity, because the wrapper and injected members are tied
    // to the first one.
    Checks.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper)
        == activity, "onAttach called multiple times with different Context! "
        + "Hilt Fragments should not be retained.");
    initializeContextWrapper();
    // Both onAttach overloads may run, and the flag keeps injection to a single time.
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
    // Inflated views get a context wrapper that points to this fragment.
    return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
  }

  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates the component manager only once.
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
    // The default factory is wrapped so view models can be built from the fragment's component.
    return ViewModelFactoryHelper.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  public HiltCouponFragment() {
  }
}
