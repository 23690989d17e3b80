/*
 * Backs a ViewPager with a fixed list of fragments, one page per list entry, and returns the
 * stored fragment instances themselves.
 */
package app.common.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of the tab pager, one per fragment of tabs, in that order.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public final ArrayList<BaseFragment> tabs;
    public final ViewPager viewPager;

    public TabPagerAdapter(FragmentManager fragmentManager, ArrayList<BaseFragment> tabs, ViewPager viewPager) {
        // With this behavior only the page on screen reaches the resumed state. The others stay at
        // most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position must lie within tabs. An index outside the list throws.
        return tabs.get(position);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
