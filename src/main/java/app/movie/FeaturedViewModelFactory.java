package app.movie;

import com.weldetra.data.model.MovieModel;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for FeaturedViewModel. Each get() asks both providers again, one for the
 * page use case and one for the favorite repository, and builds a new view model from them.
 */
public final class FeaturedViewModelFactory implements Factory<FeaturedViewModel> {
  public final Provider<PageUseCase<MovieModel>> pageUseCaseProvider;

  public final Provider<FavoriteRepository> favoriteUseCaseProvider;

  public FeaturedViewModelFactory(Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public FeaturedViewModel get() {
    return newInstance(pageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static FeaturedViewModel newInstance(
      PageUseCase<MovieModel> pageModelUseCase, FavoriteRepository favoriteUseCase) {
    return new FeaturedViewModel(pageModelUseCase, favoriteUseCase);
  }

  public static FeaturedViewModelFactory create(
      Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    return new FeaturedViewModelFactory(pageUseCaseProvider, favoriteUseCaseProvider);
  }
}
