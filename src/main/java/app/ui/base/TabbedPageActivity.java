/*
 * Hosts the screen's tab fragments in a pager and tells each fragment when it becomes the selected
 * tab. Once connectivity is observed, the saved "tab_index" (default 0) picks the starting tab and
 * the subclass builds the adapter. A page listener then records the previous and current indices
 * around onTabChanged. By the time createPagerAdapter returns, tabs must hold the starting index,
 * or get throws.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.common.base.TabPagerAdapter;

import com.pelnotix.flow.media.R;
import com.pelnotix.flow.media.weldetra.view.YPYViewPager;

import app.logging.AppLogger;

import java.util.ArrayList;

public abstract class TabbedPageActivity extends BaseActivity {
    public YPYViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public int selectedIndex;
    /**
     * Stays -1 until the first tab change.
     */
    public int previousIndex = -1;
    public ArrayList<BaseFragment> tabs = new ArrayList<>();

    public abstract TabPagerAdapter createPagerAdapter();

    public abstract void onTabChanged(int position);

    @Override
    public void observeConnectivity() {
        super.observeConnectivity();
        if (getSavedState() != null) {
            this.selectedIndex = getSavedState().getInt("tab_index", 0);
        }
        setupViewPager();
    }

    public final void setupViewPager() {
        this.viewPager = findViewById(R.id.mViewPager);
        this.pagerAdapter = createPagerAdapter();
        if (this.pagerAdapter != null) {
            this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // This is recorded before selectedIndex moves, so it holds the tab being left,
                    // and onTabChanged still sees the old index through getSelectedIndex.
                    setPreviousIndex(getSelectedIndex());
                    onTabChanged(position);
                    // Marks the fragment selected and loads its first page if its view already
                    // exists.
                    getTabs().get(position).onTabSelected();
                    setSelectedIndex(position);
                    AppLogger.log("DCM", "=======>unselectedIndex=" + getPreviousIndex() + "===>currentIndex=" + getSelectedIndex());
                }
            });
            this.viewPager.setAdapter(this.pagerAdapter);
            // Keeps every tab's page alive, so switching tabs does not rebuild them.
            this.viewPager.setOffscreenPageLimit(this.tabs.size());
            this.viewPager.setEnabledPaging(false);
            // The starting tab gets no page-selected call here, so it is marked directly, and its
            // isPageVisible then returns true.
            this.tabs.get(this.selectedIndex).setTabSelected(true);
        }
    }

    public final int getSelectedIndex() {
        return this.selectedIndex;
    }

    public final ArrayList<BaseFragment> getTabs() {
        return this.tabs;
    }

    public final int getPreviousIndex() {
        return this.previousIndex;
    }

    public final void setSelectedIndex(int i) {
        this.selectedIndex = i;
    }

    public final void setPreviousIndex(int i) {
        this.previousIndex = i;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (this.viewPager.getCurrentItem() >= 0) {
            outState.putInt("tab_index", this.viewPager.getCurrentItem());
        }
    }
}
