/*
 * Shows a store's coach execution statistics: a three-cell summary grid of totals and a paged
 * ranking list of coaches. initView requests the visible stores, the summary and page 1 of the
 * ranking. The period tabs set type ("0"–"2", or "3" for a custom range picked in a calendar
 * popup), and the segmented view sets label (the metric). Every change goes through onRefresh,
 * which resets page to 1 and requests both the summary and the list; load-more advances page.
 * storeid, type, label, startdate/enddate, page and mDataList are shared by all requests, and the
 * scroll and app-bar listeners decide when refresh and load-more are allowed.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.add.entry.AddItemBean;
import com.mitebex.ldd.user.modules.datacharts.adapter.CoachStaticsRankingAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.ItemMemberGradeAdapter;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.StaticsStoreBean;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSumRankBean;
import com.mitebex.ldd.user.modules.datacharts.bean.SummaryDataBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.dataservice.StatisticsService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.SegmentedView;
import com.mitebex.ldd.user.view.StoreNamePopwindow;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.dateview.view.ChangeDatePopwindow;
import com.mitebex.ldd.user.view.decoration.GridItemDecoration;
import com.mitebex.ldd.user.view.lisener.AppBarStateChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练执行统计（店铺）
 */
public class CoachStoreExecutiveStatisticsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, SegmentedView.OnItemSelectedListener {
    /**
     * Tag for the scroll and network-error log lines.
     */
    private static final String TAG = CoachStoreExecutiveStatisticsActivity.class.getCanonicalName();
    @BindView(R.id.tv_no_statics_data)
    TextView tvNoStaticData;

    // 刷新控件
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    // 列表
    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;
    // 没有更多数据显示view
    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;
    // 没有更多数据
    @BindView(R.id.tv_no_more_data)
    TextView tvNoMoreData;
    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoStaticData;

    /**
     * Ranking list adapter over mDataList; notifyAdapter sets its maxValue and selectTag before
     * each redraw.
     */
    private CoachStaticsRankingAdapter coachStaticsRankingAdapter;

