/*
 * A RefreshTask whose request empties every cache held by the CacheManager. Its constructor
 * registers cache type 7 for MovieModel arrays, the type FavoriteRepository uses for favorites.
 */
package app.data.repo;

import com.weldetra.data.model.MovieModel;

import kotlin.jvm.JvmClassMappingKt;

import lib.core.cache.CacheManager;

import javax.inject.Inject;

public final class ClearFavoritesTask extends RefreshTask {
    public final CacheManager cacheManager;

    @Inject
    public ClearFavoritesTask(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
        this.cacheManager.registerCache(7, JvmClassMappingKt.getKotlinClass(MovieModel[].class), null, 0);
    }

    @Override
    public void performRequest() {
        this.cacheManager.clearAll();
    }
}
