/*
 * Robolectric UI tests that start the app through AppRun, open a movie's detail screen and check
 * the Intents MainActivity starts for playing, sharing and feedback mail. openFirstForYou,
 * languages and playSecondLanguage build on one another to reach the language dialog and confirm a
 * choice. Each test clears the queue of started activities before it acts. That way
 * getNextStartedActivity returns the intent of that action, not one left from startup or
 * navigation.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.pelnotix.flow.media.ui.main.MainActivity;
import com.weldetra.data.model.MovieModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.base.BaseFragment;

/** Jobs 7, 8 and 12: play, share, rating and feedback. */
public class PlayShareTest extends AppTest {
    /**
     * Selects the For You tab (tabs index 2), waits for its rows through shown, then taps row 1 to
     * open that movie.
     */
    static MainActivity openFirstForYou(MainActivity main) {
        selectTab(main, R.id.action_for_you);
        shown(main.tabs.get(2));
        tapRow(main.tabs.get(2), 1);
        return main;
    }

    static RecyclerView languages(MainActivity main) {
        // Clicks the play area of the top screen and returns the list inside the latest
        // MaterialDialog.
        top(main).requireView().findViewById(R.id.layout_click_play).performClick();
        AppRun.idle(main);
        RecyclerView list = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
        // RecyclerView creates rows only during layout. So the dialog's list is measured and laid
        // out by hand at 600 by 2000 pixels before findViewHolderForAdapterPosition can return a
        // holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 2000);
        return list;
    }

    static void playSecondLanguage(MainActivity main) {
        RecyclerView list = languages(main);
        // The opened movie must offer exactly two languages; row 1 is picked and the positive
        // button confirms it.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppRun.idle(main);
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
        AppRun.idle(main);
    }

    @Test
    public void theChosenLanguagePlaysInThePlayerApp() {
        PackageInfo player = new PackageInfo();
        player.packageName = "com.pelnotix.mediaplayer";
        player.applicationInfo = new ApplicationInfo();
        player.applicationInfo.packageName = player.packageName;
        player.applicationInfo.enabled = true;
        // Registers the player package with the shadow package manager so the app finds it
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(player);
        MainActivity main = openFirstForYou(AppRun.start());
        shadowOf(main).clearNextStartedActivities();
        playSecondLanguage(main);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("com.pelnotix.mediaplayer", play.getPackage());
        assertEquals("https://v-m01-es.mkv", play.getDataString());
        assertEquals("video/*", play.getType());
        assertEquals("Iron Lantern Run", play.getStringExtra("title"));
    }

    @Test
    public void withoutThePlayerItsStorePageOpens() {
        MainActivity main = openFirstForYou(AppRun.start());
        // No player package is registered here, so confirming a language shows a toast and opens
        // the player's store page instead.
        shadowOf(main).clearNextStartedActivities();
        playSecondLanguage(main);
        assertEquals("No video player is installed. Please install one to watch this film.", ShadowToast.getTextOfLatestToast());
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.pelnotix.mediaplayer", store.getDataString());
    }

    @Test
    public void aMovieWithoutVideosOffersNoLanguage() {
        MainActivity main = AppRun.start();
        BaseFragment featured = allFeatured(main);
        // The last featured row is a movie whose language list is empty.
        tapRow(featured, shown(featured).size() - 1);
        assertEquals("Letters to Harrow Lane", title(main));
        assertEquals(0, languages(main).getAdapter().getItemCount());
    }

    @Test
    public void theShareItemSendsTheMovieAndTheStoreLine() {
        MainActivity main = openFirstForYou(AppRun.start());
        shadowOf(main).clearNextStartedActivities();
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        // The send intent travels inside the EXTRA_INTENT of the activity that was started, so it
        // is read from that extra.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Iron Lantern Run\n\nShared from Movie Catalogue. Get it at https://play.google.com/store/apps/details?id=com.pelnotix.flow.media",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // A model with a null title and its last argument true starts no activity.
        main.shareMovie(new MovieModel("3", null, null, null, null, null, null, null, null, 0, null, null, true));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void submittedFeedbackIsMailedToSupport() {
        MainActivity main = AppRun.start();
        main.showRatingDialog();
        // Called twice; only the latest dialog is filled in and submitted.
        main.showRatingDialog();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        // A rating of 2 with feedback text, once submitted, is sent as an ACTION_SENDTO mail to
        // support.
        dialog.getRatingBarView().setRating(2);
        dialog.<EditText>findViewById(R.id.dialog_rating_feedback).setText("More cartoons, please");
        shadowOf(main).clearNextStartedActivities();
        dialog.getFormSumbitTextView().performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Contact us - Movie Catalogue", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("More cartoons, please", mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
