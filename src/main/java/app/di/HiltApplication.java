package app.di;

import android.app.Application;

import com.allara.foodbasics.FoodBasicsApplication;

/**
 * Injects the application's fields before the platform's onCreate runs.
 */
public abstract class HiltApplication extends Application implements xc.b_2 {
  public boolean injected = false;
  public final dagger.hilt.android.internal.managers.d_2 componentManager = new dagger.hilt.android.internal.managers.d_2(new dagger.hilt.android.internal.managers.e_2() {});

  @Override
  public final Object i() {
    return componentManager.i();
  }

  @Override
  public void onCreate() {
    // The flag makes injection happen only once, even if onCreate runs twice.
    if (!injected) {
      injected = true;
      ((FoodBasicsApplicationInjector) i()).injectApplication((FoodBasicsApplication) this);
    }
    // Called after injection, so code in onCreate can already use the injected fields.
    super.onCreate();
  }
}
