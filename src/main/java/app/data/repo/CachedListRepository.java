/*
 * Serves a list for the current section as a one-shot RxJava Observable, reading it from the
 * shared CacheManager under the section's integer type. Callers set category and refreshing before
 * subscribing, because buildObservable reads both fields only at subscribe time. Local-only
 * sections always read the cache. Other sections read it only when not refreshing, caching is
 * enabled and the type is above zero; otherwise they emit an empty list. cacheList writes a list
 * back under the same type.
 */
package app.data.repo;

import app.section.MovieSection;
import app.movie.MovieInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import lib.core.cache.CacheManager;
import lib.domain.usecase.BaseUseCase;

import java.util.ArrayList;

import javax.inject.Inject;

public final class CachedListRepository<T> extends BaseUseCase<MovieInput, ArrayList<T>> {
    public final CacheManager cacheManager;
    public MovieSection category;
    public boolean refreshing;

    @Inject
    public CachedListRepository(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public final MovieSection getCategory() {
        return this.category;
    }

    public final boolean isRefreshing() {
        return this.refreshing;
    }

    public final void setCategory(MovieSection category) {
        this.category = category;
    }

    public final void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    @Override
    public Observable<ArrayList<T>> buildUseCaseObservable(MovieInput input) {
        // The input is not read. The result depends solely on category and refreshing.
        return buildObservable();
    }

    /**
     * Does nothing without a category, since the category's type is the cache key.
     */
    public final void cacheList(ArrayList<T> listModels) {
        if (this.category != null) {
            this.cacheManager.saveList(this.category.getType(), listModels);
        }
    }

    /**
     * Returns null when no category is set. On an in-memory miss it calls loadCache and reads once
     * more, and it can still return null if that second read finds nothing.
     */
    public final ArrayList<T> loadFromCache() {
        if (this.category == null) {
            return null;
        }
        int type = this.category.getType();
        ArrayList<T> cached = this.cacheManager.getCachedList(type);
        if (cached != null) {
            return cached;
        }
        // Not in memory yet: load the cache for this type and read it again
        this.cacheManager.loadCache(type);
        return this.cacheManager.getCachedList(type);
    }

    public final Observable<ArrayList<T>> buildObservable() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<T>>() {
            @Override
            public final void subscribe(ObservableEmitter<ArrayList<T>> emitter) {
                try {
                    // A null category throws NullPointerException on the next call, and the catch
                    // turns that into onError.
                    MovieSection section = getCategory();
                    ArrayList<T> list = null;
                    if (!section.isLocalOnly()) {
                        // For a remote section with type 3 and caching on, a refresh skips the
                        // cache and emits an empty list, while refreshing set to false emits the
                        // cached list.
                        if (!isRefreshing() && section.isCacheEnabled() && section.getType() > 0) {
                            list = loadFromCache();
                        }
                    } else {
                        list = loadFromCache();
                    }
                    // Missing cache data becomes an empty list, so a successful run emits a
                    // non-null list before onComplete.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    if (!emitter.isDisposed()) {
                        emitter.onNext(list);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        });
    }
}
