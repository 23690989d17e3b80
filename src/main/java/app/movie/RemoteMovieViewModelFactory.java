/*
 * Dagger factory for RemoteMovieViewModel, holding providers for the page use case and the
 * favorite repository. get draws one instance from each provider and hands them to newInstance,
 * which calls the injected constructor directly.
 */
package app.movie;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import com.weldetra.data.model.MovieModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteMovieViewModelFactory implements Factory<RemoteMovieViewModel> {
    /**
     * Typed with MovieModel to match the PageUseCase that the view model's constructor takes.
     */
    public final Provider<PageUseCase<MovieModel>> pageModelUseCaseProvider;
    public final Provider<FavoriteRepository> favoriteUseCaseProvider;

    public RemoteMovieViewModelFactory(Provider<PageUseCase<MovieModel>> pageModelUseCaseProvider,
                                       Provider<FavoriteRepository> favoriteUseCaseProvider
                                       ) {
        this.pageModelUseCaseProvider = pageModelUseCaseProvider;
        this.favoriteUseCaseProvider = favoriteUseCaseProvider;
    }

    @Override
    public RemoteMovieViewModel get() {
        // A new view model is built on each get call; the providers decide whether its inputs are
        // shared.
        return newInstance(pageModelUseCaseProvider.get(), favoriteUseCaseProvider.get());
    }

    /**
     * The providers are only stored here; nothing is built until get().
     */
    public static RemoteMovieViewModelFactory create(
            Provider<PageUseCase<MovieModel>> pageModelUseCaseProvider
            ,Provider<FavoriteRepository> favoriteUseCaseProvider
    ) {
        return new RemoteMovieViewModelFactory(pageModelUseCaseProvider,favoriteUseCaseProvider);
    }

    /** Proxies to {@link RemoteMovieViewModel#RemoteMovieViewModel( PageUseCase,FavoriteRepository)} */
    public static RemoteMovieViewModel newInstance(PageUseCase<MovieModel> pageModelUseCase, FavoriteRepository favoriteUseCase) {
        return new RemoteMovieViewModel( pageModelUseCase, favoriteUseCase);
    }
}
