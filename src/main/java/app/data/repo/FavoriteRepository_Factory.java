/*
 * Dagger factory for FavoriteRepository. Each get() takes a CacheManager from the provider and
 * calls newInstance, which constructs a new repository that loads favorites cache type 7 at
 * construction. create wraps a provider in a factory.
 */
package app.data.repo;

import dagger.internal.Factory;

import lib.core.cache.CacheManager;

import javax.inject.Provider;

public final class FavoriteRepository_Factory implements Factory<FavoriteRepository> {
    public final Provider<CacheManager> cacheManagerProvider;

    public FavoriteRepository_Factory(Provider<CacheManager> provider) {
        this.cacheManagerProvider = provider;
    }

    public static FavoriteRepository newInstance(CacheManager cacheManager) {
        return new FavoriteRepository(cacheManager);
    }

    @Override
    public FavoriteRepository get() {
        return newInstance(this.cacheManagerProvider.get());
    }

    public static FavoriteRepository_Factory create(Provider<CacheManager> provider) {
        return new FavoriteRepository_Factory(provider);
    }
}
