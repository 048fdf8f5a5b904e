/*
 * Pager adapter for two fixed tabs whose titles come from a built-in array. The fragments are
 * supplied by the caller, in tab order.
 */
package com.mitebex.ldd.user.modules.add.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class ExcutePagerAdapter extends FragmentStatePagerAdapter {
    Context context;
    /**
     * getCount uses this array's length, so the fragments array must hold at least two entries or
     * getItem will fail.
     */
    String meTitles[] = new String[]{"联系客户", "新增客户"};
    Fragment[] mfragment;


    public ExcutePagerAdapter(Context context, FragmentManager fm, Fragment[] fragments) {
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
        return meTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return meTitles[position];
    }
}
