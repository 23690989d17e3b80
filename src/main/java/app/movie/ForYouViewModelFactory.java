package app.movie;

import com.weldetra.data.model.MovieModel;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for ThirdMovieListViewModel. Each get() asks both providers again, one for the
 * page use case and one for the favorite repository, and builds a new view model from them.
 */
public final class ThirdMovieListViewModelFactory implements Factory<ThirdMovieListViewModel> {
  public final Provider<PageUseCase<MovieModel>> pageUseCaseProvider;

  public final Provider<FavoriteRepository> favoriteUseCaseProvider;

  public ThirdMovieListViewModelFactory(Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public ThirdMovieListViewModel get() {
    return newInstance(pageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static ThirdMovieListViewModel newInstance(
      PageUseCase<MovieModel> pageModelUserCase, FavoriteRepository favoriteUserCase) {
    return new ThirdMovieListViewModel(pageModelUserCase, favoriteUserCase);
  }

  public static ThirdMovieListViewModelFactory create(
      Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    return new ThirdMovieListViewModelFactory(pageUseCaseProvider, favoriteUseCaseProvider);
  }
}
