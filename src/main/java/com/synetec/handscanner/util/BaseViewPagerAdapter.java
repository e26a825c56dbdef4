/*
 * Serves pages from the fragment list given at construction: page n is list element n, and the
 * page count is the list size, or zero for a null list.
 */
package com.synetec.handscanner.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 适配器 over a fixed list of fragments.
 */
public class BaseViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept as given, not copied.
     */
    private final List<Fragment> mFragments;

    public BaseViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
