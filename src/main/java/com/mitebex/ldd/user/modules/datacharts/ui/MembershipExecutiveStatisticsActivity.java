/*
 * Shows one staff member's execution statistics: a two-column grid of four summary figures (new
 * customers, contacts, visits/invitations, orders) above a paged list of detail rows. The
 * TabLayout picks the time range sent as `type`; its fourth tab opens a date-range popup. The
 * SegmentedView picks the metric `label`, which also decides which of four adapters draws the
 * list. initView takes defaults from the logged-in user, lets intent extras override them, wires
 * the listeners and starts the store-list, summary and first-page requests. onRefresh reloads the
 * summary and page 1, onLoadMore asks for the next page, and load-more is switched on and off by
 * scroll position, app-bar state and whether the last page came back full.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.content.Intent;
import android.net.Uri;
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
import com.mitebex.ldd.user.modules.datacharts.adapter.InviteVisitAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.ItemMemberGradeAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.MemberExecutiveAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.MemberShipContractAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.MemberShipOrderAdapter;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.MemberShipStaticsBean;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.datacharts.bean.SummaryDataBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.dataservice.StatisticsService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DateUtil;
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
 * 会籍执行明细
 */
public class MembershipExecutiveStatisticsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, SegmentedView.OnItemSelectedListener {

