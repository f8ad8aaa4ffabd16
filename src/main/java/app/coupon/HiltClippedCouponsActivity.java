/*
 * Adds dependency-injection support to the coupon base activity. The constructor registers a
 * callback that injects members once a context exists, generatedComponent builds the activity
 * component lazily, and the default view model factory is wrapped so that injected view models can
 * be served.
 */
package app.coupon;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltClippedCouponsActivity extends BaseCouponActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on the volatile field creates the manager only once, even if threads
    // race.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // BaseCouponActivity passes its own factory, so its coupon view model does not go through this
    // one.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public boolean injected = false;

  public HiltClippedCouponsActivity() {
    addOnContextAvailableListener(new ClippedCouponsActivityCallback(this));
  }
}
