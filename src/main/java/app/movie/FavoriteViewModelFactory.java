package app.movie;

import com.weldetra.data.model.MovieModel;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for FourthMovieListViewModel. Each get() asks both providers again, one for the
 * page use case and one for the favorite repository, and builds a new view model from them.
 */
public final class FourthMovieListViewModelFactory implements Factory<FourthMovieListViewModel> {
  public final Provider<PageUseCase<MovieModel>> pageUseCaseProvider;

  public final Provider<FavoriteRepository> favoriteUseCaseProvider;

  public FourthMovieListViewModelFactory(Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public FourthMovieListViewModel get() {
    return newInstance(pageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static FourthMovieListViewModel newInstance(
      PageUseCase<MovieModel> pageModelUserCase, FavoriteRepository favoriteUserCase) {
    return new FourthMovieListViewModel(pageModelUserCase, favoriteUserCase);
  }

  public static FourthMovieListViewModelFactory create(
      Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    return new FourthMovieListViewModelFactory(pageUseCaseProvider, favoriteUseCaseProvider);
  }
}
