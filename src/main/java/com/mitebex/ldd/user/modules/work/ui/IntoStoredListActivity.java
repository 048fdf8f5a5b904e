/*
 * Shows a paged list of IntoStoreBean records for the user whose id arrives in the intent, fetched
 * from CustomerService num at a time. initView sets up the list and loads page 1. Pull-to-refresh
 * resets to page 1 and load-more advances the page; both go through getData. setData replaces or
 * extends mList, which the adapter shares, and load-more is turned off when a page comes back
 * short or the first page is empty. A failed request steps the page back and shows a no-network
 * view only when nothing is loaded.
 */
package com.mitebex.ldd.user.modules.work.ui;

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
import com.mitebex.ldd.user.modules.work.adapter.InStoreListAdapter;
import com.mitebex.ldd.user.modules.work.bean.IntoStoreBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

//进店记录列表
public class IntoStoredListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = IntoStoredListActivity.class.getName();
    private TitleManager titleManaget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    /**
     * page is the 1-based page to request; num is both the page size sent and the threshold for a
     * full page.
     */
    private int page = 1, num = 10;
    /**
     * Latest reply; noMoreData reads its size, so setData must store it first.
     */
    private List<IntoStoreBean> result;
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * The same list object is given to the adapter, so appending here and calling setNewData
     * updates the rows.
     */
    private List<IntoStoreBean> mList=new ArrayList<>();
    private InStoreListAdapter inStoreListAdapter;
    private String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_list;
    }

    @Override
    protected void initView() {
        // Requires the launching intent to carry extras; the "id" value is sent with every page
        // request.
        userId = getIntent().getExtras().getString("id");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_all_into_store_record), this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        inStoreListAdapter = new InStoreListAdapter(mList, this);
        mRecyclerView.setAdapter(inStoreListAdapter);


        // Tells RecyclerView that content changes do not change its own size, so updates need no
        // relayout of the RecyclerView itself.
        mRecyclerView.setHasFixedSize(true);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starts load-more when scrolling stops and the list cannot scroll further down.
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

    private void stopRefresh() {
        // Clears both states without checking them first, unlike onPause.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which setData or noMoreData may have turned off after a short
        // page.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request and rolled back in getData if the request fails.
        page++;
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

    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Sends the user id, page and page size; the reply is a plain list, so this screen has no
        // total count to show.
        CustomerService.inStoreRecordList(RequestParams.getCourseList(userId,page, num))
                .subscribe(new DefaultHttpSubscriber<List<IntoStoreBean>>() {
                    @Override
                    public void onComplete(List<IntoStoreBean> result, ApiException e) {
                        super.onComplete(result, e);
                        onStopRefresh();
                        if (e != null) {
                            // If load-more moved page from 2 to 3 and the request fails, page goes
                            // back to 2, so the next load-more retries page 3.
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
                        if (result != null) {
                            setData(result);
                        }

                    }
                });

    }

    private void setData(List<IntoStoreBean> result) {
        this.result = result;
        // With num 10, a reply of 10 items keeps load-more enabled; a reply of 6 disables it here,
        // and noMoreData disables it again when it adds the footer.
        mSwipeRefresh.setLoadMoreEnabled(num == result.size());
        // Page 1 replaces the list; later pages append.
        if (page == 1) {
            if (mList != null) {
                mList.clear();
            }
            mList.addAll(this.result);
            if (result.size() == 0) {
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

    private void noMoreData() {
        // The footer is removed first so that a later addFooterView does not show it twice.
        if (inStoreListAdapter.getFooterLayout() != null) {
            inStoreListAdapter.removeFooterView(itemNoMoreDataView);
        }
        if (num > result.size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            // The footer view is created only when the adapter has no footer container yet;
            // otherwise the stored itemNoMoreDataView is reused.
            if (inStoreListAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            inStoreListAdapter.addFooterView(itemNoMoreDataView);

        }
    }

    private void netErrorOrException() {
        // The no-network view replaces the list only when nothing is loaded; otherwise the
        // existing rows remain.
        if (mList == null || mList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setEmptyView(int id, String title) {
        // One ItemNoDataView is built on first use; later calls only change its icon and title.
        if (inStoreListAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(id, title, 1, true);
        inStoreListAdapter.setEmptyView(adapterEmptyView);
        inStoreListAdapter.notifyDataSetChanged();
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    private void getEmptyView() {

        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The retry restarts at page 1; setData then turns load-more back on if that page
               // is full.
               getNewData();
            }
        });
    }

    private void noData() {
        setEmptyView(R.drawable.ic_no_course, getResources().getString(R.string.tv_no_data));
        // Load-more is turned off for an empty list; setData has already done this, since a size
        // of 0 does not equal num.
        mSwipeRefresh.setLoadMoreEnabled(false);

    }

    private void dataIsNoEmpty() {

        inStoreListAdapter.setNewData(mList);
    }

    private void onStopRefresh() {
        // Called first on every reply, so the spinners and the loading dialog are cleared before
        // the result is handled.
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
}
