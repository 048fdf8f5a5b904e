/*
 * Shows a paged list of push orders under two tabs, and lets the user narrow the list by filters
 * and by store. initView sets up the list, the tab listener and the store request, and initData
 * loads the first page. getData chooses one of two service calls from pushOrderType and the filter
 * fields for that tab. Its callback then fills or clears pushOrderMagBeans, the list the adapter
 * shows, according to the user's permissions. page, pushOrderType, storeId and the filter fields
 * are shared by every request. Filter results come back through onActivityResult with code 10012
 * and store choices through the title popup, and both reload from page 1.
 */
package com.mitebex.ldd.user.order.management;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.bean.PushOrderManagementBean;
import com.mitebex.ldd.user.modules.work.lisenter.ItemDataCallback;
import com.mitebex.ldd.user.modules.work.ui.BacthStoreFragment;
import com.mitebex.ldd.user.modules.work.ui.PushOrderManagementListSearchActivity;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.order.detail.PushOrderDetailMemberShipActivity;
import com.mitebex.ldd.user.order.seller.PushOrderChangefilterActivity;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.EnhanceTabLayout;
import com.mitebex.ldd.user.view.StoreNamePopwindow;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * Describe：推送卡管理
 */
public class PushOrderManagementActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ItemDataCallback<StoreSelectBean> {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_frag)
    FrameLayout titleRightFrag;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.line4)
    View line4;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;
    @BindView(R.id.search_filter_img)
    ImageView searchFilterImg;
    @BindView(R.id.tv_search_filter_img)
    TextView tvSearchFilterImg;
    @BindView(R.id.ll_push_order_heard_filter_btn)
    LinearLayout llPushOrderHeardFilterBtn;
    @BindView(R.id.ll_push_order_heard_search_btn)
    LinearLayout llPushOrderHeardSearchBtn;
    @BindView(R.id.ll_push_order_heard_search_btns)
    LinearLayout llPushOrderHeardSearchBtns;
    @BindView(R.id.ll_push_order_heard_filter_btns)
    LinearLayout llPushOrderHeardFilterBtns;
    @BindView(R.id.search_filter_imgs)
    ImageView searchFilterImgs;
    @BindView(R.id.tv_search_filter_imgs)
    TextView tvSearchFilterImgs;
    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.iv_line_2)
    View ivLine2;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout enhanceTabLayout;
    @BindView(R.id.ll_order_search_1)
    LinearLayout llOrderSearch1;
    @BindView(R.id.ll_order_search_2)
    LinearLayout llOrderSearch2;

    private static final String TAG = PushOrderManagementActivity.class.getName();
    /**
     * Filter values for tab 1 (pushOrderType 1), filled from the filter screen's result and sent
     * with each tab-1 request.
     */
    private String platform;
    private String payPlatform;
    /**
     * Store scope sent with every list request and passed to the filter and detail screens; null
     * until the popup or getItemDataBean sets it.
     */
    private String storeId;
    String saler;
    String saler2;
    String coach;
    String coach2;
    /**
     * Filter values for tab 2 (pushOrderType 2); they are kept apart from the tab-1 fields, so
     * each tab keeps its own filter.
     */
    private String platform2;
    private String payPlatform2;
    /**
     * Last page received, as opposed to the whole list; noMoreData reads its size.
     */
    private List<PushOrderManagementBean> result;
    /**
     * Backing list shared with the adapter; the item click handler reads it by adapter position,
     * so it must stay in step with what the adapter shows.
     */
    private List<PushOrderManagementBean> pushOrderMagBeans = new ArrayList<>();
    private PushOrderManagementAdapter pushOrderManagementAdapter;
    private String mTitle;
    private String mainTitle;
    private BacthStoreFragment bottomMenuFragment;
    /**
     * Store choices shown by the title popup. After setStoreMsg, index 0 is a "我的订单" entry with an
     * empty id, and the user's own store follows it when present.
     */
    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    private StoreNamePopwindow storeNamePopwindow;
    private TitleManager titleManager;
    /**
     * 1 or 2, always the selected tab's position plus one, and it picks which service call and
     * filter fields getData uses.
     */
    private int pushOrderType = 1;
    String userId;
    String count = "0";
    /**
     * Copy of the visible-store list, with the user's own store moved to the front; setStoreMsg
     * publishes it to ApplicationInfo.
     */
    private List<StoreSelectBean> datasBeenTitleList = new ArrayList<>();

    //页数默认为1
    int page = 1;
    private int tempType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_oreder_management;
    }

    @Override
    protected void initView() {
        // The title starts as "我的订单-<store name>"; setStoreMsg later replaces it with "我的订单" once
        // the store list arrives.
        mainTitle = "我的订单";
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        initTab();

        titleManager = new TitleManager(this, mainTitle, this);
        // The title stays unclickable until setTitleOnclick decides from the store list and
        // permissions whether the store popup may open.
        titleManager.setTitleIsClick(false);
        userId = UserConfig.getInstance().getUserID();
        titleManager.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);

        swipeTarget.setLayoutManager(manager);
        swipeTarget.setHasFixedSize(true);
        pushOrderManagementAdapter = new PushOrderManagementAdapter(pushOrderMagBeans, this);
        swipeTarget.setAdapter(pushOrderManagementAdapter);
        // Opens the detail screen with the card id, the current tab type and storeId; both
        // branches put the same values.
        pushOrderManagementAdapter.setOnItemClickListener((adapter, view, position) -> {
            PushOrderManagementBean pushOrderManagerBean = pushOrderMagBeans.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("pushOrderMagCardId", pushOrderManagerBean.getId());
            if (pushOrderType == 1) {
                bundle.putInt("pushOrderType", pushOrderType);
                bundle.putString("pushOrderStoreId", storeId);
            } else {
                bundle.putInt("pushOrderType", pushOrderType);
                bundle.putString("pushOrderStoreId", storeId);
            }
            JumpUtils.JumpTo(PushOrderManagementActivity.this, PushOrderDetailMemberShipActivity.class, bundle);
        });
        // Asynchronous; the title popup set-up happens in setStoreMsg only after this response
        // arrives.
        getStoreName();
    }

    @Override
    protected void initListener() {
    }


    @Override
    protected void initData() {
        // The first load uses page 1 and a null storeId, unless the popup or getItemDataBean has
        // already set one.
        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10012 with data is handled; onClick launches the filter screen with
        // request code 10012.
        if (resultCode == 10012 && data != null) {
            // The type comes from the result, falling back to 1, so the filters are stored in the
            // fields of the tab the filter screen reports.
            pushOrderType = data.getIntExtra("pushOrderType", 1);
            // Reset so the filtered result replaces the list instead of being appended to it.
            page = 1;
            LOG.ERROR(TAG,"筛选完成后的platform="+platform);
            LOG.ERROR(TAG,"筛选完成后的payPlatform="+payPlatform);
            LOG.ERROR(TAG,"筛选完成后的pushOrderType="+pushOrderType);
            if (pushOrderType == 1) {
                platform = data.getStringExtra("platform");
                payPlatform = data.getStringExtra("fromType");
                saler = data.getStringExtra("empId");
                // The filter icon turns green only when platform or fromType is set; an employee
                // filter alone leaves it grey.
                if (platform != null || payPlatform != null) {
                    searchFilterImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_push_order_filter_pro));
                    tvSearchFilterImg.setTextColor(getResources().getColor(R.color.color_green_1cae74));
                } else {
                    searchFilterImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_push_order_filter));
                    tvSearchFilterImg.setTextColor(getResources().getColor(R.color.indicator_text_u_selected));
                }
                getData();
            } else {
                // Tab 2 also takes a coachId, which tab 1's branch does not read.
                saler2 = data.getStringExtra("empId");
                coach2 = data.getStringExtra("coachId");
                platform2 = data.getStringExtra("platform");
                payPlatform2 = data.getStringExtra("fromType");
                if (platform2 != null || payPlatform2 != null) {
                    searchFilterImgs.setImageDrawable(getResources().getDrawable(R.mipmap.icon_push_order_filter_pro));
                    tvSearchFilterImgs.setTextColor(getResources().getColor(R.color.color_green_1cae74));
                } else {
                    searchFilterImgs.setImageDrawable(getResources().getDrawable(R.mipmap.icon_push_order_filter));
                    tvSearchFilterImgs.setTextColor(getResources().getColor(R.color.indicator_text_u_selected));
                }
                getData();
            }

        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Captured so that a response for a tab the user has since left is dropped. Without this,
        // a slow tab-1 response could overwrite the tab-2 list.
        final int requestType = pushOrderType;
        if (pushOrderType == 1) {
            // Tab 1 calls getPushOrderCardList with the tab-1 filter fields.
            CustomerService.getPushOrderCardList(RequestParams.getPushOrderManagerList(storeId, platform, payPlatform, saler, page, coach, "")).subscribe(new DefaultHttpSubscriber<List<PushOrderManagementBean>>() {
                @Override
                public void onComplete(List<PushOrderManagementBean> pushOrderManagementBeans, ApiException e) {
                    super.onComplete(pushOrderManagementBeans, e);
                    if (requestType != pushOrderType) {
                        return;
                    }
                    onStopRefresh();
                    if (e != null) {
                        // A failed load-more rolls the page back, so the next onLoadMore asks for
                        // the same page again. For example, page 3 fails, page becomes 2, and the
                        // next load-more requests 3.
                        if (page > 1) page--;
                        // A network error shows the no-network view only if the list is empty;
                        // other errors show the server message as a toast.
                        if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                            netErrorOrException();
                        } else {
                            ToastUtil.setToast(e.getMessage());
                        }
                        return;
                    }
                    // A null list with no error leaves the current rows unchanged; the refresh has
                    // already been stopped.
                    if (pushOrderManagementBeans != null) {
                        for (PushOrderManagementBean item : pushOrderManagementBeans) {
                            // Responses for a tab no longer selected were dropped above, so
                            // pushOrderType is the type the request was sent for.
                            if (pushOrderType == 1) {
                                item.setIsType(1);
                            } else if (pushOrderType == 2) {
                                item.setIsType(2);
                            }
                        }
                        // If the user holds either of these two permissions, the rows are shown.
                        // If not, setDataNull clears the list and shows the empty view.
                        if (UserPermissionsUtil.isSamePermission("b03347ce4da111e69cd7ac853dbdfb4d6752") || UserPermissionsUtil.isSamePermission("232889c695b5b12e500918af593de6e3")) {
                            setData(pushOrderManagementBeans);
                        } else {
                            setDataNull(pushOrderManagementBeans);
                        }
                    }
                }
            });
        } else {
            // Tab 2 calls getPushOrderMagList with the tab-2 filter fields.
            CustomerService.getPushOrderMagList(RequestParams.getPushOrderManagerList(storeId, platform2, payPlatform2, saler2, page, coach2, "")).subscribe(new DefaultHttpSubscriber<List<PushOrderManagementBean>>() {
                @Override
                public void onComplete(List<PushOrderManagementBean> pushOrderManagementBeans, ApiException e) {
                    super.onComplete(pushOrderManagementBeans, e);
                    if (requestType != pushOrderType) {
                        return;
                    }
                    onStopRefresh();
                    if (e != null) {
                        if (page > 1) page--;
                        if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                            netErrorOrException();
                        } else {
                            ToastUtil.setToast(e.getMessage());
                        }
                        return;
                    }
                    if (pushOrderManagementBeans != null) {
                        // pushOrderType equals requestType here, so every item is tagged with the
                        // type it was requested for.
                        for (PushOrderManagementBean item : pushOrderManagementBeans) {
                            if (pushOrderType == 1) {
                                item.setIsType(1);
                            } else if (pushOrderType == 2) {
                                item.setIsType(2);
                            }
                        }
                        // Tab 2 checks a different pair of permissions from tab 1.
                        if (UserPermissionsUtil.isSamePermission("dbbf4cbeb84f11e5b84ff03a4fdd6a7a8883") || UserPermissionsUtil.isSamePermission("ff8d5e28275a918f2591c0da96021883")) {
                            setData(pushOrderManagementBeans);
                        } else {
                            setDataNull(pushOrderManagementBeans);
                        }
                    }
                }
            });
        }
    }

    /**
     * 显示数据
     */
    private void setData(List<PushOrderManagementBean> data) {
        result = data;
        // A full page is 20 rows, so exactly 20 keeps load-more on and any other count ends
        // paging. For example, 20 rows allows another page; 7 rows turns load-more off.
        if (data.size() == 20) {
            swipeToLoadLayout.setLoadMoreEnabled(true);

        } else {
            swipeToLoadLayout.setLoadMoreEnabled(false);

        }
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            if (pushOrderMagBeans != null) {
                pushOrderMagBeans.clear();
            }
            pushOrderMagBeans.addAll(data);
            // An empty first page has already cleared the list, so only the empty view is set.
            if (data.size() == 0) {
                noData();
            } else {
                // noMoreData receives the size of this page, and dataIsNoEmpty then hands the
                // shared list to the adapter.
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            // An appended page, even an empty one, goes through the same noMoreData and adapter
            // update.
            pushOrderMagBeans.addAll(data);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private void setDataNull(List<PushOrderManagementBean> data) {
        result = data;
        // Load-more is still set from the page size, although every row is dropped below.
        if (data.size() == 20) {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // Cleared whatever the page number, so a user without permission never keeps rows from an
        // earlier load.
        if (pushOrderMagBeans != null) {
            pushOrderMagBeans.clear();
        }
        noData();
    }

    /**
     * 无数据时候显示
     */
    private void noData() {
        pushOrderManagementAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
    }

    private void noMoreData() {
        // Passes the size of the last page received (result), not the total number of rows.
        pushOrderManagementAdapter.noMoreData(result.size());
    }

    private void initTab() {
        enhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position 0 maps to type 1 and position 1 to type 2. The matching search bar
                // is shown, then onRefresh reloads page 1 for the new type.
                pushOrderType = tab.getPosition() + 1;
                if (pushOrderType == 1) {
                    llOrderSearch1.setVisibility(View.VISIBLE);
                    llOrderSearch2.setVisibility(View.GONE);
                } else if (pushOrderType == 2) {
                    llOrderSearch1.setVisibility(View.GONE);
                    llOrderSearch2.setVisibility(View.VISIBLE);
                }

                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Two tabs, titled from Constants.pushOrderTitle.
        enhanceTabLayout.setTabSize(2);
        enhanceTabLayout.setmTabList(Constants.pushOrderTitle);
    }

    /**
     * 网路异常处理
     */
    private void netErrorOrException() {
        // Rows already on screen are kept; the no-network view replaces only an empty list.
        if (pushOrderMagBeans == null || pushOrderMagBeans.size() == 0) {
            pushOrderManagementAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void getStoreName() {
        // On failure the error is shown as a toast and setStoreMsg never runs, so the title stays
        // unclickable.
        CoachService.getStoreList("memberShipData/findVisibleStore", RequestParams.findVisibleStore("")).subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
            @Override
            public void onComplete(FindVisibleStore stores, ApiException e) {
                super.onComplete(stores, e);
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (stores != null) {
                    setStoreMsg(stores);
                }

            }
        });
    }

    private void onStopRefresh() {
        // Stops the pull spinner and the loading dialog that getData opened; each handled response
        // for the current tab calls this, on success or on error.
        ViewUtils.stopRefreshLayout(swipeToLoadLayout);
        dismissNetDialog();
    }

    private void setStoreMsg(FindVisibleStore stores) {

        // Both lists are emptied first, so a repeated call rebuilds them instead of adding to
        // them.
        if (mTitleList.size() > 0) {
            mTitleList.clear();
        }
        if (datasBeenTitleList != null && datasBeenTitleList.size() > 0) {
            datasBeenTitleList.clear();
        }
        // Built from a clone of the response, separate from the list built below from the response
        // itself.
        datasBeenTitleList.addAll(stores.clone().getStoreSelectBeans());
        // Finds the entry whose id equals the user's own store id, ignoring case.
        List<StoreSelectBean> ownStores0 = Lists.newArrayList(Collections2.filter(datasBeenTitleList, new Predicate<StoreSelectBean>() {
            @Override
            public boolean apply(@NullableDecl StoreSelectBean store) {
                return store != null &&
                        store.getId().equalsIgnoreCase(UserConfig.getInstance().getUserinfo().store);
            }
        }));
        // The same list object is published, so the reordering just below is also seen through
        // ApplicationInfo.
        ApplicationInfo.getInstance().datasBeenTitleList = datasBeenTitleList;
        if (null != ownStores0 && !ownStores0.isEmpty()) {
            datasBeenTitleList.remove(ownStores0.get(0));
            datasBeenTitleList.add(0, ownStores0.get(0));
        }

        // This local list shadows the field of the same name; from here on, the code works only on
        // the popup list.
        List<StoreSelectBean> datasBeenTitleList = new ArrayList<>();

        datasBeenTitleList.addAll(stores.getStoreSelectBeans());
        StoreSelectBean storeSelectBean = new StoreSelectBean();
        storeSelectBean.setId("");
        storeSelectBean.storeName = "我的订单";
        // A pseudo entry "我的订单" with an empty id goes first, so choosing it sets storeId to an
        // empty id.
        datasBeenTitleList.add(0, storeSelectBean);
        List<StoreSelectBean> ownStores = Lists.newArrayList(Collections2.filter(datasBeenTitleList, new Predicate<StoreSelectBean>() {
            @Override
            public boolean apply(@NullableDecl StoreSelectBean store) {
                return store != null && store.getId().equalsIgnoreCase(UserConfig.getInstance().getUserinfo().store);
            }
        }));
        // The own store is moved to index 1, right after the pseudo entry. For example, stores [A,
        // B, Own] become [我的订单, Own, A, B].
        if (null != ownStores && !ownStores.isEmpty()) {
            datasBeenTitleList.remove(ownStores.get(0));
            datasBeenTitleList.add(1, ownStores.get(0));
        }
        mTitleList.addAll(datasBeenTitleList);
        // Index 0 keeps its name. Every later entry gets " 所有订单" appended, changing the bean
        // objects that mTitleList shares with this local list.
        for (int i = 0; i < datasBeenTitleList.size(); i++) {
            if (i > 0)
                mTitleList.get(i).setStoreName(datasBeenTitleList.get(i).storeName + " 所有订单");
        }

        // The title now matches the pseudo entry at index 0.
        mTitle = "我的订单";
        titleManager.setTitleText(mTitle);
        setTitleOnclick();
    }

    /**
     * 标记当前选中的门店
     */
    private void setDeafultStore() {
        // Only the entry whose id equals storeId is marked selected. While storeId is null, no
        // flag is changed.
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                //判断storeid的不为空情况下进行参数赋值
                if (storeId != null) {
                    //判断原来选取的id是否相等
                    if (storeId.equals(mTitleList.get(i).id)) {
                        mTitleList.get(i).isSelect = true;
                    } else {
                        mTitleList.get(i).isSelect = false;
                    }
                }
            }
        }
    }

    private void setTitleOnclick() {
        setDeafultStore();
        // With more than one store choice, the arrow and the click are enabled only for either of
        // these two permissions. Without them, the arrow is hidden and clickability is left as it
        // was.
        if (mTitleList.size() > 1) {
            if (UserPermissionsUtil.isSamePermission("b03347ce4da111e69cd7ac853dbdfb4d6752") || UserPermissionsUtil.isSamePermission("dbbf4cbeb84f11e5b84ff03a4fdd6a7a8883")) {
                titleManager.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManager.setTitleIsClick(true);
            } else {
                titleManager.setTitleIamgeGone();
            }
        } else if (mTitleList.size() == 1) {
            // A single choice is clickable only when its id differs from the user's own store id.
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
        // True when there are no store choices and the user's employee type is 0.
        return (mTitleList == null || mTitleList.size() == 0) && UserConfig.getInstance().getUserinfo().getEmployeeType() == 0;
    }


    private void showStoreDiaLog() {
        // The popup is created once, holding the mTitleList reference, and is reused on every
        // later open.
        if (null == storeNamePopwindow) {
            storeNamePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String title, String id) {
                    // A selection with an empty title is ignored: storeId, the title and the list
                    // stay as they were.
                    if (!StringUtil.isEmpty(title)) {
                        // The chosen id becomes the store scope for every later request, and
                        // onRefresh reloads page 1 with it.
                        PushOrderManagementActivity.this.storeId = id;
                        Log.e(TAG, "getTitleData: ----mStoreId-->" + PushOrderManagementActivity.this.storeId);
                        mTitle = title;
                        titleManager.setTitleText(mTitle);
                        onRefresh();
                    }
                }
            }, mTitleList);
            storeNamePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Puts back the down arrow that the title click changed to an up arrow.
                    titleManager.setTitleIamge(R.drawable.ic_arrow_down_s);
                }
            });
        }
        // Placed at the top and centred horizontally, offset downward by Utils.px(45.0F) plus the
        // status bar height.
        storeNamePopwindow.showAtLocation(swipeTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45.0F) + PackageUtils.getStateBarHeigh());
    }

    private void dataIsNoEmpty() {
        // Gives the shared backing list to the adapter after setData changes it.
        pushOrderManagementAdapter.setNewData(pushOrderMagBeans);
    }

    @OnClick({R.id.ll_push_order_heard_search_btn, R.id.ll_push_order_heard_filter_btn, R.id.ll_push_order_heard_filter_btns, R.id.ll_push_order_heard_search_btns
            , R.id.ll_order_search_2, R.id.title_click_view, R.id.title_left_text})
    @Override
    public void onClick(View view) {
        // The filter buttons of both tabs open the filter screen for result 10012, passing the
        // current type and storeId. Tab 2's search opens the search screen with type 2 and no
        // storeId, and tab 1's search passes type 1 with storeId.
        switch (view.getId()) {
            case R.id.ll_push_order_heard_filter_btn:
            case R.id.ll_push_order_heard_filter_btns:
                Bundle bundle = new Bundle();
                bundle.putInt("pushOrderType", pushOrderType);
                bundle.putString("pushOrderStoreId", storeId);
                JumpUtils.JumpToForResult(PushOrderManagementActivity.this, PushOrderChangefilterActivity.class, 10012, bundle);
                break;
            case R.id.ll_push_order_heard_search_btns:
            case R.id.ll_order_search_2:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("pushOrderType", 2);
                JumpUtils.JumpTo(PushOrderManagementActivity.this, PushOrderManagementListSearchActivity.class, bundle2);
                break;
            case R.id.ll_push_order_heard_search_btn:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("pushOrderType", 1);
                bundle1.putString("pushOrderStoreId", storeId);
                JumpUtils.JumpTo(PushOrderManagementActivity.this, PushOrderManagementListSearchActivity.class, bundle1);
                break;
            case R.id.title_click_view:    //title
                // The title opens the store popup only with either of these two permissions, and
                // the arrow flips up while the popup is open.
                if (UserPermissionsUtil.isSamePermission("b03347ce4da111e69cd7ac853dbdfb4d6752") || UserPermissionsUtil.isSamePermission("dbbf4cbeb84f11e5b84ff03a4fdd6a7a8883")) {
                    titleManager.setTitleIamge(R.drawable.ic_arrow_up);
                    showStoreDiaLog();
                }
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the refresh animation when the screen is paused; a request already sent still
        // completes through its callback.
        ViewUtils.stopRefreshLayout(swipeToLoadLayout);
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled before the reload because the previous list may have ended
        // paging; setData decides again from the new page size.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }


    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and getData's error path rolls it back.
        page++;
        getData();
    }


    @Override
    public void getItemDataBean(StoreSelectBean bean) {
        // Sets the store scope without reloading; a null bean leaves storeId unchanged.
        if (bean != null) {
            storeId = bean.id;
        }
    }
}
