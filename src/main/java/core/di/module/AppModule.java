/*
 * Builds the storage objects, a new instance on each call: preferences and the cache store from a
 * Context, then a CacheProvider over a store and a CacheManager over a provider, in that chain.
 */
package core.di.module;

import android.content.Context;

import core.cache.CacheProvider;
import core.cache.CacheStore;
import core.prefs.AppPreferences;
import lib.core.cache.CacheManager;

/** App-wide storage bindings. */
public class AppModule {
    public AppPreferences provideAppPreferences(Context context) {
        return new AppPreferences(context);
    }

    public CacheStore provideCacheStore(Context context) {
        return new CacheStore(context);
    }

    public CacheProvider provideCacheProvider(CacheStore cacheStore) {
        return new CacheProvider(cacheStore);
    }

    public CacheManager provideCacheManager(CacheProvider cacheProvider) {
        return new CacheManager(cacheProvider);
    }
}
