/*
 * Dagger factory that builds a new AppUpdateUseCase on each get() from a repository drawn from its
 * provider at that moment; newInstance builds directly from a repository and create wraps a
 * provider.
 */
package app.data.repo;

import com.core.data.repo.update.AppUpdateRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class AppUpdateUseCaseFactory implements Factory<AppUpdateUseCase> {
  public final Provider<AppUpdateRepository> apiRepositoryProvider;

  public AppUpdateUseCaseFactory(Provider<AppUpdateRepository> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public AppUpdateUseCase get() {
    // The provider is asked on every call, so whether use cases share a repository depends on that
    // provider's scope.
    return newInstance(apiRepositoryProvider.get());
  }

  public static AppUpdateUseCase newInstance(AppUpdateRepository apiRepository) {
    return new AppUpdateUseCase(apiRepository);
  }

  public static AppUpdateUseCaseFactory create(
      Provider<AppUpdateRepository> apiRepositoryProvider) {
    return new AppUpdateUseCaseFactory(apiRepositoryProvider);
  }
}
