/*
 * Robolectric tests of the launch path. A normal start reaches MainActivity with four tabs. A
 * served data file naming another package makes the splash offer that package's store page. A
 * stopped server still leads to MainActivity.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.pelnotix.flow.media.ui.main.MainActivity;
import com.pelnotix.flow.media.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

/** Job 1: the launcher reaches the main screen, or offers the store page of another package. */
public class StartTest extends AppTest {
    @Test
    public void launcherOpensTheMainScreenWithItsTabs() {
        MainActivity main = AppRun.start();
        assertEquals("Movie Catalogue", main.<Toolbar>findViewById(R.id.my_toolbar).getTitle().toString());
        assertEquals(4, main.tabs.size());
        // The pager adapter must have one page for each of the four tabs.
        assertEquals(4, main.pagerAdapter.getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mBottomNavMenu).getVisibility());
        assertFalse(shown(main.tabs.get(0)).isEmpty());
    }

    @Test
    public void anotherServedPackageOffersItsStorePage() throws Exception {
        // Copies the served data file with the app's package id swapped for another one, then
        // serves the copy.
        Path data = Files.createTempFile("movies", ".json");
        Files.writeString(data, Files.readString(Path.of("stubs/server/movies.json"))
                .replace("\"com.pelnotix.flow.media\"", "\"com.example.newmovies\""));
        AppRun.serve(data.toString());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash shows a dialog.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming the dialog opens the other package's store page, while the splash stays open.
        DialogActionExtKt.getActionButton((MaterialDialog) dialog, WhichButton.POSITIVE).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newmovies", store.getDataString());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void aFailedCheckStillOpensTheMainScreen() {
        // With no server the check fails, yet the splash must still start MainActivity and finish.
        AppRun.stopServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
