package com.weldetra.data.repository.app;

import com.weldetra.data.model.AppUpdateModel;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** The app's own data on the server: which package the current version is served as. */
public interface ApiAppService {
    @GET("app/version")
    Observable<AppUpdateModel> checkUpdate(@Query("version") String version);
}
