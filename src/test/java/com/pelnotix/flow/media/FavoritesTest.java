/*
 * Drives favorites through the like buttons in movie rows. A like adds the movie to cache list 7,
 * and the Favorites screen opened from the options menu lists it. Unliking it there empties that
 * screen and clears the flag back on the premieres tab. The restart test finishes the activity,
 * puts a freshly built Dagger component on the application and starts again, so the like must come
 * back from what was stored.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.like.LikeButton;
import com.pelnotix.flow.media.ui.main.MainActivity;
import com.weldetra.data.model.MovieModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.di.DaggerAppComponent;
import app.ui.base.BaseFragment;
import app.ui.category.MovieListFragment;

/** Job 6: favorites from the like buttons, kept across restarts. */
public class FavoritesTest extends AppTest {
    static LikeButton likeButton(BaseFragment fragment, int position) {
        // The list is laid out first so the holder at this position is bound and its like button
        // can be found.
        layOut(fragment);
        return recycler(fragment).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.likeButton);
    }

    static void layOut(BaseFragment fragment) {
        RecyclerView list = recycler(fragment);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    static void waitFavorites(MainActivity main, int count) {
        AppRun.waitFor(() -> {
            // Polls until cache list 7 exists and holds exactly count entries.
            List<MovieModel> favorites = main.cacheManager.getCachedList(7);
            return favorites != null && favorites.size() == count;
        });
    }

    static MovieListFragment openFavorites(MainActivity main) {
        // Calls the options handler with a fake menu item carrying the favorite action id, as a
        // tap on that toolbar item would.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        AppRun.idle(main);
        return (MovieListFragment) top(main);
    }

    @Test
    public void aLikedMovieIsListedInFavoritesAndUnlikingThereRemovesIt() {
        MainActivity main = AppRun.start();
        MovieListFragment premieres = (MovieListFragment) main.tabs.get(0);
        shown(premieres);
        // Position 1 on premieres is Thunder Alley Requiem, the name then expected on the
        // Favorites screen.
        likeButton(premieres, 1).performClick();
        waitFavorites(main, 1);
        MovieListFragment favorites = openFavorites(main);
        assertEquals("Favorites", title(main));
        assertEquals(List.of("Thunder Alley Requiem"), shown(favorites));
        assertTrue(likeButton(favorites, 0).isLiked());
        assertEquals(View.GONE, favorites.requireView().findViewById(R.id.mLayoutEmptyStates).getVisibility());

        likeButton(favorites, 0).performClick();
        waitFavorites(main, 0);
        // The favorites list is polled separately because the cache count reaching zero does not
        // mean the shown list has updated yet.
        AppRun.waitFor(() -> shown(favorites).isEmpty());
        assertEquals("No films found", emptyText(favorites));
        back(main);
        // After going back, the premieres model and its like button must both be unflagged.
        assertFalse(premieres.getDataList().get(1).isFavorite());
        assertFalse(likeButton(premieres, 1).isLiked());
    }

    @Test
    public void favoritesOutliveARestart() {
        MainActivity main = AppRun.start();
        shown(main.tabs.get(0));
        likeButton(main.tabs.get(0), 0).performClick();
        waitFavorites(main, 1);
        main.finish();

        MovieApplication app = (MovieApplication) RuntimeEnvironment.getApplication();
        // Replacing the app's appComponent with a newly built component gives the next start new
        // dependencies, so the like has to come from the store.
        ReflectionHelpers.setField(app, "appComponent", DaggerAppComponent.factory().create(app));
        MainActivity again = AppRun.start();
        MovieListFragment premieres = (MovieListFragment) again.tabs.get(0);
        // Position 0 is Grandma's Wedding Plan, the movie liked before the restart.
        assertEquals(7, shown(premieres).size());
        assertTrue(likeButton(premieres, 0).isLiked());
        assertEquals(List.of("Grandma's Wedding Plan"), shown(openFavorites(again)));
    }
}
