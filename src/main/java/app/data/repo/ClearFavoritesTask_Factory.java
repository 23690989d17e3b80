/*
 * Dagger factory for ClearFavoritesTask. Each get() takes a CacheManager from the provider and
 * calls newInstance, which constructs a new task; that task registers its cache type in its
 * constructor. create wraps a provider in a factory.
 */
package app.data.repo;

import dagger.internal.Factory;

import lib.core.cache.CacheManager;

import javax.inject.Provider;

public final class ClearFavoritesTask_Factory implements Factory<ClearFavoritesTask> {
    public final Provider<CacheManager> cacheManagerProvider;

    public ClearFavoritesTask_Factory(Provider<CacheManager> provider) {
        this.cacheManagerProvider = provider;
    }

    public static ClearFavoritesTask newInstance(CacheManager cacheManager) {
        return new ClearFavoritesTask(cacheManager);
    }

    @Override
    public ClearFavoritesTask get() {
        return newInstance(this.cacheManagerProvider.get());
    }

    public static ClearFavoritesTask_Factory create(Provider<CacheManager> provider) {
        return new ClearFavoritesTask_Factory(provider);
    }
}
