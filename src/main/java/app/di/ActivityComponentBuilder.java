/*
 * Creates an ActivityComponent bound to fixed singleton and retained parents.
 */
package app.di;

public final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  public final SingletonComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedComponent;

  public ActivityComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * The activity is accepted and dropped; nothing in the built component refers to it.
   */
  @Override
  public final ActivityComponentBuilder activity(android.app.Activity activity) {
    return this;
  }

  /**
   * Each call makes a new component, so two builds give separate objects that share the same
   * parents.
   */
  @Override
  public final ActivityComponent build() {
    return new ActivityComponent(singletonComponent, activityRetainedComponent);
  }
}
