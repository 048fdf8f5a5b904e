/*
 * Shows a customer's order-push screen in one of three layouts chosen by the pushType extra. Type
 * 1 puts a membership-card fragment in the frame container. Type 2 builds a two-tab pager holding
 * that fragment and the coach list. Type 3 shows the coach list alone in the container and may
 * first open a store picker, passing it the stores from the list extra. When the coach list
 * attaches it is kept as the StoreDataCallBack, and onActivityResult hands it the store chosen in
 * the picker.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.work.adapter.BaseFragmentPagerAdapter;
import com.mitebex.ldd.user.modules.work.bean.BaseStoreBean;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.view.TitleManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CustomerPushOrderActivity extends BaseActivity {

    private static final String TAG = CustomerPushOrderActivity.class.getSimpleName();

    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.fm_container)
    FrameLayout fmContainer;

    private BaseFragmentPagerAdapter myFragmentPagerAdapter;

    /**
     * Created once in initView and used by both layouts 2 and 3. onAttachFragment compares against
     * this exact instance to find the callback target.
     */
    private CoachListFragment fmCoachList;

    private String member;
    private String store;

    /**
     * Holds the stores from the list extra. Its size decides whether the store picker opens, and
     * it is passed to the picker unchanged.
     */
    private List<BaseStoreBean> mDatasList = new ArrayList<>();

    private BaseStoreBean storeData;  //门店数据

    /**
     * Set only when fmCoachList attaches, so it stays null in layout 1, where the coach list is
     * never shown.
     */
    private StoreDataCallBack storeDataCallBack;

    interface StoreDataCallBack{
       void reLoadData(BaseStoreBean storeBean);
    }

    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        // This is an identity check against the kept instance. The cast below throws
        // ClassCastException unless CoachListFragment implements StoreDataCallBack.
        if (fragment == fmCoachList){
            storeDataCallBack = (StoreDataCallBack) fragment;
        }
        super.onAttachFragment(fragment);
    }

    private int isShowPushType = 0;  //0该页面不显示  1升单 2通用  3课程

    private TitleManager titleManaget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_push_order;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        member = getIntent().getStringExtra("member");
        store = getIntent().getStringExtra("store");
        isShowPushType = getIntent().getIntExtra("pushType", 0);
        // Built before the branches because layouts 2 and 3 share it. It must exist before any
        // fragment attaches, or the identity check in onAttachFragment cannot match.
        fmCoachList = CoachListFragment.newInstance(null, store, null);
        // The extra must be an ArrayList of BaseStoreBean. Without it the list stays empty and the
        // picker never opens.
        if (getIntent().getSerializableExtra("list") != null) {
            mDatasList.addAll((ArrayList<BaseStoreBean>) getIntent().getSerializableExtra("list"));
        }
        // Only layouts 1 and 3 use the container; layout 2 hides it and shows the pager instead.
        fmContainer.setVisibility(isShowPushType == 1 || isShowPushType == 3 ? View.VISIBLE : View.GONE);
        if (isShowPushType == 1) {
            // commitNow attaches the fragment before initView returns.
            getSupportFragmentManager().beginTransaction().replace(R.id.fm_container, MembershipCardFragment.newInstance(member, store)).commitNow();
            titleManaget = new TitleManager(this, this.getResources().getString(R.string.tv_customer_membership_card), this);
        } else if (isShowPushType == 2) {
            titleManaget = new TitleManager(this, this.getResources().getString(R.string.tv_customer_push_order), this);
            initTab();
        } else if (isShowPushType == 3) {
            // The picker is started before the coach list is added. commitNow below attaches the
            // fragment synchronously, so storeDataCallBack is set before the picker can return.
            jumpCommonCardStorePage();
            titleManaget = new TitleManager(this, this.getResources().getString(R.string.tv_customer_coach_course), this);
            getSupportFragmentManager().beginTransaction().add(R.id.fm_container,fmCoachList).commitNow();
            // Padding is in raw pixels, so the 10 top pad is not scaled for screen density.
            fmContainer.setPadding(0,10,0,0);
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
        list.add(MembershipCardFragment.newInstance(member, store));
        list.add(fmCoachList);
        myFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list, Arrays.asList(Constants.pushOrderTitle));
        mViewPager.setAdapter(myFragmentPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.e(TAG, "onTabSelected: " + tab.getPosition() );
                // Position 1 is fmCoachList, the second entry in the list above. Each new
                // selection of it reopens the store picker, while reselecting the same tab does
                // nothing.
                if (tab.getPosition()==1){
                    jumpCommonCardStorePage();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void jumpCommonCardStorePage() {
        // At least two stores are needed. With 0 or 1 store there is nothing to choose, so no
        // picker opens.
        if (mDatasList != null && mDatasList.size() > 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", (Serializable) mDatasList);
            JumpUtils.JumpToForResult(this, CustomerCommonStoreActivity.class, 1001, bundle);
        }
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is handled only when the picker returns RES_SELECT_STORE_CODE with data. The
        // request code is not checked, and a cancelled picker changes nothing.
        if (Constants.RES_SELECT_STORE_CODE == resultCode && null != data) {
            storeData = (BaseStoreBean) data.getSerializableExtra("store");
            // The fragments were built with the old store, so the new one reaches the coach list
            // only through reLoadData.
            store = storeData.storeName;
            if (storeDataCallBack != null)
                storeDataCallBack.reLoadData(storeData);
        }
    }
}
