/*
 * Checks the tabs and the bottom navigation against the default data. Premieres load a first page
 * and append further pages when scrolled to the end. Pull-to-refresh reloads the list from
 * replaced server data. The for-you tab loads only once it is selected, and the search action
 * shows only on home. scrollToEnd is shared with other tests to force the next page.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.pelnotix.flow.media.ui.main.MainActivity;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import app.ui.category.MovieListFragment;
import app.ui.recycler.BaseListFragment;

/** Job 2: the movie tabs, their pages, the bottom nav. */
public class MovieTabsTest extends AppTest {
    static void scrollToEnd(BaseListFragment<?> fragment) {
        // Records the size before scrolling and waits for it to grow; when no further page exists,
        // the wait times out after 10 s.
        int before = fragment.getDataList().size();
        // Scrolling by 100000 px goes past any list height, reaching the end so the next page is
        // requested.
        recycler(fragment).scrollBy(0, 100000);
        AppRun.waitFor(() -> fragment.getDataList().size() > before);
    }

    @Test
    public void premieresShowTheNewestPageAndAppendTheNextAtTheEnd() {
        MainActivity main = AppRun.start();
        MovieListFragment premieres = (MovieListFragment) main.tabs.get(0);
        // The first page holds seven entries, with an ad at index 3.
        assertEquals(Arrays.asList("Grandma's Wedding Plan", "Thunder Alley Requiem", "Pixel Penguin Panic", "[ad]",
                "Ashfall Cartographers", "The Quiet Barber of Ostmark", "Sixty Seconds to Zenith"), shown(premieres));
        scrollToEnd(premieres);
        List<String> two = shown(premieres);
        // The second page adds eight entries at indices 7 to 14, with ads at 9 and 13.
        assertEquals(Arrays.asList("Paper Whale Lullaby", "Bumper Cars at Midnight", "[ad]", "Letters to Harrow Lane",
                "Circuit Fox Rising", "Captain Noodle and the Moon Soup", "[ad]", "Granite Fist Protocol"), two.subList(7, 15));
        scrollToEnd(premieres);
        // The third page fills indices 15 to 17, for 18 entries in total.
        assertEquals(Arrays.asList("[ad]", "The Pickle Ambassador", "Iron Lantern Run"), shown(premieres).subList(15, 18));
        // Past the last page nothing is appended; the test idles instead of calling scrollToEnd,
        // which would wait for growth that never comes.
        recycler(premieres).scrollBy(0, 100000);
        AppRun.idle(main);
        assertEquals(18, premieres.getDataList().size());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPage() throws Exception {
        MainActivity main = AppRun.start();
        MovieListFragment premieres = (MovieListFragment) main.tabs.get(0);
        assertEquals("Grandma's Wedding Plan", shown(premieres).get(0));
        Path data = Files.createTempFile("movies", ".json");
        // Serves the same data with the first title renamed, on the same port, so the refresh sees
        // the change.
        Files.writeString(data, Files.readString(Path.of("stubs/server/movies.json")).replace("Grandma's Wedding Plan", "Grandpa's Road Trip"));
        AppRun.serve(data.toString());
        // updateLoadingState starts the reload that a pull-to-refresh triggers.
        premieres.updateLoadingState();
        AppRun.waitFor(() -> shown(premieres).get(0).equals("Grandpa's Road Trip"));
        // The refreshed list holds a single page of seven entries.
        assertEquals(7, premieres.getDataList().size());
    }

    @Test
    public void bottomNavSwitchesTabsAndLoadsEachOnceShown() {
        MainActivity main = AppRun.start();
        MovieListFragment forYou = (MovieListFragment) main.tabs.get(2);
        // The for-you tab at index 2 has not loaded before it is selected.
        assertFalse(forYou.isLoaded());
        selectTab(main, R.id.action_for_you);
        assertEquals(2, main.viewPager.getCurrentItem());
        // The for-you list carries a header view with a welcome text.
        assertEquals("Welcome to Movie Catalogue", forYou.getHeaderView().<TextView>findViewById(R.id.mTvWelcome).getText().toString());
        assertEquals("Iron Lantern Run", shown(forYou).get(0));
        selectTab(main, R.id.action_featured);
        assertEquals("Circuit Fox Rising", shown(main.tabs.get(3)).get(0));
        selectTab(main, R.id.action_categories);
        assertEquals(1, main.viewPager.getCurrentItem());
        // The search action is hidden on the categories tab and shown again on home.
        assertFalse(shadowMenuItem(main, R.id.action_search));
        selectTab(main, R.id.action_home);
        assertTrue(shadowMenuItem(main, R.id.action_search));
    }

    static boolean shadowMenuItem(MainActivity main, int id) {
        return main.<androidx.appcompat.widget.Toolbar>findViewById(R.id.my_toolbar).getMenu().findItem(id).isVisible();
    }
}
