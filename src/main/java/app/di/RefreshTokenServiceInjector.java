/*
 * Service component that injects RefreshTokenService with the same cached CalsaToManager that
 * activities and fragments receive; ServiceComponentBuilder creates a new one on each build.
 */
package app.di;

import com.allara.foodbasics.service.update.RefreshTokenService;

public final class RefreshTokenServiceInjector extends ServiceComponentBase {
  public final SingletonComponent singletonComponent;

  public RefreshTokenServiceInjector(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
  }

  @Override
  public final void injectService(RefreshTokenService service) {
    service.calsaToManager = singletonComponent.calsaToManagerProvider.get();
  }
}
