/*
 * Shows membership execution statistics for one store: a two-column grid of four summary tiles
 * (new customers, contacts, visits/invitations, orders) and a paged ranking list whose rows open a
 * detail screen. Two selectors drive every request: the TabLayout sets the time-range code type,
 * with tab 3 opening a start/end date popup, and the SegmentedView sets label, the category code
 * used for the ranking and its empty text. onRefresh resets page to 1 and requests both the
 * summary and the first ranking page, while onLoadMore requests the next page of num rows. Results
 * replace or extend mDataList, which both ranking adapters share. A store popup, filled from the
 * visible-store request, changes storeid and refreshes, and load-more is switched by the app bar
 * state and by reaching the bottom of the scroll view.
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
import com.mitebex.ldd.user.modules.datacharts.adapter.ItemMemberGradeAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.MembershipStaticsInviteRankingAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.MembershipStaticsRankingAdapter;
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
 * describe: 各店会籍执行统计
 */

public class MembershipStoreExecutiveStatisticsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, SegmentedView.OnItemSelectedListener {

    @BindView(R.id.tv_summary_title)
    TextView tvSummaryTitle;
    @BindView(R.id.middlePanel)
    View middlePanel;
    /**
     * Segmented category selector; its index is turned into label and labelType in onSelected.
     */
    @BindView(R.id.sv_tag)
    SegmentedView svTag;
    @BindView(R.id.al_bar_layout)
    AppBarLayout alBarLayout;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    /**
     * Grid of the four summary tiles, fed from datas.
     */
    @BindView(R.id.rv_header)
    RecyclerView rvHeader;
    /**
     * Time-range tabs; the index becomes type in selectTag.
     */
    @BindView(R.id.layout_header)
    TabLayout tab;
    @BindView(R.id.nv_slide)
    NestedScrollView nvSlide;
    /**
     * Ranking list; its adapter is swapped per label in notifyAdapter.
     */
    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_no_more_data)
    TextView tvNoMoreData;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    /**
     * Footer shown once a page comes back shorter than num.
     */
    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.tv_no_statics_data)
    TextView tvNoStaticData;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    /**
     * Network-error placeholder; tapping it calls onRefresh through onClick.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    /**
     * Per-category empty placeholder whose text is chosen in setNoData.
     */
    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoStaticData;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    CoordinatorLayout mSwipTarget;


    private static final String TAG = "com.mitebex.ldd.user.modules.datacharts.ui.MembershipStoreExecutiveStatisticsActivity";
    private MembershipStaticsRankingAdapter membershipStaticsRankingAdapter;
    private MembershipStaticsInviteRankingAdapter membershipStaticsInviteRankingAdapter;
    private ItemMemberGradeAdapter memberGradeAdapter;
    /**
     * Last ranking response, kept so noMoreData can check the size of the latest page.
     */
    private StaticsStoreBean result;
    /**
     * type is the tab index as a string, "0" to "3". startdate and enddate are cleared whenever
     * tab 0, 1 or 2 is chosen and are set only from the date popup. userid is passed to the
     * summary request as it stands.
     */
    private String startdate, enddate, type = "0", storeid, mTitle, mainTitle, start, end, userid;
    private TitleManager titleManaget;
    private ChangeDatePopwindow mChangeBirthDialog;
    /**
     * page is 1-based; num is the page size, and any page shorter than num is treated as the last
     * one.
     */
    private int page = 1;
    private int num = 40;
    private List<StoreSumRankBean> mDataList = new ArrayList<>();
    private List<AddItemBean> datas = new ArrayList<>();
    /**
     * mTile, pic and mValue are parallel arrays indexed by tile position 0 to 3, so getItemData
     * needs all three to keep the same length.
     */
    private String[] mTile = {"新客量", "联系量", "到访/邀约量", "成单量"};
    private String[] mTagTile = {"新客", "联系", "到访/邀约", "成单"};
    int[] pic = {R.drawable.new_custom, R.drawable.lianxiliang, R.drawable.qianyueliasng, R.drawable.chengdanliang};
    private String[] mValue = {"0", "0", "0", "0"};
    /**
     * labelType is the selected segment index as a string and is what jumpNextPage forwards as
     * "label". label is the server category code, with segments 1, 2 and 3 mapped to "3", "1" and
     * "2".
     */
    private String labelType;
    private String label = "0";
    StoreNamePopwindow storePopwindow;
    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    /**
     * Last app bar state, read by setRankData to decide whether load-more stays enabled.
     */
    private AppBarStateChangeListener.State mState = AppBarStateChangeListener.State.EXPANDED;
    /**
     * Last confirmed time tab. Tab 3 records itself here only after a range is picked, so
     * cancelling the date popup can return to the earlier tab.
     */
    private int tempType = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_executive_statistics_store;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    /**
     * Clears and refills datas in place, so it stays the list object handed to
     * ItemMemberGradeAdapter. Each entry takes the title, drawable and current value at the same
     * index.
     */
    private void getItemData() {
        if (datas != null)
            datas.clear();
        for (int i = 0; i < mTile.length; i++) {
            AddItemBean mBean = new AddItemBean();
            mBean.title = mTile[i];
            mBean.mBgResourse = pic[i];
            mBean.valueNum = mValue[i];
            datas.add(mBean);
        }

    }


    @Override
    protected void initView() {
        mainTitle = getResources().getString(R.string.tv_adviser_execute);
        titleManaget = new TitleManager(this, mainTitle, this);
        titleManaget.setTitleIsClick(false);
        // Fills the tiles with the initial "0" values before intAdapter passes datas to the grid
        // adapter.
        getItemData();
        labelType = "0";
        // Runs before the listener is attached, so selecting the first tab here starts no
        // selectTag call or refresh.
        tab.getTabAt(0).select();
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTag(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting also calls selectTag, so tapping the date tab again reopens the date
            // popup and tapping a range tab fetches again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectTag(tab.getPosition());
            }
        });
        // Must run before the grid and list setup below, which use the adapters it creates.
        intAdapter();
        int space = getResources().getColor(R.color.c_f4);
        final GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvHeader.setLayoutManager(manager);
        rvHeader.addItemDecoration(new GridItemDecoration(2, space));
        memberGradeAdapter.setContext(this);
        rvHeader.setAdapter(memberGradeAdapter);

        mRecyclerView.setItemViewCacheSize(10);
        final LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        mLinearLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView, whose
        // listener below controls load-more.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        FloatingItemDecoration floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_white), Utils.getScreenWidth(this), 10.0F);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        mRecyclerView.setAdapter(membershipStaticsRankingAdapter);

        // The logged-in user's store is the default. It must be set before the requests at the end
        // of this method, which send storeid.
        storeid = UserConfig.getInstance().getUserinfo().store;
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        tvSummaryTitle.setText("会籍执行统计");
        svTag.setVisibility(View.VISIBLE);
        svTag.setOnItemSelectedListener(this);
        svTag.setTexts(mTagTile);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        nvSlide.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any scroll switches load-more off; only an exact bottom position turns it back
                // on.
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

                // Bottom means the content height minus the viewport height. For example, with a
                // child 2400 px tall in a 1600 px view, only scrollY 800 enables load-more.
                if (scrollY == (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                    mSwipeRefresh.setLoadMoreEnabled(true);
                } else {
                    mSwipeRefresh.setLoadMoreEnabled(false);
                }

            }
        });
        alBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // While a refresh or load-more is running, its enabled flag is left unchanged so
                // the running operation is not cut off.
                if (!mSwipeRefresh.isRefreshing())
                    mSwipeRefresh.setRefreshEnabled(state == State.EXPANDED);
                Log.e(TAG, "onStateChanged: " + state);
                if (!mSwipeRefresh.isLoadingMore())
                    mSwipeRefresh.setLoadMoreEnabled(state == AppBarStateChangeListener.State.COLLAPSED);
                mState = state;
            }
        });

        // These three requests start together. Each callback calls dismissNetDialog, and the
        // ranking starts at page 1 without the load-more reset that onRefresh does.
        getStoreName();
        getSummaryData();
        getNewData();

    }

    /**
     * Both ranking adapters are built on mDataList, and a row click in either opens jumpNextPage
     * with that position. Clicks on the grid tiles do nothing.
     */
    private void intAdapter() {
        memberGradeAdapter = new ItemMemberGradeAdapter(datas);

        memberGradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        membershipStaticsRankingAdapter = new MembershipStaticsRankingAdapter(mDataList);
        membershipStaticsRankingAdapter.setContext(this);
        membershipStaticsRankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpNextPage(position);
            }
        });
        membershipStaticsInviteRankingAdapter = new MembershipStaticsInviteRankingAdapter(mDataList);
        membershipStaticsInviteRankingAdapter.setContext(this);
        membershipStaticsInviteRankingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                jumpNextPage(position);
            }
        });


    }

    /**
     * position indexes mDataList directly, which matches the rows because both adapters show that
     * list. start and end are added only for the custom range (type "3") and only when they are
     * non-empty.
     */
    private void jumpNextPage(int position) {
        Bundle mBundle = new Bundle();
        mBundle.putString("id", mDataList.get(position).id);
        mBundle.putString("name", mDataList.get(position).adviserName);
        mBundle.putString("storeid", storeid);
        mBundle.putString("title", mTitle);
        mBundle.putString("type", type);
        mBundle.putString("label", labelType);
        mBundle.putString("page", "2");
        if (type.equals("3")) {
            if (!StringUtil.isEmpty(startdate))
                mBundle.putString("start", startdate);
            if (!StringUtil.isEmpty(enddate))
                mBundle.putString("end", enddate);
        }
        JumpUtils.JumpTo(this, MembershipExecutiveStatisticsActivity.class, mBundle);
    }

    private void setTimeEmpty() {
        startdate = null;
        enddate = null;
    }

    /**
     * Loads the stores visible to the user. On error a toast is shown and the title stays
     * non-clickable, as initView set it.
     */
    private void getStoreName() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CoachService.getStoreList("memberShipData/findVisibleStore", RequestParams.findVisibleStore(""))
                .subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
                    @Override
                    public void onComplete(FindVisibleStore result, ApiException e) {
                        super.onComplete(result, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (result != null)
                            setStoreMsg(result);
                    }
                });

    }

    private void setStoreMsg(FindVisibleStore result) {
        // Appends to mTitleList; getStoreName is called only from initView, so the list is filled
        // once.
        mTitleList.addAll(result.getStoreSelectBeans());
        setTitleOnclick();
        setDefaultStore();
        // The permission dialog is shown only when no store is visible and the employee type is 0.
        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title),
                    getResources().getString(R.string.tv_not_permission_content), getResources().getString(R.string.tv_not_permission_ok));

        }

    }

    /**
     * For example, one visible store equal to the user's own gives a fixed title, while one
     * different store still offers the dropdown so the user can switch to it.
     */
    private void setTitleOnclick() {
        if (mTitleList.size() > 1) {
            titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
            titleManaget.setTitleIsClick(true);
        } else if (mTitleList.size() == 1) {
            if (mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) {
                titleManaget.setTitleIamgeGone();
                titleManaget.setTitleIsClick(false);
            } else {
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            }

        } else {
            titleManaget.setTitleIamgeGone();
            titleManaget.setTitleIsClick(false);
        }

    }

    private boolean isNotPermission() {
        return (mTitleList == null || mTitleList.size() == 0) && UserConfig.getInstance().getUserinfo().getEmployeeType() == 0;
    }

    /**
     * Marks isSelect only on the entry whose id equals the current storeid. Calling equals on
     * storeid requires it to be non-null.
     */
    private void setDefaultStore() {
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTitleList.get(i).isSelect = storeid.equals(mTitleList.get(i).id);
            }
        }
    }

    /**
     * Sends userid, type, storeid and the date range, plus a constant 1. An error is toasted but
     * does not return, so a non-null result is still applied.
     */
    private void getSummaryData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getMemberShipStatSummary(RequestParams.getSummaryDatas(userid, type, storeid, startdate, enddate, 1))
                .subscribe(new DefaultHttpSubscriber<SummaryDataBean>() {
                    @Override
                    public void onComplete(SummaryDataBean result, ApiException e) {
                        super.onComplete(result, e);
                        onStopRefresh();
                        if (e != null) {
                            toast(e.getMessage());
                        }
                        if (result != null)
                            setSummaryData(result);

                    }
                });


    }

    private void setSummaryData(SummaryDataBean mData) {
        mValue[0] = String.valueOf(mData.getNewCustomerNum());
        mValue[1] = String.valueOf(mData.getContactNum());
        // The combined tile shows visits over invitations, for example visitNum 3 and
        // invitationNum 7 give "3/7".
        mValue[2] = mData.visitNum + "/" + mData.getInvitationNum();
        mValue[3] = String.valueOf(mData.getOrderNum());
        getItemData();
        memberGradeAdapter.setData(datas);
        memberGradeAdapter.notifyDataSetChanged();

        // When isSameDate reports the same year, both ends are formatted yyyy.MM.dd. Otherwise the
        // end date is shortened to MM.dd.
        if (!StringUtil.isEmpty(mData.startDate) && !StringUtil.isEmpty(mData.endDate)) {
            if (DateUtil.isSameDate(DateUtil.transToDate(mData.startDate)
                    , DateUtil.transToDate(mData.endDate), "yyyy")) {
                StringBuffer dateStr = new StringBuffer(getDate(mData.startDate, "yyyy.MM.dd"));
                dateStr.append("-").append(getDate(mData.endDate, "yyyy.MM.dd"));
                tvTime.setText(dateStr);
            } else {
                StringBuffer dateStr = new StringBuffer(getDate(mData.startDate, "yyyy.MM.dd"));
                dateStr.append("-").append(getDate(mData.endDate, "MM.dd"));
                tvTime.setText(dateStr);

            }
        } else {
            // If either end is empty, only the start date is formatted and shown.
            tvTime.setText(getDate(mData.startDate, "yyyy.MM.dd"));
        }
    }

    /**
     * Parses the server string with DateUtil.transToDate, then reformats it with the given
     * pattern.
     */
    private String getDate(String date, String formatStr) {
        return DateUtil.format(DateUtil.transToDate(date), formatStr);
    }

    /**
     * Tabs 0 to 2 clear the custom dates, record type and tempType, and refresh at once. Tab 3
     * sets type "3" and only fetches after a range is picked in the popup.
     */
    private void selectTag(int index) {
        setLoadMoreTrue(true);
        switch (index) {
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
            case 3:
                type = "3";
                // tempType is left at the previous tab here; selectStartAndEndTime or
                // canCelCenlender settles it.
                selectDate();
                break;
        }

    }

    @Override
    public void onSelected(int index, String text) {
        LOG.INFO(TAG, "index=" + index);
        resetTag(index);
        setLoadMoreTrue(true);
        switch (index) {
            case 0:
                label = "0";
                labelType = "0";
                break;
            case 1:
                label = "3";
                labelType = "1";
                break;
            case 2:
                label = "1";
                labelType = "2";
                break;
            case 3:
                label = "2";
                labelType = "3";
                break;
        }
        onRefresh();

    }

    private void setLoadMoreTrue(boolean is) {
        mSwipeRefresh.setLoadMoreEnabled(is);
    }

    private void resetTag(int index) {
        // setCurrentIndex is called only when the index differs from the current one.
        if (svTag.getCurrentIndex() != index)
            svTag.setCurrentIndex(index);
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
     * Clears each indicator only if it is active.
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page before getData restarts paging. Load-more is re-enabled, but setRankData
        // and noMoreData may switch it off again once rows arrive.
        page = 1;
        setLoadMoreTrue(true);
        getSummaryData();
        getData();

    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, and getData rolls it back on failure. For example,
        // a failed page 3 returns to 2, so the next load-more asks for 3 again.
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any refresh or load-more indicator when the activity leaves the foreground.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }

    }

    private void setRankData(StaticsStoreBean result) {
        this.result = result;
        // Re-applies the app bar rule after each response: load-more stays on only while the app
        // bar is collapsed.
        mSwipeRefresh.setLoadMoreEnabled(mState == AppBarStateChangeListener.State.COLLAPSED);
        rlNoData.setVisibility(View.GONE);
        // Page 1 replaces the rows; later pages append to them.
        if (page == 1) {
            if (mDataList != null)
                mDataList.clear();
            mDataList.addAll(result.getStoreSumRankBeans());
            // An empty first page shows the category's empty text, hides the list and stops
            // load-more.
            if (result.getStoreSumRankBeans().size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(result.getStoreSumRankBeans());
            noMoreData();
            dataIsNoEmpty();
        }
    }


    private void noMoreData() {
        // For example, 25 rows with num 40 marks the last page and shows the footer. Exactly 40
        // rows keeps load-more open, and an empty next page then shows the footer.
        if (num > result.getStoreSumRankBeans().size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            llNoMoreData.setVisibility(View.GONE);
        }
    }

    private void netErrorOrException() {
        // The full-screen placeholder appears only when no rows are shown. Otherwise a toast is
        // used and the current rows stay visible.
        if (mDataList != null && mDataList.size() == 0) {
            rlNoData.setEnabled(true);
            rlNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(getResources().getString(R.string.tv_no_net));
            ivBgData.setBackgroundResource(R.drawable.ic_no_net);

        } else {
            toast(getResources().getString(R.string.tv_net_disconnect));
        }
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();

    }

    /**
     * Text follows the server code, so "3" means contacts, matching onSelected's mapping for
     * segment 1.
     */
    private void setNoData() {
        rlNoStaticData.setVisibility(View.VISIBLE);
        switch (label) {
            case "0":
                tvNoStaticData.setText("暂无新客记录");
                break;
            case "1":
                tvNoStaticData.setText("暂无到访/邀约记录");
                break;
            case "2":
                tvNoStaticData.setText("暂无成单记录");
                break;
            case "3":
                tvNoStaticData.setText("暂无联系记录");
                break;
        }

    }

    private void noData() {
        llNoMoreData.setVisibility(View.GONE);
        setNoData();
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefresh.setLoadMoreEnabled(false);

    }

    private void dataIsNoEmpty() {
        rlNoData.setVisibility(View.GONE);
        rlNoStaticData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        notifyAdapter();
    }

    private void notifyAdapter() {
        // Detaching first makes the list rebind every row when the same adapter is set again. It
        // also lets label switch between the two adapter classes.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.setAdapter(null);
        }
        switch (label) {
            case "0":
                membershipStaticsRankingAdapter.selectTag = 1;
                // maxValue is taken from the first row. selectTag is 1, 2 or 4 for new customers,
                // contacts or orders.
                membershipStaticsRankingAdapter.maxValue = mDataList.get(0).newCustomerNum;
                membershipStaticsRankingAdapter.setmDataList(mDataList);
                mRecyclerView.setAdapter(membershipStaticsRankingAdapter);
                break;
            case "1":
                membershipStaticsInviteRankingAdapter.setmDataList(mDataList);
                // Ratio of the first row. For example, 6 visits over 8 invitations gives 0.75. A
                // zero invitation count uses 0.0 instead of the Infinity or NaN that double
                // division would give.
                if (mDataList.get(0).invitationNum != 0) {
                    membershipStaticsInviteRankingAdapter.maxValue = mDataList.get(0).visitNum / (double) mDataList.get(0).invitationNum;
                } else {
                    membershipStaticsInviteRankingAdapter.maxValue = 0.0;
                }

                mRecyclerView.setAdapter(membershipStaticsInviteRankingAdapter);

                break;
            case "2":
                membershipStaticsRankingAdapter.selectTag = 4;
                membershipStaticsRankingAdapter.maxValue = mDataList.get(0).orderNum;
                membershipStaticsRankingAdapter.setmDataList(mDataList);
                mRecyclerView.setAdapter(membershipStaticsRankingAdapter);
                break;
            case "3":
                membershipStaticsRankingAdapter.selectTag = 2;
                membershipStaticsRankingAdapter.maxValue = mDataList.get(0).contactNum;
                membershipStaticsRankingAdapter.setmDataList(mDataList);
                mRecyclerView.setAdapter(membershipStaticsRankingAdapter);

                break;
        }
    }

    private void getNewData() {
        page = 1;
        getData();

    }

    /**
     * Bound through ButterKnife: the placeholder retries, the title opens the store popup, and the
     * left title text closes the screen.
     */
    @OnClick({R.id.rl_no_data, R.id.title_click_view, R.id.title_left_text})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_no_data:
                onRefresh();
                break;

            case R.id.title_click_view:
                // The arrow points up while the popup is open; the popup's dismiss listener turns
                // it back down.
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
            case R.id.title_left_text:
                finish();
                break;

        }

    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * Created once, and given the mTitleList reference. A pick with an empty name is ignored; a
     * valid pick updates storeid, the title and the data.
     */
    private void showStoreDiaLog() {
        if (storePopwindow == null) {
            storePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String itemValue, String id) {
                    if (!StringUtil.isEmpty(itemValue)) {
                        storePopwindow.dismiss();
                        storeid = id;
                        mTitle = itemValue;
                        mSwipeRefresh.setLoadMoreEnabled(true);
                        if (!StringUtil.isEmpty(mTitle)) {
                            titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
                            onRefresh();
                        }
                    }
                }
            }, mTitleList);
            storePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                }
            });
        }
        // Anchored at the top centre, offset by Utils.px(45.0F) plus the status bar height.
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45.0F) + PackageUtils.getStateBarHeigh());

    }

    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Sends type, label, storeid, the date range, page and num.
        StatisticsService.getMemberShipStatRanking(RequestParams.getStaticsRanking(type, label, storeid, startdate, enddate, page, num))
                .subscribe(new DefaultHttpSubscriber<StaticsStoreBean>() {
                    @Override
                    public void onComplete(StaticsStoreBean result, ApiException e) {
                        super.onComplete(result, e);
                        onStopRefresh();
                        if (e != null) {
                            // Rolls back the increment from onLoadMore; page 1 is never lowered.
                            if (page > 1) page--;
                            // Only network errors reach the placeholder logic; other errors are
                            // toasted.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                                return;
                            }
                            toast(e.getMessage());
                            return;
                        }

                        if (result != null)
                            setRankData(result);


                    }
                });

    }

    /**
     * The popup is created once, so the startdate and enddate given to its constructor are those
     * at first opening.
     */
    private String[] selectDate() {
        final String[] date = new String[10];
        if (mChangeBirthDialog == null) {
            mChangeBirthDialog = new ChangeDatePopwindow(this, startdate, enddate);
            mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {
                    date[0] = year + "-" + month + "-" + day;
                    date[1] = year + "-" + month + "-" + day;
                }

                @Override
                public void selectStartAndEndTime(String dateStart, String dateEnd) {
                    // Picking a range stores it, confirms tab 3 in tempType and reloads from page
                    // 1.
                    startdate = dateStart;
                    enddate = dateEnd;
                    tempType = 3;
                    onRefresh();

                }

                @Override
                public void cancelSelect(boolean isCal) {
                    // true restores the previous tab at once. The dismiss listener below then
                    // calls canCelCenlender again.
                    if (isCal == true) {
                        iscancel = isCal;
                        canCelCenlender();
                    } else {
                        iscancel = isCal;
                    }
                }
            });

            mChangeBirthDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Each dismissal restores the earlier tab unless the last cancelSelect call
                    // passed false.
                    canCelCenlender();
                }
            });
        }

        // Anchored under the tabs, offset by Utils.px(90.0F) plus the status bar height.
        mChangeBirthDialog.showAtLocation(tab, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(90.0F) + PackageUtils.getStateBarHeigh());
        return date;
    }

    /**
     * Starts true, so dismissing the date popup before any cancelSelect call also restores the
     * earlier tab.
     */
    private boolean iscancel = true;

    // Restores the previously selected tab when the custom date selection was cancelled
    private void canCelCenlender() {
        if (iscancel) {
            // With tempType 3 a custom range is already active, so the tab and the previous dates
            // stay as they are. Otherwise selecting the earlier tab fires onTabSelected, which
            // runs selectTag and refreshes for that tab.
            if (tempType != 3) {
                type = String.valueOf(tempType);
                tab.getTabAt(tempType).select();
            }
        }
    }

}
