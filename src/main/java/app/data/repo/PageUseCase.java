/*
 * Builds the observable for one page of a list, choosing between a remote source and a local
 * cache. Pages above 1 go straight to the remote source. Page 1 or lower first loads the cache,
 * then uses the section config and the refresh and offline flags to decide whether to hit the
 * remote source or to emit the cached list as an offline result. Successful non-empty results are
 * written back to the cache, failures can fall back to cached data, and the listener hears of each
 * result. remoteSource and pageConfig are dereferenced without null checks, so they must be set
 * before the branches that use them run.
 */
package app.data.repo;

import app.livedata.ListLoadCallback;
import app.movie.MovieInput;
import app.section.MovieSection;
import app.logging.AppLogger;

import com.core.base.model.Resource;
import lib.domain.usecase.BaseUseCase;
import com.core.data.repo.ApiRepository;

import javax.inject.Inject;

import io.reactivex.Observable;

public final class PageUseCase<T> extends BaseUseCase<MovieInput, Resource<T>> {

    /**
     * Supplies the remote observable for one page; BasePageViewModel installs one that forwards to
     * its abstract fetchPage.
     */
    public interface PageRemoteSource<T> {
        Observable<Resource<T>> fetchPage(ApiRepository apiRepository, MovieInput input);
    }

    public final ApiRepository apiRepository;
    public final CachedListRepository<T> cacheUseCase;

    public MovieSection pageConfig;
    public ListLoadCallback<T> pageListener;

    public PageRemoteSource<T> remoteSource;

    /**
     * When true, an empty cache on page 1 is enough to allow a remote fetch.
     */
    public boolean allowOffline;
    /**
     * Allows a remote fetch for page 1, still subject to the offline and next-page checks, and is
     * mirrored into the cache repository's refreshing flag.
     */
    public boolean forceRefresh;

    @Inject
    public PageUseCase(ApiRepository apiRepository, CachedListRepository<T> cacheUseCase) {
        super();
        this.apiRepository = apiRepository;
        this.cacheUseCase = cacheUseCase;
    }

    @Override
    public Observable<Resource<T>> buildUseCaseObservable(MovieInput input) {
        Observable<Resource<T>> observable;

        // Later pages skip the cache entirely: the remote result passes through unchanged, and the
        // listener gets the real page number with both trailing flags true.
        if (input.getPage() > 1) {
            observable = remoteSource.fetchPage(apiRepository, input)
                    .doOnNext(resultMovieModel -> {
                        if (pageListener != null)
                            pageListener.onListLoaded(resultMovieModel.getData(), input.getPage(),
                                    true,true);
                    });
        } else {
            // The current category and refresh flag are pushed again before the cache load, so the
            // load sees the latest values.
            cacheUseCase.setCategory(pageConfig);
            cacheUseCase.setRefreshing(forceRefresh);
            observable = cacheUseCase.load(input).flatMap(it -> {
                Observable<Resource<T>> apiMObserver = null;
                int size = it.size();
                // A remote fetch needs a section that is not offline-supported plus one of three
                // triggers: forced refresh, offline allowed with an empty cache, or cache-first.
                // For example, with no offline support, forceRefresh false, allowOffline true and
                // size 0, the condition is true, and the page is fetched only if hasNextPage.
                if (!pageConfig.isOfflineSupported() && (forceRefresh || (allowOffline &&
                        size == 0) || pageConfig.isCacheFirst())) {
                    if (pageConfig.hasNextPage()) {
                        apiMObserver = remoteSource.fetchPage(apiRepository, input);
                    }
                }
                // No remote request: emit the cached list as an offline result
                if (apiMObserver == null) {
                    // Status 1 is not 200, so the step below never re-caches this list, the
                    // listener gets false for success, and with fallback enabled an empty list is
                    // reloaded from the cache.
                    Resource<T> resultData = new Resource<>(1, "Offline",
                            null);
                    resultData.setData(it);
                    apiMObserver = Observable.just(resultData);
                }
                return apiMObserver;
            }).doOnNext(it -> {
                AppLogger.log("DCM", "=======>it.status=" + it.getStatus() + "===>isNotEmpty="
                        + it.isNotEmpty());
                // Only a 200 with data is cached, and only if the section enables caching with a
                // positive limit.
                if (it.getStatus() == 200 && it.isNotEmpty()) {
                    if (pageConfig.isCacheEnabled() && pageConfig.getCacheLimit() > 0) {
                        cacheUseCase.cacheList(it.getData());
                    }
                } else {
                    AppLogger.log("DCM", "=======>msg=" + it.getMessage());
                    // setData changes the emitted Resource itself, so subscribers downstream also
                    // receive the fallback list.
                    if (pageConfig.isFallbackEnabled() && (it.getData() == null ||
                            it.getData().size() == 0)) { // Get offline data
                        it.setData(cacheUseCase.loadFromCache());
                    }
                }
                // Page-1 results report page 0 to the listener, with the third flag true only for
                // status 200 and the fourth always false.
                if (pageListener != null)
                    pageListener.onListLoaded(it.getData(), 0, it.getStatus() == 200,
                            false);
            });
        }
        return observable;
    }

    @Override
    public void dispose() {
        super.dispose();
        // The cache repository is disposed together with this use case.
        cacheUseCase.dispose();
    }

    public void setRemoteSource(PageRemoteSource<T> source) {
        this.remoteSource = source;
    }

    public void setPageConfig(MovieSection config) {
        this.pageConfig = config;
        // The section also goes to the cache repository right away.
        cacheUseCase.setCategory(pageConfig);
    }

    public void setPageListener(ListLoadCallback<T> listener) {
        this.pageListener = listener;
    }

    public void setAllowOffline(boolean allowOffline) {
        this.allowOffline = allowOffline;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
        cacheUseCase.setRefreshing(forceRefresh);
    }

    public MovieSection getPageConfig() {
        return pageConfig;
    }

    public ListLoadCallback<T> getPageListener() {
        return pageListener;
    }

    public PageRemoteSource<T> getRemoteSource() {
        return remoteSource;
    }

    public boolean getAllowOffline() {
        return allowOffline;
    }

    public boolean getForceRefresh() {
        return forceRefresh;
    }
}
