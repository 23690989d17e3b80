/*
 * Forwards a reactive stream of Resource<T> into LiveData. Each item goes to liveData, and start,
 * error and completion are posted to stateLiveData as Loading, Error and Completed when a
 * stateLiveData was given. Because postValue is used, these callbacks may run on any thread, and
 * values posted before the main thread dispatches collapse into the last one.
 */
package app.livedata;

import androidx.lifecycle.MutableLiveData;

import com.core.base.model.ApiResponse;
import com.core.base.model.Resource;
import core.base.observer.BaseObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Observes when the data is loaded.
 * Setting the values into the LiveData.
 */
public final class DataLiveDataObserver<T> extends BaseObserver<Resource<T>> {

    public final MutableLiveData<Resource<T>> liveData;
    public final MutableLiveData<ApiResponse> stateLiveData;

    public DataLiveDataObserver(@NotNull MutableLiveData<Resource<T>> liveData, @Nullable final MutableLiveData<ApiResponse> stateLiveData) {
        this.liveData = liveData;
        this.stateLiveData = stateLiveData;
    }

    @Override
    public void onNext(Resource<T> data) {
        liveData.postValue(data);
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // The object read from the static field is changed in place, so its message, which may be
        // null, replaces any earlier message on it.
        final ApiResponse error = ApiResponse.Error.instance;
        error.setMessage(throwable.getMessage());
        if (stateLiveData != null) {
            stateLiveData.postValue(error);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (stateLiveData != null) {
            stateLiveData.postValue(ApiResponse.Loading.instance);
        }
    }

    @Override
    public void onComplete() {
        if (stateLiveData != null) {
            stateLiveData.postValue(ApiResponse.Completed.instance);
        }
    }

}
