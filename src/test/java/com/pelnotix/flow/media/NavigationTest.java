/*
 * Follows navigation that starts from the categories tab. A movie detail is opened from the Action
 * category; back returns to the category, and up then returns to the tab pager with the action bar
 * and menu restored. View counts use the singular for 0 and 1. From the pager, the first back only
 * toasts and a second one exits, leaving cache list 1 null. openActionCategory starts the app and
 * taps the first category, leaving its list on top.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.like.LikeButton;
import com.pelnotix.flow.media.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.ui.base.BaseFragment;
import app.ui.category.MovieDetailFragment;

/** Jobs 5 and 10: a movie's detail over a category, back and up, the double-press exit. */
public class NavigationTest extends AppTest {
    static MainActivity openActionCategory() {
        MainActivity main = AppRun.start();
        selectTab(main, R.id.action_categories);
        shown(main.tabs.get(1));
        tapRow(main.tabs.get(1), 0);
        return main;
    }

    static boolean visible(MainActivity main, int itemId) {
        return main.<Toolbar>findViewById(R.id.my_toolbar).getMenu().findItem(itemId).isVisible();
    }

    static String text(View root, int id) {
        return root.<TextView>findViewById(id).getText().toString();
    }

    @Test
    public void aMovieDetailShowsItsFieldsAndBackReturnsStepByStep() {
        MainActivity main = openActionCategory();
        BaseFragment action = top(main);
        shown(action);
        tapRow(action, 0);
        MovieDetailFragment detail = (MovieDetailFragment) top(main);
        View root = detail.requireView();
        assertEquals("Iron Lantern Run", title(main));
        assertEquals("Iron Lantern Run", text(root, R.id.nameText));
        // The sub-info line joins the genre names with commas, then adds a dash and the movie's
        // date.
        assertEquals("Action, Drama - 05 Jan 2024", text(root, R.id.subInfoText));
        // View counts are shown with a thousands comma.
        assertEquals("1,520 views", text(root, R.id.viewCountText));
        assertFalse(text(root, R.id.overviewText).isEmpty());
        // The overview must be non-empty and must not show a raw "<" character.
        assertFalse(text(root, R.id.overviewText).contains("<"));
        assertFalse(root.<LikeButton>findViewById(R.id.likeButton).isLiked());
        // On a detail screen the share action is shown and the favorite action hidden; back
        // restores the favorite action.
        assertTrue(visible(main, R.id.action_share));
        assertFalse(visible(main, R.id.action_favorite));

        back(main);
        assertEquals(action, top(main));
        assertEquals("Action", title(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mLayoutContainer).getVisibility());
        assertTrue(visible(main, R.id.action_favorite));

        // android.R.id.home is the up button. Here it closes the detail and the category together,
        // leaving no current fragment.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AppRun.idle(main);
        assertNull(main.sessionState.currentFragment());
        assertEquals("Home", title(main));
        assertEquals(View.GONE, main.findViewById(R.id.mLayoutContainer).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mViewPager).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mBottomNavMenu).getVisibility());
        assertFalse(visible(main, R.id.action_share));
        assertFalse(visible(main, R.id.action_search));
        // Up does not finish the activity, unlike the second back press on the pager.
        assertFalse(main.isFinishing());
    }

    @Test
    public void viewCountsAreSingularUpToOne() {
        MainActivity main = AppRun.start();
        // allFeatured loads every featured page, so the last row has 0 views and the one before it
        // has 1.
        BaseFragment featured = allFeatured(main);
        int count = shown(featured).size();
        tapRow(featured, count - 1);
        // A count of zero reads "0 view", so the singular covers both 0 and 1.
        assertEquals("0 view", text(top(main).requireView(), R.id.viewCountText));
        back(main);
        tapRow(featured, count - 2);
        assertEquals("1 view", text(top(main).requireView(), R.id.viewCountText));
    }

    @Test
    public void withNothingOpenASecondBackWithinTwoSecondsExits() {
        MainActivity main = AppRun.start();
        shown(main.tabs.get(0));
        back(main);
        assertFalse(main.isFinishing());
        // The first back on the pager only shows this toast; the second back finishes the
        // activity.
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        back(main);
        assertTrue(main.isFinishing());
        // Exiting leaves cache list 1 null.
        assertNull(main.cacheManager.getCachedList(1));
    }
}
