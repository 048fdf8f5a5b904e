/*
 * Shows a coach's execution statistics for one store: a three-cell summary grid with
 * course-consumption, order and contact counts, and below it a paged detail list of the kind
 * picked in a segmented control. A tab row chooses the time range, where positions 0 to 2 are
 * fixed ranges and 3 is a custom range from a date popup. A title popup switches between the
 * stores returned for the coach. Settings come first from the logged-in user, then from intent
 * extras. Each change of tab, segment or store resets to page 1 and reissues both the summary and
 * the detail requests. Response sizes, together with the scroll and app-bar listeners, decide
 * paging, the empty panels and whether refresh and load-more are enabled.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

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
import androidx.recyclerview.widget.OrientationHelper;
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
import com.mitebex.ldd.user.modules.datacharts.adapter.CoachConsumptionAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.CoachContractAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.CoachOrderAdapter;
import com.mitebex.ldd.user.modules.datacharts.adapter.ItemMemberGradeAdapter;
import com.mitebex.ldd.user.modules.datacharts.bean.CoachStatBean;
import com.mitebex.ldd.user.modules.datacharts.bean.CoachStaticsBean;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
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
 * @desc:教练执行统计
 */

public class CoachExecutiveStatisticsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, SegmentedView.OnItemSelectedListener {

    /**
     * Log tag for the position messages written by the nested scroll listener.
     */
    private static final String TAG = CoachExecutiveStatisticsActivity.class.getName();

    /**
     * Title bar helper; its text is the main title plus the store name, and its arrow and
     * clickability follow the number of visible stores.
     */
    private TitleManager titleManaget;

    /**
     * 页码
     */
    private int page = 1;

    /**
     * 每页的刷新条数
     */
    private int num = 40;

    @BindView(R.id.progressbar)
    ProgressBar progressbar;

    private ImageView ivCallPhone;

    private ImageView ivContractPhone;

    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;

    @BindView(R.id.tv_no_more_data)
    TextView tvNoMoreData;

    //消课
    private CoachConsumptionAdapter consumptionAdpter;
    //订单
    private CoachOrderAdapter coachOrderAdapter;
    //联系
    private CoachContractAdapter coachContractAdapter;
    /**
     * Backs the three-cell summary grid in rvHeader; it wraps datas and is given the rebuilt list
     * after each summary response.
     */
    private ItemMemberGradeAdapter memberGradeAdapter;

    private FloatingItemDecoration floatingItemDecoration;


    @BindView(R.id.swipe_target)
    CoordinatorLayout mSwipTarget;

    @BindView(R.id.al_bar_layout)
    AppBarLayout alBarLayout;


    @BindView(R.id.layout_header)
    TabLayout mHeader;

    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;

    /**
     * Full-screen panel for a network failure while the list is empty; tapping it (rl_no_data in
     * onClick) reruns onRefresh, and it is disabled again after a successful load.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Empty-state panel used when page 1 of the detail request comes back with no rows; its text
     * depends on label.
     */
    @BindView(R.id.rl_no_statics_data)
    RelativeLayout rlNoStaticData;

    @BindView(R.id.tv_no_statics_data)
    TextView tvNoStaticData;

