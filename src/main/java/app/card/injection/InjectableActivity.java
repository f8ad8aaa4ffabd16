package app.card.injection;

import androidx.lifecycle.j0_2;

import app.base.SensorActivity;

import dagger.hilt.android.internal.managers.a_2;

public abstract class InjectableActivity extends SensorActivity implements xc.b_2 {

  public volatile a_2 componentManager;
  public final Object componentLock;
  public boolean injected = false;

  public InjectableActivity() {
    componentLock = new Object();
    A(new ActivityInjector(this));
  }

  @Override
  public final Object i() {
    // The volatile field and second null check under the lock ensure only one manager is created
    // and seen fully built.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
        }
      }
    }
    return componentManager.i();
  }

  @Override
  public final j0_2.b_2 n() {
    return uc.a_2.a(this, super.n());
  }
}
