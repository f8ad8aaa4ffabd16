package app.di;

/**
 * Holds only the singleton component; services have no retained parent.
 */
public final class ServiceComponentBuilder {
  public final SingletonComponent singletonComponent;

  public ServiceComponentBuilder(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }
}
