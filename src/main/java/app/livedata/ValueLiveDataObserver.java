/*
 * Works like the Resource variant but for a plain value stream: each emitted T is posted unwrapped
 * to liveData, and lifecycle states go to the optional stateLiveData.
 */
package app.livedata;

import androidx.lifecycle.MutableLiveData;

import com.core.base.model.ApiResponse;
import core.base.observer.BaseObserver;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * When a value livedata is being observed.
 */
public final class ValueLiveDataObserver<T> extends BaseObserver<T> {

    public final MutableLiveData<T> liveData;
    public final MutableLiveData<ApiResponse> stateLiveData;

    public ValueLiveDataObserver(@NotNull MutableLiveData<T> liveData, @Nullable final MutableLiveData<ApiResponse> stateLiveData) {
        this.liveData = liveData;
        this.stateLiveData = stateLiveData;
    }

    @Override
    public void onNext(T data) {
        liveData.postValue(data);
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // An error posts nothing to liveData, so its observers keep the last value, and with no
        // stateLiveData the failure is not reported anywhere.
        final ApiResponse error = ApiResponse.Error.instance;
        error.setMessage(throwable.getMessage());
        if (stateLiveData != null) {
            stateLiveData.postValue(error);
        }
    }

    @Override
    public void onStart() {
        // The base start logic runs before Loading is posted.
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
