/*
 * Builds FragmentComponent instances for one activity's component tree.
 */
package app.di;

public final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
  public final SingletonComponent singletonComponent;
  public final ActivityComponent activityComponent;

  /**
   * The retained component is accepted but not stored, because FragmentComponent's constructor
   * takes only the singleton and activity parents.
   */
  public FragmentComponentBuilder(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent, ActivityComponent activityComponent) {
    this.singletonComponent = singletonComponent;
    this.activityComponent = activityComponent;
  }

  /**
   * The fragment is ignored, so the built component holds no reference to it.
   */
  @Override
  public final FragmentComponentBuilder fragment(androidx.fragment.app.Fragment fragment) {
    return this;
  }

  @Override
  public final FragmentComponent build() {
    return new FragmentComponent(singletonComponent, activityComponent);
  }
}
