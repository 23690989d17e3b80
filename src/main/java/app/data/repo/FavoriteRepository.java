/*
 * Adds movies to and removes them from the favorites list that CacheManager keeps under type 7,
 * and syncs the favorite flag on MovieModel lists against it. The constructor loads that cache so
 * later lookups can read it. buildUseCaseObservable runs updateFavorite on subscribe and emits the
 * input movie on success. The other helpers work on lists the caller owns: updateFavoriteInList
 * marks one movie by id, and refreshFavorites sets each movie's flag from isFavoriteId, which
 * scans the cached favorites.
 */
package app.data.repo;

import com.weldetra.data.model.MovieModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import lib.core.cache.CacheManager;
import lib.domain.usecase.BaseUseCase;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

public final class FavoriteRepository extends BaseUseCase<MovieFavoriteInput, MovieModel> {
    public final CacheManager cacheManager;

    @Inject
    public FavoriteRepository(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
        this.cacheManager.loadCache(7);
    }

    @Override
    public Observable<MovieModel> buildUseCaseObservable(final MovieFavoriteInput input) {
        return Observable.create(new ObservableOnSubscribe<MovieModel>() {
            @Override
            public final void subscribe(ObservableEmitter<MovieModel> emitter) {
                try {
                    // updateFavorite runs before the disposal check, so the cache changes even if
                    // the subscriber has already gone.
                    boolean updated = updateFavorite(input.getMovie(), input.isFavorite());
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // A false result or a null movie ends in onError. RxJava ignores the
                    // onComplete that follows, so subscribers see only the error.
                    if (!updated || input.getMovie() == null) {
                        emitter.onError(new Exception("Update favorite error"));
                        emitter.onComplete();
                        return;
                    }
                    emitter.onNext(input.getMovie());
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        });
    }

    public final boolean updateFavorite(MovieModel movieModel, boolean favorite) {
        if (movieModel == null) {
            return false;
        }
        // Unfavoriting clears the flag only when removeItem reports success. Otherwise the method
        // returns false and the flag keeps its value.
        if (!favorite) {
            if (this.cacheManager.removeItem(7, movieModel)) {
                movieModel.setFavorite(false);
            } else {
                return false;
            }
        } else {
            // Favoriting stores a copy with the flag set rather than the caller's object, then
            // sets the flag on the original as well.
            MovieModel clone = movieModel.copy();
            clone.setFavorite(true);
            this.cacheManager.addItem(7, clone);
            movieModel.setFavorite(true);
        }
        return true;
    }

    /**
     * Sets the flag on the first movie with the given id and returns its index. Returns -1 for a
     * null or empty list, a null or empty id, or no match.
     */
    public final int updateFavoriteInList(ArrayList<MovieModel> movies, String id, boolean favorite) {
        if (movies != null && movies.size() > 0 && id != null && id.length() > 0) {
            for (MovieModel movieModel : movies) {
                if (Objects.equals(movieModel.getId(), id)) {
                    movieModel.setFavorite(favorite);
                    // For a list [a, b] where b has id "42", passing "42" sets b's flag and
                    // returns 1.
                    return movies.indexOf(movieModel);
                }
            }
        }
        return -1;
    }

    public final void refreshFavorites(ArrayList<MovieModel> movies) {
        // Null or empty lists are left alone. Each movie's flag is overwritten, so a movie no
        // longer in favorites gets false.
        if (movies != null && movies.size() > 0) {
            for (MovieModel movieModel : movies) {
                movieModel.setFavorite(isFavoriteId(movieModel.getId()));
            }
        }
    }

    /**
     * Returns false for a null id, a missing or empty favorites list, no match, or any exception
     * while reading the cache. Ids are compared with Objects.equals.
     */
    public final boolean isFavoriteId(String id) {
        if (id == null) {
            return false;
        }
        try {
            ArrayList<MovieModel> favorites = this.cacheManager.getCachedList(7);
            if (favorites != null && favorites.size() > 0) {
                for (MovieModel movieModel : favorites) {
                    if (Objects.equals(movieModel.getId(), id)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
