/*
 * Concrete movie list view model whose remote request asks ApiRepository.getMovies for the page
 * and category held in the current page params; mapping, error logging and favorite handling come
 * from MovieListViewModel.
 */
package app.movie;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.ResultMovieModel;

import io.reactivex.Observable;

import javax.inject.Inject;

import com.core.data.repo.ApiRepository;

public final class RemoteMovieViewModel extends MovieListViewModel {


    @Inject
    public RemoteMovieViewModel(PageUseCase<MovieModel> pageModelUseCase
            , FavoriteRepository favoriteUseCase
    ) {
        super(pageModelUseCase, favoriteUseCase);
    }

    @Override public Observable<ResultMovieModel> fetchRemoteMovies(ApiRepository api) {
        return api.getMovies(getPageParams().getPage(),getPageParams().getCategory());
    }
}
