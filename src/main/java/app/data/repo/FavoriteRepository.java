package app.data.repo;

import com.weldetra.data.model.MovieModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import lib.core.cache.CacheManager;
import lib.domain.usecase.BaseUseCase;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Adds movies to or removes them from cache type 7. Each movie's favorite flag is updated only
 * when the cache change succeeds.
 */
public final class FavoriteRepository extends BaseUseCase<MovieFavoriteInput, MovieModel> {
    public final CacheManager cacheManager;

    @Inject
    public FavoriteRepository(CacheManager cacheManager) {
        Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
        this.cacheManager = cacheManager;
        // Loads type 7 up front so isFavoriteId can read the cached list directly.
        this.cacheManager.loadCache(7);
    }

    public static final boolean access$updateFavorite(FavoriteRepository repository, MovieModel movieModel, boolean z) {
        return repository.updateFavorite(movieModel, z);
    }

    @Override
    public Observable<MovieModel> buildUseCaseObservable(final MovieFavoriteInput movieFavoriteInput) {
        Intrinsics.checkParameterIsNotNull(movieFavoriteInput, "input");
        Observable<MovieModel> create = Observable.create(new ObservableOnSubscribe<MovieModel>() {
            @Override
            public final void subscribe(ObservableEmitter<MovieModel> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                try {
                    boolean updated = FavoriteRepository.access$updateFavorite(FavoriteRepository.this, movieFavoriteInput.getMovie(), movieFavoriteInput.isFavorite());
                    if (emitter.isDisposed()) {
                        return;
                    }
                    // A failed update or a null movie is reported as an error, not emitted.
                    if (!updated || movieFavoriteInput.getMovie() == null) {
                        emitter.onError(new Exception("Update favorite error"));
                        emitter.onComplete();
                        return;
                    }
                    MovieModel model = movieFavoriteInput.getMovie();
                    if (model != null) {
                        emitter.onNext(model);
                        emitter.onComplete();
                        return;
                    }
                    Intrinsics.throwNpe();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                    return;
                }
                throw null;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create<MovieM…}\n            }\n        }");
        return create;
    }

    /**
     * Returns false for a null movie, or when removing and the cache reports no removal. Adding
     * stores the result of clone() flagged favorite, not the passed movie, and always returns
     * true.
     */
    public final boolean updateFavorite(MovieModel movieModel, boolean z) {
        if (movieModel == null) {
            return false;
        }
        if (!z) {
            if (this.cacheManager.removeItem(7, movieModel)) {
                movieModel.setFavorite(false);
            } else {
                return false;
            }
        } else {
            MovieModel clone = movieModel.copy();
            clone.setFavorite(true);
            this.cacheManager.addItem(7, clone);
            movieModel.setFavorite(true);
        }
        return true;
    }

    /**
     * Sets the flag on the first movie whose id equals str and returns its index. Returns -1 for a
     * null or empty list, a null or empty id, or no match.
     */
    public final int updateFavoriteInList(ArrayList<MovieModel> arrayList, String str, boolean z) {
        if (arrayList != null && arrayList.size() > 0 && str != null && str.length() > 0) {
            for (MovieModel movieModel : arrayList) {
                if (Intrinsics.areEqual((Object) movieModel.getId(), (Object) str)) {
                    movieModel.setFavorite(z);
                    return arrayList.indexOf(movieModel);
                }
            }
        }
        return -1;
    }

    /**
     * Recomputes every movie's flag from cache type 7. Each movie triggers a full scan, so cost
     * grows as list size times favorite count.
     */
    public final void refreshFavorites(ArrayList<MovieModel> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            for (MovieModel movieModel : arrayList) {
                movieModel.setFavorite(isFavoriteId(movieModel.getId()));
            }
        }
    }

    /**
     * Scans by id. A null id, an empty or missing cache, or any exception yields false.
     */
    public final boolean isFavoriteId(String str) {
        if (str == null) {
            return false;
        }
        try {
            ArrayList<MovieModel> favorites = this.cacheManager.getCachedList(7);
            if (favorites != null && favorites.size() > 0) {
                for (MovieModel movieModel : favorites) {
                    if (Intrinsics.areEqual((Object) movieModel.getId(), (Object) str)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }
}
