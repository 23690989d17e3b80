/*
 * Robolectric UI tests of the toolbar search, which filters the list of the screen on top and is
 * cleared by collapsing it, pressing back or changing tab. A further test checks that the settings
 * screen opens with its title and closes on Up.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.pelnotix.flow.media.ui.main.MainActivity;
import com.pelnotix.flow.media.ui.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import app.ui.base.BaseFragment;

/** Job 9: search in the shown list; job 11: the settings screen. */
public class SearchTest extends AppTest {
    static MenuItem searchItem(MainActivity main) {
        return main.<Toolbar>findViewById(R.id.my_toolbar).getMenu().findItem(R.id.action_search);
    }

    /**
     * Expands the search item first so its SearchView is in use, then sets the query without
     * submitting, so filtering follows the text change. Idling lets the filtered list show.
     */
    static void type(MainActivity main, String text) {
        MenuItem item = searchItem(main);
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(text, false);
        AppRun.idle(main);
    }

    @Test
    public void typedTextFiltersTheTabAndClosingBringsAllBack() {
        MainActivity main = AppRun.start();
        BaseFragment premieres = main.tabs.get(0);
        assertEquals(7, shown(premieres).size());
        // Mixed case still matches, leaving only the one premiere title that contains that word.
        type(main, "pIxEl");
        assertEquals(List.of("Pixel Penguin Panic"), shown(premieres));
        searchItem(main).collapseActionView();
        AppRun.idle(main);
        assertEquals(7, shown(premieres).size());
    }

    @Test
    public void withACategoryOpenTheSearchFiltersItAndNotTheTab() {
        MainActivity main = NavigationTest.openActionCategory();
        BaseFragment action = top(main);
        // Loads the category rows before typing.
        shown(action);
        type(main, "fist");
        assertEquals(List.of("Granite Fist Protocol"), shown(action));
        assertEquals(7, shown(main.tabs.get(0)).size());
        // Back collapses the search and keeps the category on top with all seven rows.
        back(main);
        assertFalse(searchItem(main).isActionViewExpanded());
        assertEquals(action, top(main));
        assertEquals(7, shown(action).size());
    }

    @Test
    public void changingTabClearsTheSearch() {
        MainActivity main = AppRun.start();
        BaseFragment premieres = main.tabs.get(0);
        shown(premieres);
        type(main, "pixel");
        selectTab(main, R.id.action_featured);
        assertFalse(searchItem(main).isActionViewExpanded());
        assertEquals(7, shown(premieres).size());
    }

    @Test
    public void settingsOpenWithTheirTitleAndReturn() {
        MainActivity main = AppRun.start();
        shadowOf(main).clearNextStartedActivities();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_setting));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Builds SettingActivity from the intent MainActivity started, the way the system would
        // launch it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("Settings", settings.getSupportActionBar().getTitle().toString());
        // The Up item finishes the screen.
        settings.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
    }
}
