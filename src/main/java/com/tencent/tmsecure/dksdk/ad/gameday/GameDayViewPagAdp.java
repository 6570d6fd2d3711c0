/*
 * Feeds a ViewPager from a fragment list supplied by the caller, taking each page title from a
 * parallel array by the same index, so the array must be at least as long as the list.
 */
package com.tencent.tmsecure.dksdk.ad.gameday;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GameDayViewPagAdp extends FragmentPagerAdapter {
    private List<Fragment> list;
    private String[] mTitles;

    public GameDayViewPagAdp(FragmentManager fm, List<Fragment> list, String[] mTitles) {
        // Only the page on screen is moved to resumed, so a page's onResume runs when that page is
        // shown.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
