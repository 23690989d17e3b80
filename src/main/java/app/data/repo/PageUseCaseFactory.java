/*
 * Dagger factory for the generic PageUseCase. Each get() draws an ApiRepository and a
 * CachedListRepository from their providers and builds a new use case holding its own config,
 * listener and flags.
 */
package app.data.repo;

import com.core.data.repo.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PageUseCaseFactory<T> implements Factory<PageUseCase<T>> {
  public final Provider<ApiRepository> apiRepositoryProvider;

  public final Provider<CachedListRepository<T>> cacheUseCaseProvider;

  public PageUseCaseFactory(Provider<ApiRepository> apiRepositoryProvider,
      Provider<CachedListRepository<T>> cacheUseCaseProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.cacheUseCaseProvider = cacheUseCaseProvider;
  }

  @Override
  public PageUseCase<T> get() {
    // The providers are queried on every call, in argument order: the API repository first, then
    // the cache repository.
    return newInstance(apiRepositoryProvider.get(), cacheUseCaseProvider.get());
  }

  public static <T> PageUseCase<T> newInstance(ApiRepository apiRepository,
      CachedListRepository<T> cacheUseCase) {
    return new PageUseCase<T>(apiRepository, cacheUseCase);
  }

  public static <T> PageUseCaseFactory<T> create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<CachedListRepository<T>> cacheUseCaseProvider) {
    return new PageUseCaseFactory<T>(apiRepositoryProvider, cacheUseCaseProvider);
  }
}
