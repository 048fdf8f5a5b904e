/*
 * Shows four tabbed ExecuteManagerFragment pages under a title that can switch the current store.
 * initView takes the starting store id and name from the user's config, requests the visible-store
 * list, and builds the pager with fragments for types "1" to "4". When the list arrives,
 * setStoreMsg fills mTitleList, sets the title, enables the store dropdown if there is a choice,
 * marks the current store, and shows a no-permission dialog when the list is empty and the
 * employee type is 0. Picking a store in the popup updates storeId and posts an event; fragments
 * read the current id through getSelectedStoreId.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.base.BaseFragmentPagerAdapter;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.EnhanceTabLayout;
import com.mitebex.ldd.user.view.StoreNamePopwindow;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 会籍管理
 */
public class MemberExecuteActivity extends BaseActivity implements ExecuteManagerFragment.StoreSelectListener {
    private static final String TAG = "MemberExecuteActivity";

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;
    private TitleManager titleManager;//顶部导航
    /**
     * Stores returned by the server. setStoreMsg only appends to it, and the popup is built with
     * this same list.
     */
    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    private StoreNamePopwindow storeNamePopwindow;
    private String mTitle;
    /**
     * Gives the pager titles and the tab labels; the pager has four fragments to match.
     */
    private String[] mTabTitle = Constants.excuteManagerTitle;
    /**
     * 1-based string of the selected tab, for example "3" for tab index 2. It is only logged here.
     */
    private String tabPosition;

    //当前选中的ID
    private String storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_excute;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        storeId = UserConfig.getInstance().getUserinfo().store;
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        //获取门店列表
        getStoreName();
        titleManager = new TitleManager(this, getResources().getString(R.string.tv_excute_manager), this);
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = (tab.getPosition() + 1) + "";
                Log.e(TAG, "onTabSelected: " + tabPosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        List<Fragment> list = new ArrayList<>();
        // Each fragment gets its type, the starting store id, and this activity as its
        // StoreSelectListener.
        list.add(ExecuteManagerFragment.newInstance("1", storeId, this));
        list.add(ExecuteManagerFragment.newInstance("2", storeId, this));
        list.add(ExecuteManagerFragment.newInstance("3", storeId, this));
        list.add(ExecuteManagerFragment.newInstance("4", storeId, this));
        BaseFragmentPagerAdapter baseFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), list, Arrays.asList(mTabTitle));
        mViewPager.setAdapter(baseFragmentPagerAdapter);
        // With four pages and a limit of 4, every page stays alive while the others are shown.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mEnhanceTabLayout.getTabLayout()));
        //将TabLayout和ViewPager进行关联，让两者联动起来
        mEnhanceTabLayout.setupWithViewPager(mViewPager);
        mEnhanceTabLayout.setTabSize(4);
        mEnhanceTabLayout.setmTabList(mTabTitle);
    }

    @Override
    protected void initListener() {

    }

    private void getStoreName() {
        CoachService.getStoreList("memberShipData/findVisibleStore",
                RequestParams.findVisibleStore("")).subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
            @Override
            public void onComplete(FindVisibleStore resource, ApiException exception) {
                super.onComplete(resource, exception);
                if (exception != null) {
                    toast(exception.getMessage());
                } else {
                    if (resource != null) {
                        setStoreMsg(resource);
                    }
                }
            }
        });
    }

    private void setStoreMsg(FindVisibleStore message) {
        mTitleList.addAll(message.getStoreSelectBeans());
        // The server's store name replaces the name from the user config; an empty name leaves the
        // title unchanged.
        mTitle = message.storeName;
        if (!StringUtil.isEmpty(mTitle)) {
            titleManager.setTitleText(mTitle);
        }
        setTitleOnclick();
        setDeafultStore();
        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title),
                    getResources().getString(R.string.tv_not_permission_content),
                    getResources().getString(R.string.tv_not_permission_ok));
        }
    }

    /**
     * 选中默认
     */
    private void setDeafultStore() {
        // Marks as selected only the entry whose id equals storeId, so the popup opens on the
        // current store.
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                if (storeId.equals(mTitleList.get(i).id)) {
                    mTitleList.get(i).isSelect = true;
                } else {
                    mTitleList.get(i).isSelect = false;
                }
            }
        }
    }


    private void setTitleOnclick() {
        // The dropdown is enabled for more than one store, or for a single store that is not the
        // user's own. For example, a list holding only the user's own store hides the arrow and
        // disables the click.
        if (mTitleList.size() > 1) {
            titleManager.setTitleIamge(R.drawable.ic_arrow_down_s);
            titleManager.setTitleIsClick(true);
        } else if (mTitleList.size() == 1) {
            if (mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) {
                titleManager.setTitleIamgeGone();
                titleManager.setTitleIsClick(false);
            } else {
                titleManager.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManager.setTitleIsClick(true);
            }
        } else {
            titleManager.setTitleIamgeGone();
            titleManager.setTitleIsClick(false);
        }
    }

    private boolean isNotPermission() {
        // The dialog is shown only when no stores are visible and the user's employee type is 0.
        return (mTitleList == null || mTitleList.size() == 0) && UserConfig.getInstance().getUserinfo().getEmployeeType() == 0;
    }

    private void showStoreDiaLog() {
        // The popup is built once on first use and reused afterwards.
        if (storeNamePopwindow == null) {
            storeNamePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String value, String id) {
                    // An empty value is ignored and leaves the popup open.
                    if (!StringUtil.isEmpty(value)) {
                        storeNamePopwindow.dismiss();
                        // storeId is set before the event is posted, so anything reacting to it
                        // gets the new id from getSelectedStoreId.
                        storeId = id;
                        mTitle = value;
                        Log.e(TAG, "getTitleData: " + id);
                        if (!StringUtil.isEmpty(mTitle)) {
                            titleManager.setTitleText(mTitle);
                            EventBusUtil.sendEvent(new Event<Boolean>(8947848, true));
                        }
                    }
                }
            }, mTitleList);
            storeNamePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the down arrow when the popup closes, reversing the up arrow set in
                    // onClick.
                    titleManager.setTitleIamge(R.drawable.ic_arrow_down_s);
                }
            });
        }
        // Places the popup at the top, pushed down by Utils.px(45) plus the status bar height.
        storeNamePopwindow.showAtLocation(mEnhanceTabLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45.0F) + PackageUtils.getStateBarHeigh());
    }

    @Override
    @OnClick({R.id.title_left_text, R.id.title_click_view})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.title_left_text) {
            finish();
        } else if (viewId == R.id.title_click_view) {
            titleManager.setTitleIamge(R.drawable.ic_arrow_up);
            //打开选择店名
            showStoreDiaLog();
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    public String getSelectedStoreId() {
        // The fragments call this to get the currently chosen store.
        return storeId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
