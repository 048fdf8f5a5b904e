/*
 * Serves a caller-supplied list of fragments as view pager pages, taking titles from a parallel
 * list.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {


    private List<String> mTitles;

    private List<Fragment> mFragmentLists;

    private final FragmentManager mFragmentManager;


    public BaseFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentLists, List<String> mTitles) {
        super(fm);
        this.mTitles = mTitles;
        mFragmentLists = fragmentLists;
        mFragmentManager = fm;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentLists.get(position);
    }


    @Override
    public int getCount() {
        // The count comes from the titles, so the fragment list needs at least as many entries;
        // otherwise getItem throws IndexOutOfBoundsException for the extra positions.
        return mTitles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }


    Fragment currentFragment;


    public Fragment getCurrentFragment() {
        return currentFragment;
    }

}
