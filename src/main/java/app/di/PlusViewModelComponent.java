/*
 * View-model component that creates PlusViewModel and exposes it to Hilt's factory through a
 * one-entry map keyed by the class name. Of its parents, it keeps only the singleton component,
 * held by its provider.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.allara.foodbasics.feature.plus.PlusViewModel;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

public final class PlusViewModelComponent extends ViewModelComponentBase {
  public SwitchingProvider plusViewModelProvider;

  public PlusViewModelComponent(SingletonComponent singletonComponent, ActivityRetainedComponent activityRetainedComponent) {
    // Not wrapped in DoubleCheck, so every get makes a new PlusViewModel from the cached
    // application context.
    plusViewModelProvider = new SwitchingProvider<>(singletonComponent);
  }

  @Override
  public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    return Collections.singletonMap("com.allara.foodbasics.feature.plus.PlusViewModel", plusViewModelProvider);
  }

  /**
   * PlusViewModel takes no assisted arguments here, so this map is empty.
   */
  @Override
  public final Map<String, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }

  public static final class SwitchingProvider<T> implements Provider<T> {
    public final SingletonComponent singletonComponent;

    public SwitchingProvider(SingletonComponent singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public final T get() {
      return (T) new PlusViewModel(singletonComponent.contextProvider.get());
    }
  }
}
