package app.di;

/**
 * The retained component is accepted but not stored; fragments reach it only through the activity
 * component.
 */
public final class FragmentComponentBuilder {
  public final SingletonComponent singletonComponent;
  public final ActivityComponent activityComponent;

  public FragmentComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }
}
