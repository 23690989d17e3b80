/*
 * Checks list states when no data can be had. Offline before any page, the list shows the
 * no-internet empty state; offline after a page, the page stays and only a toast appears. An empty
 * movie list shows "No films found", while an empty category list shows the server error. A failed
 * refresh of a shown list toasts the error and keeps its rows. data writes a JSON string to a temp
 * file for AppRun.serve.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelnotix.flow.media.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import app.ui.category.MovieListFragment;

/** Job 3: offline, error and empty states of the lists. */
public class OfflineTest extends AppTest {
    /**
     * Returns the temp file's path; the file is not deleted afterwards.
     */
    static Path data(String json) throws Exception {
        Path file = Files.createTempFile("movies", ".json");
        Files.writeString(file, json);
        return file;
    }

    @Test
    public void offlineWithoutACachedPageShowsTheLoseInternetMessage() {
        // The network is set offline before start, so the first page load already meets no
        // connection.
        AppRun.setOnline(false);
        MainActivity main = AppRun.start();
        MovieListFragment premieres = (MovieListFragment) main.tabs.get(0);
        // Polls for the empty-state layout, since no rows are expected.
        AppRun.waitFor(() -> premieres.requireView().findViewById(R.id.mLayoutEmptyStates).getVisibility() == View.VISIBLE);
        assertEquals("No internet connection. Check your network and try again.", emptyText(premieres));
    }

    @Test
    public void offlineTheShownPageStaysAndNoNextPageIsAsked() {
        MainActivity main = AppRun.start();
        MovieListFragment premieres = (MovieListFragment) main.tabs.get(0);
        assertEquals(7, shown(premieres).size());
        AppRun.setOnline(false);
        // Online, this scroll would load the next page; offline the list stays at seven entries,
        // the empty state stays hidden and the message goes to a toast.
        recycler(premieres).scrollBy(0, 100000);
        AppRun.idle(main);
        assertEquals("Grandma's Wedding Plan", shown(premieres).get(0));
        assertEquals(7, premieres.getDataList().size());
        assertEquals(View.GONE, premieres.requireView().findViewById(R.id.mLayoutEmptyStates).getVisibility());
        assertEquals("No internet connection. Check your network and try again.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedAnswerShowsTheServerErrorAndAnEmptyOneTheEmptyTitle() throws Exception {
        // This server has no categories and no movies. Premieres show the empty title for no
        // movies, while the categories tab shows the server error for no categories.
        AppRun.serve(data("{\"package_app\": \"com.pelnotix.flow.media\", \"categories\": [], \"movies\": []}").toString());
        MainActivity main = AppRun.start();
        MovieListFragment premieres = (MovieListFragment) main.tabs.get(0);
        AppRun.waitFor(() -> premieres.requireView().findViewById(R.id.mLayoutEmptyStates).getVisibility() == View.VISIBLE);
        assertEquals("No films found", emptyText(premieres));
        selectTab(main, R.id.action_categories);
        AppRun.waitFor(() -> main.tabs.get(1).requireView().findViewById(R.id.mLayoutEmptyStates).getVisibility() == View.VISIBLE);
        assertEquals("The server could not be reached. Try again later.", emptyText(main.tabs.get(1)));
        // The categories tab counts as loaded even though its load failed.
        assertTrue(main.tabs.get(1).isLoaded());
    }

    @Test
    public void aFailedRefreshOfAShownListToastsTheServerError() throws Exception {
        MainActivity main = AppRun.start();
        selectTab(main, R.id.action_categories);
        app.ui.recycler.BaseListFragment<?> categories = (app.ui.recycler.BaseListFragment<?>) main.tabs.get(1);
        assertEquals(4, shown(categories).size());
        // Replacing the data after the first load makes the refresh come back empty, which for an
        // already shown categories list produces a toast rather than the empty state.
        AppRun.serve(data("{\"package_app\": \"com.pelnotix.flow.media\", \"categories\": [], \"movies\": []}").toString());
        categories.updateLoadingState();
        AppRun.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The server could not be reached. Try again later.", ShadowToast.getTextOfLatestToast());
        // The four categories already shown stay in the list.
        assertEquals(4, shown(categories).size());
    }
}
