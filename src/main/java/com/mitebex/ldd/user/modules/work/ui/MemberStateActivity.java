/*
 * Shows three member-status lists (today's birthdays, members who have not visited recently, and
 * memberships about to expire) as tabs over a lazily loading view pager. initView reads an
 * optional "type" extra and finds the views. initData builds the three fragments, attaches the
 * pager adapter, jumps to the page chosen by type and links the tab strip to the pager. Tapping
 * the left title text finishes the activity.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.add.adapter.MemberStatePagerAdapter;
import com.mitebex.ldd.user.modules.work.adapter.LazyFragmentPagerAdapter;
import com.mitebex.ldd.user.modules.work.adapter.LazyViewPager;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.view.TitleManager;

public class MemberStateActivity extends BaseActivity {
    // --Common------------------------------------------------------------------------------------
    private Fragment[] mfragment;//Fragments集合
    /**
     * -1 means no page was requested. Only 0, 1 and 2 move the pager; any other value leaves it on
     * its first page.
     */
    private int type = -1;
    //---Views
    private TabLayout mTabLayout;
    private LazyViewPager mViewPager;
    private TextView title_left_text;
    MemberStatePagerAdapter myFragmentPagerAdapter;
    private TitleManager titleManaget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_state;
    }

    @Override
    protected void initData() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_member_state),this);
        // The order must match TITLES in Mypager, because both are indexed by the same page
        // position.
        mfragment = new Fragment[]{
                NewToadyBirthFragment.newInstance("", ""),//今日生日
                RecentNotArriveFragment.newInstance("", ""),//近期未进店
                NewMemberExpingFragment.newInstance("", "")//会籍即将到期
        };

        // The adapter is set before toTagFragment so setCurrentItem has pages to move to, and the
        // tab layout is linked afterwards so it takes its titles and selected tab from the pager.
        mViewPager.setAdapter(new Mypager(getSupportFragmentManager()));
        toTagFragment();
        mTabLayout.setupWithViewPager(mViewPager);
    }
    /**
     * 标签跳转
     */
    private void toTagFragment() {

        if (type == 0) {
            mViewPager.setCurrentItem(0);
        }

        if (type == 1) {
            mViewPager.setCurrentItem(1);
        }

        if (type == 2) {
            mViewPager.setCurrentItem(2);
        }


    }

    @Override
   protected void initView() {
        StatisticsUtils.setComEnvent("进入会籍会员动态");
        // Bundle.getInt returns 0 when the key is missing, so extras without "type" still open the
        // first page.
        if(getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
        }

        mTabLayout = findViewById(R.id.tabLayout);
        mViewPager = findViewById(R.id.viewPager);
        title_left_text = findViewById(R.id.title_left_text);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {
        // Compared by identity with the view found in initView.
        if (view == title_left_text) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    /**
     * 会员动态 Fragment 适配器
     */
    class Mypager extends LazyFragmentPagerAdapter {

        /**
         * getCount follows this array, so mfragment needs at least three entries for getItem to
         * find a fragment at every position.
         */
        final String[] TITLES = new String[]{
                "今日生日", "近期未进店","会籍即将到期"
        };

        public Mypager(FragmentManager fm) {
            super(fm);

        }

        @Override
        protected Fragment getItem(ViewGroup container, int position) {

            // Returns the same prebuilt instance on every call instead of creating a new fragment.
            return mfragment[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }
    }
}
