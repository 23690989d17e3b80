/*
 * Abstract paging view model for movies: subclasses supply the remote request, and fetchPage turns
 * each response into a Resource through MovieMapper, logging any error. Favorite changes go
 * through FavoriteRepository, with saveFavorite reusing one request object and delivering the
 * updated movie to movieLiveData. handleResult accepts a page only when the Resource reports
 * itself valid.
 */
package app.movie;

import androidx.lifecycle.MutableLiveData;

import app.data.repo.FavoriteRepository;
import app.data.repo.MovieFavoriteInput;
import app.data.repo.PageUseCase;
import app.livedata.ValueLiveDataObserver;

import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.ResultMovieModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

import com.core.data.repo.ApiRepository;
import com.core.base.model.Resource;

public abstract class MovieListViewModel extends BasePageViewModel<MovieModel> {
    public final FavoriteRepository favoriteUseCase;
    public final MovieMapper mapper = new MovieMapper();
    /**
     * Shared across saveFavorite calls; each call overwrites its movie and flag before executing.
     */
    public final MovieFavoriteInput favoriteRequest = new MovieFavoriteInput();
    public MutableLiveData<MovieModel> movieLiveData = new MutableLiveData<>();
    public final ValueLiveDataObserver<MovieModel> movieLiveDataWrapper = new ValueLiveDataObserver<>(movieLiveData, null);


    public final MutableLiveData<MovieModel> getMovieLiveData() {
        return movieLiveData;
    }

    public MovieListViewModel(PageUseCase<MovieModel> pageModelUseCase
            , FavoriteRepository favoriteUseCase
    ) {
        super(pageModelUseCase);
        this.favoriteUseCase = favoriteUseCase;
    }

    /**
     * Fetches the movies page from the remote api.
     * @param api
     * @return
     */
    public abstract Observable<ResultMovieModel> fetchRemoteMovies(ApiRepository api);

    /**
     * Loads the page from the remote api and maps it to a result.
     * @param api
     * @param input
     * @return
     */
    @Override public Observable<Resource<MovieModel>> fetchPage(ApiRepository api, MovieInput input) {
        Observable<Resource<MovieModel>> mRepoResultObservable;
        Observable<ResultMovieModel> movieApiModelObservable = fetchRemoteMovies(api);
        // flatMap is used because the mapper already returns an Observable; errors from the
        // request or mapping are logged by doOnError and still passed downstream.
        mRepoResultObservable = movieApiModelObservable.flatMap(new Function<ResultMovieModel, Observable<Resource<MovieModel>>>() {
            @Override public Observable<Resource<MovieModel>> apply(ResultMovieModel movieApiModel) {
                return mapper.mapToResult(movieApiModel);
            }
        }).doOnError(ErrorLogger.INSTANCE);

        return mRepoResultObservable;
    }

    public final void saveFavorite(MovieModel model, boolean isFavoritePrev) {
        favoriteRequest.setMovie(model);
        // isFavoritePrev is stored as given; no toggling happens here.
        favoriteRequest.setFavorite(isFavoritePrev);
        favoriteUseCase.execute(favoriteRequest, movieLiveDataWrapper);
    }

    /**
     * Passes the loaded movies to the favorite use case.
     */
    public final void cacheMovies(ArrayList<MovieModel> movies){
        favoriteUseCase.refreshFavorites(movies);
    }

    public final int getFavoriteIndex(ArrayList<MovieModel> movies, String id, boolean favorite) {
        // Returns whatever index the repository reports for the updated item.
        int updatedIndex = favoriteUseCase.updateFavoriteInList(movies, id, favorite);
        return updatedIndex;
    }

    @Override public boolean handleResult(Resource<MovieModel> resultModel) {
        return resultModel.isValid();
    }
}
