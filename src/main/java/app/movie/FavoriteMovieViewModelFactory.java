/*
 * Dagger factory that builds a new FavoriteMovieViewModel on each get() from a FavoriteRepository
 * drawn from its provider; newInstance builds directly from a repository and create wraps a
 * provider.
 */
package app.movie;

import app.data.repo.FavoriteRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FavoriteMovieViewModelFactory implements Factory<FavoriteMovieViewModel> {
  public final Provider<FavoriteRepository> favoriteUseCaseProvider;

  public FavoriteMovieViewModelFactory(Provider<FavoriteRepository> favoriteUseCaseProvider) {
    this.favoriteUseCaseProvider = favoriteUseCaseProvider;
  }

  @Override
  public FavoriteMovieViewModel get() {
    // The provider is queried on each call, so sharing follows the provider's scope.
    return newInstance(favoriteUseCaseProvider.get());
  }

  public static FavoriteMovieViewModel newInstance(FavoriteRepository favoriteUseCase) {
    return new FavoriteMovieViewModel(favoriteUseCase);
  }

  public static FavoriteMovieViewModelFactory create(
      Provider<FavoriteRepository> favoriteUseCaseProvider) {
    return new FavoriteMovieViewModelFactory(favoriteUseCaseProvider);
  }
}
