/*
 * Tests PageUseCase against a real CacheManager and a remote source that counts its calls and
 * answers with remotePage, while a page listener records each report it gets. Each test picks a
 * branch by changing online state, offline permission, force refresh, the section or the page
 * number. It then checks whether the server was reached, what the Resource holds and whether cache
 * key 1 changed. The last two tests check CachedListRepository on its own and a mapped empty page.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.core.base.model.Resource;
import com.weldetra.data.model.MovieModel;
import com.weldetra.data.model.ResultMovieModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.data.repo.CachedListRepository;
import app.data.repo.PageUseCase;
import app.movie.MovieInput;
import app.movie.MovieMapper;
import app.section.MovieSection;
import core.cache.CacheProvider;
import core.cache.CacheStore;
import lib.core.cache.CacheManager;

/** The rules the lists rest on: PageUseCase's branches, the cached list, the mapped page. */
@RunWith(RobolectricTestRunner.class)
public class PagingRulesTest {
    CacheManager cache;
    PageUseCase<MovieModel> useCase;
    MovieSection section;
    /**
     * The remote source adds one on each call, so zero shows the server was skipped.
     */
    int remoteCalls;
    /**
     * The remote source reads this at call time, so a test can replace it before loading, as the
     * empty-answer test does.
     */
    ArrayList<MovieModel> remotePage;
    /**
     * Holds one entry per listener call, formatted as list size/page/success/more, for example
     * "2/0/true/false".
     */
    final List<String> loaded = new ArrayList<>();

    /**
     * Only id and title are set. The tests compare lists of these with assertEquals, so they rely
     * on two MovieModels with the same id being equal.
     */
    static MovieModel movie(String id) {
        return new MovieModel(id, "Movie " + id, null, null, null, null, null, null, null, 0, null, null, false);
    }

    static ArrayList<MovieModel> movies(String... ids) {
        ArrayList<MovieModel> list = new ArrayList<>();
        for (String id : ids) {
            list.add(movie(id));
        }
        return list;
    }

    @Before
    public void setUp() {
        cache = new CacheManager(new CacheProvider(new CacheStore(RuntimeEnvironment.getApplication())));
        // The api argument is null because the remote source set below never uses its api
        // parameter.
        useCase = new PageUseCase<>(null, new CachedListRepository<>(cache));
        // This tab-1 section reads and writes cache key 1, which is why the tests seed and inspect
        // getCachedList(1).
        section = MovieSection.Builder.createForTab(1).build();
        useCase.setPageConfig(section);
        remotePage = movies("a", "b");
        useCase.setRemoteSource((api, input) -> {
            remoteCalls++;
            // Page 1 passes true and 2 in the two page-dependent arguments, while page 2 or later
            // passes false and 0.
            ResultMovieModel page = new ResultMovieModel(0, null, null, 4, 2, input.getPage(), input.getPage() < 2, input.getPage() < 2 ? 2 : 0, null, remotePage);
            return new MovieMapper().mapToResult(page);
        });
        useCase.setPageListener((list, page, success, more) -> loaded.add(list.size() + "/" + page + "/" + success + "/" + more));
    }

    Resource<MovieModel> firstPage() {
        MovieInput input = new MovieInput();
        input.setPage(1);
        // blockingFirst checks only the first Resource the load emits.
        return useCase.load(input).blockingFirst();
    }

    @Test
    public void onlineTheFirstPageComesFromTheServerAndIsCached() {
        useCase.setAllowOffline(true);
        Resource<MovieModel> result = firstPage();
        assertEquals(200, result.getCode());
        assertTrue(result.isValid());
        assertEquals(2, result.getPage());
        assertEquals(1, remoteCalls);
        assertEquals(movies("a", "b"), cache.getCachedList(1));
        assertEquals(List.of("2/0/true/false"), loaded);
    }

    @Test
    public void offlineTheCachedPageIsServedWithoutTheServer() {
        cache.saveList(1, movies("c"));
        // With a seeded list and the section offline, the result has code 1 and is not valid, and
        // the remote source is never called.
        section.setOnline(false);
        Resource<MovieModel> result = firstPage();
        assertEquals(0, remoteCalls);
        assertEquals(1, result.getCode());
        assertEquals(movies("c"), result.getList());
        assertFalse(result.isValid());
    }

    @Test
    public void anEmptyAnswerFallsBackToTheCachedPageAndIsNotCached() {
        cache.saveList(1, movies("c"));
        // An empty server answer still counts as one remote call, yet the seeded list is returned
        // and stays in the cache.
        remotePage = new ArrayList<>();
        Resource<MovieModel> result = firstPage();
        assertEquals(1, remoteCalls);
        assertEquals(movies("c"), result.getList());
        assertEquals(movies("c"), cache.getCachedList(1));
    }

    @Test
    public void laterPagesComeOnlyFromTheServer() {
        cache.saveList(1, movies("c"));
        MovieInput input = new MovieInput();
        input.setPage(2);
        // Page 2 reaches the server, but the result is not valid and key 1 keeps the seeded list.
        // The listener reports page 2 with more set to true.
        Resource<MovieModel> result = useCase.load(input).blockingFirst();
        assertFalse(result.isValid());
        assertEquals(movies("c"), cache.getCachedList(1));
        assertEquals(List.of("2/2/true/true"), loaded);
    }

    @Test
    public void favoritesAreReadFromTheCacheEvenWhileRefreshingAndNeverFromTheServer() {
        cache.saveList(7, movies("f"));
        section = MovieSection.Builder.create(7).build();
        useCase.setPageConfig(section);
        useCase.setForceRefresh(true);
        assertEquals(movies("f"), firstPage().getList());
        assertEquals(0, remoteCalls);
    }

    @Test
    public void aRefreshSkipsTheCacheOfAServerList() {
        cache.saveList(1, movies("c"));
        CachedListRepository<MovieModel> repository = new CachedListRepository<>(cache);
        repository.setCategory(section);
        repository.setRefreshing(true);
        // While refreshing, the cache read for a server list gives an empty list. Without a
        // section the load fails, and materialize turns that error into a notification so
        // blockingFirst does not throw.
        assertTrue(repository.load(new MovieInput()).blockingFirst().isEmpty());
        repository.setRefreshing(false);
        assertEquals(movies("c"), repository.load(new MovieInput()).blockingFirst());
        repository.setCategory(null);
        assertTrue(repository.load(new MovieInput()).materialize().blockingFirst().isOnError());
    }

    @Test
    public void anEmptyPageIsNeitherValidNorNotEmpty() {
        Resource<MovieModel> empty = new MovieMapper().mapToResult(new ResultMovieModel(0, null, null, 0, 0, 1, false, 0, null, null)).blockingFirst();
        assertEquals(200, empty.getCode());
        assertFalse(empty.isNotEmpty());
        assertFalse(empty.isValid());
    }
}
