/*
 * Dagger factory for AppPreferences that delegates to AppModule: each get asks the context
 * provider for a Context and passes it to provideAppPreferences, which returns a new instance.
 * create only wraps the constructor.
 */
package core.di.module;

import android.content.Context;

import core.prefs.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<AppPreferences> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideAppPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AppPreferences get() {
        return module.provideAppPreferences(contextProvider.get());
    }

    public static AppModule_ProvideAppPreferencesFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideAppPreferencesFactory(module, contextProvider);
    }
}
