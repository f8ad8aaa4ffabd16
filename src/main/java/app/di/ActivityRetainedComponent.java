/*
 * Component that outlives a single activity instance and creates activity builders on request. It
 * keeps one ActivityRetainedLifecycle, created on the first getActivityRetainedLifecycle call. It
 * passes itself and its singleton parent to each ActivityComponentBuilder.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponent activityRetainedComponent = this;
  public final SingletonComponent singletonComponent;
  public Provider<ActivityRetainedLifecycle> lifecycleProvider;

  public ActivityRetainedComponent(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // DoubleCheck caches the first RetainedLifecycleImpl, so every call on this component returns
    // the same lifecycle object; another ActivityRetainedComponent gets its own.
    lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<>());
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    ActivityRetainedComponent activityRetainedComponent = this.activityRetainedComponent;
    SingletonComponent singletonComponent = this.singletonComponent;
    return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycleProvider.get();
  }

  /**
   * Makes a new RetainedLifecycleImpl on every get; there is one per component only because of the
   * DoubleCheck wrapper.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    @Override
    public final T get() {
      return (T) new RetainedLifecycleImpl();
    }
  }
}
