/*
 * View model that sets a movie's favorite state through FavoriteRepository and publishes the
 * resulting movie through movieLiveData. One request object is reused and overwritten on every
 * updateFavorite call, and onCleared disposes the repository.
 */
package app.movie;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.repo.FavoriteRepository;
import app.data.repo.MovieFavoriteInput;
import app.livedata.ValueLiveDataObserver;

import com.weldetra.data.model.MovieModel;

import javax.inject.Inject;

public final class FavoriteMovieViewModel extends ViewModel {
    public final FavoriteRepository favoriteUseCase;

    public MutableLiveData<MovieModel> movieLiveData;
    public final ValueLiveDataObserver<MovieModel> favoriteData;
    public final MovieFavoriteInput favoriteRequest;

    @Inject
    public FavoriteMovieViewModel(FavoriteRepository favoriteUseCase) {
        this.favoriteUseCase = favoriteUseCase;
        movieLiveData = new MutableLiveData<>();
        // null is passed as the second argument, so only the movie LiveData is supplied to the
        // observer.
        favoriteData = new ValueLiveDataObserver<>(movieLiveData, null);
        favoriteRequest = new MovieFavoriteInput();
    }

    public MutableLiveData<MovieModel> getMovieLiveData() {
        return movieLiveData;
    }

    public void updateFavorite(MovieModel model, boolean favorite) {
        // The shared request is overwritten in place before each execute rather than replaced with
        // a new object.
        favoriteRequest.setMovie(model);
        favoriteRequest.setFavorite(favorite);
        favoriteUseCase.execute(favoriteRequest, favoriteData);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The repository is disposed when the view model is cleared.
        favoriteUseCase.dispose();
    }
}
