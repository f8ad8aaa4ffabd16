/*
 * Builds ActivityRetainedComponent instances from the singleton component;
 * SingletonComponent.retainedComponentBuilder returns a new one on each call.
 */
package app.di;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public final class ViewModelComponentBuilder implements ActivityRetainedComponentBuilder {
  public final SingletonComponent singletonComponent;

  public ViewModelComponentBuilder(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  /**
   * The saved-state holder is ignored; nothing built here uses it.
   */
  @Override
  public final ViewModelComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
    return this;
  }

  /**
   * Each build gives a separate retained component with its own lifecycle object.
   */
  @Override
  public final ActivityRetainedComponent build() {
    return new ActivityRetainedComponent(singletonComponent);
  }
}
