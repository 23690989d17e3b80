/*
 * Shared base for the whole-app tests: before each test the local movie API server is started on
 * stubs/server/movies.json with the network online, and it is stopped after. The static helpers
 * drive the running MainActivity the way a user would: selecting tabs, pressing back and tapping
 * rows. They also read state back: the names an adapter holds, the empty-state text, the current
 * fragment and the action bar title. Helpers that change the UI idle the main looper afterwards,
 * so queued work has run before the caller asserts.
 */
package com.pelnotix.flow.media;

import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnotix.flow.media.ui.main.MainActivity;
import com.weldetra.data.model.CategoryModel;
import com.weldetra.data.model.MovieModel;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.adapter.base.BaseMovieAdapter;
import app.ui.base.BaseFragment;

/** Base of the tests that run the whole app against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Runs before each subclass test; a test may call AppRun.serve again with its own data, which
     * stops this server and replaces it.
     */
    @Before
    public void serve() throws Exception {
        AppRun.serve("stubs/server/movies.json");
        AppRun.setOnline(true);
    }

    @After
    public void stop() {
        AppRun.stopServer();
    }

    static RecyclerView recycler(BaseFragment fragment) {
        return fragment.requireView().findViewById(R.id.mRecyclerView);
    }

    /** Waits for the list to show something and returns the names it shows (ad slots as "[ad]"). */
    static List<String> shown(BaseFragment fragment) {
        RecyclerView list = recycler(fragment);
        // This waits only for an adapter to be attached, not for rows, so a list that is still
        // loading can yield an empty or partial result.
        AppRun.waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        // Reads the adapter's model list rather than the views, so rows outside the visible area
        // count too; any item that is not a MovieModel is cast to CategoryModel.
        for (Object item : ((BaseMovieAdapter<?>) list.getAdapter()).listModels) {
            if (item instanceof MovieModel) {
                // A movie flagged isNativeAds is reported as "[ad]" instead of by its name.
                names.add(((MovieModel) item).isNativeAds ? "[ad]" : ((MovieModel) item).getName());
            } else {
                names.add(((CategoryModel) item).getName());
            }
        }
        return names;
    }

    static String emptyText(BaseFragment fragment) {
        return fragment.requireView().<TextView>findViewById(R.id.mTvTitleEmpty).getText().toString();
    }

    static void selectTab(MainActivity main, int itemId) {
        main.<BottomNavigationView>findViewById(R.id.mBottomNavMenu).setSelectedItemId(itemId);
        AppRun.idle(main);
    }

    static BaseFragment top(MainActivity main) {
        // Returns whatever sessionState reports as current; NavigationTest expects null here once
        // the up button has closed the pushed screens.
        return (BaseFragment) main.sessionState.currentFragment();
    }

    static void back(MainActivity main) {
        // Only a key-down event is sent, straight to the activity's onKeyDown; no key-up follows.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.idle(main);
    }

    /** Lays the whole list out and taps the row at this adapter position. */
    static void tapRow(BaseFragment fragment, int position) {
        RecyclerView list = recycler(fragment);
        // The 20000 px exact height makes rows below the visible area get bound too;
        // findViewHolderForAdapterPosition returns null for a position that has no bound holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The tap goes to the row's image when it has one, otherwise to the parent of its title
        // view.
        View target = row.findViewById(R.id.mImgView);
        if (target == null) {
            target = (View) row.findViewById(R.id.mTvTitle).getParent();
        }
        target.performClick();
        AppRun.idle(fragment.requireActivity());
    }

    /** The featured tab with all its pages loaded: the least viewed movies come last. */
    static BaseFragment allFeatured(MainActivity main) {
        // Tab index 3 is the featured tab; each scrollToEnd waits for the list to grow, so two
        // calls load two more pages after the first, leaving the least viewed movies at the end.
        selectTab(main, R.id.action_featured);
        BaseFragment featured = main.tabs.get(3);
        shown(featured);
        MovieTabsTest.scrollToEnd((app.ui.recycler.BaseListFragment<?>) featured);
        MovieTabsTest.scrollToEnd((app.ui.recycler.BaseListFragment<?>) featured);
        return featured;
    }

    static String title(MainActivity main) {
        return String.valueOf(main.getSupportActionBar().getTitle());
    }

    static Object lastStarted(MainActivity main) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so a second call
        // returns the next one or null.
        return shadowOf(main).getNextStartedActivity();
    }
}
