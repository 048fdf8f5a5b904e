/*
 * Screen with two tabbed pages held by a ViewPager and MyFragmentPagerAdapter: a work schedule
 * page at index 0 and a contract plan page otherwise. On each resume, if the contract plan page is
 * showing, it reads a name and id from the shared ApplicationInfo singleton and passes them to
 * that fragment. The title back text and the hardware back key both go through ExitEdit. ExitEdit
 * asks the current page whether it is being edited before leaving.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.MyFragmentPagerAdapter;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.TitleManager;

public class AddScheduleActivity extends BaseActivity {

    private final static String TAG = AddScheduleActivity.class.getName();
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private TabLayout.Tab one;
    private TabLayout.Tab two;


    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    private WorkScheduleFragment wFrament;
    private ContractPlanFragment cFrament;
    private TitleManager titleManaget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_schedule;
    }

    @Override
    protected void initView() {

        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_add_schedule), this);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myFragmentPagerAdapter);
        // Tabs are created from the adapter, so getTabAt(0) and getTabAt(1) return null if the
        // adapter supplies fewer than two pages.
        mTabLayout.setupWithViewPager(mViewPager);
        one = mTabLayout.getTabAt(0);
        two = mTabLayout.getTabAt(1);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a member stored in ApplicationInfo while this screen was hidden
        // reaches the page on return.
        backProcessData();
    }

    /**
     * Passes the member chosen elsewhere back to the contract plan page.
     */
    private void backProcessData() {
        String userName;
        String memberid;
        if (mViewPager.getCurrentItem() == 0) {
            // Page 0 is only cached; nothing is passed to the work schedule page.
            wFrament = (WorkScheduleFragment) myFragmentPagerAdapter.getCurrentFragment();

        } else {

            cFrament = (ContractPlanFragment) myFragmentPagerAdapter.getCurrentFragment();

            // Reset on each call, so a missing name or id leaves the pair incomplete and the
            // update is skipped.
            memberid = null;
            userName = null;

            if (ApplicationInfo.getInstance().getId() != null)
                userName = ApplicationInfo.getInstance().getName();

            if (ApplicationInfo.getInstance().getName() != null) {
                memberid = ApplicationInfo.getInstance().getId();
            }

            LOG.INFO(TAG, "userName=" + userName + ",memberid=" + memberid);

            // Both values must be non-empty, so a half-set selection never reaches the fragment.
            if (!StringUtil.isEmpty(userName) && !StringUtil.isEmpty(memberid)) {
                cFrament.updateUI(userName, memberid);
            }

        }
    }


    @OnClick(R.id.title_left_text)
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.title_left_text) {
            ExitEdit();
        }

    }


    /**
     * The current page decides the outcome: a page being edited gets a confirmation dialog, and
     * otherwise the activity finishes at once.
     */
    private void ExitEdit() {

        if (mViewPager.getCurrentItem() == 0) {

            wFrament = (WorkScheduleFragment) myFragmentPagerAdapter.getCurrentFragment();

            if (wFrament.isEdit()) {
                showBackDialog(getResources().getString(R.string.tv_back_edit));
            } else {
                finish();
            }

        } else {

            cFrament = (ContractPlanFragment) myFragmentPagerAdapter.getCurrentFragment();
            if (cFrament.isEdit()) {
                showBackDialog(getResources().getString(R.string.tv_back_edit));

                // The stored name is cleared as soon as the dialog is shown, whatever the user
                // then picks, so the next resume skips the update.
                if (!StringUtil.isEmpty(ApplicationInfo.getInstance().getName())) {
                    ApplicationInfo.getInstance().setName(null);
                }

            } else {
                finish();
            }


        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through ExitEdit; false is returned for every key, and super is never
        // called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ExitEdit();
        }

        return false;
    }


}
