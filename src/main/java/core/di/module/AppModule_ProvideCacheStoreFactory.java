/*
 * Dagger factory for CacheStore: each get fetches a Context and passes it to
 * AppModule.provideCacheStore, which returns a new CacheStore over the cache_store folder in that
 * context's files directory. create wraps the constructor.
 */
package core.di.module;

import android.content.Context;

import core.cache.CacheStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideCacheStoreFactory implements Factory<CacheStore> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideCacheStoreFactory(AppModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CacheStore get() {
        return module.provideCacheStore(contextProvider.get());
    }

    public static AppModule_ProvideCacheStoreFactory create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideCacheStoreFactory(module, contextProvider);
    }
}
