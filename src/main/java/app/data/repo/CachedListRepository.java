package app.data.repo;

import app.section.MovieSection;
import app.movie.MovieInput;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import lib.core.cache.CacheManager;
import lib.domain.usecase.BaseUseCase;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Emits one list for the current category, read from CacheManager by the category's type. It emits
 * an empty list when nothing is cached or the cache read is skipped.
 */
public final class CachedListRepository<T> extends BaseUseCase<MovieInput, ArrayList<T>> {
    public final CacheManager cacheManager;
    /**
     * Must be set before subscribing. If it is null, the observable reports a NullPointerException
     * through onError.
     */
    public MovieSection category;
    /**
     * While true, sections that are not local-only skip the cache, and the emitted list is empty.
     */
    public boolean refreshing;

    @Inject
    public CachedListRepository(CacheManager cacheManager) {
        Intrinsics.checkParameterIsNotNull(cacheManager, "cacheManager");
        this.cacheManager = cacheManager;
    }

    public final MovieSection getCategory() {
        return this.category;
    }

    public final boolean isRefreshing() {
        return this.refreshing;
    }

    public final void setCategory(MovieSection movieSection) {
        this.category = movieSection;
    }

    public final void setRefreshing(boolean z) {
        this.refreshing = z;
    }

    @Override
    public Observable<ArrayList<T>> buildUseCaseObservable(MovieInput input) {
        // The input is only null-checked. The result depends solely on category and refreshing.
        Intrinsics.checkParameterIsNotNull(input, "input");
        return buildObservable();
    }

    /**
     * Saves under the category's type. Does nothing when no category is set.
     */
    public final void cacheList(ArrayList<T> arrayList) {
        Intrinsics.checkParameterIsNotNull(arrayList, "listModels");
        MovieSection movieSection = this.category;
        if (movieSection != null) {
            CacheManager manager = this.cacheManager;
            if (movieSection != null) {
                manager.saveList(movieSection.getType(), arrayList);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Returns null when no category is set. It can still return null if the type has nothing
     * cached even after loadCache.
     */
    public final ArrayList<T> loadFromCache() {
        MovieSection movieSection = this.category;
        if (movieSection == null) {
            return null;
        }
        if (movieSection != null) {
            int type = movieSection.getType();
            ArrayList<T> cached = this.cacheManager.getCachedList(type);
            if (cached != null) {
                return cached;
            }
            // Not in memory yet: load the cache for this type and read it again
            this.cacheManager.loadCache(type);
            return this.cacheManager.getCachedList(type);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public final Observable<ArrayList<T>> buildObservable() {
        Observable<ArrayList<T>> create = Observable.create(new ObservableOnSubscribe<ArrayList<T>>() {
            @Override
            public final void subscribe(ObservableEmitter<ArrayList<T>> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                try {
                    MovieSection section = CachedListRepository.this.getCategory();
                    ArrayList<T> list = null;
                    if (section == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // Local-only sections always read the cache. Other sections read it only when
                    // not refreshing, caching is enabled, and the type is above 0.
                    if (!section.isLocalOnly()) {
                        if (!CachedListRepository.this.isRefreshing()) {
                            MovieSection section1 = CachedListRepository.this.getCategory();
                            if (section1 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (section1.isCacheEnabled()) {
                                MovieSection section2 = CachedListRepository.this.getCategory();
                                if (section2 == null) {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                                if (section2.getType() > 0) {
                                    list = CachedListRepository.this.loadFromCache();
                                }
                            }
                        }
                    } else {
                        list = CachedListRepository.this.loadFromCache();
                    }
                    // A null result becomes an empty list, so a successful run always emits
                    // exactly one list.
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    // Nothing is emitted once the subscriber has disposed.
                    if (!emitter.isDisposed()) {
                        emitter.onNext(list);
                        emitter.onComplete();
                    }
                } catch (Exception e) {
                    // Any failure, including a missing category, is printed and then sent to
                    // onError unless the subscriber has disposed.
                    e.printStackTrace();
                    if (!emitter.isDisposed()) {
                        emitter.onError(e);
                    }
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(create, "Observable.create { emit…}\n            }\n        }");
        return create;
    }
}
