/*
 * Lists membership card types for a given member and store in a pull-to-refresh, paged list, and
 * opens the order confirmation screen for a tapped card. loadData asks CustomerService for the
 * current page; refresh resets the page to 1 and load-more increments it. setData either replaces
 * or extends mDatasList, which the adapter shares. A short page disables load-more and adds a "no
 * more data" footer, and an empty first page, or a network error with nothing listed, shows an
 * empty view whose title retries. Refresh indicators and the loading dialog are cleared on every
 * response and on pause.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.LazyBaseFragment;
import com.mitebex.ldd.user.modules.work.adapter.CustomerCardAdapter;
import com.mitebex.ldd.user.modules.work.bean.CustomerCardBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.ClearEditText;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡类型列表
 */
public class MembershipCardFragment extends LazyBaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "MembershipCardFragment";

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.swipe_target)
    RecyclerView   mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    /**
     * The same list instance is handed to the adapter and later to setNewData, so clearing or
     * adding here changes what the adapter shows.
     */
    private List<CustomerCardBean> mDatasList = new ArrayList<>();
    /**
     * 1-based page number. num is the page size sent with each request and also the size that
     * counts as a full page.
     */
    private int page  = 1;
    private int num   = 20;
    private String member;
    private String store;
    private CustomerCardAdapter customerCardAdapter;
    /**
     * Last page received, kept so noMoreData can check whether it was short.
     */
    private List<CustomerCardBean> result;
    private ItemNoDataView  adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;

    public static MembershipCardFragment newInstance(String member, String store) {
        Bundle bundle = new Bundle();
        bundle.putString("member", member);
        bundle.putString("store",store);
        MembershipCardFragment fragment = new MembershipCardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        member = getArguments().getString("member");
        store = getArguments().getString("store");
        etSearch.setEnabled(true);
        FloatingItemDecoration floatingItemDecoration = new FloatingItemDecoration(getActivity(), getResources().getColor(R.color.c_f4), 1, 15);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        //设置是否可以上拉加载默认为TRUE
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling stops and the list cannot scroll further down, load-more is triggered
        // without the user pulling up.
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
        customerCardAdapter = new CustomerCardAdapter(mDatasList);
        mRecyclerView.setAdapter(customerCardAdapter);
        customerCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardData", mDatasList.get(position));
                bundle.putString("member",member);
                bundle.putString("store",store);
                // Only the remainder by 4 is passed, so the item at position 5 sends 1 and the
                // item at position 8 sends 0.
                bundle.putInt("position",position%4);
                JumpUtils.JumpTo(getActivity(), PushOrderCardOkActivity.class, bundle);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_card_list;
    }

    @Override
    public void onClick(View v) {

    }
    @Override
    public void onPause() {//进入其他页面时，停止刷新
        super.onPause();
        stopRefresh();
    }


    @Override
    protected void loadData() {
        Log.e(TAG, "loadData: ");
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getMemebershipTypeList(RequestParams.paramsMembershipTypeAndCoachList(member,store, page, num)).subscribe(new DefaultHttpSubscriber<List<CustomerCardBean>>() {
            @Override
            public void onComplete(List<CustomerCardBean> result, ApiException e) {
                super.onComplete(result, e);
                // Indicators and the dialog are cleared before branching, so they stop on both
                // success and failure.
                onStopRefresh();
                if (e != null) {
                    // Undoes the increment from onLoadMore so the failed page is requested again
                    // next time; for example, a failed page 3 leaves page at 2. Page 1 is never
                    // lowered.
                    if (page > 1) {
                        page -= 1;
                    }
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        ToastUtil.setToast(e.getMessage());
                    }
                } else if (result != null) {
                    setData(result);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Re-enabled here because a short earlier page may have switched load-more off.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadData();
    }

    private void setData(List<CustomerCardBean> result) {
        this.result = result;
        // Load-more stays on only after a full page: 20 items keep it on, while 7 turn it off.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == num);
        // The first page replaces the list; later pages are appended to it.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(result);
            // An empty first page shows the no-data view instead of a footer.
            if (result.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }

        } else {
            mDatasList.addAll(result);
            noMoreData();
            dataIsNoEmpty();
        }
    }
    private void noMoreData() {
        // Any existing footer is removed first, so at most one "no more" footer is attached after
        // each page.
        if (customerCardAdapter.getFooterLayout() != null) {
            customerCardAdapter.removeFooterView(itemNoMoreDataView);
        }
        // A page shorter than num means the end has been reached, for example 12 of 20, so the
        // footer is added; a full page leaves none.
        if (num > result.size()) {
            if (customerCardAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            customerCardAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(getActivity());
    }
    /**
     * 网络请求出错或者失败
     */
    private void netErrorOrException() {
        // When items are already shown, a network error only rolls back the page and leaves the
        // list as it is.
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void stopRefresh() {
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(getActivity());
        // Tapping the empty view's title reruns onRefresh from page 1.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void setEmptyView(int res, String title) {
        // The empty view is built only while the adapter has none, so it is reused across calls.
        if (customerCardAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(res, title,1,true);
        customerCardAdapter.setEmptyView(adapterEmptyView);
        customerCardAdapter.notifyDataSetChanged();
    }

    private void noData() {
        setEmptyView(R.drawable.ic_no_course, getResources().getString(R.string.tv_no_course));
    }

    private void dataIsNoEmpty() {
        // Passes mDatasList itself, so the adapter keeps sharing the fragment's list.
        customerCardAdapter.setNewData(mDatasList);
    }
}
