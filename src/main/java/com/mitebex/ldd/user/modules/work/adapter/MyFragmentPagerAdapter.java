/*
 * Supplies the pages of the work schedule screen. The page count and titles both come from
 * Constants.scheduleTitle. Position 1 builds a ContractPlanFragment and every other position
 * builds a WorkScheduleFragment. setPrimaryItem records the page now shown, so callers can reach
 * it through getCurrentFragment.
 */
package com.mitebex.ldd.user.modules.work.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.add.ui.ContractPlanFragment;
import com.mitebex.ldd.user.modules.add.ui.WorkScheduleFragment;

/**
 * 工作日程 Adapter
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private String[] mTitles = Constants.scheduleTitle;
    /**
     * Null until the pager first calls setPrimaryItem.
     */
    Fragment currentFragment;

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        if (1 == position) {
            return new ContractPlanFragment();
        }

        return new WorkScheduleFragment();
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast mirrors getItem's choice for the same position, so both methods must change
        // together if the page order changes.
        if (1 == position) {
            currentFragment = (ContractPlanFragment) object;

        } else {
            currentFragment = (WorkScheduleFragment) object;
        }
        super.setPrimaryItem(container, position, object);

    }


    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
