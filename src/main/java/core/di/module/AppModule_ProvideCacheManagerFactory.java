/*
 * Dagger factory for CacheManager: each get asks its provider for a CacheProvider and hands it to
 * AppModule.provideCacheManager, so each call yields a new CacheManager with empty in-memory
 * lists. create wraps the constructor.
 */
package core.di.module;

import core.cache.CacheProvider;
import lib.core.cache.CacheManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppModule_ProvideCacheManagerFactory implements Factory<CacheManager> {
    private final AppModule module;
    private final Provider<CacheProvider> cacheProviderProvider;

    public AppModule_ProvideCacheManagerFactory(AppModule module, Provider<CacheProvider> cacheProviderProvider) {
        this.module = module;
        this.cacheProviderProvider = cacheProviderProvider;
    }

    @Override
    public CacheManager get() {
        return module.provideCacheManager(cacheProviderProvider.get());
    }

    public static AppModule_ProvideCacheManagerFactory create(AppModule module, Provider<CacheProvider> cacheProviderProvider) {
        return new AppModule_ProvideCacheManagerFactory(module, cacheProviderProvider);
    }
}
