/*
 * Shows a customer detail screen with tabbed pages, a title bar whose right "more" icon is driven
 * by a broadcast, and a bottom bar of push buttons whose layout depends on a permission result
 * code. initView reads the intent extras and lays out the push bar. It then starts an asynchronous
 * cross-store check, which loads the visible store list only when cross-store is enabled. The
 * "more" menu offers signing and changing the membership advisor. Changing the advisor may pass
 * through a store picker before the advisor picker, and a successful assignment closes the screen
 * with result 1012. Shared jump fields on the application singleton are cleared in onDestroy.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.MyFragmentPagerAdapter;
import com.mitebex.ldd.user.modules.work.bean.BaseStoreBean;
import com.mitebex.ldd.user.modules.work.bean.EnableCrossStore;
import com.mitebex.ldd.user.modules.work.lisenter.ItemDataCallback;
import com.mitebex.ldd.user.modules.work.lisenter.OnRefreshRepository;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.BottomPopupWindow;
import com.mitebex.ldd.user.view.TitleManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserBaseInfoActivity extends BaseActivity implements BottomPopupWindow.ItemCallBack,
        OnRefreshRepository, ItemDataCallback<StoreSelectBean>, UserBaseInfoFragment.CallBackItemRefresh {
    private static final String TAG = "UserBaseInfoActivity";
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    @BindView(R.id.btn_push_order)
    Button btnPushOrder;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.ll_bottom_single)
    LinearLayout llBottomLayout;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Title bar controller; the right image starts hidden and is later shown or hidden by
     * MyReceiver.
     */
    private TitleManager titleManaget;
    private String userId;
    private String memberId;
    /**
     * Status text taken from the last broadcast; the value 新客户 enables the sign entry in the
     * "more" menu.
     */
    private String staus;
    private MyReceiver receiver;
    private TabLayout.Tab one, two;
    private String membershipType;
    private BacthStoreFragment bacthStoreFragment;
    private ApplicationInfo app = ApplicationInfo.getInstance();
    /**
     * Stays null until the cross-store request returns; callers use Boolean.TRUE.equals so that
     * null counts as disabled.
     */
    private Boolean enable;
    /**
     * Starts as the logged-in user's store and is replaced by the store chosen in the store
     * picker.
     */
    private String mStoreId;
    /**
     * Store passed in by the caller; where it is non-empty it wins over mStoreId for the sign and
     * push pages.
     */
    private String titleStoreId;
    /**
     * Set to "default" when the caller passes no push_order extra or an empty one;
     * callMemberStatus ignores status updates in that case.
     */
    private String pushOrderIn;
    private MemberBean customerData;
    /**
     * Code from UserPermissionsUtil. Values 1 to 4 show the bottom bar, 3 and 4 show both buttons,
     * and 4 sends the push button to the course type page.
     */
    private int isShowPushType;
    /**
     * Visible stores, filled asynchronously by getStoreName; its size decides whether the store
     * picker is skipped.
     */
    List<StoreSelectBean> mTitleList = new ArrayList<>();
    /**
     * Stays 1 until a store is picked in the store picker, then becomes 2; it is passed to the
     * advisor picker.
     */
    private int multType = 1;
    private boolean isMyCustomer;
    /**
     * Set by a child fragment through itemRefresh and returned with result 1003 when the title's
     * left text is pressed.
     */
    private boolean isItemRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_schedule;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_customer_detail), this);

        membershipType = getIntent().getStringExtra("fromType");
        titleStoreId = getIntent().getStringExtra("store");
        mStoreId = UserConfig.getInstance().getUserinfo().getStore();
        userId = getIntent().getStringExtra("id");
        memberId = getIntent().getStringExtra("member");
        customerData = (MemberBean) getIntent().getSerializableExtra("customer_data");
        // The extra is read twice, so pushOrderIn becomes either the non-empty value or "default".
        pushOrderIn = !TextUtils.isEmpty(getIntent().getStringExtra("push_order")) ? getIntent().getStringExtra("push_order") : "default";
        isMyCustomer = getIntent().getBooleanExtra("push_order_my_customer", false);
        // Runs after customerData, titleStoreId and isMyCustomer are read, because the permission
        // check depends on all three.
        setPushLayout();
        titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
        // The request is asynchronous, so enable and mTitleList stay unset for a while after
        // initView returns.
        getEnableCrossStore();
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this);
        myFragmentPagerAdapter.setFromType(membershipType);
        myFragmentPagerAdapter.setIds(userId, memberId);
        mViewPager.setAdapter(myFragmentPagerAdapter);
        //关联ViewPager
        mTabLayout.setupWithViewPager(mViewPager);
        //获取tab
        one = mTabLayout.getTabAt(0);
        // getTabAt returns null if the adapter supplies fewer than two pages.
        two = mTabLayout.getTabAt(1);

        receiver = new MyReceiver(new Handler());
        // Registered here and unregistered in onDestroy, so the receiver lives for exactly this
        // activity's lifetime.
        registerReceiver(receiver, new IntentFilter("update.right.title.action"));
    }

    //判断是否有推单或者推体验课权限
    private void setPushLayout() {
        String memberStatus;
        if (!TextUtils.isEmpty(pushOrderIn)) {
            // With no customer data the status is "-1"; callMemberStatus later swaps in the real
            // status and runs this method again.
            memberStatus = customerData != null ? customerData.memberStatus : "-1";
            isShowPushType = UserPermissionsUtil.isShowPushOrderType(pushOrderIn, titleStoreId, memberStatus, isMyCustomer);
            Log.e(TAG, "initView: ---------isShowPushType-------->" + isShowPushType + ",memberStatus:" + memberStatus);
            llBottomLayout.setVisibility(isShowPushType == 1
                    || isShowPushType == 2
                    || isShowPushType == 3
                    || isShowPushType == 4 ? View.VISIBLE : View.GONE);
            // For example, code 3 shows btnReset labelled 推单 and relabels btnPushOrder 推体验课. Code
            // 1 or 2 only labels btnPushOrder 推单 and leaves btnReset as the layout defines it.
            if (isShowPushType == 3
                    || isShowPushType == 4) {
                btnReset.setVisibility(View.VISIBLE);
                btnReset.setText("推单");
                btnPushOrder.setText("推体验课");
            } else if (isShowPushType == 1
                    || isShowPushType == 2) {
                btnPushOrder.setText("推单");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checks on every resume whether a sign flow finished while this screen was in the
        // background.
        backProcessData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        // Runs after the receiver is unregistered.
        clearIdOrMember();
    }

    private void clearIdOrMember() {
        if (app.jumpCustomer != null) {
            app.jumpCustomer = null;
            app.jumpDetailType = null;
        }
    }

    @Override
    protected void otherViewClick(View v) {
    }

    @OnClick({R.id.right_image, R.id.btn_push_order, R.id.btn_reset})
    @Override
    public void onClick(View v) {
        // A fresh bundle per click, so keys from an earlier click never leak into the next page.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_push_order:
                // For codes 1 and 2 no push_order_type key is set, and the target page receives
                // the bundle without one.
                if (isShowPushType == 3
                        || isShowPushType == 4) {
                    bundle.putString("push_order_type", "experience");
                }
                jumpPushOrderPage(bundle);
                break;
            case R.id.btn_reset:
                // btnReset is made visible only for codes 3 and 4, so it always opens the personal
                // push flow.
                bundle.putString("push_order_type", "personal");
                jumpPushOrderPage(bundle);
                break;
            case R.id.right_image:
                showComBottomDialog();
                break;
            // title_left_text is not in the @OnClick list, but UserBaseInfoActivity_ViewBinding
            // attaches its listener to this method.
            case R.id.title_left_text:
                if (isItemRefresh) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("itemRefresh", isItemRefresh);
                    // Result 1003 is set only after a child fragment has reported a refresh;
                    // otherwise the activity finishes without setting a result here.
                    setResult(1003, resultIntent);
                }
                finish();
                break;
        }
    }

    public class MyReceiver extends BroadcastReceiver {
        private final Handler handler;

        public MyReceiver(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Posts to the Handler created in initView, so the title update runs on that thread's
            // looper rather than inside onReceive.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (intent.getAction().equals("update.right.title.action")) {
                        staus = intent.getStringExtra("staus");
                        // The repository and coach_resource jump types always hide the icon.
                        // Otherwise the icon is shown when fromType is "sort" and the user holds
                        // one permission code, or when the status is 新客户 and the user holds the
                        // sign permission code. In any other case the icon is left as it was.
                        if (!StringUtil.isEmpty(app.jumpDetailType)
                                && (app.jumpDetailType.equals("repository") || app.jumpDetailType.equals("coach_resource"))) {
                            titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
                        } else if (!TextUtils.isEmpty(membershipType)
                                && membershipType.equals("sort")
                                && (UserPermissionsUtil.isSamePermission("2E7424A8B5AE11E5B84FF03A4FDD6A7A9541")
                                || (!TextUtils.isEmpty(staus) && staus.equals("新客户") && UserPermissionsUtil
                                .isSamePermission("a17c8cfcca2411e5b156001d7d447cf79438")))) {
                            titleManaget.showImageView(TitleManager.RIGHT_INDEX, R.drawable.more);
                        }
                    }
                }
            });
        }
    }

    private void backProcessData() {
        LOG.INFO(TAG, "isSign=" + app.isSignSucessful);
        // The flag lives on the application singleton and is cleared right away, so the title hint
        // runs once per successful sign.
        if (app.isSignSucessful) { //通过签约成功返回
            //改变新客户的状态
            titleManaget.hintRightTitle();
            app.isSignSucessful = false;
        }
    }

    /**
     * 批量分配列表回调刷新处理
     *
     * @param isRefresh
     */
    @Override
    public void onRefreshData(boolean isRefresh) {
        // Only a true value acts: it closes the store picker if it is set to show as a dialog,
        // sets result 1012, shows a toast and finishes.
        if (isRefresh) {
            if (bacthStoreFragment != null && bacthStoreFragment.getShowsDialog()) {
                bacthStoreFragment.dismiss();
            }
            setResult(1012);
            showSucessful(this, getResources().getString(R.string.tv_batch_successful));
            finish();
        }
    }

    /**
     * 跨店分配回调
     *
     * @param storeSelectBean
     */
    @Override
    public void getItemDataBean(StoreSelectBean storeSelectBean) {
        if (storeSelectBean != null) {
            // The chosen store replaces mStoreId and multType becomes 2, so this advisor picker
            // and any later ones use that store.
            mStoreId = storeSelectBean.id;
            multType = 2;
            showAdviserList();
        }
    }

    @Override
    public void itemRefresh(boolean refresh) {
        isItemRefresh = refresh;
    }

    /**
     * 接收子fragment修改成功后的会籍状态，重新处理推单权限
     *
     * @param memberStatus 会籍状态
     */
    @Override
    public void callMemberStatus(String memberStatus) {
        //没有推单来源时不处理
        if (pushOrderIn.equals("default")) return;
        //会籍状态为空，或者为-1的修改为最新会籍状态
        if (customerData == null) return;
        // Only an empty or "-1" status is replaced, so a status the screen already knew is never
        // overwritten.
        if (TextUtils.isEmpty(customerData.memberStatus) || customerData.memberStatus.equals("-1")) {
            customerData.memberStatus = memberStatus;
            setPushLayout();
        }
    }

    /**
     * 更多菜单点击回调
     *
     * @param title
     */
    @Override
    public void dataCallBack(String title) {
        if (title.equals("签约")) {
            Bundle bundle = new Bundle();
            bundle.putString("id", userId);
            // Signing uses the caller's store when given, otherwise mStoreId.
            bundle.putString("store", !TextUtils.isEmpty(titleStoreId) ? titleStoreId : mStoreId);
            JumpUtils.JumpTo(this, SignContractActivity.class, bundle);
        } else if (title.equals("更换会籍顾问")) {
            if (Boolean.TRUE.equals(enable)) {
                // The picker is skipped only when exactly one store is loaded; an empty list, for
                // example after a failed store request, still opens the picker.
                if (mTitleList != null && mTitleList.size() == 1) { //只有一个门店的时候不显示选择门店弹框
                    showAdviserList();
                } else {
                    showStoreList();
                }
            } else {
                showAdviserList();
            }
        }
    }

    private void showAdviserList() {
        // With cross-store enabled, mStoreId is always used. Otherwise titleStoreId is used if
        // non-empty, else mStoreId.
        String itemStoreId = Boolean.TRUE.equals(enable) || TextUtils.isEmpty(titleStoreId) ? mStoreId : titleStoreId;
        // Requires app.memberInfoBean to be set before the menu is used.
        String advisorId = app.memberInfoBean.advisorId;
        BacthAdviserFragment fragment = new BacthAdviserFragment(itemStoreId, null, userId,
                1, advisorId, multType);
        fragment.setOnRefreshRepository(this);
        // Uses the platform fragment manager from getFragmentManager.
        fragment.show(getFragmentManager(), "BacthAdviserFragment");
    }

    /**
     * 门店选择弹框显示
     */
    private void showStoreList() {
        // Created once and reused, so the list instance and callback are fixed at the first show.
        if (bacthStoreFragment == null) {
            bacthStoreFragment = new BacthStoreFragment(mTitleList);
            bacthStoreFragment.setItemDataCallback(this);
        }
        bacthStoreFragment.show(getFragmentManager(), "BacthStoreFragment");
    }

    /**
     * 显示右上角更多弹框
     */
    private void showComBottomDialog() {
        BottomPopupWindow popWind = new BottomPopupWindow(this, getMenuItemData());
        popWind.show(this);
        // The item listener is attached after show.
        popWind.setItemLisener(this);
    }

    /**
     * 在这里判断右上角更多功能显示哪些菜单项
     *
     * @return 以下情况满足一种则显示对应菜单项
     */
    private List<String> getMenuItemData() {
        // Either entry may be missing, and with no permissions the popup gets an empty list.
        List<String> menuItemData = new ArrayList<>();
        //1.如果状态为新客户，并且有签约权限则显示签约
        if (!TextUtils.isEmpty(staus) && staus.equals("新客户") && UserPermissionsUtil
                .isSamePermission("a17c8cfcca2411e5b156001d7d447cf79438")) {
            menuItemData.add("签约");
        }
        //2.如果有更换会籍顾问的权限，显示更换会籍顾问
        if (UserPermissionsUtil.isSamePermission("b9bac1b7bdcf11e5b84ff03a4fdd6a7a3557")) {
            menuItemData.add("更换会籍顾问");
        }
        return menuItemData;
    }

    /**
     * 获取是否允许跨店
     */
    public void getEnableCrossStore() {
        CustomerService.getEnableCrossStore().subscribe(new DefaultHttpSubscriber<EnableCrossStore>() {
            @Override
            public void onComplete(EnableCrossStore entity, ApiException e) {
                super.onComplete(entity, e);
                // On failure a toast is shown and enable stays null, which the later checks treat
                // as cross-store disabled.
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (entity != null) {
                    enable = entity.enable;
                    // The store list is fetched only when cross-store is enabled.
                    if (enable) getStoreName();
                }
            }
        });
    }

    //获取门店列表
    private void getStoreName() {
        CoachService.getStoreList("memberShipData/findVisibleStore", RequestParams.findVisibleStore(""))
                .subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
                    @Override
                    public void onComplete(FindVisibleStore entity, ApiException e) {
                        super.onComplete(entity, e);
                        if (e != null) {
                            // Errors are dropped silently, leaving mTitleList empty.
                            return;
                        }
                        if (entity != null) {
                            // Appends rather than replaces; it is called once per cross-store
                            // check, from initView.
                            mTitleList.addAll(entity.getStoreSelectBeans());
                        }
                    }
                });
    }

    //获取已匹配的门店列表
    private void getPushOrderStore() {
        CustomerService.getCustomerStoreList(RequestParams.paramsMembershipTypeStore(memberId))
                .subscribe(new DefaultHttpSubscriber<List<BaseStoreBean>>() {
                    @Override
                    public void onComplete(List<BaseStoreBean> entity, ApiException e) {
                        super.onComplete(entity, e);
                        if (e != null) {
                            // A network error shows a fixed message; any other error shows the
                            // server's message.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                toast(getResources().getString(R.string.tv_net_error));
                            } else {
                                ToastUtil.setToast(e.getMessage());
                            }
                            return;
                        }
                        if (entity != null) {
                            Bundle bundle = new Bundle();
                            // The store list goes under the "list" key, and jumpPushOrderPage then
                            // adds the member, customer, store and push code.
                            bundle.putSerializable("list", (Serializable) entity);
                            jumpPushOrderPage(bundle);
                        }
                    }
                });
    }

    //跳转推单和体验课的页面
    private void jumpPushOrderPage(Bundle bundle) {
        bundle.putString("member", memberId);
        bundle.putSerializable("customer_data", customerData);
        bundle.putString("store", !TextUtils.isEmpty(titleStoreId) ? titleStoreId : mStoreId);
        bundle.putInt("pushType", isShowPushType);
        // Code 4 goes to the course type page; every other code, including 0 or unknown values,
        // goes to the push order page.
        if (isShowPushType == 4) {
            JumpUtils.JumpTo(UserBaseInfoActivity.this, CoachCourseTypeActivityV2.class, bundle);
        } else {
            JumpUtils.JumpTo(UserBaseInfoActivity.this, CustomerPushOrderActivityV2.class, bundle);
        }
    }
}
