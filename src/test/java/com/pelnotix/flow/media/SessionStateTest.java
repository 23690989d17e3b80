/*
 * Robolectric tests that build a stack of screens over the tabs and recreate MainActivity through
 * its ActivityController. They check that sessionState, container and pager visibility, title and
 * menu items come back as before, and that back still leads to the right screen.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelnotix.flow.media.ui.main.MainActivity;
import com.pelnotix.flow.media.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The screens over the tabs survive the activity being recreated. */
public class SessionStateTest extends AppTest {
    /**
     * Starts the splash and waits until it queues its next activity. It peeks so the intent stays
     * queued, then builds MainActivity from that intent.
     */
    static ActivityController<MainActivity> startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
    }

    @Test
    public void theStackOfScreensSurvivesRecreation() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        selectTab(main, R.id.action_categories);
        shown(main.tabs.get(1));
        // Row 0 of the Categories tab opens a category, whose row 0 opens a movie, leaving two
        // screens on the stack.
        tapRow(main.tabs.get(1), 0);
        shown(top(main));
        tapRow(top(main), 0);

        MainActivity recreated = controller.recreate().get();
        AppRun.idle(recreated);
        // The recreated activity must show the container over the pager, with the detail screen on
        // top.
        assertEquals(2, recreated.sessionState.backStackCount());
        assertEquals("TAG_FRAGMENT_DETAIL_MOVIE", recreated.sessionState.currentTag());
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.mLayoutContainer).getVisibility());
        assertEquals(View.GONE, recreated.findViewById(R.id.mViewPager).getVisibility());
        assertEquals("Iron Lantern Run", title(recreated));
        assertTrue(NavigationTest.visible(recreated, R.id.action_share));
        back(recreated);
        assertEquals("TAG_FRAGMENT_DETAIL_CATEGORY", recreated.sessionState.currentTag());
        assertEquals("Action", title(recreated));
        assertEquals(List.of("Iron Lantern Run"), shown(top(recreated)).subList(0, 1));
    }

    @Test
    public void backToRecreatedFavoritesKeepsTheirItemHidden() {
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        shown(main.tabs.get(0));
        // Likes premiere row 1, waits for one favorite, then opens its detail from the favorites
        // screen.
        FavoritesTest.likeButton(main.tabs.get(0), 1).performClick();
        FavoritesTest.waitFavorites(main, 1);
        tapRow(FavoritesTest.openFavorites(main), 0);

        MainActivity recreated = controller.recreate().get();
        AppRun.idle(recreated);
        back(recreated);
        assertEquals("Favorites", title(recreated));
        assertEquals(View.VISIBLE, recreated.findViewById(R.id.mLayoutContainer).getVisibility());
        // The favorite action stays hidden once back on the recreated favorites screen.
        assertFalse(NavigationTest.visible(recreated, R.id.action_favorite));
    }
}
