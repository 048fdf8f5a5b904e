/*
 * Shows the order-push screen for the customer passed as a MemberBean in the customer_data extra,
 * using one of three layouts picked by the pushType extra. Type 1 shows the V2 membership-card
 * fragment in the frame container. Type 2 shows a two-tab pager of that fragment and the coach
 * list under an EnhanceTabLayout. Type 3 shows the coach list alone in the container. The
 * customer, store and course-type extras are read once in initView and handed to the fragments as
 * they are built, and every layout gets the same title.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.adapter.BaseFragmentPagerAdapter;
import com.mitebex.ldd.user.view.EnhanceTabLayout;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerPushOrderActivityV2 extends BaseActivity {

    private static final String TAG = CustomerPushOrderActivityV2.class.getSimpleName();

    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.fm_container)
    FrameLayout fmContainer;

    private BaseFragmentPagerAdapter myFragmentPagerAdapter;

    private CoachListFragment fmCoachList;

    private String member;
    private MemberBean customerBean;
    private String store;

    private String type = "";//课程种类

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_push_order_v2;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        // The customer_data extra is required, because its member field is read straight away.
        customerBean = (MemberBean) getIntent().getSerializableExtra("customer_data");
        member = customerBean.member;
        store = getIntent().getStringExtra("store");
        // getStringExtra returns null when the extra is absent, replacing the empty default.
        type =  getIntent().getStringExtra("push_order_type");
        isShowPushType = getIntent().getIntExtra("pushType", 0);
        // Built before the branches because layouts 2 and 3 share it. It carries the customer, the
        // store and the course type.
        fmCoachList = CoachListFragment.newInstance(customerBean, store,type);
        fmContainer.setVisibility(isShowPushType == 1 || isShowPushType == 3 ? View.VISIBLE : View.GONE);
        if (isShowPushType == 1) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, MembershipCardFragmentV2.newInstance(customerBean, store)).commitNow();
            titleManaget = new TitleManager(this, this.getResources().getString(R.string.tv_customer_push_order), this);
        } else if (isShowPushType == 2) {
            titleManaget = new TitleManager(this, this.getResources().getString(R.string.tv_customer_push_order), this);
            initTab();
        } else if (isShowPushType == 3) {
            titleManaget = new TitleManager(this, this.getResources().getString(R.string.tv_customer_push_order), this);
            // commitNow attaches the coach list before initView returns.
            getSupportFragmentManager().beginTransaction().add(R.id.fm_container,fmCoachList).commitNow();
        }
        titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void otherViewClick(View view) {
    }

    private void initTab() {
        List<Fragment> list = new ArrayList<>();
        list.add(MembershipCardFragmentV2.newInstance(customerBean, store));
        list.add(fmCoachList);
        myFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list, Arrays.asList(Constants.pushOrderTitle));
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With two pages, a limit of 2 keeps both fragments alive, so neither is rebuilt when
        // switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        // Keeps the inner TabLayout's indicator in step with the pager while it is swiped.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        // The tab count and titles must match the two fragments and the titles given to the
        // adapter above.
        mEnhanceTabLayout.setTabSize(2);
        mEnhanceTabLayout.setmTabList(Constants.pushOrderTitle);
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.title_left_text})
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_text) {
            finish();
        }
    }

    private TitleManager titleManaget;

    /**
     * Read from the pushType extra and used only in initView to pick the layout.
     */
    private int isShowPushType = 0;  //0该页面不显示  1升单 2通用  3课程
}
