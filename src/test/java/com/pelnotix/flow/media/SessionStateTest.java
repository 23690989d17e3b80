package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;

import com.pelnotix.flow.media.ui.main.MainActivity;
import com.pelnotix.flow.media.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The screens over the tabs survive the activity being recreated. */
public class SessionStateTest extends AppTest {
    @Test
    public void theStackOfScreensSurvivesRecreation() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        MainActivity main = controller.get();
        selectTab(main, R.id.action_categories);
        shown(main.tabs.get(1));
        tapRow(main.tabs.get(1), 0);
        shown(top(main));
        tapRow(top(main), 0);

        MainActivity recreated = controller.recreate().get();
        AppRun.idle(recreated);
        assertEquals(2, recreated.sessionState.backStackCount());
        assertEquals("TAG_FRAGMENT_DETAIL_MOVIE", recreated.sessionState.currentTag());
        back(recreated);
        assertEquals("TAG_FRAGMENT_DETAIL_CATEGORY", recreated.sessionState.currentTag());
        assertEquals("Action", title(recreated));
        assertEquals(List.of("Iron Lantern Run"), shown(top(recreated)).subList(0, 1));
    }
}
