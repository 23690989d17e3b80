package app.data.repo;

import com.core.data.repo.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for PageUseCase. Each get() asks both providers again and builds a new use case
 * from their results.
 */
public final class PageUseCaseFactory<T> implements Factory<PageUseCase<T>> {
  public final Provider<ApiRepository> apiRepositoryProvider;

  public final Provider<CachedListRepository<T>> cacheUserCaseProvider;

  public PageUseCaseFactory(Provider<ApiRepository> apiRepositoryProvider,
      Provider<CachedListRepository<T>> cacheUserCaseProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.cacheUserCaseProvider = cacheUserCaseProvider;
  }

  @Override
  public PageUseCase<T> get() {
    return newInstance(apiRepositoryProvider.get(), cacheUserCaseProvider.get());
  }

  /**
   * Builds the use case directly, without going through any provider.
   */
  public static <T> PageUseCase<T> newInstance(ApiRepository apiRepository,
      CachedListRepository<T> cacheUserCase) {
    return new PageUseCase<T>(apiRepository, cacheUserCase);
  }

  public static <T> PageUseCaseFactory<T> create(
      Provider<ApiRepository> apiRepositoryProvider,
      Provider<CachedListRepository<T>> cacheUserCaseProvider) {
    return new PageUseCaseFactory<T>(apiRepositoryProvider, cacheUserCaseProvider);
  }
}
