/*
 * Always builds a RefreshTokenServiceInjector from the singleton parent.
 */
package app.di;

public final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
  public final SingletonComponent singletonComponent;

  public ServiceComponentBuilder(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  /**
   * The service instance is ignored; every build gives a new injector over the same
   * SingletonComponent.
   */
  @Override
  public final ServiceComponentBuilder service(android.app.Service service) {
    return this;
  }

  @Override
  public final RefreshTokenServiceInjector build() {
    return new RefreshTokenServiceInjector(singletonComponent);
  }
}
