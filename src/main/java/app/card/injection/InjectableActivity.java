/*
 * Lazily builds Hilt's ActivityComponentManager and lets the ActivityInjector registered in the
 * constructor inject the activity once its context is available. The default view model factory is
 * wrapped with Hilt's, so view models can be injected too.
 */
package app.card.injection;

import androidx.lifecycle.ViewModelProvider;

import app.base.SensorActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends SensorActivity implements GeneratedComponentManager<Object> {

  /**
   * volatile so that the double-checked locking in generatedComponent hands other threads a fully
   * built manager.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock;
  /**
   * Read and set by ActivityInjector to keep injection to a single run.
   */
  public boolean injected = false;

  public InjectableActivity() {
    componentLock = new Object();
    addOnContextAvailableListener(new ActivityInjector(this));
  }

  @Override
  public final Object generatedComponent() {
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
