/*
 * Dagger factory for CacheProvider: each get takes a CacheStore from its provider and passes it to
 * AppModule.provideCacheProvider, which returns a new CacheProvider with its own Gson over that
 * store. create wraps the constructor.
 */
package core.di.module;

import core.cache.CacheProvider;
import core.cache.CacheStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideCacheProviderFactory implements Factory<CacheProvider> {
    private final AppModule module;
    private final Provider<CacheStore> cacheStoreProvider;

    public AppModule_ProvideCacheProviderFactory(AppModule module, Provider<CacheStore> cacheStoreProvider) {
        this.module = module;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public CacheProvider get() {
        return module.provideCacheProvider(cacheStoreProvider.get());
    }

    public static AppModule_ProvideCacheProviderFactory create(AppModule module, Provider<CacheStore> cacheStoreProvider) {
        return new AppModule_ProvideCacheProviderFactory(module, cacheStoreProvider);
    }
}
