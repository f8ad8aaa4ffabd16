/*
 * Application base that owns the singleton component and injects the FoodBasicsApplication
 * subclass before super.onCreate runs. ApplicationComponentManager creates the component lazily,
 * from a supplier that wraps this application in an ApplicationContextModule.
 */
package app.di;

import android.app.Application;

import com.allara.foodbasics.FoodBasicsApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltApplication extends Application implements GeneratedComponentManager<Object> {
  public boolean injected = false;
  /**
   * The supplier runs only when the manager first needs the component; later generatedComponent
   * calls return that same SingletonComponent.
   */
  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return new SingletonComponent(new ApplicationContextModule(HiltApplication.this));
    }
  });

  @Override
  public final Object generatedComponent() {
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag limits injection to one run even if onCreate is called again. The cast to
    // FoodBasicsApplication throws ClassCastException for any other subclass.
    if (!injected) {
      injected = true;
      ((FoodBasicsApplicationInjector) generatedComponent()).injectApplication((FoodBasicsApplication) this);
    }
    super.onCreate();
  }
}
