/*
 * Dagger factory that builds a CachedListRepository from a CacheManager provider. Each get() asks
 * the provider for a CacheManager and passes it to newInstance, so each call constructs a new
 * repository. create wraps a provider in a factory.
 */
package app.data.repo;

import dagger.internal.Factory;

import lib.core.cache.CacheManager;

import javax.inject.Provider;

public final class CachedListRepository_Factory<T> implements Factory<CachedListRepository<T>> {
    public final Provider<CacheManager> cacheManagerProvider;

    public CachedListRepository_Factory(Provider<CacheManager> provider) {
        this.cacheManagerProvider = provider;
    }

    public static <T> CachedListRepository<T> newInstance(CacheManager cacheManager) {
        return new CachedListRepository<>(cacheManager);
    }

    @Override
    public CachedListRepository<T> get() {
        return newInstance(this.cacheManagerProvider.get());
    }

    public static <T> CachedListRepository_Factory<T> create(Provider<CacheManager> provider) {
        return new CachedListRepository_Factory<>(provider);
    }
}
