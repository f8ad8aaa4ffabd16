package app.di;

/**
 * Holds the two parent components an activity component is built from.
 */
public final class ActivityComponentBuilder {
  public final SingletonComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedComponent;

  public ActivityComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }
}
