/*
 * Tests FavoriteRepository and CacheManager directly, without the UI. Favorites live in cache list
 * 7: adding stores a favorite-flagged copy, and removing a movie that is not a favorite fails.
 * List 7 survives clearAll and is read again by a new manager over the same store, while list 1
 * does not survive either. The last test checks that movies built by two different helpers compare
 * equal by id. newCache builds a manager over the application's CacheStore and hands it to a new
 * ClearFavoritesTask; movie builds a MovieModel with one Drama genre and two videos.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.weldetra.data.model.CategoryModel;
import com.weldetra.data.model.MovieModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.data.repo.ClearFavoritesTask;
import app.data.repo.FavoriteRepository;
import app.data.repo.MovieFavoriteInput;
import core.cache.CacheProvider;
import core.cache.CacheStore;
import lib.core.cache.CacheManager;

/** The favorites' rules and the cache's round trip through the store. */
@RunWith(RobolectricTestRunner.class)
public class CacheRulesTest {
    static CacheManager newCache() {
        CacheManager cache = new CacheManager(new CacheProvider(new CacheStore(RuntimeEnvironment.getApplication())));
        // The task instance is not kept; its only effect here is whatever its constructor does
        // with this cache.
        new ClearFavoritesTask(cache);
        return cache;
    }

    static MovieModel movie(String id) {
        ArrayList<CategoryModel> genres = new ArrayList<>(List.of(new CategoryModel(3, "Drama", "", "", 0)));
        return new MovieModel(id, "Movie " + id, "", "7.0", "Original", "Story", "2024-01-01", "", "2024-01-01T00:00:00Z",
                12, new ArrayList<>(List.of("v1", "v2")), genres, false);
    }

    @Test
    public void removingAMovieThatIsNoFavoriteFailsAndLeavesItsFlag() {
        FavoriteRepository favorites = new FavoriteRepository(newCache());
        MovieModel movie = movie("m1");
        movie.setFavorite(true);
        // materialize turns the failure into a notification, so blockingFirst returns it instead
        // of throwing; both the error message and the unchanged favorite flag are then checked.
        Throwable error = favorites.load(new MovieFavoriteInput(movie, false)).materialize().blockingFirst().getError();
        assertEquals("Update favorite error", error.getMessage());
        assertTrue(movie.isFavorite());
    }

    @Test
    public void addingStoresAFlaggedCopyAndRemovingClearsIt() {
        CacheManager cache = newCache();
        FavoriteRepository favorites = new FavoriteRepository(cache);
        MovieModel movie = movie("m1");
        // The add emits a movie equal to the input, but the entry stored in list 7 is a different
        // object with its favorite flag set.
        assertEquals(movie, favorites.load(new MovieFavoriteInput(movie, true)).blockingFirst());
        MovieModel stored = cache.<MovieModel>getCachedList(7).get(0);
        assertNotSame(movie, stored);
        assertTrue(stored.isFavorite());
        assertTrue(favorites.isFavoriteId("m1"));
        favorites.load(new MovieFavoriteInput(movie, false)).blockingFirst();
        assertFalse(movie.isFavorite());
        assertFalse(favorites.isFavoriteId("m1"));
    }

    @Test
    public void registeredListsOutliveTheManagerAndClearingOthersDoNot() {
        CacheManager cache = newCache();
        cache.addItem(7, movie("m1"));
        cache.addItem(7, movie("m2"));
        // m1 is added a second time. List 7 still counts two entries, and after reloading it reads
        // m2 then m1, so a repeated add keeps one copy, placed at the end.
        cache.addItem(7, movie("m1"));
        cache.saveList(1, new ArrayList<>(List.of(movie("m3"))));
        // clearAll drops list 1 but keeps list 7 in memory.
        cache.clearAll();
        assertEquals(2, cache.getCachedList(7).size());
        assertNull(cache.getCachedList(1));

        // A second manager over the same application store reads list 7 back through loadCache,
        // while list 1 stays null after its loadCache.
        CacheManager again = newCache();
        again.loadCache(7);
        again.loadCache(1);
        List<MovieModel> stored = again.getCachedList(7);
        assertEquals(List.of(movie("m2"), movie("m1")), stored);
        // The store round trip keeps the genre name, which getStrSubInfo renders as "Drama - null"
        // for this movie, and both videos.
        assertEquals("Drama - null", stored.get(1).getStrSubInfo());
        assertEquals(List.of("v1", "v2"), stored.get(1).getVideos());
        assertNull(again.getCachedList(1));
        // removeItem reports true only the first time m2 is removed.
        assertTrue(again.removeItem(7, movie("m2")));
        assertFalse(again.removeItem(7, movie("m2")));
        // clear() empties list 7 in memory, but the removal of m2 reached the store: reloading
        // gives only m1.
        again.clear();
        assertNull(again.getCachedList(7));
        again.loadCache(7);
        assertEquals(List.of(movie("m1")), again.getCachedList(7));
    }

    @Test
    public void aMovieIsKeyedByItsIdAlone() {
        // A MovieModel built by PagingRulesTest.movie with the same id is found in a HashSet
        // holding this file's m1, so the two agree on equals and hashCode.
        assertTrue(new HashSet<>(List.of(movie("m1"))).contains(PagingRulesTest.movie("m1")));
    }
}
