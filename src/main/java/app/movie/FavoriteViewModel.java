/*
 * Movie list view model that builds its remote request from the page and category held in the
 * shared page params.
 */
package app.movie;

import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.ResultMovieModel;
import com.core.data.repo.ApiRepository;

import app.data.repo.FavoriteRepository;
import app.data.repo.PageUseCase;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * Movie list served by the same paged endpoint as FeaturedViewModel.
 */
public final class FavoriteViewModel extends MovieListViewModel {

    @Inject
    public FavoriteViewModel(PageUseCase<MovieModel> pageModelUseCase,
                             FavoriteRepository favoriteUseCase) {
        super(pageModelUseCase, favoriteUseCase);
    }

    @Override
    public Observable<ResultMovieModel> fetchRemoteMovies(ApiRepository apiRepository) {
        // Page and category come from the params, not from an argument, so they reflect the last
        // loadPage or refresh.
        return apiRepository.getMoviesByPage(getPageParams().getPage(), getPageParams().getCategory());
    }
}
