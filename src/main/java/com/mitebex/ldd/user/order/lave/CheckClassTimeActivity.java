/*
 * Shows a paged list of remaining class hours, with three tabs that switch the class-hour type, a
 * title-bar store picker, a filter screen whose result comes back through onActivityResult, and a
 * batch mode for replacing the coach of selected rows. Refresh, load-more, tab changes, store
 * choices and the filter result all set page and then call getData1, whose response goes through
 * setData into mDatasList and the adapter, or ends in a toast or placeholder. Batch selection
 * state is shared with the adapter: checkArray holds hashes of the selected bean ids and
 * customerIds holds the ids themselves, capped by maxCheckNum. The coach list sheet is built from
 * customerIds and storeId and reports success back through onRefreshData, which clears the
 * selection and reloads page 1.
 */
package com.mitebex.ldd.user.order.lave;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.base.CheckClassTimeBean;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.lisenter.ItemDataCallback;
import com.mitebex.ldd.user.modules.work.lisenter.OnRefreshRepository;
import com.mitebex.ldd.user.modules.work.ui.PushOrderHeardSearchListSearchActivity;
import com.mitebex.ldd.user.modules.work.ui.ReplaceCoachListFragments;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.ActsUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.BottomPopupWindow;
import com.mitebex.ldd.user.view.EnhanceTabLayout;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.StoreNamePopwindow;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * 剩余课时列表
 */
