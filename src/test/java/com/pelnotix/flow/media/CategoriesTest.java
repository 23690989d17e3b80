/*
 * Drives the categories tab end to end. Tapping a category opens its movie list over the tab
 * pager: the container is shown, the pager is hidden, the title becomes the category, and the list
 * pages in more on scroll just as a tab does. The second test serves two categories where only the
 * first has movies. It opens the first, goes back and opens the second, which must show the empty
 * state under that category's title.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelnotix.flow.media.ui.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import app.ui.base.BaseFragment;
import app.ui.category.MovieListFragment;

/** Job 4: the categories tab and one category's movies over the tabs. */
public class CategoriesTest extends AppTest {
    @Test
    public void aTappedCategoryOpensItsMoviesPagedLikeATab() {
        MainActivity main = AppRun.start();
        selectTab(main, R.id.action_categories);
        // Tab index 1 holds the categories list.
        BaseFragment categories = main.tabs.get(1);
        assertEquals(Arrays.asList("Action", "Comedy", "Drama", "Animation"), shown(categories));
        tapRow(categories, 0);
        BaseFragment action = top(main);
        assertEquals("Action", title(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mLayoutContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mViewPager).getVisibility());
        // The first page holds seven entries, with an ad slot at index 3.
        assertEquals(Arrays.asList("Iron Lantern Run", "Granite Fist Protocol", "Circuit Fox Rising", "[ad]",
                "Bumper Cars at Midnight", "Sixty Seconds to Zenith", "Ashfall Cartographers"), shown(action));
        MovieTabsTest.scrollToEnd((app.ui.recycler.BaseListFragment<?>) action);
        // Scrolling to the end appends the next page, whose first entry lands at index 7.
        assertEquals(Arrays.asList("Thunder Alley Requiem"), shown(action).subList(7, 8));
        assertTrue(main.sessionState.isActive());
    }

    @Test
    public void aCategoryWithoutFilmsShowsItsEmptyTitleAfterAnotherCategory() throws Exception {
        String movies = "";
        for (String name : Arrays.asList("Dust Road", "Last Stagecoach", "High Mesa")) {
            // Builds three movies, all in genre 1 and each using its name as its id, so category 2
            // is left without any movie.
            movies += (movies.isEmpty() ? "" : ", ") + "{\"_id\": \"" + name + "\", \"title\": \"" + name
                    + "\", \"genres\": [1], \"createdAt\": \"2024-01-01T00:00:00Z\", \"views\": 1, \"videos\": []}";
        }
        // OfflineTest.data writes this JSON to a temp file, and serving it replaces the default
        // data for this test only.
        AppRun.serve(OfflineTest.data("{\"package_app\": \"com.pelnotix.flow.media\", \"categories\": [{\"_id\": 1, \"name\": \"Western\"},"
                + " {\"_id\": 2, \"name\": \"Noir\"}], \"movies\": [" + movies + "]}").toString());
        MainActivity main = AppRun.start();
        selectTab(main, R.id.action_categories);
        BaseFragment categories = main.tabs.get(1);
        assertEquals(Arrays.asList("Western", "Noir"), shown(categories));
        tapRow(categories, 0);
        assertEquals("Dust Road", shown(top(main)).get(0));
        // Back returns to the categories tab, so the second row can be tapped on the same
        // fragment.
        back(main);
        tapRow(categories, 1);
        MovieListFragment noir = (MovieListFragment) top(main);
        // The test waits for the empty-state layout rather than for rows, because this category
        // has no movies to show.
        AppRun.waitFor(() -> noir.requireView().findViewById(R.id.mLayoutEmptyStates).getVisibility() == View.VISIBLE);
        assertEquals("Noir", title(main));
        assertEquals("No films found", emptyText(noir));
        // Both a null and an empty data list are accepted when nothing is loaded.
        assertTrue(noir.getDataList() == null || noir.getDataList().isEmpty());
    }
}
