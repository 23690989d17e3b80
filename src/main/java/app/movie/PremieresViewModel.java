/*
 * Movie list view model whose remote request passes a timestamp from the page params alongside
 * page and category.
 */
package app.movie;

import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.ResultMovieModel;
import com.core.data.repo.ApiRepository;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import javax.inject.Inject;

import io.reactivex.Observable;

public final class PremieresViewModel extends MovieListViewModel {

    @Inject
    public PremieresViewModel(PageUseCase<MovieModel> pageModelUseCase,
                              FavoriteRepository favoriteUseCase) {
        super(pageModelUseCase, favoriteUseCase);
    }

    @Override
    public Observable<ResultMovieModel> fetchRemoteMovies(ApiRepository apiRepository) {
        // Neither loadPage nor refresh in BasePageViewModel sets the timestamp, so it keeps
        // whatever was last stored in pageParams.
        return apiRepository.getMoviesWithTimestamp(getPageParams().getTimestamp(), getPageParams().getPage(), getPageParams().getCategory());
    }
}