public class CheckClassTimeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, BottomPopupWindow.ItemCallBack,OnRefreshRepository,ItemDataCallback<StoreSelectBean> {
    private static final String TAG = CheckClassTimeActivity.class.getCanonicalName();
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;
    @BindView(R.id.search_filter_img)
    ImageView searchFilterImg;
    @BindView(R.id.tv_search_filter_img)
    TextView tvSearchFilterImg;
    @BindView(R.id.ll_push_order_heard_filter_btn)
    LinearLayout llPushOrderHeardFilterBtn;
    @BindView(R.id.search_filter_imgs)
    ImageView searchFilterImgs;
    @BindView(R.id.tv_search_filter_imgs)
    TextView tvSearchFilterImgs;
    @BindView(R.id.ll_push_order_heard_filter_btns)
    LinearLayout llPushOrderHeardFilterBtns;
    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.ll_order_search_1)
    LinearLayout llOrderSearch1;
    @BindView(R.id.ll_order_search_2)
    LinearLayout llOrderSearch2;
    @BindView(R.id.ll_push_order_heard_search_btn)
    LinearLayout llPushOrderHeardSearchBtn;
    @BindView(R.id.ll_push_order_heard_search_btns)
    LinearLayout llPushOrderHeardSearchBtns;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_frag)
    FrameLayout titleRightFrag;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout enhanceTabLayout;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.ll_select_layout)
    LinearLayout llSelectLayout;
    private CheckClassTimeAdapter classTimeAdapter;
    private List<CheckClassTimeBean> mDatasList = new ArrayList<>();//课程列表数据
    private List<CheckClassTimeBean> result;//最近一次接口返回的数据
    private List<StoreSelectBean> mTitleList = new ArrayList<>();//用于储存门店名字的集合
    private StoreNamePopwindow storeNamePopwindow;
    private TitleManager titleManaget;
    private String mainTitle;//主标题
    private String mTitle;//副标题
    private String storeId;//门店id
    private String buyId;
    private String courseType;//课程类型
    private String platform;//课程的来源平台
    /**
     * Class-hour type sent to the filter and search screens; the tab listener sets it (first tab
     * 3, second 1, third 2), and onActivityResult overwrites it with the filter's returned value,
     * which defaults to -1.
     */
    private int classTimeType = 3;
    /**
     * Class-hour type that getData1 actually requests; only the tab listener assigns it, using the
     * same mapping as classTimeType.
     */
    private int classTimeTypes = 3;
    /**
     * 1-based page requested next; onRefresh resets it to 1, onLoadMore increments it, and a
     * failed getData1 steps it back.
     */
    private int page = 1;//页面的加载页数
    /**
     * Expected page size: setData keeps load-more enabled only when a response has exactly this
     * many rows.
     */
    private int num = 20;//每页加载的条数
    /**
     * Selection set keyed by the hashCode of each selected bean's id; the adapter gets the same
     * instance, and its size drives the counter text, isMax and the OK button.
     */
    private SparseBooleanArray checkArray = new SparseBooleanArray();
    private boolean enable;
    private int mPotision;
    private CheckClassTimeBean data;
    private List<StoreSelectBean> datasBeenTitleList = new ArrayList<>();//门店选择的集合
    /**
     * Kept in step with checkArray by setItemSwitch and passed to ReplaceCoachListFragments as the
     * rows whose coach is replaced.
     */
    private List<String> customerIds = new ArrayList<>();//选中的客户id
    private int maxCheckNum = 100;//最多可选择的数量
    /**
     * coachId, courseType and platform feed getData; coachIds, courseTypes and platforms, filled
     * from the filter result, feed getData1.
     */
    private String coachId;
    private String courseTypes;
    private String platforms;
    /**
     * Coach list sheet, created anew by each showAdviserList call and dismissed in onRefreshData
     * after a successful replacement.
     */
    ReplaceCoachListFragments bottomMenuFragment;
    /**
     * Placeholder created on first need by getEmptyView and reused for both the no-course and
     * no-network states.
     */
    private ItemNoDataView adapterEmptyView;
    private String coachIds;
    /**
     * 1-based tab position set in onTabSelected.
     */
    private int isClassType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_class_time;
    }

    @Override
    protected void initView() {
        // The selection counter stays hidden until isEnableEditor(true) starts edit mode.
        btnReset.setVisibility(View.GONE);
        btnOk.setText("批量更换上课教练");
        btnReset.setText(new StringBuffer("0/").append(maxCheckNum));
        mainTitle = "我的课程";
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        // initTab runs before initAdapter, which is why the first-tab branch of its listener
        // checks the adapter for null.
        initTab();
        // The title starts as main title plus the user's store name; setStoreMsg later replaces it
        // with just the main title once the store list arrives.
        titleManaget = new TitleManager(this, mainTitle, this);
        titleManaget.setTitleIsClick(false);
        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        swipeTarget.setHasFixedSize(true);
        llSelectLayout.setVisibility(View.VISIBLE);
        // The store list loads asynchronously into mTitleList; until it arrives the title stays
        // unclickable.
        getStoreName();
        initAdapter();
        onRefresh();
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {
        // Loads page 1 through onRefresh, as initView also does.
        onRefresh();
    }

    /**
     * Shared application state; clearIdOrMember nulls its fields on destroy, including the store
     * list setStoreMsg puts there.
     */
    ApplicationInfo app = ApplicationInfo.getInstance();

    private void initAdapter() {
        classTimeAdapter = new CheckClassTimeAdapter(mDatasList, this);
        swipeTarget.setAdapter(classTimeAdapter);
        classTimeAdapter.setCheckArray(checkArray);
        classTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mDatasList != null && mDatasList.size() > 0) {
                    // data must be set before setItemSwitch, which reads its id.
                    data = mDatasList.get(position);
                    // setItemSwitch reads this checkbox's current state to decide whether the tap
                    // adds or removes the row.
                    CheckBox itemSwitch = view.findViewById(R.id.cb_item_select);
                    setItemSwitch(itemSwitch, position);
                    Log.e(TAG, "onItemClick: --->" + itemSwitch.isChecked() + ",data--->" + customerIds + ",position--->" + position);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    private int multType = 1;
    /**
     * Edit (batch-select) mode flag: when true a row tap toggles selection, when false it opens
     * the detail screen.
     */
    private boolean isEnable;

    /**
     * 控制item的编辑模式
     */
    private void isEnableEditor(boolean isEnable) {
        this.isEnable = isEnable;
        classTimeAdapter.isUnEditor = isEnable;
        if (isEnable) {
            btnReset.setVisibility(View.VISIBLE);
            btnOk.setText("批量更换上课教练");
            // setSubmitBtn(0) disables OK, so it stays off until the first row is selected.
            setSubmitBtn(0);
        } else {
            // Leaving edit mode drops every selection, in the adapter and in both id collections,
            // and resets the counter to 0/100.
            classTimeAdapter.isMax=false;
            checkArray.clear();
            customerIds.clear();
            classTimeAdapter.clearSelectStatus();
            btnReset.setText("0/" + maxCheckNum);
            btnOk.setText("批量更换上课教练");
        }
        btnReset.setVisibility(!isEnable ?  View.GONE:View.VISIBLE);
        // Full redraw so every row picks up the new isUnEditor value.
        classTimeAdapter.notifyDataSetChanged();
    }

    private void setSubmitBtn(int i) {
        // Enabled only with a positive count and a non-empty list: 3 selected of 20 rows enables
        // it, 0 selected disables it.
        btnOk.setEnabled(i > 0 && mDatasList!=null&&mDatasList.size()>0 ? true : false);
    }

    private void setItemSwitch(CheckBox cb, int position) {
        if (isEnable) {
            btnReset.setVisibility(View.VISIBLE);
            // An unchecked box means this tap selects the row: its id hash goes into checkArray
            // and the id into customerIds; otherwise both are removed.
            if (!cb.isChecked()) {
                checkArray.put(data.getId().hashCode(), true);
                customerIds.add(data.getId());
            } else {
                checkArray.delete(data.getId().hashCode());
                customerIds.remove(data.getId());
            }
            classTimeAdapter.setCheckArray(checkArray);
            // isMax becomes true once the count reaches maxCheckNum (100).
            classTimeAdapter.isMax = checkArray.size() >= maxCheckNum;
            // Below 99 selections only the tapped row is redrawn; at 99 or 100 the whole list is
            // redrawn, so moving from 99 to 100 or from 100 to 99 updates every row.
            if (checkArray.size() < maxCheckNum && checkArray.size() != maxCheckNum - 1) {
                classTimeAdapter.notifyItemChanged(position);
            } else {
                classTimeAdapter.notifyDataSetChanged();
            }
            // Counter text, e.g. 7 selections shows 7/100.
            btnReset.setText(new StringBuffer(String.valueOf(checkArray.size())).append("/").append(maxCheckNum));
            setSubmitBtn(checkArray.size());
        } else {
            // Outside edit mode a tap opens the detail screen for that row's id within the current
            // storeId.
            Bundle bundle = new Bundle();
            bundle.putString("orderBuyId", mDatasList.get(position).getId());
            bundle.putString("orderStoreId", storeId);
            JumpUtils.JumpTo(this, CheckClassDetailActivity.class, bundle);
        }
    }

    //清理对象
    private void clearIdOrMember() {
        // Nulls the shared ApplicationInfo fields when the screen is destroyed; datasBeenTitleList
        // here is the list setStoreMsg stored.
        if (app.jumpCustomer != null) {
            app.jumpCustomer = null;
        }
        app.userType = null;
        app.sexs = null;
        app.data = null;
        app.activeData = null;
        app.adviserData = null;
        app.jumpDetailType = null;
        app.mStoreId = null;
        app.datasBeenTitleList = null;
        app.jumpReplaceCoach = null;
    }

    /**
     * 按当前课时类型请求数据
     */
    private void getData() {
        // Requests the current page with classTimeType and the courseType, platform and coachId
        // fields; unlike getData1 it leaves page unchanged on error.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getSurplusClassList(RequestParams.getSurplusClassList(storeId,
                courseType, platform, classTimeType, coachId, page, "")).subscribe(new DefaultHttpSubscriber<List<CheckClassTimeBean>>() {
            @Override
            public void onComplete(List<CheckClassTimeBean> checkClassTimeBeans, ApiException e) {
                super.onComplete(checkClassTimeBeans, e);
                // Spinners and the loading dialog end on every response, success or error.
                onStopRefresh();
                if (e != null) {
                    // A network error shows the no-network placeholder only when the list is
                    // empty; any other error just shows a toast.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                        return;
                    }
                    toast(e.getMessage());
                    return;
                } else {
                    if (checkClassTimeBeans != null) {
                        setData(checkClassTimeBeans);
                    }
                }
            }
        });
    }

    /**
     * Main loader for refresh, load-more and the filter result; the parameter shadows the field,
     * and every shown caller passes the classTimeTypes field.
     */
    private void getData1(int classTimeTypes) {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getSurplusClassList(RequestParams.getSurplusClassList(storeId,
                courseTypes, platforms, classTimeTypes, coachIds, page, "")).subscribe(new DefaultHttpSubscriber<List<CheckClassTimeBean>>() {
            @Override
            public void onComplete(List<CheckClassTimeBean> checkClassTimeBeans, ApiException e) {
                super.onComplete(checkClassTimeBeans, e);
                onStopRefresh();
                if (e != null) {
                    // Undoes onLoadMore's increment so the failed page is asked for again: page 3
                    // fails, page goes back to 2, the next load-more requests 3. Page 1 is never
                    // lowered.
                    if (page > 1) {
                        page--;
                    }
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                        return;
                    }
                    toast(e.getMessage());
                    return;
                } else {
                    if (checkClassTimeBeans != null) {
                        setData(checkClassTimeBeans);
                    }
                }
            }
        });
    }

    private void setData(List<CheckClassTimeBean> checkClassTimeBeans) {
        // result keeps this response for noMoreData, which needs its size.
        result = checkClassTimeBeans;
        // Load-more stays on only for a full page: 20 rows keeps it on, 13 rows turns it off.
        swipeToLoadLayout.setLoadMoreEnabled(num == checkClassTimeBeans.size());
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(checkClassTimeBeans);
            // An empty first page shows the no-course placeholder, which also turns load-more off.
            if (checkClassTimeBeans.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            // An empty later page still calls noMoreData with 0 and hands the list to the adapter
            // again.
            mDatasList.addAll(checkClassTimeBeans);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * 没有更多的数据了
     */
    private void noMoreData() {
        // Passes only the size of the last response, not the total row count.
        classTimeAdapter.noMoreData(result.size());
    }

    /**
     * 数据不为空的处理
     */
    private void dataIsNoEmpty() {
        classTimeAdapter.setNewData(mDatasList);
    }

    /**
     * 没有数据的处理
     */
    private void noData() {
        setEmptyView(R.drawable.ic_no_course, getResources().getString(R.string.tv_no_course));
        swipeToLoadLayout.setLoadMoreEnabled(false);
    }

    /**
     * 网络错误和异常错误的处理
     */
    private void netErrorOrException() {
        // Rows already shown stay; the placeholder appears only when nothing has been loaded.
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setEmptyView(int rid, String emptyContion) {
        if (classTimeAdapter.getFooterLayout() != null) {
            classTimeAdapter.removeAllFooterView();
        }
        // The placeholder view is built only when the adapter has none; later calls reuse
        // adapterEmptyView with a new image and text.
        if (classTimeAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(rid, emptyContion, 1, true);
        classTimeAdapter.setEmptyView(adapterEmptyView);
        classTimeAdapter.setNewData(mDatasList);
    }

    /**
     * 创建空数据占位视图，点击重新加载
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the placeholder's title reloads page 1.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * 停止刷新 + 释放网络对话框
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * 停止加载更多和刷新
     */
    private void stopRefresh() {
        if (swipeToLoadLayout.isLoadingMore())
            swipeToLoadLayout.setLoadingMore(false);
        if (swipeToLoadLayout.isRefreshing())
            swipeToLoadLayout.setRefreshing(false);
    }


    /**
     * 初始化tab
     */
    private void initTab() {
        enhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions 0, 1 and 2 become 1, 2 and 3 here and map to class-hour types 3, 1
                // and 2.
                isClassType = tab.getPosition() + 1;
                if (isClassType == 1) {
                    classTimeType = 3;
                    classTimeTypes = 3;
                    llSelectLayout.setVisibility(View.VISIBLE);   //显示批量选择布局
                    // On the first tab an existing selection keeps edit mode on, and with none
                    // edit mode is left.
                    if (classTimeAdapter != null) {
                        if (checkArray.size() == 0) {
                            isEnableEditor(false);
                        } else {
                            isEnableEditor(true);
                        }
                    }
                } else if (isClassType == 2) {
                    // The other tabs hide batch selection and leave edit mode, which clears any
                    // selection.
                    classTimeType = 1;
                    classTimeTypes = 1;
                    llSelectLayout.setVisibility(View.GONE);   //隐藏批量选择布局
                    isEnableEditor(false);
                } else if (isClassType == 3) {
                    classTimeType = 2;
                    classTimeTypes = 2;
                    llSelectLayout.setVisibility(View.GONE);  //隐藏批量选择布局
                    isEnableEditor(false);
                }
                // OK is enabled again on every tab change, then page 1 of the new type is loaded.
                btnOk.setEnabled(true);
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        enhanceTabLayout.setTabSize(3);
        enhanceTabLayout.setmTabList(Constants.pushClassTimeTitle);

    }


    /**
     * 获取门店信息
     */
    private void getStoreName() {
        // Fetches the stores visible to the user; an error only shows a toast, leaving mTitleList
        // empty and the title unclickable.
        CoachService.getStoreList("memberShipData/findVisibleStore", RequestParams.findVisibleStore("")).subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
            @Override
            public void onComplete(FindVisibleStore findVisibleStore, ApiException e) {
                super.onComplete(findVisibleStore, e);
                if (e != null) {
                    toast(e.getMessage());
                } else {
                    if (findVisibleStore != null) setStoreMsg(findVisibleStore);

                }
            }
        });
    }

    /**
     * 设置门店信息
     */
    private void setStoreMsg(FindVisibleStore findVisibleStore) {
        // Builds two lists: datasBeenTitleList, a cloned list published to ApplicationInfo, and
        // mTitleList for the title popup.
        if (mTitleList.size() > 0) mTitleList.clear();
        if (datasBeenTitleList != null && datasBeenTitleList.size() > 0) datasBeenTitleList.clear();
        datasBeenTitleList.addAll(findVisibleStore.clone().getStoreSelectBeans());
        // Publishes the list to ApplicationInfo and filters out the user's own store, which is
        // then moved to the front.
        List<StoreSelectBean> collect2 = Lists.newArrayList(Collections2.filter(datasBeenTitleList = ApplicationInfo.getInstance().datasBeenTitleList = datasBeenTitleList
                , new Predicate<StoreSelectBean>() {
                    @Override
                    public boolean apply(@NullableDecl StoreSelectBean storeSelectBean) {
                        return storeSelectBean != null && storeSelectBean.getId().equalsIgnoreCase(UserConfig.getInstance().getUserinfo().store);
                    }
                }));
        if (collect2 != null && !collect2.isEmpty()) {
            datasBeenTitleList.remove(collect2.get(0));
            datasBeenTitleList.add(0, collect2.get(0));
        }
        // The popup list starts with a "我的课程" entry with an empty id, then the user's own store at
        // index 1, then the rest in server order: stores [A, B, C] with B the user's store become
        // [我的课程, B, A, C].
        List<StoreSelectBean> storeSelectBeans = new ArrayList();
        storeSelectBeans.addAll(findVisibleStore.getStoreSelectBeans());
        StoreSelectBean storeSelectBean = new StoreSelectBean();
        storeSelectBean.setId("");
        storeSelectBean.storeName = "我的课程";
        storeSelectBeans.add(0, storeSelectBean);

        List<StoreSelectBean> collect = Lists.newArrayList(Collections2.filter(storeSelectBeans, new Predicate<StoreSelectBean>() {
            @Override
            public boolean apply(@NullableDecl StoreSelectBean input) {
                return input != null && input.getId().equalsIgnoreCase(UserConfig.getInstance().getUserinfo().store);
            }
        }));

        if (collect != null && !collect.isEmpty()) {
            storeSelectBeans.remove(collect.get(0));
            storeSelectBeans.add(1, collect.get(0));
        }

        mTitleList.addAll(storeSelectBeans);

        // Every entry after the first gets " 所有课程" appended, giving "B 所有课程" and so on; these are
        // the same objects as in storeSelectBeans.
        for (int i = 0; i < storeSelectBeans.size(); i++) {
            if (i > 0) {
                mTitleList.get(i).setStoreName(storeSelectBeans.get(i).storeName + " 所有课程");
            }
        }
        // The title resets to the main title once the store list is in.
        mTitle = "我的课程";
        titleManaget.setTitleText(mTitle);

        setTitleOnclick();
    }

    /**
     * 没有门店列表且员工类型为0时返回true
     */
    private boolean isNotPermission() {
        return (mTitleList == null || mTitleList.size() == 0) && UserConfig.getInstance().getUserinfo().getEmployeeType() == 0;
    }

    /**
     * Marks the entry whose id equals storeId as selected; nothing changes while storeId is still
     * null, which holds until storeId is first assigned.
     */
    private void setDeafultStore() {
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                if (storeId != null) {
                    if (storeId.equals(mTitleList.get(i).id)) {
                        mTitleList.get(i).isSelect = true;
                    } else {
                        mTitleList.get(i).isSelect = false;
                    }
                }
            }
        }
    }

    /**
     * 设置门店选择的点击事件
     */
    private void setTitleOnclick() {
        // With more than one entry the arrow and click depend on the same permission check onClick
        // uses; a single entry is clickable only when it is not the user's own store.
        setDeafultStore();
        if (mTitleList.size() > 1) {
            //多个门店，需要弹框和列表展示
            if (UserPermissionsUtil.isSamePermission("ffe5c914b84f11e5b84ff03a4fdd6a7a8943")) {
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            } else {
                titleManaget.setTitleIamgeGone();
            }
        } else if (mTitleList.size() == 1) {
            //只有一个门店，看是否为用户所在门店
            if (!mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) {
                //不相等的话则为只有一个跨门店
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            } else {
                //相等的话则为当前门店，不跨门店了
                titleManaget.setTitleIamgeGone();
                titleManaget.setTitleIsClick(false);
            }
        } else {
            titleManaget.setTitleIamgeGone();
            titleManaget.setTitleIsClick(false);
        }
    }

    /**
     * 标题栏弹框选择
     */
    private void showStoreDiaLog() {
        // The popup is created on first use with mTitleList and reused on later opens.
        if (storeNamePopwindow == null) {
            storeNamePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String title, String storeIds) {
                    // An empty title is ignored and the popup stays open; otherwise the chosen
                    // store becomes storeId and page 1 reloads.
                    if (!StringUtil.isEmpty(title)) {
                        storeNamePopwindow.dismiss();
                        storeId = storeIds;
                        mTitle = title;
                        titleManaget.setTitleText(mTitle);
                        onRefresh();
                    }
                }
            }, mTitleList);
            storeNamePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The arrow flips back down on every dismissal.
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                }
            });
        }
        // Shown at the top centre, pushed down by the status bar height plus Utils.px(45.0F).
        storeNamePopwindow.showAtLocation(swipeTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, PackageUtils.getStateBarHeigh() + Utils.px(45.0F));
    }

    @Override
    @OnClick({R.id.title_click_view, R.id.title_left_text, R.id.ll_push_order_heard_filter_btn,
            R.id.ll_push_order_heard_search_btn, R.id.btn_reset, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_click_view:
                // Without the permission the title arrow is hidden and no popup opens.
                if (UserPermissionsUtil.isSamePermission("ffe5c914b84f11e5b84ff03a4fdd6a7a8943")) {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                    showStoreDiaLog();
                } else {
                    titleManaget.setTitleIamgeGone();
                }
                break;

            case R.id.ll_push_order_heard_filter_btn://跳转到筛选界面
                // The filter screen gets the current type and store and is opened for result with
                // code 10017.
                Bundle bundle = new Bundle();
                bundle.putInt("classTimeType", classTimeType);
                bundle.putString("classStoreId", storeId);
                JumpUtils.JumpToForResult(CheckClassTimeActivity.this, CheckClassTimeChangefilterActivity.class, 10017, bundle);
                break;

            case R.id.ll_push_order_heard_search_btn:  //跳转到搜索界面
                Bundle bundle2 = new Bundle();
                bundle2.putInt("classTimeType", classTimeType);
                bundle2.putString("classStoreId", storeId);
                JumpUtils.JumpTo(CheckClassTimeActivity.this, PushOrderHeardSearchListSearchActivity.class, bundle2);
                break;

            // A first press with no selection enters edit mode; once rows are selected, a press
            // opens the coach list for them.
            case R.id.btn_ok:
                //确定更换上课教练
                if (checkArray.size() > 0) {
                    setCustomerTransStore();
                } else {
                    isEnableEditor(true);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The match is on resultCode 10017; each branch reads the same platform, fromType and
        // coachId extras and reloads page 1 with classTimeTypes.
        if (resultCode == 10017 && data != null) {
            // classTimeType takes the filter's value (-1 if the extra is missing) and only chooses
            // the branch; the request itself uses classTimeTypes.
            classTimeType = data.getIntExtra("classTimeType", -1);
            page = 1;
            if (classTimeType == 1) {
                platforms = data.getStringExtra("platform");
                courseTypes = data.getStringExtra("fromType");
                coachIds = data.getStringExtra("coachId");
                LOG.ERROR(TAG, "筛选完成后的platform=" + platforms);
                LOG.ERROR(TAG, "courseType=" + courseTypes);
                LOG.ERROR(TAG, "筛选完成后的classTimeType=" + classTimeTypes);
                LOG.ERROR(TAG, "coachId=" + coachIds);
                getData1(classTimeTypes);
            } else if (classTimeType == 2) {
                platforms = data.getStringExtra("platform");
                courseTypes = data.getStringExtra("fromType");
                coachIds = data.getStringExtra("coachId");
                LOG.ERROR(TAG, "筛选完成后的platform=" + platforms);
                LOG.ERROR(TAG, "courseType=" + courseTypes);
                LOG.ERROR(TAG, "筛选完成后的classTimeType=" + classTimeTypes);
                LOG.ERROR(TAG, "coachId=" + coachIds);
                getData1(classTimeTypes);
            }else{
                platforms = data.getStringExtra("platform");
                courseTypes = data.getStringExtra("fromType");
                coachIds = data.getStringExtra("coachId");
                LOG.ERROR(TAG, "筛选完成后的platform=" + platforms);
                LOG.ERROR(TAG, "筛选完成后的classTimeType=" + classTimeTypes);
                LOG.ERROR(TAG, "courseType=" + courseTypes);
                LOG.ERROR(TAG, "coachId=" + coachIds);
                getData1(classTimeTypes);
            }
            // Any non-empty filter value turns the filter icon and label green, so only coachId
            // being set still counts as filtered.
            boolean filtered = !StringUtil.isEmpty(platforms) || !StringUtil.isEmpty(courseTypes) || !StringUtil.isEmpty(coachIds);
            searchFilterImg.setImageDrawable(getResources().getDrawable(filtered ? R.mipmap.icon_push_order_filter_pro : R.mipmap.icon_push_order_filter));
            tvSearchFilterImg.setTextColor(getResources().getColor(filtered ? R.color.color_green_1cae74 : R.color.indicator_text_u_selected));

        }
    }

    /**
     * 替换上课教练
     */
    private void setCustomerTransStore() {
        showAdviserList();
    }

    private void showAdviserList() {
        // Builds a new sheet each time for storeId and the selected customerIds; this activity is
        // registered to hear back in onRefreshData.
        bottomMenuFragment = new ReplaceCoachListFragments(storeId, "", "", customerIds);
        bottomMenuFragment.setOnRefreshRepository(this);
        bottomMenuFragment.show(getFragmentManager(), "BottomMenuFragment");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActsUtils.instance().removeAct4List(this);
        clearIdOrMember();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData1(classTimeTypes);
    }

    @Override
    public void onRefresh() {
        // Load-more is turned on again before the request so a short earlier page does not leave
        // it off; setData then decides again from the new page size.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        page = 1;
        getData1(classTimeTypes);
    }

    @Override
    public void onRefreshData(boolean isRefresh) {
        // Only a successful replacement does anything: the sheet closes, a success message shows,
        // selection and edit mode are cleared and page 1 reloads.
        if (isRefresh) {
            if (bottomMenuFragment != null && bottomMenuFragment.getShowsDialog()) {
                bottomMenuFragment.dismiss();
            }
            showSucessful(this, "更换成功");
            classTimeAdapter.clearSelectStatus();
            classTimeAdapter.isMax = false;
            checkArray.clear();
            btnOk.setEnabled(true);
            btnReset.setText(new StringBuffer("0/").append(maxCheckNum));
            isEnableEditor(false);
            onRefresh();
        }
    }

    @Override
    public void getItemDataBean(StoreSelectBean storeSelectBean) {//选中门店后显示教练列表
        if (storeSelectBean != null) {
            storeId = storeSelectBean.id;
            showAdviserList();
        }
    }

    @Override
    public void dataCallBack(String message) {
        isEnableEditor(true);
    }
}