    /**
     * 1-based page index sent with each ranking request: onRefresh resets it to 1, onLoadMore
     * increments it, and getData decrements it again when a page after the first fails.
     */
    private int page = 1;
    /**
     * Page size sent to the server, also used as the end-of-list test in noMoreData: a page
     * shorter than 40 rows means no more data.
     */
    private int num = 40;
    // 教练排名列表
    private List<StoreSumRankBean> mDataList = new ArrayList<StoreSumRankBean>();
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    private String userid;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    private ImageView ivCallPhone;
    private ImageView ivContractPhone;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.tv_summary_title)
    TextView tvSummaryTitle;
    /**
     * Fixed prefix of the title bar text, which always reads mainTitle + "-" + store name.
     */
    private String mainTitle;
    @BindView(R.id.swipe_target)
    CoordinatorLayout mSwipTarget;
    @BindView(R.id.middlePanel)
    View middlePanel;
    @BindView(R.id.rv_header)
    RecyclerView rvHeader;
    @BindView(R.id.al_bar_layout)
    AppBarLayout alBarLayout;
    /**
     * Summary grid adapter over datas; it gets fresh data through setNewData in setSummaryData.
     */
    private ItemMemberGradeAdapter memberGradeAdapter;
    /**
     * Segment captions; index 0, 1, 2 maps to label "0", "1", "2" in onSelected.
     */
    private String[] mTagTile = {"消课", "成单", "联系"};


    @BindView(R.id.sv_tag)
    SegmentedView svTag;
    @BindView(R.id.tv_time)
    TextView tvTime;


    /**
     * Summary grid items, rebuilt in place by getItemData from mTile, pic and mValue.
     */
    private List<AddItemBean> datas = new ArrayList<AddItemBean>();
    private String[] mTile = {"消课量", "成单量", "联系量"};
    /**
     * Current summary totals as strings, in mTile order; they start at "0" and setSummaryData
     * overwrites them.
     */
    private String[] mValue = {"0", "0", "0"};
    int[] pic = {R.drawable.qianyueliasng, R.drawable.chengdanliang, R.drawable.lianxiliang};

    /**
     * Clears and refills the same list object instead of replacing it, so the adapter built on
     * datas keeps a valid reference. It takes one item per index of mTile and reads pic and mValue
     * at the same index, so all three arrays must keep the same length (three).
     */
    private void getItemData() {
        if (datas != null) {
            datas.clear();
        }
        for (int i = 0; i < mTile.length; i++) {
            AddItemBean bean = new AddItemBean();
            bean.title = mTile[i];
            bean.mBgResourse = pic[i];
            bean.valueNum = mValue[i];
            datas.add(bean);
        }
    }

    @BindView(R.id.nv_slide)
    NestedScrollView nvSlide;

    /**
     * Layout inflated by BaseActivity for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_executive_statistics_store;
    }

    /**
     * Name of the store currently shown; it goes in the title and is passed to the coach detail
     * page.
     */
    private String mTitle;
    private TitleManager titleManaget;

    /**
     * Last ranking response; noMoreData reads its list size, so setRankData assigns it before
     * calling noMoreData.
     */
    private StaticsStoreBean result;

    /**
     * Order matters here: storeid and store name come from the user config before any request,
     * getItemData fills datas before intAdapter wraps it, and the adapters exist before they are
     * attached. The three requests at the end run only after all listeners are set.
     */
    @Override
    protected void initView() {
        mainTitle = getResources().getString(R.string.tv_coach_execute);
        storeid = UserConfig.getInstance().getUserinfo().store;
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        date = DateUtil.getNowDate();
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_coach_execute), this);
        titleManaget.setTitleIsClick(false);
        getItemData();
        // Tab 0 is selected before the listener is attached, so this default selection does not
        // trigger selectTag and an extra reload.
        tab.getTabAt(0).select();
        // Reselecting a tab also calls selectTag, so tapping the custom-date tab again reopens the
        // calendar and tapping a fixed period reloads it.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTag(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectTag(tab.getPosition());
            }
        });
        intAdapter();
        int color = getResources().getColor(R.color.c_f4);
        // Three columns, one row for the three summary cells.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3);
        rvHeader.setLayoutManager(mGridLayoutManager);
        rvHeader.addItemDecoration(new GridItemDecoration(2, color));
        memberGradeAdapter.setContext(this);
        rvHeader.setAdapter(memberGradeAdapter);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        FloatingItemDecoration decoration = new FloatingItemDecoration(this,
                getResources().getColor(R.color.c_white), Utils.getScreenWidth(this), 10f);  //悬停效果
        decoration.setShowFloatingHeaderOnScrolling(false);  //滚动时是否显示悬停view
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(coachStaticsRankingAdapter);
        tvSummaryTitle.setText("教练执行统计");
        // For example, a string resource of "Coach execution" and a store name "North" give "Coach
        // execution-North".
        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        svTag.setVisibility(View.VISIBLE);
        svTag.setOnItemSelectedListener(this);
        svTag.setTexts(mTagTile);
        // 刷新控件设置监听
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // 初始化为可上拉加载更多
        mSwipeRefresh.setLoadMoreEnabled(true);

        // Load-more is switched on only when the scroll position equals content height minus
        // viewport height, i.e. the exact bottom. With 2000 px of content in a 1200 px viewport
        // that is scrollY 800; at any other position it is switched off. Reaching the top also
        // re-expands the app bar.
        nvSlide.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Overridden by the bottom check below on every call; the final if/else decides
                // the state.
                mSwipeRefresh.setLoadMoreEnabled(false);
                if (scrollY > oldScrollY) {
                    Log.i(TAG, "Scroll DOWN");
                }
                if (scrollY < oldScrollY) {
                    Log.i(TAG, "Scroll UP");
                }

                if (scrollY == 0) {
                    Log.i(TAG, "TOP SCROLL");
                    alBarLayout.setExpanded(true, true);
                }

                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                    mSwipeRefresh.setLoadMoreEnabled(true);
                } else {
                    mSwipeRefresh.setLoadMoreEnabled(false);
                }
            }
        });
        // Pull-to-refresh is allowed only while the app bar is fully expanded, and load-more only
        // while it is collapsed. Each flag is left alone while its own operation is in progress,
        // so a running refresh or load is not disabled midway.
        alBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (!mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshEnabled(state == State.EXPANDED);
                }
                if (!mSwipeRefresh.isLoadingMore()) {
                    mSwipeRefresh.setLoadMoreEnabled(state == State.COLLAPSED);
                }
            }
        });
        // 1.获取门店名称
        getStoreName();
        // 2.获取执行统计统计数据
        getSummaryData();
        // 3.获取教练排名数据
        getNewData();
    }

    /**
     * The grid click handler is empty; only ranking rows react, opening the coach detail page.
     */
    private void intAdapter() {
        memberGradeAdapter = new ItemMemberGradeAdapter(datas);
        memberGradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // 1.初始化教练排名列表Adapter
        coachStaticsRankingAdapter = new CoachStaticsRankingAdapter(mDataList);
        coachStaticsRankingAdapter.setContext(this);
        coachStaticsRankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpNextPage(position);
            }
        });
    }

    /**
     * Builds the detail page arguments from the row at position in mDataList (coach id and name)
     * plus the current store, title, period type, metric label and a fixed "page" of "2". position
     * must index into mDataList.
     */
    private void jumpNextPage(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", mDataList.get(position).id);
        bundle.putString("name", mDataList.get(position).coachName);
        bundle.putString("storeid", storeid);
        bundle.putString("title", mTitle);
        bundle.putString("type", type);
        bundle.putString("label", label);
        bundle.putString("page", "2");
        // type is never null here: it starts as "0" and is only set from literals or
        // String.valueOf. Dates are passed only for the custom range, and only when non-empty.
        if (type.equals("3")) {
            if (!StringUtil.isEmpty(startdate)) {
                bundle.putString("start", startdate);
            }
            if (!StringUtil.isEmpty(enddate)) {
                bundle.putString("end", enddate);
            }
        }
        JumpUtils.JumpTo(this, CoachExecutiveStatisticsActivity.class, bundle);
    }


    /**
     * Clears the custom range, so fixed-period requests send null start and end dates.
     */
    private void setTimeEmpty() {
        startdate = null;
        enddate = null;
    }

    /**
     * Stores visible to the employee. setStoreMsg fills it and setDefaultStore updates its
     * selection flags, and the store popup is built with this same list.
     */
    private List<StoreSelectBean> mTitleList = new ArrayList<StoreSelectBean>();

    /**
     * 获取门店名称接口请求
     */
    private void getStoreName() {
        // The loading dialog is dismissed in onComplete on both the error path and the success
        // path.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CoachService.getStoreList("coachData/findVisibleStoreByEmployee", RequestParams.findVisibleStore(userid)).subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
            @Override
            public void onComplete(FindVisibleStore result, ApiException e) {
                super.onComplete(result, e);
                dismissNetDialog();
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (result != null) {
                    setStoreMsg(result);
                }
            }
        });
    }

    /**
     * 初始化 店铺列表数据
     */
    private void setStoreMsg(FindVisibleStore bean) {
        // Appends rather than replaces, so the list reflects one getStoreName response per screen.
        mTitleList.addAll(bean.getStoreSelectBeans());
        // 默认登录的门店标题
        mTitle = bean.storeName;
        // If the server's default store differs from the one in the user config, the screen
        // switches to it and reloads. For example, config store "A" and response "B" set storeid
        // to "B", and onRefresh fetches the summary and page 1 for "B", replacing the data
        // initView requested for "A".
        if (!StringUtil.isEmpty(bean.storeId) && !bean.storeId.equals(storeid)) {
            storeid = bean.storeId;
            onRefresh();
        }
        if (!StringUtil.isEmpty(mTitle)) {
            titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        }
        setTitleOnclick();
        setDefaultStore();
        // With no visible stores and employee type 0, the no-permission dialog is shown instead of
        // the store picker.
        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title), getResources().getString(R.string.tv_not_permission_content), getResources().getString(R.string.tv_not_permission_ok));
        }
    }

    /**
     * The title gets a dropdown arrow and becomes clickable when there are several stores, or a
     * single store different from the login store. A single store equal to the login store, or
     * none, hides the arrow and disables the click.
     */
    private void setTitleOnclick() {
        // 标题点击事件初始化
        if (mTitleList.size() > 1) {
            // 是否有数据及有几条数据
            titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
            titleManaget.setTitleIsClick(true);
        } else if (mTitleList.size() == 1) {
            // 如果只有一条，判断是否是当前登录的门店
            if (mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) {
                // 相同隐藏小箭头，设置不可点击
                titleManaget.setTitleIamgeGone();
                titleManaget.setTitleIsClick(false);
            } else {
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            }
        } else {
            // 没有数据，隐藏小箭头，设置不可点击
            titleManaget.setTitleIamgeGone();
            titleManaget.setTitleIsClick(false);
        }
    }

    /**
     * True only when the store list is empty and the employee type is 0.
     */
    private boolean isNotPermission() {
        return (mTitleList == null || mTitleList.size() == 0) && (UserConfig.getInstance().getUserinfo().getEmployeeType() == 0);
    }

    /**
     * 设置默认选中门店
     */
    private void setDefaultStore() {
        // Marks every entry whose id equals storeid as selected and clears the rest; storeid must
        // be non-null here or equals throws.
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                if (storeid.equals(mTitleList.get(i).id)) {
                    mTitleList.get(i).isSelect = true;
                } else {
                    mTitleList.get(i).isSelect = false;
                }
            }
        }
    }

    private String date;
    /**
     * type is the period tab value "0"–"3" and label is the metric "0"–"2"; both are sent with
     * every ranking request.
     */
    private String labelType = "0";
    private String type = "0";
    private String label = "0";

    /**
     * tab选择事件
     */
    private void selectTag(int position) {
        setLoadMoreTrue(true);
        switch (position) {
            case 0:
                setTimeEmpty();
                type = "0";
                tempType = 0;
                onRefresh();
                break;
            case 1:
                setTimeEmpty();
                type = "1";
                tempType = 1;
                onRefresh();
                break;
            case 2:
                setTimeEmpty();
                type = "2";
                tempType = 2;
                onRefresh();
                break;
            // tempType is deliberately left at the last fixed tab, so cancelCalender can return to
            // it if no range is chosen.
            case 3:
                // 选择时间
                type = "3";
                selectDate();
                break;
        }
    }

    /**
     * tag选择事件
     */
    @Override
    public void onSelected(int index, String text) {// 选中事件
        resetTag(index);
        setLoadMoreTrue(true);
        switch (index) {
            case 0:
                // 消课量
                label = "0";
                break;
            case 1:
                // 成单量
                label = "1";
                break;
            case 2:
                // 联系量
                label = "2";
                break;
        }
        onRefresh();
    }

    private void setLoadMoreTrue(boolean isTrue) {
        mSwipeRefresh.setLoadMoreEnabled(isTrue);
    }

    /**
     * 重置selectTab
     */
    private void resetTag(int index) {
        // Sets the index only when it differs from the current one.
        if (svTag.getCurrentIndex() != index) {
            svTag.setCurrentIndex(index);
        }
    }


    private void loadData() {
        mSwipeRefresh.post(new Runnable() {

            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }


    /**
     * 停止刷新
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 下拉刷新接口
     */
    @Override
    public void onRefresh() {
        page = 1;
        setLoadMoreTrue(true);
        getSummaryData();
        getData();
    }

    /**
     * 上拉加载更多接口
     */
    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    /**
     * Clears the refresh and load-more indicators when the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }

        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    /**
     * Current store id. It starts from the user config and is replaced by the server's default
     * store or by a choice in the store popup.
     */
    private String storeid;

    /**
     * The request carries the current type, store and date range. An error shows a toast, but a
     * non-null result is still applied.
     */
    private void getSummaryData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getCoachStatSummary(RequestParams.getSummaryDatas(userid, type, storeid, startdate, enddate, 1)).subscribe(new DefaultHttpSubscriber<SummaryDataBean>() {
            @Override
            public void onComplete(SummaryDataBean result, ApiException e) {
                super.onComplete(result, e);
                onStopRefresh();
                if (e != null) {
                    toast(e.getMessage());
                }
                if (result != null) {
                    setSummaryData(result);
                }
            }
        });
    }

    /**
     * Copies the three totals into mValue in mTile order, rebuilds datas and hands it to the grid.
     * The period line shows both dates when both are present: if they fall in the same year the
     * end is written as yyyy.MM.dd, otherwise as MM.dd, giving for instance "yyyy.MM.dd-MM.dd".
     */
    private void setSummaryData(SummaryDataBean result) {
        mValue[0] = String.valueOf(result.expendCourseNum);
        mValue[1] = String.valueOf(result.orderNum);
        mValue[2] = String.valueOf(result.contactNum);
        getItemData();
        memberGradeAdapter.setNewData(datas);
        if (!StringUtil.isEmpty(result.startDate) && !StringUtil.isEmpty(result.endDate)) {
            // 设置时间
            if (DateUtil.isSameDate(DateUtil.transToDate(result.startDate), DateUtil.transToDate(result.endDate), "yyyy")) {
                // 有开始时间有结束时间,结束时间与开始时间是否是同一年；是：结束时间格式(yyyy.MM.dd)
                StringBuffer buffer = new StringBuffer(getDate(result.startDate, "yyyy.MM.dd"));
                buffer.append("-");
                buffer.append(getDate(result.endDate, "yyyy.MM.dd"));
                tvTime.setText(buffer);
            } else {
                // 结束时间(MM.dd)
                StringBuffer buffer = new StringBuffer(getDate(result.startDate, "yyyy.MM.dd"));
                buffer.append("-");
                buffer.append(getDate(result.endDate, "MM.dd"));
                tvTime.setText(buffer);
            }
        } else {
            tvTime.setText(getDate(result.startDate, "yyyy.MM.dd"));
        }

    }

    /**
     * Parses the server date string, then reformats it with pattern.
     */
    private String getDate(String date, String pattern) {
        return DateUtil.format(DateUtil.transToDate(date), pattern);
    }

    private String start;
    private String end;
    /**
     * Custom range chosen in the calendar; null for fixed periods, and sent as is with both
     * requests.
     */
    private String startdate;
    private String enddate;

    /**
     * 设置排名列表数据
     *
     * @param result 返回数据
     */
    private void setRankData(final StaticsStoreBean result) {
        this.result = result;
        rlNoData.setVisibility(View.GONE);
        mSwipeRefresh.setLoadMoreEnabled(false);
        if (page == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(result.getStoreSumRankBeans());
            if (result.getStoreSumRankBeans().size() == 0) {
                // 无数据
                noData();
            } else {
                // 显示没有更多数据
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(result.getStoreSumRankBeans());
            // 显示没有更多数据
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * 有没有更多数据
     */
    private void noMoreData() {
        // With num 40, a page of 40 rows hides the footer, and a page of 25 shows it and disables
        // load-more. A final page of exactly 40 leaves the footer hidden until a following request
        // returns fewer rows.
        if (num > result.getStoreSumRankBeans().size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            llNoMoreData.setVisibility(View.GONE);
        }
    }

    /**
     * 网络异常显示
     */
    private void netErrorOrException() {
        if (mDataList != null && mDataList.size() == 0) {
            LOG.INFO(TAG, "网络异常");
            rlNoData.setEnabled(true);
            rlNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.tv_no_net));
            ivBgData.setBackgroundResource(R.drawable.ic_no_net);
        } else {
            toast(getResources().getString(R.string.tv_net_disconnect));
        }
    }

    /**
     * 停止刷新或加载更多和dismiss弹框
     */
    private void onStopRefresh() {
        // 停止刷新
        stopRefresh();
        // 关闭弹框
        dismissNetDialog();
    }


    /**
     * 无数据，显示无数据界面
     */
    private void setNoData() {
        rlNoStaticData.setVisibility(View.VISIBLE);
        switch (label) {
            case "0":
                // 消课量
                tvNoStaticData.setText("暂无消课记录");
                break;
            case "1":
                // 成单量
                tvNoStaticData.setText("暂无成单记录");
                break;
            case "2":
                // 联系量
                tvNoStaticData.setText("暂无联系记录");
                break;
        }
    }

    /**
     * 无数据
     */
    private void noData() {
        llNoMoreData.setVisibility(View.GONE);
        setNoData();
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefresh.setLoadMoreEnabled(false);
    }

    /**
     * 有数据
     */
    private void dataIsNoEmpty() {
        rlNoData.setVisibility(View.GONE);
        rlNoStaticData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        notifyAdapter();
    }


    /**
     * 刷新Adapter
     *
     */
    private void notifyAdapter() {
        switch (label) {
            case "0":
                // 消课量
                coachStaticsRankingAdapter.maxValue = mDataList.get(0).expendCourseNum;
                coachStaticsRankingAdapter.selectTag = 1;
                break;
            case "1":
                // 成单量
                coachStaticsRankingAdapter.maxValue = mDataList.get(0).orderNum;
                coachStaticsRankingAdapter.selectTag = 2;
                break;
            case "2":
                // 联系量
                coachStaticsRankingAdapter.maxValue = mDataList.get(0).contactNum;
                coachStaticsRankingAdapter.selectTag = 3;
                break;
        }
        coachStaticsRankingAdapter.setmDataList(mDataList);
        coachStaticsRankingAdapter.notifyDataSetChanged();
    }


    // 请求最新的数据
    private void getNewData() {
        page = 1;
        // 请求数据
        onRefresh();
    }


    /**
     * The empty view retries the load, the back text closes the screen, and the title opens the
     * store popup with an up arrow that the popup's dismiss listener turns back down.
     */
    @Override
    @OnClick({R.id.title_left_text, R.id.rl_no_data, R.id.title_click_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_no_data:
                // 重新加载数据
                onRefresh();
                break;
            case R.id.title_left_text:
                // 退出Activity
                finish();
                break;
            case R.id.title_click_view:
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
        }
    }

    StoreNamePopwindow storePopwindow;

    /**
     * 显示popupWindow 的弹框
     */
    private void showStoreDiaLog() {
        if (storePopwindow == null) {
            storePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String title, String storeId) {//回调接口 （接收传过来的数据）
                    if (!StringUtil.isEmpty(title)) {
                        storePopwindow.dismiss();
                        storeid = storeId;
                        mTitle = title;
                        mSwipeRefresh.setLoadMoreEnabled(true);
                        if (!StringUtil.isEmpty(mTitle)) {
                            titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
                        }
                        getNewData();
                    }
                }
            }, mTitleList);
            //popupWindow的消失事件，主要用于处理关闭后图片的改变
            storePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                }
            });
        }
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45f) + PackageUtils.getStateBarHeigh());
    }


    /**
     * 请求列表数据
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getCoachStatRanking(RequestParams.getStaticsRanking(type, label, storeid, startdate, enddate, page, num)).subscribe(new DefaultHttpSubscriber<StaticsStoreBean>() {
            @Override
            public void onComplete(StaticsStoreBean bean, ApiException e) {
                super.onComplete(bean, e);
                onStopRefresh();
                if (e != null) {
                    if (page > 1) {
                        page--;
                    }
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        toast(e.getMessage());
                    }
                    return;
                }
                if (bean != null) {
                    setRankData(bean);
                }
            }
        });
    }

    /**
     * Last fixed tab (0–2) to restore after a cancelled calendar, or 3 once a custom range has
     * been applied.
     */
    private int tempType = 0;

    /**
     * The popup is built once, with the dates held at that moment. Choosing a range stores it,
     * sets tempType to 3 and reloads. The returned array is filled only later, by the onClick
     * callback, so it is all null at return; selectTag ignores it.
     */
    private String[] selectDate() {
        final String[] dates = new String[10];
        if (mChangeBirthDialog == null) {
            mChangeBirthDialog = new ChangeDatePopwindow(this, startdate, enddate);
            mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    dates[0] = year + "-" + month + "-" + day;
                    dates[1] = year + "-" + month + "-" + day;
                }

                @Override
                public void selectStartAndEndTime(String startTime, String endTime) {
                    startdate = startTime;
                    enddate = endTime;
                    tempType = 3;
                    onRefresh();
                }

                // Cancelling restores the previous tab at once. The dismiss listener also calls
                // cancelCalender, so a dismiss after a cancel restores it again.
                @Override
                public void cancelSelect(boolean isCancel) {
                    if (isCancel) {
                        // 点击事件为取消
                        iscancel = isCancel;
                        cancelCalender();
                    } else {
                        iscancel = isCancel;
                    }
                }
            });
            // 日历弹框消失时，回到上一次选择的tab
            mChangeBirthDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    cancelCalender();
                }
            });
        }
        mChangeBirthDialog.showAtLocation(tab, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(90f) + PackageUtils.getStateBarHeigh());
        return dates;
    }

    /**
     * Starts true, so closing the calendar by tapping outside before any callback still restores
     * the previous tab.
     */
    private boolean iscancel = true;
    private ChangeDatePopwindow mChangeBirthDialog;

    /**
     * 取消或点击日历以外区域，回到上一次选择的tab状态
     */
    private void cancelCalender() {
        if (iscancel) {
            if (tempType != 3) {
                type = String.valueOf(tempType);
                tab.getTabAt(tempType).select();
            }
        }
    }

    /**
     * Period tabs: positions 0–2 are fixed periods and 3 is the custom date range.
     */
    @BindView(R.id.layout_header)
    TabLayout tab;

    /**
     * BaseActivity hooks left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {

    }
}
