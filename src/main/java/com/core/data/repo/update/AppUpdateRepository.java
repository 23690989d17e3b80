package com.core.data.repo.update;

import com.weldetra.data.model.AppUpdateModel;
import com.weldetra.data.repository.app.ApiAppService;

import io.reactivex.Observable;

/** Asks the server which package the installed version is served as. */
public class AppUpdateRepository {
    public final ApiAppService apiAppService;

    public AppUpdateRepository(ApiAppService apiAppService) {
        this.apiAppService = apiAppService;
    }

    public Observable<AppUpdateModel> checkUpdate(String version) {
        return apiAppService.checkUpdate(version);
    }
}
