/*
 * Feeds a ViewPager from caller-supplied fragment and title lists, and remembers the fragment most
 * recently made primary so callers can reach the visible page.
 */
package com.mitebex.ldd.user.base;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> mFragmentLists;
    private List<String> mTitles;
    Fragment currentFragment;
    private final FragmentManager mFragmentManager;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                                    List<String> titles) {
        super(fm);
        mTitles = titles;
        mFragmentLists = fragments;
        this.mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentLists.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from titles, so fragments must have at least as many entries or
        // getItem throws for the extra positions.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Recorded before the superclass call; getCurrentFragment returns null until the ViewPager
        // first sets a primary item.
        currentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

}
