/*
 * Supplies the customer detail pager pages. Position 0 builds a UserBaseInfoFragment and position
 * 1 a UserInfoFragment, and the page count and titles come from Constants.customerDetail. Both
 * fragments get id and member in their argument bundle; page 0 also gets membershipType and the
 * refresh callback. getItem copies these values into the bundle when it creates a fragment, so
 * setIds and setFromType must be called before the pages are first built. FragmentPagerAdapter
 * reuses fragments that already exist and does not call getItem for them again.
 */
package com.mitebex.ldd.user.modules.work;

import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoFragment;
import com.mitebex.ldd.user.modules.work.ui.UserInfoFragment;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "MyFragmentPagerAdapter";
    /**
     * getCount returns this array's length, so any entry past index 1 gets a title while getItem
     * returns null for that page.
     */
    private String[] mTitles = Constants.customerDetail;

    private String id, member;
    private String member_id;

    private UserBaseInfoFragment.CallBackItemRefresh callBackItemRefresh;

    public void setFromType(String membershipType) {
        this.membershipType = membershipType;
    }

    private String membershipType;
    private UserBaseInfoFragment userBaseInfoFragment;
    private UserInfoFragment userInfoFragment;

    public void setIds(String id, String member) {
        this.id = id;
        this.member = member;
    }


    public MyFragmentPagerAdapter(FragmentManager fm, UserBaseInfoFragment.CallBackItemRefresh callBackItemRefresh) {
        super(fm);
        this.callBackItemRefresh = callBackItemRefresh;
    }


    /**
     * Returns the fragment from the latest getItem call for that page, or null before one has been
     * built.
     */
    public UserBaseInfoFragment getUserBaseInfoFragment() {
        return userBaseInfoFragment;
    }

    public UserInfoFragment getUserInfoFragment() {
        return userInfoFragment;
    }

    @Override
    public Fragment getItem(int position) {
        Log.e(TAG, "getItem: --MyFragmentPagerAdapter-->" + position);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("member", member);
        if (position == 1) {

            userInfoFragment = new UserInfoFragment();
            userInfoFragment.setArguments(bundle);
            return userInfoFragment;
        } else if (position == 0) {
            userBaseInfoFragment = new UserBaseInfoFragment();
            userBaseInfoFragment.setItemRefreshLisener(callBackItemRefresh);
            bundle.putString("membershipType", membershipType);
            userBaseInfoFragment.setArguments(bundle);
            return userBaseInfoFragment;
        } else {
            return null;
        }

    }

    @Override
    public int getCount() {
        return mTitles.length;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }


    Fragment currentFragment;

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (position == 1) {
            currentFragment = (UserInfoFragment) object;
        } else if (position == 0)
            currentFragment = (UserBaseInfoFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

}
