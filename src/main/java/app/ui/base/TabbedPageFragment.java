package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import app.common.base.TabPagerAdapter;

import com.pelnotix.flow.media.R;
import com.pelnotix.flow.media.weldetra.view.YPYViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.logging.AppLogger;

import java.util.ArrayList;

/**
 * Base screen that shows its tab pages in a paging view. Subclasses supply the adapter and fill
 * tabs before setupViewPager runs, because setup indexes into tabs at selectedIndex.
 */
public abstract class TabbedPageFragment extends BaseActivity {
    public YPYViewPager viewPager;
    public TabPagerAdapter pagerAdapter;
    public int selectedIndex;
    /**
     * Holds -1 until the first page change. After that it holds the index that was selected before
     * the latest change.
     */
    public int previousIndex = -1;
    /**
     * The order must match the adapter's pages, because onPageSelected looks up the tab by the
     * same position.
     */
    public ArrayList<BaseFragment> tabs = new ArrayList<>();

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public abstract TabPagerAdapter createPagerAdapter();

    public abstract void onTabChanged(int i);

    @Override
    public void observeConnectivity() {
        // A saved "tab_index" is restored before the pager is built, so that index is the one
        // flagged selected. Without saved state, selectedIndex keeps its current value, 0 by
        // default.
        super.observeConnectivity();
        if (getSavedState() != null) {
            Bundle savedState = getSavedState();
            if (savedState != null) {
                this.selectedIndex = savedState.getInt("tab_index", 0);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        setupViewPager();
    }

    /**
     * If createPagerAdapter returns null, no listener, adapter or page limit is set, and only the
     * view field is assigned.
     */
    public final void setupViewPager() {
        View findViewById = findViewById(R.id.mViewPager);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.mViewPager)");
        this.viewPager = (YPYViewPager) findViewById;
        this.pagerAdapter = createPagerAdapter();
        if (this.pagerAdapter != null) {
            ViewPager viewPager1 = this.viewPager;
            if (viewPager1 != null) {
                viewPager1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        TabbedPageFragment activity = TabbedPageFragment.this;
                        // Order matters: previousIndex is stored first and selectedIndex is
                        // updated last, so onTabChanged and onTabSelected still see the old
                        // selectedIndex.
                        activity.setPreviousIndex(activity.getSelectedIndex());
                        TabbedPageFragment.this.onTabChanged(position);
                        TabbedPageFragment.this.getTabs().get(position).onTabSelected();
                        TabbedPageFragment.this.setSelectedIndex(position);
                        AppLogger.log("DCM", "=======>unselectedIndex=" + TabbedPageFragment.this.getPreviousIndex() + "===>currentIndex=" + TabbedPageFragment.this.getSelectedIndex());
                    }
                });
                ViewPager viewPager2 = this.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setAdapter(this.pagerAdapter);
                    ViewPager viewPager3 = this.viewPager;
                    if (viewPager3 != null) {
                        // An off-screen limit equal to the tab count keeps every created tab page
                        // alive, so switching tabs does not rebuild pages.
                        viewPager3.setOffscreenPageLimit(this.tabs.size());
                        YPYViewPager pagingViewPager = this.viewPager;
                        if (pagingViewPager != null) {
                            pagingViewPager.setEnabledPaging(false);
                            // The starting tab is flagged here through setTabSelected, not
                            // onTabSelected. This throws IndexOutOfBoundsException if a restored
                            // index is not below tabs.size().
                            this.tabs.get(this.selectedIndex).setTabSelected(true);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mViewpager");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("mViewpager");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mViewpager");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mViewpager");
            throw null;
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
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        super.onSaveInstanceState(bundle);
        ViewPager viewPager1 = this.viewPager;
        if (viewPager1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewpager");
            throw null;
        } else if (viewPager1.getCurrentItem() >= 0) {
            ViewPager viewPager2 = this.viewPager;
            if (viewPager2 != null) {
                bundle.putInt("tab_index", viewPager2.getCurrentItem());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mViewpager");
                throw null;
            }
        }
    }
}
