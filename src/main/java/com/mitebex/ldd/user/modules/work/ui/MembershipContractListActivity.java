/*
 * Shows a paged list of one member's contract records, with pull-to-refresh, load-more and a
 * title-bar action that adds a record. Every fetch goes through getData, which sends the member
 * id, the page and a page size of ten. When a fetch ends, both loading indicators stop and the
 * result goes either to setData or to the error path. The page field is shared state: refresh,
 * resume and the empty view's retry reset it to 1, load-more raises it, and a failed fetch undoes
 * that rise. setData replaces the list on page 1 and appends on later pages, then uses the page's
 * size to decide on further loading, the end-of-list footer or the empty view.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.schedule.ui.AddContractRecordActivity;
import com.mitebex.ldd.user.modules.work.adapter.ContractListAdapter;
import com.mitebex.ldd.user.modules.work.bean.ContractRecordBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MembershipContractListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private final static String TAG = MembershipContractListActivity.class.getName();
    /**
     * Passed to AddContractRecordActivity under the "flag" extra.
     */
    String flag = "jump";
    private ContractListAdapter contractListAdapter;
    private List<ContractRecordBean> mList = new ArrayList<>();
    private String userId;
    /**
     * One-based index of the page to request next or last requested.
     */
    private int page = 1;
    private TitleManager titleManaget;
    private ItemNoMoreDataView itemNoMoreDataView;
    private ItemNoDataView adapterEmptyView;
    /**
     * Page size sent with each request, and the threshold for deciding whether a full page came
     * back.
     */
    private int num = 10;
    /**
     * Holds the most recently received page; noMoreData reads its size, so setData assigns it
     * first.
     */
    private List<ContractRecordBean> result;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_list;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        // The member id is read from the "member" extra, sent with every list request and
        // forwarded as "memberid" when adding a record.
        userId = getIntent().getStringExtra("member");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_contract_record_list), this);
        UserPermissionsUtil.isSamePermission("history_search");
        titleManaget.showTextView(TitleManager.RIGHT_INDEX, "\u6dfb\u52a0");
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        //recylerView的简单设置
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        //adapter的设置与修改
        contractListAdapter = new ContractListAdapter(mList, this);
        mRecyclerView.setAdapter(contractListAdapter);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling settles and the list cannot move further down (direction 1), the layout
        // is put into its loading-more state, so reaching the bottom by flinging also loads the
        // next page.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so a record added in AddContractRecordActivity
        // shows up on return.
        getNewData();
    }

    @Override
    protected void initListener() {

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
     * Clears whichever indicator, refresh or load-more, started the request.
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    // 重写下拉刷新方法,加载第一页数据
    @Override
    public void onRefresh() {
        // A short page may have disabled load-more earlier, so a manual refresh turns it back on
        // before refetching page 1.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    // 上拉加载更多时,执行的方法,默认每页加载10条
    @Override
    public void onLoadMore() {
        // The page is raised before the request; if the request fails, getData's callback lowers
        // it again.
        page += 1;
        getData();
    }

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
     * 获取合同记录列表
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getContactRecordList(RequestParams.getMemberShipList(userId, page, num)).subscribe(new DefaultHttpSubscriber<List<ContractRecordBean>>() {
            @Override
            public void onComplete(List<ContractRecordBean> contractRecordBeanList, ApiException e) {
                // Indicators and the loading dialog are always cleared first, whether the call
                // failed or succeeded.
                super.onComplete(contractRecordBeanList, e);
                onStopRefresh();
                if (null != e) {
                    // Rolls back a failed load-more, so a failed page 3 returns the index to 2 and
                    // the next pull asks for page 3 again; page 1 never drops to 0.
                    if (page > 1) {
                        page -= 1;
                    }
                    // Network errors only change the screen when nothing is listed yet; any other
                    // error is shown as a toast with its message.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        ToastUtil.setToast(e.getMessage());
                    }
                } else {
                    // A null list with no error leaves the current list unchanged.
                    if (null != contractRecordBeanList) {
                        setData(contractRecordBeanList);
                    }
                }
            }


        });
    }

    private void setData(List<ContractRecordBean> contractRecordBeanList) {
        result = contractRecordBeanList;
        // Load-more stays on only after a full page: 10 items keep it enabled, while 7 turn it
        // off. When the total is an exact multiple of ten, one extra request returns 0 items and
        // then disables it.
        mSwipeRefresh.setLoadMoreEnabled(num == result.size());
        // Page 1 replaces the shown records, and later pages append to them.
        if (page == 1) {
            if (null != mList) {
                mList.clear();
            }
            mList.addAll(result);

            if (result.size() == 0) {
                //提示页面啊看 无数据啊
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mList.addAll(result);
            noMoreData();
            dataIsNoEmpty();
        }
    }


    /**
     * 获取数据后直接调此方法
     */
    private void noMoreData() {
        // Removing the footer first keeps it from being added twice across successive pages.
        if (contractListAdapter.getFooterLayout() != null) {
            contractListAdapter.removeFooterView(itemNoMoreDataView);
        }
        // Any short page ends the list: with 7 of 10 items the footer is added, and with exactly
        // 10 it is not.
        if (num > result.size()) {// 不足一页的
            if (contractListAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            contractListAdapter.addFooterView(itemNoMoreDataView);// 添加“无更多数据”布局
        }
    }

    /**
     * 网络错误或连接异常时调用
     */
    private void netErrorOrException() {
        // When records are already listed, a network failure leaves them visible instead of
        // replacing them with the no-network view.
        if (null == mList || mList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net,
                    getResources().getString(R.string.tv_no_net));
        }
    }

    /**
     * 设置空布局
     */
    private void setEmptyView(int drawableRes, String errorMessage) {
        // The empty view is created on first use and reused afterwards.
        if (contractListAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(drawableRes, errorMessage, 1, true);
        contractListAdapter.setEmptyView(adapterEmptyView);
        contractListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化底部"暂无更多数据"
     */
    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    /**
     * 初始化加载异常是空布局
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view's title retries from page 1.
                getNewData();
            }
        });
    }

    /**
     * 暂无数据 首次进入时有可能
     */
    private void noData() {
        setEmptyView(R.drawable.ic_no_data,
                getResources().getString(R.string.customer_detail_card_contract_title_no_data));
    }

    /**
     * 数据非空时调用
     */
    private void dataIsNoEmpty() {
        // The adapter is pointed at the activity's own list after each successful fetch.
        contractListAdapter.setNewData(mList);
    }

    /**
     * 刷新完成时调用
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * 获取已加载多少条数据
     */
    private int getPageTotalItem() {
        return page * num;
    }

    /**
     * 重新获取数据
     */
    private void getNewData() {
        // Starts over from page 1. Load-more is not re-enabled here, because setData sets it from
        // the size of the returned page.
        page = 1;
        getData();
    }


    @OnClick({R.id.title_left_text, R.id.title_right_text})
    @Override
    public void onClick(View v) {
        // The left title text closes the screen, and the right one opens the add-record screen for
        // this member.
        switch (v.getId()) {
            //  返回
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_right_text:
                Intent intent = new Intent(this, AddContractRecordActivity.class);
                intent.putExtra("memberid", userId);
                intent.putExtra("flag", flag);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    @Override
    protected void otherViewClick(View view) {

    }
}
