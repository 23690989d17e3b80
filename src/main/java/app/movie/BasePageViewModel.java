/*
 * Base view model for paged lists: it drives a PageUseCase and exposes results through two
 * LiveData objects fed by a DataLiveDataObserver. The constructor wires the use case's remote
 * source back to the subclass's fetchPage, so a subclass only supplies the network call. loadPage
 * fetches a given page with the stored params, refresh returns to page 1 with new flags and a new
 * category, and onCleared disposes the use case. setPageConfig must run before a page-1 load,
 * because the use case reads the config there.
 */
package app.movie;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.repo.PageUseCase;
import app.livedata.DataLiveDataObserver;
import app.livedata.ListLoadCallback;
import app.section.MovieSection;

import com.core.base.model.ApiResponse;
import com.core.base.model.Resource;
import com.core.data.repo.ApiRepository;

import io.reactivex.Observable;

public abstract class BasePageViewModel<T> extends ViewModel {
    public final DataLiveDataObserver<T> pagingData;
    public final PageUseCase<T> pageUseCase;
    /**
     * One params object is reused and changed for each request, so page and category persist
     * between calls.
     */
    public MovieInput pageParams;
    public MutableLiveData<ApiResponse> statusLiveData;
    public MutableLiveData<Resource<T>> resultLiveData;

    public MovieSection pageConfig;

    public BasePageViewModel(PageUseCase<T> pageUseCase) {
        this.pageUseCase = pageUseCase;
        resultLiveData = new MutableLiveData<>();
        statusLiveData = new MutableLiveData<>();
        pagingData = new DataLiveDataObserver<>(resultLiveData, statusLiveData);
        pageParams = new MovieInput();
        // The adapter calls the overridable fetchPage only when a page is fetched, so the subclass
        // override is used even though it is registered from the base constructor.
        pageUseCase.setRemoteSource(new PageUseCase.PageRemoteSource<T>() {
            @Override
            public Observable<Resource<T>> fetchPage(ApiRepository apiRepository,
                                                             MovieInput input) {
                return BasePageViewModel.this.fetchPage(apiRepository, input);
            }
        });
    }

    public MovieSection getPageConfig() {
        return pageConfig;
    }

    public abstract Observable<Resource<T>> fetchPage(ApiRepository apiRepository,
                                                      MovieInput input);

    public void loadPage(int page) {
        // Only the page changes here; the category and flags from the last refresh stay in effect.
        pageParams.setPage(page);
        pageUseCase.execute(pageParams, pagingData);
    }

    public void setPageConfig(final MovieSection pageConfig) {
        this.pageConfig = pageConfig;
        // The passed config is reset in place before the use case receives it.
        this.pageConfig.reset();
        pageUseCase.setPageConfig(pageConfig);
    }

    public void setPageListener(final ListLoadCallback<T> listener) {
        pageUseCase.setPageListener(listener);
    }

    public void refresh(boolean forceRefresh, boolean allowOffline, String category) {
        // The flags reach the use case before execute, so the page-1 branch reads them.
        pageUseCase.setForceRefresh(forceRefresh);
        pageUseCase.setAllowOffline(allowOffline);
        pageParams.setPage(1);
        pageParams.setCategory(category);
        pageUseCase.execute(pageParams, pagingData);
    }

    public boolean handleResult(Resource<T> resultModel) {
       // Returns false unless a subclass overrides it.
       return false;
    }

    public MovieInput getPageParams() {
        return pageParams;
    }

    public MutableLiveData<ApiResponse> getStatusLiveData() {
        return statusLiveData;
    }

    public MutableLiveData<Resource<T>> getResultLiveData() {
        return resultLiveData;
    }

    public boolean isNotFirstPage() {
        return pageParams.getPage() > 1;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        pageUseCase.dispose();
    }
}
