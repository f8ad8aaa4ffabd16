/*
 * Builder handed to Hilt's view-model factory. Whatever saved state or lifecycle it receives,
 * build always returns a new PlusViewModelComponent over the same two parents.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactories implements ViewModelComponentBuilder {
  public final SingletonComponent singletonComponent;
  public final ActivityRetainedComponent activityRetainedComponent;

  public ViewModelFactories(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    this.singletonComponent = singletonComponent;
    this.activityRetainedComponent = activityRetainedComponent;
  }

  /**
   * Returns this without storing the handle, so the built component has no access to it.
   */
  @Override
  public final ViewModelFactories savedStateHandle(SavedStateHandle savedStateHandle) {
    return this;
  }

  @Override
  public final ViewModelFactories viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    return this;
  }

  /**
   * A new component, and with it a new PlusViewModel provider, is made on each build.
   */
  @Override
  public final PlusViewModelComponent build() {
    return new PlusViewModelComponent(singletonComponent, activityRetainedComponent);
  }
}
