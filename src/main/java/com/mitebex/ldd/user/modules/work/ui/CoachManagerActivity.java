/*
 * Shows a paged list of coach customers from the coach/memberList endpoint, with pull-to-refresh,
 * load-more at the bottom, sort and filter tabs and a jump to search. onRefresh and onLoadMore set
 * page and call getData, whose subscriber stops the spinners and passes rows to setData, or on
 * failure rolls the page back and reports the error. setData merges rows into mDatasList, which
 * the adapter shows, and decides whether more pages exist by checking whether a full page of num
 * rows came back. Sort fields (type, orderName, orderType) and filter fields (sex, storeId,
 * promotionId) persist across requests until a tab click or a returned result changes them.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.modules.add.adapter.ContractAdapter;
import com.mitebex.ldd.user.modules.add.ui.SearchActivity;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.ActsUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.view.ClearEditText;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TabMenuTopSelectView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the swipe container's refresh and load-more listener, so pulling down calls onRefresh
 * and pulling up calls onLoadMore.
 */
public class CoachManagerActivity extends BaseActivity implements OnRefreshListener,OnLoadMoreListener {
    private static final String TAG = CoachManagerActivity.class.getName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_default_sort)
    TextView tvDefaultSort;
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_select_layout)
    LinearLayout llSelectLayout;
    @BindView(R.id.btn_reset)
    Button btnNum;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.ll_select)
    TabMenuTopSelectView tabMenuTopSelectView;
    private TitleManager titleManaget;
    private ContractAdapter contractAdapter;
    private String keyword;
    /**
     * page is 1-based; onRefresh resets it to 1, onLoadMore advances it before each request, and a
     * failed request steps it back.
     */
    private int page = 1;
    /**
     * num is the page size sent with each request; a response shorter than num is treated as the
     * last page.
     */
    private int num = 20;
    /**
     * mDatasList is the list instance handed to the adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    private List<CustomerBean> mDatasList = new ArrayList<>();
    /**
     * result keeps the latest response so noMoreData can compare its size with num.
     */
    private List<CustomerBean> result;
    private ItemNoMoreDataView itemNoMoreDataView;
    private ItemNoDataView adapterEmptyView;
    /**
     * checkArray is passed to the adapter by reference and is not written anywhere in this class.
     */
    private SparseBooleanArray checkArray = new SparseBooleanArray();
    private int type = 0;   //0:默认；1:合同时间排序；2：条件筛选排序
    private boolean isSelected = false;
    private String sex;
    private String orderName;   //排序名称
    private String orderType;   //升序还是降序
    private String storeId;     //门店id
    private String promotionId; //活动id
    private String fromType;
    /**
     * data and mPotision remember the last tapped row, so a return from the search screen can
     * patch that row in place.
     */
    private CustomerBean data;//item点击数据
    private int mPotision;//点击item位置
    /**
     * app is a process-wide singleton; this screen reads memberInfoBean from it and clears several
     * of its fields on destroy.
     */
    ApplicationInfo app = ApplicationInfo.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repository_list;
    }

    @Override
    protected void initView() {
        ActsUtils.instance().attachAct2List(this);
        fromType="coach";
        fromType=getIntent().getStringExtra("type");
        tabMenuTopSelectView.setMenuTitle(getResources().getString(R.string.tv_tab_membership_default),
                getResources().getString(R.string.tv_tab_membership_contract_time),
                getResources().getString(R.string.tv_tab_membership_select));
        tabMenuTopSelectView.setTvDrawable(2,R.drawable.ic_contract_time);
        titleManaget = new TitleManager(CoachManagerActivity.this, "", this);
        titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
        StatisticsUtils.setComEnvent("进入教练客户管理");
        tabMenuTopSelectView.setVisibility(View.VISIBLE);
        // Starts in default sort, newest followUpTime first, matching the tv_default_sort branch
        // of onClick.
        orderName = "followUpTime";
        orderType = "desc";
        titleManaget.setTitleText(this.getResources().getString(R.string.tv_coach_manager));
        setTvSelectTitleColor(type);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);//开启加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot scroll further down (direction 1), the
                // container is put into its loading-more state, the same state a pull-up at the
                // end produces.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // 已经滑到了最底部！
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        initAdapter();
        onRefresh();
    }


    private void initAdapter() {
        // The adapter is built on mDatasList itself, so the clears and addAll calls made on that
        // list are what it renders once setNewData runs.
        contractAdapter = new ContractAdapter(mDatasList, fromType);
        mRecyclerView.setAdapter(contractAdapter);
        contractAdapter.setCheckArray(checkArray);
        contractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while no rows are loaded; otherwise the row's id, member and the
                // whole row are sent to the detail screen.
                if (mDatasList != null && mDatasList.size() > 0) {
                    mPotision = position;
                    data = mDatasList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putString("id", data.getId());
                    bundle.putString("member", data.getMember());
                    // The whole row travels as a Serializable extra, which putSerializable
                    // requires CustomerBean to be.
                    bundle.putSerializable("customer_data", data);
                    bundle.putString("push_order", "push_order_coach");
                    JumpUtils.JumpTo(CoachManagerActivity.this, UserBaseInfoActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void receiveEvent(Event event) {
        // Only one event code is handled; its data is cast to Boolean, so it must carry one, and
        // true reloads from page 1.
        switch (event.getCode()) {
            case 2236962:
                Log.d("EventBus", "接收到A类型的Event=" + event.getData());
                if ((Boolean) event.getData()) {
                    onRefresh();
                }
                break;
        }
    }

    /**
     * Example with num 20: a first page of 20 rows replaces the list and keeps load-more on; a
     * first page of 0 rows shows the no-customers view; a later page of 7 rows is appended, and
     * noMoreData turns load-more off and adds the no-more footer.
     */
    private void setData(List<CustomerBean> data) {
        this.result = data;
        // Only an exactly full page leaves load-more enabled; noData or noMoreData may turn it off
        // again below.
        mSwipeRefresh.setLoadMoreEnabled(num == data.size());
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(data);
            if (data.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }

        } else {
            mDatasList.addAll(data);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * 设置emptyView
     */
    private void setEmptyView(int resIconId, String message) {
        // Footers are dropped first so the no-more-data footer is never shown alongside the empty
        // view.
        if (contractAdapter.getFooterLayout() != null) {
            contractAdapter.removeAllFooterView();
        }
        // adapterEmptyView is created only while the adapter has no empty view; after that the
        // same view is reused and only its icon and message change.
        if (contractAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(resIconId, message, 1, true);
        contractAdapter.setEmptyView(adapterEmptyView);
        // Calling setNewData with the current list makes the adapter redraw and show the empty
        // view whenever mDatasList has no rows.
        contractAdapter.setNewData(mDatasList);
    }

    /**
     * Builds a fresh footer on each call; noMoreData calls it only when the adapter has no footer
     * layout yet.
     */
    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title retries from page 1, which is how a user recovers from
        // the no-network view.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void noMoreData() {
        // The old footer is removed first so it is never added twice, then added back only when
        // the last response was short: with num 20, 20 rows leave it off, and 19 rows disable
        // load-more and show it.
        if (contractAdapter.getFooterLayout() != null) {
            contractAdapter.removeFooterView(itemNoMoreDataView);
        }
        if (num > result.size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);//关闭加载更多
            if (contractAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            contractAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    /**
     * 网络异常，接口异常 设置emptyView
     */
    private void netErrorOrException() {
        // A network error replaces the list with the no-network view only when nothing is loaded;
        // if rows are already shown they stay and no message appears.
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void noData() {
        setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members));
        mSwipeRefresh.setLoadMoreEnabled(false);//关闭加载更多
    }

    private void dataIsNoEmpty() {
        // The adapter receives the current orderName before it redraws, so it has the sort field
        // that produced these rows.
        contractAdapter.orderName = orderName;
        contractAdapter.setNewData(mDatasList);
    }

    /**
     * Sort taps reload from page 1 through onRefresh; the search and filter taps open other
     * screens, and their results arrive in onActivityResult under the numbers passed here.
     */
    @OnClick({R.id.et_search,
            R.id.title_left_text,
            R.id.tv_default_sort,
            R.id.tv_select,
            R.id.tv_sort_time,
            R.id.btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search:
                Bundle b1 = new Bundle();
                b1.putString("type", fromType);
                b1.putString("push_order", "push_order_coach");
                JumpUtils.JumpToForResult(CoachManagerActivity.this, SearchActivity.class, 1003, b1);
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_default_sort:
                type = 0;
                setTvSelectTitleColor(type);
                tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_contract_time);
                orderName = "followUpTime";
                orderType = "desc";
                onRefresh();
                break;
            case R.id.tv_sort_time:
                // Switching to this tab from another one always starts ascending; each further tap
                // flips the direction and its arrow icon. Trace: first tap asc, second desc, third
                // asc.
                if (type != 1) {
                    type = 1;
                    orderType = "asc";
                    tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_asc);
                }else if(orderType.equals("desc")){//降序
                    orderType = "asc";
                    tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_asc);
                }else {//升序
                    orderType = "desc";
                    tabMenuTopSelectView.setTvDrawable(2,R.drawable.ic_desc);
                }
                orderName = "contactTime";
                setTvSelectTitleColor(type);
                onRefresh();
                break;
            case R.id.tv_select:
                // The filter screen is opened in coach mode, and the chosen filters come back in
                // onActivityResult under 1001.
                Bundle b = new Bundle();
                b.putString("type", "coach");
                JumpUtils.JumpToForResult(this, SelectMemberActivity.class, 1001, b);
                break;
            default:
                break;
        }
    }

    /**
     * 设置筛选标题颜色
     */
    private void setTvSelectTitleColor(int type) {
        // Highlights the active sort tab with c_title and greys the other one; the filter tab
        // stays highlighted once a filter has been applied (isSelected). In filter mode (2) the
        // highlighted sort tab follows orderName instead of type, so the earlier sort stays
        // marked.
        switch (type) {
            case 0:
                tvDefaultSort.setTextColor(getResources().getColor(R.color.c_title));
                tvSortTime.setTextColor(getResources().getColor(R.color.c_et_gray));
                tvSelect.setTextColor(isSelected ? getResources().getColor(R.color.c_title) : getResources().getColor(R.color.c_et_gray));
                break;
            case 1:
                tvDefaultSort.setTextColor(getResources().getColor(R.color.c_et_gray));
                tvSortTime.setTextColor(getResources().getColor(R.color.c_title));
                tvSelect.setTextColor(isSelected ? getResources().getColor(R.color.c_title) : getResources().getColor(R.color.c_et_gray));
                break;
            case 2:
                tvDefaultSort.setTextColor(orderName.equals("followUpTime") ? getResources().getColor(R.color.c_title) : getResources().getColor(R.color.c_et_gray));
                tvSortTime.setTextColor(orderName.equals("contactTime") ? getResources().getColor(R.color.c_title) : getResources().getColor(R.color.c_et_gray));
                tvSelect.setTextColor(getResources().getColor(R.color.c_title));
                break;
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

    private void stopRefresh() {
        // Clears whichever container state is active, so the same call ends either a refresh or a
        // load-more.
        dismissNetDialog();
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled before fetching because an earlier short page may have turned it
        // off; setData then decides again from the new first page.
        mSwipeRefresh.setLoadMoreEnabled(true);//开启下拉加载更多
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // page advances before the request and getData's failure path undoes it: if page 3 fails,
        // page goes back to 2 and the next load-more asks for 3 again.
        page += 1;
        getData();
    }

    private void getData() {
        // Every request carries the current filter and sort fields, so a filter chosen earlier
        // still applies after a pull-to-refresh.
        Map<String, Object> requestParams = RequestParams.getCoachManagerList(storeId,
                "",sex, orderName, orderType, page, num,promotionId);
        // The loading dialog is dismissed in onComplete through onStopRefresh, whether the request
        // succeeds or fails.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getMemberResearch("coach/memberList", requestParams).
                subscribe(new DefaultHttpSubscriber<List<CustomerBean>>() {
                    @Override
                    public void onComplete(List<CustomerBean> baseResultBean, ApiException e) {
                        super.onComplete(baseResultBean, e);
                        onStopRefresh();
                        if (e != null) {
                            // Rolls back the page that onLoadMore advanced, but never below 1.
                            if (page > 1) {
                                page -= 1;
                            }
                            // Only the network error code gets the full-screen no-network view;
                            // other API errors show a toast and leave the current rows in place.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                            } else {
                                toast(e.getMessage());
                            }
                            return;
                        }
                        // A null body with no error leaves the screen unchanged.
                        if (baseResultBean != null) {
                            setData(baseResultBean);
                        }
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running spinner when the screen leaves the foreground; nothing here cancels
        // the request, so its onComplete may still run later.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch compares resultCode, not requestCode, with 1001 and 1003, the numbers onClick
        // passed as request codes.
        switch (resultCode) {
            case 1001:
                if (data != null) {
                    // A filter result stores sex, store id and promotion id, switches to filter
                    // mode and reloads from page 1 while keeping the current sort order.
                    sex = data.getStringExtra("sex");
                    storeId=data.getStringExtra("id");
                    promotionId=data.getStringExtra("activeId");
                    Log.e(TAG, "onActivityResult: ---promotionId----->"+promotionId );
                    Log.e(TAG, "onActivityResult: ----sex----->"+sex );
                    type = 2;
                    isSelected = true;
                    setTvSelectTitleColor(type);
                    page = 1;
                    getData();
                }
                break;
            case 1003:
                //从搜索页面返回
                boolean refresh = data.getBooleanExtra("refresh", false);
                boolean itemRefresh = data.getBooleanExtra("itemRefresh", false);
                // refresh reloads everything; otherwise itemRefresh patches only the row last
                // tapped here, copying status and member id from the app-wide memberInfoBean and
                // redrawing that one position.
                if (refresh) {
                    //拉取数据
                    page = 1;
                    onRefresh();
                } else if (itemRefresh) {
                    //刷新item
                    mDatasList.get(mPotision).memberStatus = app.memberInfoBean.status;
                    mDatasList.get(mPotision).member = app.memberInfoBean.memberId;
                    contractAdapter.setData(mPotision, mDatasList.get(mPotision));
                }
                Log.e(TAG, "onActivityResult:resultCode---> " + resultCode);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and reports the key as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes this screen from the activity list kept by ActsUtils, then clears the shared
        // ApplicationInfo fields so their values do not carry over once this screen is gone.
        ActsUtils.instance().removeAct4List(this);
        clearIdOrMember();
    }

    private void clearIdOrMember() {

        if (app.jumpCustomer != null) {
            app.jumpCustomer = null;
        }
        app.userType=null;
        app.sexs=null;
        app.data=null;
        app.activeData=null;
        app.jumpDetailType=null;
        app.mStoreId=null;
        app.jumpReplaceCoach=null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Opts into event bus delivery, which receiveEvent depends on.
        return true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {

    }
}
