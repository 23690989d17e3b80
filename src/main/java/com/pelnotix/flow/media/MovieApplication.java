package com.pelnotix.flow.media;

import android.app.Application;

import app.di.AppComponent;
import app.di.DaggerAppComponent;

/** Holds the app-wide component, built once when the app starts. */
public class MovieApplication extends Application {
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        appComponent = DaggerAppComponent.factory().create(this);
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
