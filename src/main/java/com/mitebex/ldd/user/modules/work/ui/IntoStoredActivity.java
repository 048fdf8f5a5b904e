/*
 * Shows a paged list of StoreMemberBean entries fetched from CoachService, num at a time, using
 * the role passed in the launching intent. initView builds the list and empty view, then loads
 * page 1. Pull-to-refresh resets to page 1 and load-more advances the page; both go through
 * getData. Each reply goes to setData, which replaces or extends mDataList (the list the adapter
 * shows) and sets the header count, the end-of-list footer and further loading from the size of
 * the returned page. A failed request rolls the page number back so the next load-more asks for
 * the same page again.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mitebex.ldd.user.modules.work.adapter.IntoStoredAdapter;
import com.mitebex.ldd.user.modules.work.bean.IntoStoreList;
import com.mitebex.ldd.user.modules.work.bean.StoreMemberBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

//进店
public class IntoStoredActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = IntoStoredActivity.class.getName();
    private TitleManager titleManaget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private IntoStoredAdapter mAdapter;
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    private TextView tvPersonNo;
    /**
     * page is the 1-based page requested next; num is the page size sent to the server and also
     * the measure of a full page in setData and noMoreData.
     */
    private int page = 1, num = 10;
    /**
     * Shared with the adapter: the same list is passed to its constructor and to setNewData, so
     * clearing or appending here changes what the list shows once the adapter is notified.
     */
    private List<StoreMemberBean> mDataList = new ArrayList<>();
    /**
     * Most recent server reply; noMoreData and dataIsNoEmpty read its page size and total, so they
     * must run after setData stores it.
     */
    private IntoStoreList result;
    /**
     * Role extra from the intent; "0" and "1" pick the statistics event, "0" also sets the
     * customer flag on item click, and the value is sent with every request.
     */
    private String role;
    ApplicationInfo app = ApplicationInfo.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_status;
    }

    @Override
    protected void initView() {
        // Extras may be absent, leaving role null, so every later check of role goes through
        // StringUtil.isEmpty first.
        if (getIntent().getExtras() != null) {
            role = getIntent().getExtras().getString("role");
        }
        if (!StringUtil.isEmpty(role) && role.equals("0")) {
            StatisticsUtils.setComEnvent("进入会籍进店管理");
        } else if (!StringUtil.isEmpty(role) && role.equals("1")) {
            StatisticsUtils.setComEnvent("进入教练进店管理");
        }
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_into_store_statistic), this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new IntoStoredAdapter(mDataList);
        // The empty view is attached before the first request, so the no-members state shows until
        // data arrives.
        noData();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!StringUtil.isEmpty(role) && role.equals("0")) {//会籍
                    // Only role "0" sets this flag on the application singleton before the detail
                    // screen opens; this class never clears it.
                    app.jumpCustomer = "customer";
                }
                Intent intent = new Intent(IntoStoredActivity.this, UserBaseInfoActivity.class);
                // Passes the tapped entry's id and member to UserBaseInfoActivity, with fromType
                // "sort" as the source tag.
                intent.putExtra("fromType", "sort");
                intent.putExtra("id", mDataList.get(position).getId());
                intent.putExtra("member", mDataList.get(position).getMember());
                startActivity(intent);
            }
        });

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests the next page when scrolling stops and the list can no longer scroll
                // down, that is, the user has reached the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        getNewData();
    }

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
     * Checks each state before clearing it, so only a spinner that is still active is stopped.
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Refresh re-enables load-more because setData may have turned it off after a short last
        // page.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; getData's error branch steps it back if the
        // request fails.
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any spinner when the screen leaves the foreground; a reply that arrives later
        // still calls stopRefresh, which clears only states that are still active.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }

    }

    private void setData(IntoStoreList result) {
        this.result = result;
        // More pages are assumed only when a full page came back: with num 10, a reply of 10 items
        // keeps load-more on and a reply of 7 turns it off.
        mSwipeRefresh.setLoadMoreEnabled(num == result.getStoreMemberBeans().size());
        // Page 1 replaces the list, as on a first load or refresh; later pages append to it.
        if (page == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(result.getStoreMemberBeans());
            // An empty first page shows the no-members view and skips adding the header.
            if (result.getStoreMemberBeans().size() == 0) {
                noData();
            } else {
                // The header must exist before dataIsNoEmpty runs, because that method writes the
                // total into tvPersonNo, which is found inside the header.
                setHeaderView();
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(result.getStoreMemberBeans());
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private View getHeaderView() {
        // Inflated with the RecyclerView as parent for layout params but not attached, because the
        // adapter adds it. The sort row of the shared header layout is hidden on this screen.
        View view = LayoutInflater.from(this).inflate(R.layout.header_membership_top, mRecyclerView, false);
        tvPersonNo = view.findViewById(R.id.tv_person_no);
        view.findViewById(R.id.rl_sort_layout).setVisibility(View.GONE);
        return view;
    }

    private void setHeaderView() {
        // Adds the header only once; later refreshes reuse it and its tvPersonNo.
        if (mAdapter.getHeaderLayout() == null) {
            mAdapter.addHeaderView(getHeaderView(), 0);
        }
    }

    private void noMoreData() {

        // The end-of-list footer is removed first so that adding it again below cannot show it
        // twice.
        if (mAdapter.getFooterLayout() != null) {
            mAdapter.removeFooterView(itemNoMoreDataView);
        }
        // A page shorter than num is the last one, so the footer is shown: with num 10, a reply of
        // 4 adds it and a reply of 10 does not.
        if (num > result.getStoreMemberBeans().size()) {
            // The footer view is created only when the adapter has no footer container yet;
            // otherwise the existing itemNoMoreDataView is reused.
            if (mAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            mAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void netErrorOrException() {
        // On a network failure the no-network view appears only if nothing is loaded; otherwise
        // the loaded rows stay as they are.
        if (mDataList == null || mDataList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setEmptyView(int id, String title) {
        // One ItemNoDataView is built and then reused; later calls only change its icon and title.
        if (mAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(id, title, 1, true);
        mAdapter.setEmptyView(adapterEmptyView);
        mAdapter.notifyDataSetChanged();
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    private void getEmptyView() {

        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title retries through onRefresh, which resets to page 1 and
        // re-enables load-more.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void noData() {
        setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members));

    }

    private void dataIsNoEmpty() {

        // Shows the server's total count with the 人 suffix, not the number of rows loaded so far.
        tvPersonNo.setText(StringUtil.handleStyle(this, "" + result.getTotal(),
                "人", 50, 14, R.color.c_title, R.color.c_title));

        mAdapter.setNewData(mDataList);

    }

    private void onStopRefresh() {
        // Runs first on every reply, success or failure, so the spinners and the loading dialog
        // are cleared before the result is handled.
        stopRefresh();
        dismissNetDialog();
    }


    @Override
    protected void otherViewClick(View v) {
    }

    private void getNewData() {
        page = 1;
        getData();
    }

    @Override
    @OnClick({R.id.title_left_text})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Sends the current page, the page size and the role; the caller must set page beforehand.
        CoachService.getIntoStoreData(RequestParams.getTodayIntoTotal(page, num, role))
                .subscribe(new DefaultHttpSubscriber<IntoStoreList>() {
                    @Override
                    public void onComplete(IntoStoreList result, ApiException e) {
                        super.onComplete(result, e);
                        onStopRefresh();
                        if (e != null) {
                            // Undoes the load-more increment so the failed page is requested
                            // again; page 1 is left as it is.
                            if (page > 1) {
                                page--;
                            }
                            // 1002: no network
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                            } else {
                                toast(e.getMessage());
                            }
                            return;
                        }
                        // A null result without an error leaves the screen unchanged.
                        if (result != null) {
                            setData(result);
                        }

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
