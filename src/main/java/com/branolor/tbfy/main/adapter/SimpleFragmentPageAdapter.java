/*
 * Pages a fixed array of fragments for a ViewPager, with optional titles.
 */
package com.branolor.tbfy.main.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class SimpleFragmentPageAdapter extends FragmentStatePagerAdapter {

    /**
     * The array is used as given, and getItem returns these same instances.
     */
    private Fragment[] mFragments;
    private String[] mTitles;

    public SimpleFragmentPageAdapter(FragmentManager fm, Fragment[] mFragments) {
        this(fm, mFragments, null);
    }

    public SimpleFragmentPageAdapter(FragmentManager fm, Fragment[] mFragments, String[] mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }

    @Override
    public int getCount() {
        // A null fragment array yields zero pages.
        return mFragments == null ? 0 : mFragments.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page title is empty. When titles are given, the array needs at
        // least as many entries as the fragment array, because it is indexed by the same position.
        return mTitles == null ? "" : mTitles[position];
    }
}
