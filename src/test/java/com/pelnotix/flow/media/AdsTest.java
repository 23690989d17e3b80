/*
 * Tests the ad rules of the main screen. A counting presenter replaces the real one, records which
 * openings ask for the interstitial and runs each action at once. A banner test checks the ad view
 * in the main layout across connectivity broadcasts.
 */
package com.pelnotix.flow.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.facebook.ads.AdView;
import com.pelnotix.flow.media.ui.main.MainActivity;
import com.weldetra.data.model.CategoryModel;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.presenter.Presenter;
import kotlin.jvm.functions.Function0;

/** Job 13: ads and connectivity. */
public class AdsTest extends AppTest {
    /** Counts the actions that go through an ad, and runs them. */
    static final class CountingPresenter implements Presenter {
        final List<Integer> throughAd = new ArrayList<>();
        int opened;

        @Override
        public void loadBanner(ViewGroup container, boolean show) {
        }

        @Override
        public void resume() {
        }

        @Override
        public void runAfterAd(Function0<kotlin.Unit> action) {
            // opened counts finished openings, so opened + 1 is the number of the opening in
            // progress, counting from 1.
            throughAd.add(opened + 1);
            action.invoke();
        }

        @Override
        public void destroy() {
        }
    }

    @Test
    public void everySecondOpeningOnlineGoesThroughTheInterstitialOfflineNone() {
        MainActivity main = AppRun.start();
        CountingPresenter presenter = new CountingPresenter();
        main.setPresenter(presenter);
        CategoryModel category = new CategoryModel(2, "Comedy", "", "", 0);
        for (int i = 0; i < 4; i++) {
            main.openCategory(category);
            // Counted after openCategory, so the fourth opening records 4; runAfterAd calls on
            // openings 2 and 4 give [2, 4].
            presenter.opened++;
            back(main);
        }
        assertEquals(List.of(2, 4), presenter.throughAd);
        AppRun.setOnline(false);
        for (int i = 0; i < 2; i++) {
            main.openCategory(category);
            back(main);
        }
        // The test expects no runAfterAd call while offline, so the list keeps its two entries.
        assertEquals(2, presenter.throughAd.size());
        assertEquals("Comedy", category.getName());
    }

    @Test
    public void theBannerReloadsWhenTheNetworkComesBack() {
        MainActivity main = AppRun.start();
        ViewGroup ads = main.findViewById(R.id.mLayoutAds);
        AdView first = (AdView) ads.getChildAt(0);
        AppRun.setOnline(false);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(main);
        // Going offline keeps the loaded banner view in place.
        assertEquals(first, ads.getChildAt(0));
        AppRun.setOnline(true);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRun.idle(main);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        // Back online, a new AdView replaces the old one and is the container's only child.
        assertTrue(ads.getChildAt(0) != first);
        assertEquals(1, ads.getChildCount());
    }
}
