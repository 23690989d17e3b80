package app.movie;

import com.weldetra.data.model.MovieModel;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Dagger factory for SecondMovieListViewModel. Each get() asks both providers again, one for the
 * page use case and one for the favorite repository, and builds a new view model from them.
 */
public final class SecondMovieListViewModelFactory implements Factory<SecondMovieListViewModel> {
  public final Provider<PageUseCase<MovieModel>> pageUseCaseProvider;

  public final Provider<FavoriteRepository> favoriteUseCaseProvider;

  public SecondMovieListViewModelFactory(Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    this.pageUseCaseProvider = pageUseCaseProvider;
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public SecondMovieListViewModel get() {
    return newInstance(pageUseCaseProvider.get(), favoriteUseCaseProvider.get());
  }

  public static SecondMovieListViewModel newInstance(
      PageUseCase<MovieModel> pageModelUserCase, FavoriteRepository favoriteUserCase) {
    return new SecondMovieListViewModel(pageModelUserCase, favoriteUserCase);
  }

  public static SecondMovieListViewModelFactory create(
      Provider<PageUseCase<MovieModel>> pageUseCaseProvider,
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    return new SecondMovieListViewModelFactory(pageUseCaseProvider, favoriteUseCaseProvider);
  }
}
