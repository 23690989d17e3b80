package app.movie;

import com.weldetra.data.model.MovieModel;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for FavoriteViewModel. Each get() asks both providers again, one for the
 * page use case and one for the favorite repository, and builds a new view model from them.
 */
public final class FavoriteViewModelFactory implements Factory<FavoriteViewModel> {
  public final Provider<PageUseCase<MovieModel>> pageUseCaseProvider;

  public final Provider<FavoriteRepository> favoriteUseCaseProvider;

  public FavoriteViewModelFactory(Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public FavoriteViewModel get() {
    return newInstance(pageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static FavoriteViewModel newInstance(
      PageUseCase<MovieModel> pageModelUseCase, FavoriteRepository favoriteUseCase) {
    return new FavoriteViewModel(pageModelUseCase, favoriteUseCase);
  }

  public static FavoriteViewModelFactory create(
      Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    return new FavoriteViewModelFactory(pageUseCaseProvider, favoriteUseCaseProvider);
  }
}
