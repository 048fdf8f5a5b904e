/*
 * Pager adapter for three fixed member-state tabs whose fragments are supplied by the caller, in
 * tab order.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class MemberStatePagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    /**
     * getCount uses this array's length, so the fragments array must hold at least three entries,
     * matching these titles by index.
     */
    String mTitles[] = new String[]{"今日生日", "近期未进店", "会籍即将到期"};
    Fragment[] mfragment;


    public MemberStatePagerAdapter(Context context, FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.context = context;
        mfragment = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mfragment[position];
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
