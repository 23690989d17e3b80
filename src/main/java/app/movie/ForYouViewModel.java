/*
 * Movie list view model whose remote request uses getMovies, unlike the getMoviesByPage call of
 * the featured list, with the current page and category.
 */
package app.movie;

import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.ResultMovieModel;
import com.core.data.repo.ApiRepository;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import javax.inject.Inject;

import io.reactivex.Observable;

public final class ForYouViewModel extends MovieListViewModel {

    @Inject
    public ForYouViewModel(PageUseCase<MovieModel> pageModelUseCase,
                           FavoriteRepository favoriteUseCase) {
        super(pageModelUseCase, favoriteUseCase);
    }

    @Override
    public Observable<ResultMovieModel> fetchRemoteMovies(ApiRepository apiRepository) {
        // Page and category are read from the shared params when the request is built.
        return apiRepository.getMovies(getPageParams().getPage(), getPageParams().getCategory());
    }
}