    @BindView(R.id.rv_header)
    RecyclerView rvHeader;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_summary_title)
    TextView tvSummaryTitle;

    @BindView(R.id.sv_tag)
    SegmentedView svTag;

    /**
     * 没有更多数据
     */
    @BindView(R.id.ll_nomore_data)
    LinearLayout llNoMoreData;

    /**
     * 加载更多
     */
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;

    /**
     * Hosts pull-to-refresh and load-more; both flags are toggled by the app-bar state, the nested
     * scroll position and the response sizes.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    /**
     * 会员 刷新列表
     */
    @BindView(R.id.rv_membership_card)
    RecyclerView mRecyclerView;

    /**
     * Outer scroll container; the detail RecyclerView has nested scrolling turned off, so the
     * bottom check for load-more happens in this view's listener.
     */
    @BindView(R.id.nv_slide)
    NestedScrollView nvSlide;

    /**
     * Store whose data is requested; it starts as the user's own store, can be replaced by the
     * intent or the store popup, and marks the selected entry in mTitleList.
     */
    private String storeid;

    //存储填充数据
    private List<CoachStatBean> mDataList;
    /**
     * Cells of the summary grid, rebuilt by getItemData from mTile, pic and mValue.
     */
    private List<AddItemBean> datas;

    @BindView(R.id.middlePanel)
    View middlePanel;

    /**
     * Summary-grid captions; index i pairs with pic[i] and mValue[i], and getItemData loops over
     * this array's length.
     */
    private String[] mTile = {"消课量", "成单量", "联系量"};

    /**
     * Segment captions; the segment index equals label, which picks the detail adapter and the
     * empty-state text.
     */
    private String[] mTagTile = {"消课", "成单", "联系"};
    /**
     * Summary counts as text; setSummaryData writes slots 0 to 2 in the order consumption, order,
     * contact.
     */
    private String[] mValue = {"0", "0", "0", "0"};
    int[] pic = {R.drawable.ic_sale_course, R.drawable.chengdanliang, R.drawable.lianxiliang};

    /**
     * Coach name for the summary heading; it defaults to the logged-in user's name and can be
     * replaced by the intent.
     */
    private String name;

    private String mTitle;

    /**
     * Coach id sent with every request; it is set only from the intent extra "id".
     */
    private String userid;

    /**
     * Time-range tab as a string, "0" to "3", where "3" means the custom start and end dates; it
     * is sent with both requests.
     */
    private String type = "0";

    /**
     * Detail kind: "0" consumption, "1" order, "2" contact; it chooses the adapter and the empty
     * text.
     */
    private String label = "0";

    private String mainTitle;

    /**
     * Custom range sent with both requests; the intent or the date popup sets it, and setTimeEmpty
     * clears it for tabs 0 to 2.
     */
    private String startdate;

    private String enddate;

    private String end;

    private String start;

    private String nowDate;

    /**
     * Last detail response; its row count is one page, not the total, and the nested scroll
     * listener uses it to decide on load-more.
     */
    private CoachStaticsBean result;

    /**
     * Stores the coach may view; setStoreMsg fills it, and the store popup shares it.
     */
    private List<StoreSelectBean> mTitleList;

    /**
     * Entry mode from the intent extra "page"; "2" makes initView preselect the tab and segment
     * given by type and label.
     */
    private String pageType = "1";

    /**
     * Set only when opened with page "2" and type "3"; the first programmatic selection of the
     * custom tab then uses the passed dates instead of opening the date popup.
     */
    private boolean isLastPage = false;

    /**
     * Last confirmed time-range tab. It keeps the old tab while the date popup is open and becomes
     * 3 only when a range is chosen, so cancelling can restore the previous tab.
     */
    private int tempType = 0;

    /**
     * The lists are created here, before initView, because intAdapter wraps mDataList and datas
     * and the three detail adapters keep sharing mDataList.
     */
    public CoachExecutiveStatisticsActivity() {
        mDataList = new ArrayList<>();
        datas = new ArrayList<>();
        mTitleList = new ArrayList<>();
    }

    /**
     * Rebuilds datas in place, so the summary adapter that wraps the same list sees the new
     * values; one cell is made per caption, each taking the same index of mTile, pic and mValue.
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
     * 传递数据
     */
    private void getLastPageParam() {
        // When extras exist they override the user-based defaults set just before in initView;
        // page must be present and type must be numeric, since both are used without checks.
        if (getIntent().getExtras() != null) {
            name = getIntent().getExtras().getString("name");
            userid = getIntent().getExtras().getString("id");
            storeid = getIntent().getExtras().getString("storeid");
            mTitle = getIntent().getExtras().getString("title");
            type = getIntent().getExtras().getString("type");
            label = getIntent().getExtras().getString("label");
            startdate = getIntent().getExtras().getString("start");
            enddate = getIntent().getExtras().getString("end");
            pageType = getIntent().getExtras().getString("page");
            tempType = Integer.parseInt(type);
            // Example: page "2" with type "3" sets isLastPage, so the custom tab preselected in
            // initView skips the date popup.
            if (pageType.equals("2")) {
                if (type.equals("3")) {
                    isLastPage = true;
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_executive_statistics;
    }

    @Override
    protected void initView() {

        // Defaults come from the logged-in user, and getLastPageParam may then replace them with
        // intent values.
        mainTitle = getResources().getString(R.string.tv_coach_execute);
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        storeid = UserConfig.getInstance().getUserinfo().store;
        name = UserConfig.getInstance().getUserinfo().getUsername();
        getLastPageParam();
        nowDate = DateUtil.getNowDate();
        titleManaget = new TitleManager(this, mainTitle, CoachExecutiveStatisticsActivity.this);
        titleManaget.setTitleIsClick(false);
        getItemData();
        // Tab 0 is selected before the listener is attached, so this selection starts no request.
        mHeader.getTabAt(0).select();
        // Tab positions go straight to selectTag. Reselecting a tab clears isLastPage, so a repeat
        // tap on the custom tab always opens the date popup.
        mHeader.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                selectTag(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isLastPage = false;
                selectTag(tab.getPosition());
            }
        });
        // The adapters must exist before memberGradeAdapter is configured and attached below.
        intAdapter();
        int gridSpace = getResources().getColor(R.color.c_white);
        // Three columns, one for each summary cell.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvHeader.setLayoutManager(manager);
        rvHeader.addItemDecoration(new GridItemDecoration(2, gridSpace));
        memberGradeAdapter.setContext(this);
        rvHeader.setAdapter(memberGradeAdapter);
        mRecyclerView.setItemViewCacheSize(10);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);

        floatingItemDecoration = new FloatingItemDecoration(CoachExecutiveStatisticsActivity.this, getResources().getColor(R.color.c_f4), Utils.getScreenWidth(CoachExecutiveStatisticsActivity.this), 6);
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        // Expands the app bar when the list comes to rest with its first item fully visible, which
        // means it is back at the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (first == 0) {
                        alBarLayout.setExpanded(true, true);
                    }
                }

            }

        });
        // The summary heading gets the name suffix only when a name is set, from the user or from
        // the intent.
        tvSummaryTitle.setText(StringUtil.isEmpty(name) ? "教练执行统计" : new StringBuffer("教练执行统计-").append(name));
        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle).append("-").append(mTitle)));
        svTag.setVisibility(View.VISIBLE);
        svTag.setOnItemSelectedListener(this);
        svTag.setTexts(mTagTile);
        // Preset entry. The tab listener is already attached, so these selections run selectTag,
        // which starts the requests. Tab 0 is already selected, so for type "0" the reselect
        // callback handles it.
        if (pageType.equals("2")) {
            switch (type) {
                case "0":
                    mHeader.getTabAt(0).select();
                    break;

                case "1":
                    mHeader.getTabAt(1).select();
                    break;

                case "2":
                    mHeader.getTabAt(2).select();
                    break;
                case "3":
                    mHeader.getTabAt(3).select();
                    break;
            }

            // The segment index follows label; label already holds the intent value, so the
            // requests use it.
            switch (label) {
                case "0":
                    svTag.setCurrentIndex(0);
                    break;
                case "1":
                    svTag.setCurrentIndex(1);
                    break;
                case "2":
                    svTag.setCurrentIndex(2);
                    break;
            }
        }
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        // Every scroll first turns load-more off. It comes back on only when the scroll stops
        // exactly at the bottom and the last page was full. Example: child height 3000 and view
        // height 1000 make scrollY 2000 the bottom; with num 40, a last page of 40 rows enables
        // load-more and one of 25 keeps it off.
        nvSlide.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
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
                    if (result == null || num > result.getCoachStatBeans().size()) {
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
        // while it is collapsed; each flag is left alone while its own operation is running.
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
        // The store list and the first detail page are requested here; the summary request waits
        // for the store list and is sent from setStoreMsg.
        getStoreName();
        getNewData();
    }


    /**
     * The consumption, order and contact adapters all wrap the same mDataList, so one list serves
     * whichever adapter notifyAdapter attaches; their click listeners do nothing.
     */
    private void intAdapter() {
        memberGradeAdapter = new ItemMemberGradeAdapter(datas);
        memberGradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        consumptionAdpter = new CoachConsumptionAdapter(mDataList);
        consumptionAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        coachContractAdapter = new CoachContractAdapter(mDataList, this);
        coachOrderAdapter = new CoachOrderAdapter(mDataList);
        coachOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Requests the stores visible to the coach id; on error only a toast is shown and mTitleList
     * stays empty.
     */
    private void getStoreName() {
        CoachService.getStoreList("coachData/findVisibleStoreByEmployee", RequestParams.findVisibleStore(userid)).subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
            @Override
            public void onComplete(FindVisibleStore findVisibleStore, ApiException exception) {
                super.onComplete(findVisibleStore, exception);
                if (exception != null) {
                    toast(exception.getMessage());
                    return;
                }
                if (findVisibleStore != null) {
                    setStoreMsg(findVisibleStore);
                }
            }
        });
    }

    private void setStoreMsg(FindVisibleStore findVisibleStore) {
        // Appends without clearing. The title state and the selected flags need the filled list,
        // and on first load the summary request is sent only from here.
        mTitleList.addAll(findVisibleStore.getStoreSelectBeans());
        setTitleOnclick();
        setDefaultStore();
        getSummaryData();
        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title), getResources().getString(R.string.tv_not_permission_content), getResources().getString(R.string.tv_not_permission_ok));
        }
    }


    private void setTitleOnclick() {
        // The store selector opens only when there is a choice: more than one store, or a single
        // store other than the user's own. Example: one store whose id equals the user's store
        // hides the arrow and disables the click.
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
        // True when no store is visible and the employee type is 0; setStoreMsg then shows the
        // no-permission dialog.
        return (mTitleList == null || mTitleList.size() == 0) && UserConfig.getInstance().getUserinfo().getEmployeeType() == 0;
    }

    private void setDefaultStore() {
        // Recomputes each entry's flag against storeid, so only entries whose id equals it stay
        // selected; storeid must be non-null here.
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                mTitleList.get(i).isSelect = storeid.equals(mTitleList.get(i).id);
            }
        }
    }

    /**
     * 根据选中的tab切换类型，3为自定义时间段
     *
     * @param position
     */
    private void selectTag(int position) {
        // Load-more is re-enabled first because a new range restarts paging. Tabs 0 to 2 drop the
        // custom dates and refresh at once. Tab 3 only sets type, leaves tempType unchanged and
        // opens the date popup, except on the preset first entry where the passed dates are kept.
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
                if (pageType.equals("2") && isLastPage) {
                    isLastPage = false;
                } else {
                    selectDate();
                }
                break;
        }
    }

    private void setTimeEmpty() {
        startdate = null;
        enddate = null;
    }

    @Override
    public void onSelected(int position, String text) {
        // Keeps the control's index in step with the given position, then switches label and
        // reruns both requests from page 1.
        resetTag(position);
        setLoadMoreTrue(true);
        switch (position) {
            case 0:
                label = "0";
                break;
            case 1:
                label = "1";
                break;
            case 2:
                label = "2";
                break;
        }
        onRefresh();// 刷新界面数据
    }

    /**
     * 设置 加载更多状态
     *
     * @param b
     */
    private void setLoadMoreTrue(boolean b) {
        mSwipeRefresh.setLoadMoreEnabled(b);
    }

    /**
     * @param index
     * @desc:初始位置，当前选择的tag位置改变
     */
    private void resetTag(int index) {
        if (svTag.getCurrentIndex() != index) {
            svTag.setCurrentIndex(index);
            // 如果已经是此index，则不需要再设置了
        }
    }

    /**
     * 显示刷新状态
     */
    private void loadData() {
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    private void stopRefresh() {
        /**停止刷新*/
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and reissues both requests; the detail response replaces mDataList,
        // because setData clears it when page is 1.
        page = 1;
        setLoadMoreTrue(true);
        getSummaryData();
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and getData steps it back on failure, so a
        // retry asks for the same page. Example: page goes from 2 to 3, a failure returns it to 2,
        // and the next load-more asks for 3 again.
        page = page + 1;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both indicators when the activity leaves the foreground.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    /**
     * 获取汇总数据
     */
    private void getSummaryData() {
        // The error toast does not return early, so a bean that came back is still shown.
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getCoachStatSummary(RequestParams.getSummaryDatas(userid, type, storeid, startdate, enddate, 2)).subscribe(new DefaultHttpSubscriber<SummaryDataBean>() {
            @Override
            public void onComplete(SummaryDataBean bean, ApiException exception) {
                super.onComplete(bean, exception);
                onStopRefresh();
                if (exception != null) {
                    toast(exception.getMessage());
                }
                if (bean != null) {
                    setSummaryData(bean);
                }
            }
        });
    }

    /**
     * 设置显示回调的数据
     *
     * @param listBean
     */
    private void setSummaryData(SummaryDataBean listBean) {
        // Writes the values in mTile order, then rebuilds the grid cells and hands them to the
        // adapter.
        mValue[0] = String.valueOf(listBean.expendCourseNum);
        mValue[1] = String.valueOf(listBean.orderNum);
        mValue[2] = String.valueOf(listBean.contactNum);
        getItemData();
        memberGradeAdapter.setNewData(datas);
        // With both dates present the range reads start-end. When DateUtil.isSameDate matches them
        // under the "yyyy" pattern both ends use yyyy.MM.dd; otherwise the end drops the year. If
        // either date is missing only the start is shown.
        if (!StringUtil.isEmpty(listBean.startDate) && !StringUtil.isEmpty(listBean.endDate)) {
            if (DateUtil.isSameDate(DateUtil.transToDate(listBean.startDate), DateUtil.transToDate(listBean.endDate), "yyyy")) {
                tvTime.setText(new StringBuffer(getDate(listBean.startDate, "yyyy.MM.dd")).append("-").append(getDate(listBean.endDate, "yyyy.MM.dd")));
            } else {
                tvTime.setText(new StringBuffer(getDate(listBean.startDate, "yyyy.MM.dd")).append("-").append(getDate(listBean.endDate, "MM.dd")));
            }
        } else {
            tvTime.setText(getDate(listBean.startDate, "yyyy.MM.dd"));
        }
    }

    private String getDate(String str, String parrern) {
        // Parses the server string with DateUtil.transToDate and reformats it with the given
        // pattern.
        return DateUtil.format(DateUtil.transToDate(str), parrern);
    }

    /**
     * 设置显示回调的数据
     *
     * @param result
     */
    private void setData(CoachStaticsBean result) {
        // Load-more is switched off here; after setData returns, getData sets it again from the
        // page size.
        this.result = result;
        mSwipeRefresh.setLoadMoreEnabled(false);
        rlNoData.setVisibility(View.GONE);
        // Page 1 replaces the list and later pages append. An empty first page shows the label's
        // empty text. An empty later page keeps the rows already loaded and shows the no-more
        // footer.
        if (page == 1) {
            //防止数据错乱
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(result.getCoachStatBeans());
            if (result.getCoachStatBeans().size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(result.getCoachStatBeans());
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * 判断当前数据条数和总条数是否想等，就提示没有更多数据
     */
    private void noMoreData() {
        // 看本页数据是否达到预期数量
        if (num > result.getCoachStatBeans().size()) {
            // 说明没有更多数据了
            mSwipeRefresh.setLoadMoreEnabled(false);
            llNoMoreData.setVisibility(View.VISIBLE);
        } else {
            // Example with num 40: a page of 40 rows keeps the footer hidden, while a page of 12
            // takes the branch above and shows it.
            llNoMoreData.setVisibility(View.GONE);
        }
    }

    private void netErrorOrException() {
        // The no-network panel replaces the list only when nothing is loaded yet; with rows
        // already shown it only toasts, and the rows stay visible.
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
     * Both response handlers call this first, before checking for errors, so the indicators and
     * the loading dialog end on success and on failure.
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * 判断数据的条数总数
     *
     * @return
     */
    private int getPageTotalItem() {
        // Rows covered by the pages so far; for example page 3 with num 40 gives 120.
        return page * num;
    }


    /**
     * 根据类型显示无数据
     */
    private void setNoData() {
        // Hides the no-more footer while the empty-state panel is shown.
        llNoMoreData.setVisibility(View.GONE);
        rlNoStaticData.setVisibility(View.VISIBLE);
        switch (label) {
            case "0":
                tvNoStaticData.setText("暂无消课记录");
                break;
            case "1":
                tvNoStaticData.setText("暂无成单记录");
                break;
            case "2":
                tvNoStaticData.setText("暂无联系记录");
                break;
        }
    }

    /**
     * 显示无数据状态
     */
    private void noData() {
        setNoData();
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefresh.setLoadMoreEnabled(false);
    }

    /**
     * 显示列表数据
     */
    private void dataIsNoEmpty() {
        rlNoData.setVisibility(View.GONE);
        rlNoStaticData.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        notifyAdapter();
    }

    private void notifyAdapter() {
        // Detaches the current adapter and attaches the one matching label with the shared list,
        // so switching segments swaps the row layouts; a label outside 0 to 2 leaves the list with
        // no adapter.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.setAdapter(null);
        }
        switch (label) {
            case "0":
                consumptionAdpter.setData(mDataList);
                mRecyclerView.setAdapter(consumptionAdpter);
                break;
            case "1":
                coachOrderAdapter.setData(mDataList);
                mRecyclerView.setAdapter(coachOrderAdapter);
                break;
            case "2":
                coachContractAdapter.setData(mDataList);
                mRecyclerView.setAdapter(coachContractAdapter);
                break;
        }
    }

    /**
     * 刷新数据
     */
    private void getNewData() {
        // Fetches page 1 of the detail list only; the summary follows once the store list has
        // arrived.
        page = 1;
        getData();
    }


    @Override
    @OnClick({R.id.rl_no_data, R.id.title_click_view, R.id.title_left_text})
    public void onClick(View v) {
        // Tapping the title shows the store popup with an up arrow, which the popup's dismiss
        // listener resets to down. Tapping the no-network panel retries both requests.
        switch (v.getId()) {

            case R.id.title_click_view:
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.rl_no_data:
                onRefresh();
                break;
        }

    }

    StoreNamePopwindow storePopwindow;

    private void showStoreDiaLog() {
        // The popup is created on first open and keeps the mTitleList reference, so it lists
        // whatever stores have loaded. A choice with an empty title is ignored and the popup stays
        // open.
        if (storePopwindow == null) {
            storePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String title, String id) {
                    if (!StringUtil.isEmpty(title)) {
                        storePopwindow.dismiss();
                        storeid = id;
                        mTitle = title;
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

        // Shown at the top of the coordinator layout, offset down by Utils.px(45f) plus the status
        // bar height.
        storePopwindow.showAtLocation(mSwipTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45f) + PackageUtils.getStateBarHeigh());
    }

    /**
     * 获取数据
     */
    private void getData() {
        // Sends type, label, store, dates, page and page size num. On failure the page is rolled
        // back, and a network error gets the empty-list handling.
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getCoachStatDetail(RequestParams.getMemberShipStatics(userid, type, label, storeid, startdate, enddate, page, num)).subscribe(new DefaultHttpSubscriber<CoachStaticsBean>() {
            @Override
            public void onComplete(CoachStaticsBean result, ApiException exception) {
                super.onComplete(result, exception);
                onStopRefresh();
                if (exception != null) {
                    if (page > 1) {
                        page = page - 1;
                    }
                    if (exception.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        toast(exception.getMessage());
                    }
                    return;
                }
                if (result != null) {
                    rlNoData.setEnabled(false);
                    setData(result);
                    // Load-more stays available only when the page was full, for example 40 of 40;
                    // 39 rows or fewer end paging.
                    mSwipeRefresh.setLoadMoreEnabled(result.getCoachStatBeans().size() == num);
                }
            }
        });
    }

    /**
     * 日期选择弹窗
     */
    private ChangeDatePopwindow mChangeBirthDialog;

    private String[] selectDate() {
        // The popup is built once with the dates current at that moment and reused later.
        // Confirming a range stores it, sets tempType to 3 and refreshes. Cancelling or dismissing
        // runs cancelCalender.
        final String[] dates = new String[10];
        if (mChangeBirthDialog == null) {
            mChangeBirthDialog = new ChangeDatePopwindow(this, startdate, enddate);
            //设置日期的监听事件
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

                @Override
                public void cancelSelect(boolean isCancel) {
                    // The cancel flag is stored so the later dismiss callback knows whether to
                    // roll back the tab.
                    if (isCancel) {
                        iscancel = isCancel;
                        cancelCalender();
                    } else {
                        iscancel = isCancel;
                    }
                }
            });
            mChangeBirthDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    cancelCalender();
                }
            });
        }
        mChangeBirthDialog.showAtLocation(mHeader, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(90f) + PackageUtils.getStateBarHeigh());
        return dates;
    }

    /**
     * Starts true, so a dismiss that comes before any cancel callback still restores the previous
     * tab.
     */
    private boolean iscancel = true;

    /**
     * Restores the last confirmed tab when the picker closes without a range. Example: on tab 1
     * (tempType 1) the user taps the custom tab and cancels; type goes back to "1" and tab 1 is
     * reselected, which runs selectTag(1) and refreshes. After a confirmed range tempType is 3,
     * and nothing changes.
     */
    private void cancelCalender() {
        if (iscancel) {
            if (tempType != 3) {
                type = String.valueOf(tempType);
                mHeader.getTabAt(tempType).select();
            }
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
