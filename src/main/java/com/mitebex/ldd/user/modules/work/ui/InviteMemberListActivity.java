/*
 * Shows a paged list of members, loaded from "invitation/getCustomerByUserid" 20 at a time;
 * tapping one opens NewInvitationActivity with that member's name, id and store. initView builds
 * the list and loads page 1. Pull-to-refresh resets page to 1 and load-more raises it; both go
 * through getData, whose callback stops the spinners and hands results to setData. setData
 * replaces mDatasList on page 1 and appends on later pages, and a "no more" footer is added after
 * a short page. On failure the page counter is rolled back, and an empty list shows a no-network
 * view.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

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
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.add.adapter.adapter.InviteMemberAdapter;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.view.ClearEditText;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class InviteMemberListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "com.mitebex.ldd.user.modules.work.ui.InviteMemberListActivity";
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    /**
     * Holds the last page received; noMoreData compares its size with num.
     */
    private List<MemberBean> result;
    private InviteMemberAdapter inviteMemberAdapter;
    private TitleManager titleManaget;
    private List<MemberBean> mDatasList = new ArrayList<>();
    /**
     * 1-based page index sent with each request. onLoadMore raises it before the call, and a
     * failed call lowers it again.
     */
    private int page = 1;
    /**
     * Page size. A page of exactly num items keeps load-more on; a shorter page turns it off. For
     * example, 20 results leave it enabled, while 7 results disable it and add the footer.
     */
    private int num = 20;

    /**
     * Of these, only keyword is sent with the request, along with customerId.
     */
    private String keyword, orderType, storeId, orderName, customerStatus, sex;
    private String customerId = "";
    private MemberBean data;
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    private String formType = "invite";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_adviser_card_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_select_member), this);
        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setHasFixedSize(true);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // The adapter is built on mDatasList itself, so positions in the adapter match indexes in
        // that list.
        inviteMemberAdapter = new InviteMemberAdapter(mDatasList, "");
        mRecyclerView.setAdapter(inviteMemberAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling stops and the list cannot move further down, the layout is asked to start
        // loading more, which leads to onLoadMore.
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
        inviteMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into mDatasList; this relies on the
                // adapter showing that same list.
                data = mDatasList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("name", data.getName());
                bundle.putString("customerId", data.getId());
                bundle.putString("storeName", data.storeName);
                bundle.putString("storeId", data.storeId);
                JumpUtils.JumpTo(InviteMemberListActivity.this,NewInvitationActivity.class,bundle);
            }
        });
        // Loads the first page as soon as the views are ready.
        getNewData();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void recoveryData() {
        page = 1;
        loadData();
    }

    //设置数据
    private void setData(List<MemberBean> results) {
        result = results;
        // A full page keeps paging open. Fewer than num items means the server has nothing more.
        mSwipeRefresh.setLoadMoreEnabled(results.size() == num);
        // Page 1 replaces the whole list, so a refresh never keeps stale rows.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(results);
            // An empty first page shows the no-members view instead of the footer.
            if (results.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            // Later pages append even when empty, and the footer check then runs on the new size.
            mDatasList.addAll(results);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private void noMoreData() {
        // The footer is removed first so it is never added twice; it is re-added only when the
        // last page is short. For example, with num 20 and 5 results it is shown.
        if (inviteMemberAdapter.getFooterLayout() != null) {
            inviteMemberAdapter.removeFooterView(itemNoMoreDataView);
        }
        if (num > result.size()) {
            // The footer view is created only when the adapter has no footer layout yet.
            if (inviteMemberAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            inviteMemberAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void netErrorOrException() {
        // The no-network view appears only when nothing is listed, so a failed load-more keeps the
        // rows already shown.
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setEmptyView(int ic, String tv) {
        // The empty view is created once, when the adapter has none, and then reused with a new
        // icon and text.
        if (null == inviteMemberAdapter.getEmptyView()) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(ic, tv, 1, true);
        inviteMemberAdapter.setEmptyView(adapterEmptyView);
        inviteMemberAdapter.notifyDataSetChanged();
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title reloads page 1.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewData();
            }
        });

    }

    private void noData() {
        setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members));
    }

    private void dataIsNoEmpty() {
        inviteMemberAdapter.setNewData(mDatasList);
    }

    /**
     * Clears both swipe indicators and the loading dialog opened in getData.
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    //重新获取数据
    private void getNewData() {
        page = 1;
        getData();
    }


    @Override
    @OnClick({R.id.et_search, R.id.title_left_text})
    public void onClick(View v) {
        // The search field acts as a button that opens InviteListSearchActivity.
        switch (v.getId()) {
            case R.id.et_search:
                JumpUtils.JumpTo(InviteMemberListActivity.this, InviteListSearchActivity.class);
                break;
            case R.id.title_left_text:
                finish();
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

    //停止刷新
    private void stopRefresh() {
        // Each state is reset only if it is active, so the call is harmless after either a refresh
        // or a load-more.
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }


    @Override
    public void onRefresh() {
        // Re-enables load-more, which setData may have turned off after a short page.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        page = page + 1;
        getData();
    }

    private void getData() {
        // Each request opens the loading dialog; onStopRefresh closes it in the callback.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getInviteVisitList("invitation/getCustomerByUserid",
                RequestParams.getInviteMemberParam(keyword, page, num, customerId)).subscribe(new DefaultHttpSubscriber<List<MemberBean>>() {

            @Override
            public void onComplete(List<MemberBean> resource, ApiException exception) {
                super.onComplete(resource, exception);
                // Spinners and dialog are stopped before checking the outcome, so they end on
                // success and on error alike.
                onStopRefresh();
                if (exception != null) {
                    // Undoes the increment from onLoadMore. For example, if page 3 fails, page
                    // goes back to 2 and the next load-more asks for 3 again. Page 1 stays at 1.
                    if (page > 1) {
                        page = page - 1;
                    }
                    // A network error shows a dialog and possibly the no-network view; any other
                    // error only shows its message.
                    if (exception.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        onFailOrError(getResources().getString(R.string.tv_net_error), getResources().getString(R.string.tv_net_check), getResources().getString(R.string.btn_net_ok));
                        netErrorOrException();
                    } else {
                        toast(exception.getMessage());
                    }
                } else {
                    // A null result leaves the list unchanged.
                    if (resource != null) {
                        setData(resource);
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears any running refresh or load-more indicator when the screen is paused.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the screen directly and returns false, without passing the event
                // on to the superclass.
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void otherViewClick(View view) {

    }
}