    /**
     * Log tag for the scroll and popup-dismiss traces below.
     */
    private static final String TAG = MembershipExecutiveStatisticsActivity.class.getName();
    @BindView(R.id.swipe_target)
    CoordinatorLayout mSwipTarget;
    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;
    @BindView(R.id.layout_header)
    TabLayout tab;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tv_no_more_data)
    TextView tvNoMoreData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoStaticData;
    @BindView(R.id.tv_no_statics_data)
    TextView tvNoStaticData;
    @BindView(R.id.tv_summary_title)
    TextView tvSummaryTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.rv_header)
    RecyclerView rvHeader;
    @BindView(R.id.middlePanel)
    View middlePanel;
    @BindView(R.id.nv_slide)
    NestedScrollView nvSlide;
    @BindView(R.id.sv_tag)
    SegmentedView svTag;
    @BindView(R.id.al_bar_layout)
    AppBarLayout alBarLayout;

    /**
     * Built on the first title tap in showStoreDiaLog and reused after that, so it keeps the same
     * mTitleList instance that setStoreMsg fills.
     */
    StoreNamePopwindow storePopwindow;

    /**
     * One-based page index sent with each detail request. onRefresh and getNewData reset it to 1,
     * onLoadMore raises it, and getData lowers it again on failure when it is above 1.
     */
    private int page = 1;
    /**
     * Page size. A response with fewer than num rows counts as the last page: if 40 are asked for
     * and 25 come back, the no-more footer shows and load-more stays off.
     */
    private int num = 40;
    /**
     * Shared by all four list adapters. setData clears it for page 1 and appends to it for later
     * pages.
     */
    private List<MembershipStatBean> mDataList = new ArrayList<>();
    /**
     * Summary grid items, rebuilt in place by getItemData from the parallel arrays below.
     */
    private List<AddItemBean> datas = new ArrayList<>();
    /**
     * mTile, pic and mValue are indexed together from 0 to 3, so pic and mValue must be at least
     * as long as mTile.
     */
    private String[] mTile = {"新客量", "联系量", "到访/邀约量", "成单量"};
    /**
     * Segment captions. A segment position maps to a label code in onSelected: 0→"0", 1→"3",
     * 2→"1", 3→"2".
     */
    private String[] mTagTile = {"新客", "联系", "到访/邀约", "成单"};
    int[] pic = new int[]{R.drawable.new_custom, R.drawable.lianxiliang, R.drawable.qianyueliasng, R.drawable.chengdanliang};
    /**
     * Display strings for the grid, "0" until a summary arrives. Index 2 holds visits and
     * invitations as "visits/invitations", for example "5/12".
     */
    private String[] mValue = new String[]{"0", "0", "0", "0"};
    private MemberExecutiveAdapter mAdapter;
    private InviteVisitAdapter mInviteAdapter;
    private MemberShipContractAdapter memberShipContractAdapter;
    private MemberShipOrderAdapter memberShipOrderAdapter;
    private ItemMemberGradeAdapter memberGradeAdapter;
    /**
     * Last detail response, null until the first success. noMoreData and the scroll listener read
     * its page size to tell whether more pages can exist.
     */
    private MemberShipStaticsBean result;
    private TitleManager titleManaget;
    private String mTitle;
    private String mainTitle;
    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    private String storeid;
    private String userid;
    /**
     * "2" when the screen is opened with a tab and a segment preselected from the extras, as
     * handled in initView.
     */
    private String pageType = "1";
    /**
     * startdate and enddate carry a custom range only for tab 3. setTimeEmpty nulls them when tabs
     * 0 to 2 are chosen.
     */
    private String startdate;
    private String enddate;
    /**
     * Set when the extras open the screen on tab 3, so the next onTabSelected for tab 3 skips the
     * date popup once. It is cleared after that one use or on reselect.
     */
    private boolean isLastPage = false;
    /**
     * type is the tab index as a string. label is the metric code sent to the server, and it also
     * picks the adapter and the empty-state text.
     */
    private String type = "0", label = "0";
    private ChangeDatePopwindow mChangeBirthDialog;
    private String name;
    private String userPhone;
    private ImageView ivCallPhone;
    /**
     * Last value reported by the date popup's cancelSelect. While true, dismissing the popup sends
     * the tabs back to tempType.
     */
    private boolean iscancel=true;
    /**
     * It becomes 3 only after a date range is confirmed, so cancelling the popup falls back to the
     * tab whose data is on screen.
     */
    private int tempType = 0;//记录上次选择的tab的位置

    private FloatingItemDecoration floatingItemDecoration;
    private ImageView ivContractPhone;

    /**
     * Refills the same datas instance that the grid adapter holds, one item per title. It runs at
     * startup and again after each summary response.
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

    /**
     * Extras override the defaults that initView has just read from UserConfig. type is read as a
     * digit string because it is parsed into tempType.
     */
    private void getLastPageParam() {
        if (getIntent().getExtras() != null) {
            name = getIntent().getExtras().getString("name");
            userid = getIntent().getExtras().getString("id");
            storeid = getIntent().getExtras().getString("storeid");
            mTitle = getIntent().getExtras().getString("title");
            type = getIntent().getExtras().getString("type");
            typeLabel = getIntent().getExtras().getString("label");
            startdate = getIntent().getExtras().getString("start");
            enddate = getIntent().getExtras().getString("end");
            pageType = getIntent().getExtras().getString("page");
            // Mirrors the preselected tab so that a cancelled date popup returns to it.
            tempType = Integer.parseInt(type);
            // With page "2" and type "3", the screen opens on the custom-range tab and the first
            // later selection of that tab does not reopen the date popup.
            if (pageType.equals("2") && type.equals("3")) {
                isLastPage = true;
            }
        }
    }

    /**
     * Segment index from the extras, as a string. initView turns it into the label code.
     */
    private String typeLabel;

    @Override
    protected void otherViewClick(View view) {


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_executive_statistics;
    }

    /**
     * Order matters. Defaults come first and extras second; the tab and segment are preselected
     * before their listeners are attached, so those selections trigger no request; intAdapter runs
     * before memberGradeAdapter is used; the date popup is built before any tab-3 selection can
     * need it.
     */
    @Override
    protected void initView() {
        mainTitle = getResources().getString(R.string.tv_adviser_execute);
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        storeid = UserConfig.getInstance().getUserinfo().store;
        name = UserConfig.getInstance().getUserinfo().getUsername();
        getLastPageParam();
        date = DateUtil.getNowDate();
        titleManaget = new TitleManager(this, mainTitle, this);
        titleManaget.setTitleIsClick(false);
        getItemData();
        //tag
        svTag.setVisibility(View.VISIBLE);
        svTag.setOnItemSelectedListener(this);
        svTag.setTexts(mTagTile);
        // Preselection only happens when the caller asks for it with page "2"; otherwise the first
        // tab and segment stay as they are.
        if (pageType.equals("2")) {

            switch (type) {
                case "0":
                    tab.getTabAt(0).select();
                    break;
                case "1":
                    tab.getTabAt(1).select();
                    break;
                case "2":
                    tab.getTabAt(2).select();
                    break;
                case "3":
                    tab.getTabAt(3).select();
                    break;
                default:
                    break;
            }


            // Same segment-to-label mapping as onSelected. For example, typeLabel "2" selects the
            // third segment and sends label "1", the visit/invitation list.
            switch (typeLabel) {

                case "0":
                    label = "0";
                    svTag.setCurrentIndex(0);
                    break;
                case "1":
                    label = "3";
                    svTag.setCurrentIndex(1);
                    break;
                case "2":
                    label = "1";
                    svTag.setCurrentIndex(2);
                    break;
                case "3":
                    label = "2";
                    svTag.setCurrentIndex(3);
                    break;
                default:
                    break;
            }
        }


        // Attached after the preselection above, so only user tab changes, and cancelCalender's
        // programmatic select, reach selectTag.
        tab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTag(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Clears the one-shot skip so that reselecting tab 3 always reopens the date
                // popup.
                isLastPage = false;
                selectTag(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // The adapters must exist before the grid and list are wired below.
        intAdapter();
        int space = this.getResources().getColor(R.color.c_f4);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rvHeader.setLayoutManager(manager);
        rvHeader.addItemDecoration(new GridItemDecoration(2, space));
        memberGradeAdapter.setContext(this);
        rvHeader.setAdapter(memberGradeAdapter);


        mRecyclerView.setItemViewCacheSize(10);

        // The list never scrolls by itself. It lays out all rows inside the NestedScrollView,
        // which does the scrolling, and whose position drives load-more below.
        LinearLayoutManager mgr = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        mgr.setOrientation(RecyclerView.VERTICAL);
        mgr.setSmoothScrollbarEnabled(true);
        mgr.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(mgr);
        floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_f4), Utils.getScreenWidth(this), 6F);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        // The header shows the staff name after a hyphen when one is known, else the plain
        // caption.
        tvSummaryTitle.setText(!StringUtil.isEmpty(name) ? new StringBuffer("会籍执行统计-").append(name) : "会籍执行统计");
        // The title bar reads as mainTitle, a hyphen, then the store name. It is rebuilt in the
        // same way when another store is picked.
        titleManaget.setTitleText((new StringBuffer(mainTitle).append("-").append(mTitle)).toString());

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);

        // scrollY is the new scroll Y and oldScrollY the old one. Load more is switched off on every scroll and
        // turned back on only at the very bottom.
        nvSlide.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {


            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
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

                // Bottom is reached when scrollY equals the content height minus the viewport
                // height. With 3000px of content in an 1800px viewport, that is scrollY 1200.
                if (scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
                    Log.i(TAG, "BOTTOM SCROLL");
                    // Load-more stays off at the bottom when nothing has loaded yet or when the
                    // last page held fewer than num rows.
                    if (result == null || num > result.getMembershipStatBeans().size()) {
                        mSwipeRefresh.setLoadMoreEnabled(false);
                    } else {
                        mSwipeRefresh.setLoadMoreEnabled(true);
                    }

                } else {
                    mSwipeRefresh.setLoadMoreEnabled(false);
                }
            }


        });

        // Pull-to-refresh is allowed only while the app bar is fully expanded, and load-more only
        // while it is collapsed. Each switch is skipped while its own operation is running, so
        // that operation is not cut off.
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

        // The popup is built first so that selectDate can show it. The store, summary and detail
        // requests then run independently.
        initTimePop();
        getStoreName();
        getSummaryData();
        getNewData();
    }

    /**
     * The four list adapters share mDataList; notifyAdapter attaches only the one that matches
     * label. The grid adapter and the order and invite adapters have empty click handlers.
     */
    private void intAdapter() {
        memberGradeAdapter = new ItemMemberGradeAdapter(datas);
        memberGradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mAdapter = new MemberExecutiveAdapter(mDataList);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // A row tap only arms that row's call icon; a later tap on the icon dials. rowPhone is
            // captured so the icon dials its own row even after userPhone has been changed by a
            // tap on another row.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                userPhone = mDataList.get(position).mobile;
                final String rowPhone = userPhone;
                ivCallPhone = (ImageView) view.findViewById(R.id.iv_call_phone);
                ivCallPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        userPhone = rowPhone;
                        setIvCallPhone();

                    }
                });
            }
        });

        memberShipContractAdapter = new MemberShipContractAdapter(mDataList, this);
        memberShipOrderAdapter = new MemberShipOrderAdapter(mDataList);

        memberShipOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        mInviteAdapter = new InviteVisitAdapter(mDataList);
        mInviteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. An empty
     * or missing number gives a toast instead.
     */
    private void setIvCallPhone() {

        if (!StringUtil.isEmpty(userPhone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + userPhone);
            intent.setData(data);
            startActivity(intent);
        } else {
            toast("暂无联系方式");
        }
    }

    /**
     * 获取门店名列表
     */
    private void getStoreName() {

        CoachService.getStoreList("memberShipData/findVisibleStore", RequestParams.findVisibleStore(userid)).subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
            @Override
            public void onComplete(FindVisibleStore data, ApiException apiException) {
                super.onComplete(data, apiException);

                if (null != apiException) {
                    toast(apiException.getMessage());
                } else {
                    if (null != data) {
                        setStoreMsg(data);
                    }
                }
            }
        });


    }

    /**
     * Appends to mTitleList rather than replacing it, which suits the single call made from
     * initView. With no stores and employee type 0, a no-permission dialog is shown.
     */
    private void setStoreMsg(FindVisibleStore data) {
        mTitleList.addAll(data.getStoreSelectBeans());
        setTitleOnclick();
        setDefaultStore();
        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title), getResources().getString(R.string.tv_not_permission_content),
                    getResources().getString(R.string.tv_not_permission_ok));
        }
    }

    /**
     * The dropdown arrow and title tap are enabled when there are several stores, or a single
     * store that differs from the user's own store. With none, or only the user's own store, both
     * are turned off.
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

        // Both conditions must hold: no visible stores and an employee type of 0.
        if ((mTitleList == null || mTitleList.size() == 0) && UserConfig.getInstance().getUserinfo().getEmployeeType() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Flags every entry whose id equals the current storeid and clears all others, so the popup
     * marks the store being shown.
     */
    private void setDefaultStore() {
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTitleList.get(i).isSelect = storeid.equals(mTitleList.get(i).id) ? true : false;
            }
        }

    }

    /**
     * Shows the loading dialog. Completion always stops the refresh indicators and dismisses the
     * dialog, and a non-null payload is applied even when an error was also reported.
     */
    private void getSummaryData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getMemberShipStatSummary(RequestParams.getSummaryDatas(userid, type, storeid, startdate, enddate, 2)).subscribe(new DefaultHttpSubscriber<SummaryDataBean>() {

            @Override
            public void onComplete(SummaryDataBean data, ApiException apiException) {
                super.onComplete(data, apiException);
                onStopRefresh();
                if (null != apiException) {
                    toast(apiException.getMessage());
                }
                if (null != data) {
                    setSummaryData(data);

                }
            }
        });

    }

    /**
     * The visit and invitation counts share one cell; visitNum 5 and invitationNum 12 show as
     * "5/12".
     */
    private void setSummaryData(SummaryDataBean data) {
        mValue[0] = String.valueOf(data.newCustomerNum);
        mValue[1] = String.valueOf(data.contactNum);
        mValue[2] = data.visitNum + "/" + data.invitationNum;
        mValue[3] = String.valueOf(data.orderNum);
        getItemData();
        memberGradeAdapter.setNewData(datas);
        // If either date is empty, only the start date is shown.
        if (StringUtil.isEmpty(data.startDate)||StringUtil.isEmpty(data.endDate)){
            tvTime.setText(getDate(data.startDate,"yyyy.MM.dd"));
        }else {
            // When both dates fall in the same year, both are shown as yyyy.MM.dd; otherwise the
            // end date is shown as MM.dd.
            if (DateUtil.isSameDate(DateUtil.transToDate(data.startDate), DateUtil.transToDate(data.endDate), "yyyy")) {
                tvTime.setText(new StringBuffer(getDate(data.startDate, "yyyy.MM.dd")).append("-").append(getDate(data.endDate, "yyyy.MM.dd")));
            } else {
                tvTime.setText(new StringBuffer(getDate(data.startDate, "yyyy.MM.dd")).append("-").append(getDate(data.endDate, "MM.dd")));
            }
        }

    }

    /**
     * Parses the server date string and formats it again with the given pattern.
     */
    private String getDate(String date, String format) {

        return DateUtil.format(DateUtil.transToDate(date), format);
    }

    /**
     * Tabs 0 to 2 send no dates, so the server range follows type alone.
     */
    private void setTimeEmpty(){

        startdate=null;
        enddate=null;
    }
    /**
     * Tabs 0 to 2 clear the custom range, record the tab in tempType and reload. Tab 3 only sets
     * type and opens the date popup; data loads once a range is confirmed in
     * selectStartAndEndTime, and tempType keeps the previous tab so that a cancel can revert.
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
            case 3:
                type = "3";
                LOG.INFO(TAG, "onDismiss=" + tempType);
                if (!pageType.equals("2") || !isLastPage) {
                    selectDate();
                } else {
                    isLastPage = false;
                }
                break;

        }


    }

    private void setLoadMoreTrue(boolean loadMoreTrue) {
        mSwipeRefresh.setLoadMoreEnabled(loadMoreTrue);
    }

    /**
     * Changing the metric keeps the current type and date range. It maps the position to a label
     * and reloads both the summary and page 1.
     */
    @Override
    public void onSelected(int position, String selectText) {
        resetTag(position);
        setLoadMoreTrue(true);
        switch (position) {
            case 0:
                label = "0";
                break;
            case 1:
                label = "3";
                break;
            case 2:
                label = "1";
                break;
            case 3:
                label = "2";
                break;

        }

        onRefresh();


    }

    /**
     * Moves the segment only when it differs, so a click already shown there is not applied twice.
     */
    private void resetTag(int position) {
        if (svTag.getCurrentIndex() != position) {
            svTag.setCurrentIndex(position);
        }

    }


    private String date;

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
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
     * Only indicators that are active are turned off.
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
     * Reloads the summary and page 1 together. Load-more is turned on for now and set again from
     * the response in getData.
     */
    @Override
    public void onRefresh() {
        page = 1;
        setLoadMoreTrue(true);
        getSummaryData();
        getData();
    }

    /**
     * The page is raised before the request. getData lowers it again on error, so a retry asks for
     * the same page.
     */
    @Override
    public void onLoadMore() {
        page = page + 1;
        getData();
    }

    /**
     * Stops any spinning indicator when the screen leaves the foreground.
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
     * Load-more is turned off first; getData turns it on again only for a full page. Page 1
     * replaces the rows and falls to the empty state when no rows come back. Later pages append,
     * so an empty later page leaves the earlier rows visible.
     */
    private void setData(MemberShipStaticsBean data) {
        this.result = data;
        rlNoData.setVisibility(View.GONE);
        mSwipeRefresh.setLoadMoreEnabled(false);

        if (page == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(data.getMembershipStatBeans());
            if (data.getMembershipStatBeans().size() == 0) {
                noData();

            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(data.getMembershipStatBeans());
            noMoreData();
            dataIsNoEmpty();

        }
    }

    /**
     * Judges by the size of the latest page, not the total. Page 3 with 10 of 40 rows shows the
     * footer and stops load-more.
     */
    private void noMoreData() {
        if (num > result.getMembershipStatBeans().size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            llNoMoreData.setVisibility(View.GONE);
        }
    }

    /**
     * With nothing loaded, shows the full-screen no-network placeholder, enabled so that tapping
     * it calls onRefresh. Otherwise a toast is shown and the loaded rows stay.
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


    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * The empty-state text follows the label codes: "0" new customers, "1" visits/invitations, "2"
     * orders, "3" contacts.
     */
    private void setNoData() {


        llNoMoreData.setVisibility(View.GONE);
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

    /**
     * Hides the list and turns off load-more, since page 1 was empty.
     */
    private void noData() {
        setNoData();
        LOG.INFO(TAG, "数据异常显示");
        llNoMoreData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefresh.setLoadMoreEnabled(false);
    }

    /**
     * Hides both placeholders and attaches the matching adapter.
     */
    private void dataIsNoEmpty() {

        rlNoData.setVisibility(View.GONE);
        rlNoStaticData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        notifyAdapter();

    }

    /**
     * The adapter is swapped on every data arrival, so switching the metric also switches the row
     * layout. Each adapter is handed the same mDataList.
     */
    private void notifyAdapter() {
        LOG.INFO(TAG, "label=" + label);
        switch (label) {
            case "0":
                mAdapter.setData(mDataList);
                mRecyclerView.setAdapter(mAdapter);
                break;
            case "1":

                mInviteAdapter.setData(mDataList);
                mRecyclerView.setAdapter(mInviteAdapter);
                break;
            case "2":
                memberShipOrderAdapter.setData(mDataList);
                mRecyclerView.setAdapter(memberShipOrderAdapter);

                break;
            case "3":
                memberShipContractAdapter.setData(mDataList);
                mRecyclerView.setAdapter(memberShipContractAdapter);

                break;

        }

    }

    /**
     * Loads page 1 of the details only; the summary is requested separately in initView.
     */
    private void getNewData() {
        page = 1;
        getData();
    }

    @Override
    @OnClick({R.id.rl_no_data, R.id.title_click_view, R.id.title_left_text})
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the placeholder retries. getData disables the placeholder again once data
            // arrives.
            case R.id.rl_no_data:
                onRefresh();
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_click_view:
                // The arrow points up while the popup is open; its dismiss listener points it down
                // again.
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
            default:
                break;
        }

    }

    /**
     * Created once and reused. Choosing a store with a non-empty title switches storeid, updates
     * the title and reloads with the current type and label. The popup is placed at the top, below
     * the title bar and the status bar.
     */
    private void showStoreDiaLog() {
        if (storePopwindow == null) {
            storePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String title, String storeId) {
                    if (!StringUtil.isEmpty(title)) {
                        storePopwindow.dismiss();
                        storeid = storeId;
                        mTitle = title;
                        mSwipeRefresh.setLoadMoreEnabled(true);
                        if (!StringUtil.isEmpty(mTitle)) {
                            titleManaget.setTitleText((new StringBuffer(mainTitle).append("-").append(mTitle)).toString());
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
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45) + PackageUtils.getStateBarHeigh());


    }

    /**
     * Sends userid, type, label, storeid, the optional dates, page and num. On error, the page
     * rollback keeps paging consistent, and a network error gets the placeholder-or-toast handling
     * while other errors toast their message.
     */
    private void getData() {

        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getMemberShipStatDetail(RequestParams.getMemberShipStatics(userid, type,label, storeid, startdate, enddate, page, num)).subscribe(new DefaultHttpSubscriber<MemberShipStaticsBean>() {
            @Override
            public void onComplete(MemberShipStaticsBean data, ApiException apiException) {
                super.onComplete(data, apiException);
                onStopRefresh();
                if (null != apiException) {
                    if (page > 1) {
                        page = page - 1;
                    }
                    if (apiException.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        toast(apiException.getMessage());

                    }
                    return;
                }
                if (null != data) {
                    // Data has arrived, so taps on the hidden no-network placeholder are ignored.
                    rlNoData.setEnabled(false);
                    setData(data);
                    // Load-more is on only when exactly num rows came back: 40 of 40 turns it on,
                    // and 39 turns it off.
                    mSwipeRefresh.setLoadMoreEnabled(data.getMembershipStatBeans().size() == num ? true : false);

                }
            }
        });
    }


    /**
     * 日期选择dialog
     */
    private void selectDate() {

        // Depends on initTimePop having built the popup. The popup is anchored at the top of the
        // screen, offset below the tabs.
        mChangeBirthDialog.showAtLocation(tab, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(90) + PackageUtils.getStateBarHeigh());

    }




    /**
     * Built once with the range the screen opened with. Confirming a range stores it, marks tab 3
     * as loaded and reloads with the type "3" that selectTag already set. cancelSelect only
     * records its flag, and every dismiss passes through cancelCalender.
     */
    private void initTimePop() {
        if (mChangeBirthDialog == null) {
            mChangeBirthDialog = new ChangeDatePopwindow(this, startdate, enddate);
            mChangeBirthDialog.setBirthdayListener(new ChangeDatePopwindow.OnBirthListener() {
                @Override
                public void onClick(String year, String month, String day) {

                }

                @Override
                public void selectStartAndEndTime(String startTime, String endtime) {
                    startdate = startTime;
                    enddate = endtime;
                    tempType = 3;
                    LOG.INFO(TAG,"onDismiss5 "+ tempType);
                    onRefresh();
                }

                @Override
                public void cancelSelect(boolean isCancel) {
                    if (isCancel){
                        iscancel=isCancel;
                        LOG.INFO(TAG,"onDismiss3"+ tempType);
                    }else {
                        iscancel=isCancel;
                        LOG.INFO(TAG,"onDismiss4"+ tempType);
                    }
                }
            });

            mChangeBirthDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    LOG.INFO(TAG,"onDismiss0"+ tempType);
                    cancelCalender();
                }
            });
        }
    }

    /**
     * Reverts only when the popup reported a cancel and no range has been confirmed yet. Selecting
     * the previous tab fires onTabSelected, which reloads that tab's data. When tempType is
     * already 3, the tab stays and nothing is reloaded.
     */
    private void cancelCalender() {
        if (iscancel){
            if (tempType != 3) {
                type = String.valueOf(tempType);
                tab.getTabAt(tempType).select();
            }
        }


    }
}
