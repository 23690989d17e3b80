package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pelnotix.flow.media.ui.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import app.ui.base.BaseFragment;

/** Job 4: the categories tab and one category's movies over the tabs. */
public class CategoriesTest extends AppTest {
    @Test
    public void aTappedCategoryOpensItsMoviesPagedLikeATab() {
        MainActivity main = AppRun.start();
        selectTab(main, R.id.action_categories);
        BaseFragment categories = main.tabs.get(1);
        assertEquals(Arrays.asList("Action", "Comedy", "Drama", "Animation"), shown(categories));
        tapRow(categories, 0);
        BaseFragment action = top(main);
        assertEquals("Action", title(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.mLayoutContainer).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.mViewPager).getVisibility());
        assertEquals(Arrays.asList("Iron Lantern Run", "Granite Fist Protocol", "Circuit Fox Rising", "[ad]",
                "Bumper Cars at Midnight", "Sixty Seconds to Zenith", "Ashfall Cartographers"), shown(action));
        MovieTabsTest.scrollToEnd((app.ui.recycler.BaseListFragment<?>) action);
        assertEquals(Arrays.asList("Thunder Alley Requiem"), shown(action).subList(7, 8));
        assertTrue(main.sessionState.isActive());
    }
}
