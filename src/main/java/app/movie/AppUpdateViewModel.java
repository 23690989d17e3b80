/*
 * Runs two use cases, an app update check and a cache initialization, and exposes their results as
 * LiveData. Each use case is given a ValueLiveDataObserver that pairs its own value LiveData with
 * the shared updateResultLiveData, so the UI watches values and responses separately. Both use
 * cases come from the injected constructor and are disposed in onCleared.
 */
package app.movie;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.data.repo.AppUpdateUseCase;
import app.data.repo.ClearFavoritesTask;
import app.livedata.ValueLiveDataObserver;

import com.weldetra.data.model.AppUpdateModel;

import javax.inject.Inject;

import lib.domain.input.AppUpdateInput;
import lib.domain.usecase.UseCaseParams;
import lib.domain.usecase.UseCaseResult;
import com.core.base.model.ApiResponse;

public final class AppUpdateViewModel extends ViewModel {
     /**
      * Injected through the constructor and disposed in onCleared together with initCacheUseCase.
      */
     public final AppUpdateUseCase updateAppUseCase;
     public final ClearFavoritesTask initCacheUseCase;
     /**
      * The same UseCaseParams instance is passed on every initCache call.
      */
     public UseCaseParams cache = new UseCaseParams();
     /**
      * Written through appUpdateWrapper when the update use case delivers a value.
      */
     public MutableLiveData<AppUpdateModel> appUpdateLiveData = new MutableLiveData<>();
     public MutableLiveData<ApiResponse> updateResultLiveData = new MutableLiveData<>();
     public MutableLiveData<UseCaseResult> cacheLiveData = new MutableLiveData<>();
     /**
      * Both wrappers are given the same updateResultLiveData, so update checks and cache init
      * share one ApiResponse source.
      */
     public final ValueLiveDataObserver<AppUpdateModel> appUpdateWrapper = new ValueLiveDataObserver<>(appUpdateLiveData,updateResultLiveData);
     public final ValueLiveDataObserver<UseCaseResult> cacheWrapper = new ValueLiveDataObserver<>(cacheLiveData,updateResultLiveData);
    public final MutableLiveData<AppUpdateModel> getAppUpdateLiveData() {
        return appUpdateLiveData;
    }

    public final void checkAppUpdate(AppUpdateInput input){
        // The result goes to appUpdateWrapper rather than being returned.
        updateAppUseCase.execute(input, appUpdateWrapper);
    }

    public final MutableLiveData<UseCaseResult> getCacheLiveData() {
        return cacheLiveData;
    }

    public final MutableLiveData<ApiResponse> getUpdateResultLiveData() {
        return updateResultLiveData;
    }

    public final void initCache(){
        // The shared cache params object is reused, so any change made to it carries into later
        // calls.
        initCacheUseCase.execute(cache,cacheWrapper);
    }

    @Inject public AppUpdateViewModel(AppUpdateUseCase updateAppUseCase,ClearFavoritesTask initCacheUseCase) {
        super();
        this.updateAppUseCase = updateAppUseCase;
        this.initCacheUseCase = initCacheUseCase;
    }

    /**
     * Disposes the update and cache use cases when the view model is cleared.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        updateAppUseCase.dispose();
        initCacheUseCase.dispose();
    }

}
