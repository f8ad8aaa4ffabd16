package app.di;

/**
 * Holds only the singleton component for building view model components.
 */
public final class ViewModelComponentBuilder {
  public final SingletonComponent singletonComponent;

  public ViewModelComponentBuilder(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
