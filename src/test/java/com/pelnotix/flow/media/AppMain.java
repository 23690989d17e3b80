/*
 * Runs the app end to end under Robolectric and prints what its main screen shows. It starts the
 * local movie API server on stubs/server/movies.json, marks the network online and follows the
 * launcher to the main activity. It then waits until the first tab's list has rows. Finally it
 * prints the action bar title, each bottom-nav tab with the checked one marked, and each laid-out
 * row's title and date.
 */
package com.pelnotix.flow.media;

import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelnotix.flow.media.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the API stand-in, then the app from its launcher under
 * Robolectric; prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppMain {
    @Test
    public void start() throws Exception {
        AppRun.serve("stubs/server/movies.json");
        AppRun.setOnline(true);
        MainActivity main = AppRun.start();
        // The first tab's fragment must already have a view, which holds because AppRun.start
        // returns the main activity fully set up.
        RecyclerView list = main.tabs.get(0).requireView().findViewById(R.id.mRecyclerView);
        // Loading is asynchronous, so waitFor keeps pumping the main looper until an adapter is
        // attached and at least one row is laid out, failing after 10 s.
        AppRun.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        Menu tabs = main.<BottomNavigationView>findViewById(R.id.mBottomNavMenu).getMenu();
        for (int i = 0; i < tabs.size(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + tabs.getItem(i).getTitle() + (tabs.getItem(i).isChecked() ? " (shown)" : ""));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.mTvTitle);
            TextView date = row.findViewById(R.id.mTvDate);
            // A row without mTvTitle is printed as an ad slot, and the date view is read only on
            // rows that have a title view.
            System.out.println("  " + (title != null ? title.getText() + " | " + date.getText() : "[ad slot]"));
        }
        // The server is stopped last to free its port; if anything above throws, the server keeps
        // running until the next serve call stops it first.
        AppRun.stopServer();
    }
}
