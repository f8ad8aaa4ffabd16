package app.di;

/**
 * Lives across configuration changes and is the parent of activity components.
 */
public final class ActivityRetainedComponent extends ActivityRetainedComponentBase {
  public final ActivityRetainedComponent activityRetainedComponent = this;
  public final SingletonComponent singletonComponent;
  public wd.a_2<qc.a_2> lifecycleProvider;

  public ActivityRetainedComponent(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // Wrapped once at construction, so b() returns one lifecycle object per retained component.
    lifecycleProvider = yc.a_2.a(new SwitchingProvider<>());
  }

  @Override
  public final ActivityComponentBuilder a() {
    ActivityRetainedComponent activityRetainedComponent = this.activityRetainedComponent;
    SingletonComponent singletonComponent = this.singletonComponent;
    return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
  }

  @Override
  public final qc.a_2 b() {
    return lifecycleProvider.get();
  }

  /**
   * Builds a fresh lifecycle object on every get; the wrapper above is what limits it to one.
   */
  public static final class SwitchingProvider<T> implements wd.a_2<T> {
    @Override
    public final T get() {
      return (T) new uc.d_2();
    }
  }
}
