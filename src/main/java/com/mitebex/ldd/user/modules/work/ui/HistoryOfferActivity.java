/*
 * Shows a paged list of history invitations in a RecyclerView inside a SwipeToLoadLayout. initView
 * sets up the list and adapter, then calls getData, which requests page `page` with `num` items.
 * Its callback stops any spinner, then either passes the results to setData or handles the error.
 * Pull-to-refresh resets page to 1 and reloads, while load-more increments page first. mDatasList
 * backs the adapter, and page and num decide whether load-more stays on and whether the no-more
 * footer shows.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.view.KeyEvent;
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
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.HistroyAdapter;
import com.mitebex.ldd.user.modules.work.bean.InviteBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史邀请列表。
 */

public class HistoryOfferActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    TitleManager titleManaget;


    /**
     * One-based page number; onLoadMore raises it before fetching, and a failed fetch on a later
     * page lowers it again so the retry asks for the same page.
     */
    int page = 1;
    /**
     * Page size: a reply of exactly this many items keeps load-more on, and fewer marks the end,
     * e.g. 20 keeps it enabled while 7 disables it and shows the footer.
     */
    int num = 20;
    /**
     * List shared with the adapter; page 1 replies replace its contents and later pages append to
     * it.
     */
    ArrayList<InviteBean> mDatasList = new ArrayList<>();
    private HistroyAdapter histroyAdapter;
    //异常页面提示
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_histroy_offer;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_history_invite_record), this);

        mRecyclerView.setItemViewCacheSize(10);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        histroyAdapter = new HistroyAdapter(mDatasList);
        histroyAdapter.setContext(this);

        mRecyclerView.setAdapter(histroyAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling has stopped and the list cannot scroll further down,
                // so a stop at the bottom puts the layout into its load-more state.
                if (!ViewCompat.canScrollVertically(recyclerView, 1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断RecyclerView的状态 是滚动还是停止 并且是停止状态  && 是否滑动到底部
                    mSwipeRefresh.setLoadingMore(true);//加载更多
                }
            }
        });
        histroyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HistoryOfferActivity.this, InvitationDetailActivity.class);
                // The tapped position is used as an index into mDatasList, the list the adapter
                // displays, and that row's id goes to the detail screen as extra "id".
                intent.putExtra("id", mDatasList.get(position).getId());
                startActivity(intent);

            }
        });
        // The first load happens only after the adapter and listeners exist, because the response
        // handler uses them.
        getData();

    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;

        }

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false, reporting the key event as not
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onLoadMore() {
        // Raised before fetching; getData's error path lowers it again if the request fails.
        page++;
        getData();

    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled here because an earlier short page or empty result may have
        // turned it off.
        mSwipeRefresh.setLoadMoreEnabled(true);//支持加载更多
        page = 1;
        getData();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Any refresh or load-more indicator is stopped when the activity pauses so it is not left
        // running.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    public void setData(List<InviteBean> inviteBeanList) {
        // Load-more stays on only after a full page, e.g. with num 20 a 20-item reply keeps it on
        // and a 19-item reply turns it off.
        mSwipeRefresh.setLoadMoreEnabled(num == inviteBeanList.size());
        if (page == 1) {
            // On the first page the old rows are dropped before the new ones are added, so a
            // refresh replaces rather than appends.
            if (mDatasList.size() > 0) mDatasList.clear();
            mDatasList.addAll(inviteBeanList);
            // The size check decides between the empty view and showing the rows.
            if (mDatasList == null || mDatasList.size() <= 0) {
                noData();
            } else {
                dataIsNoEmpty();
                noMoreData(inviteBeanList);//没有更多数据
            }

        } else {
            // Later pages append, and no empty view is shown even when the reply is empty, because
            // earlier rows remain.
            mDatasList.addAll(inviteBeanList);
            //没有更多数据
            noMoreData(inviteBeanList);
            dataIsNoEmpty();

        }
    }

    /**
     * 没有更多数据
     */
    private void noMoreData(List<InviteBean> inviteBeanList) {

        // Any footer is removed first so it is never added twice, and it is re-added only when the
        // latest page was short.
        if (histroyAdapter.getFooterLayout() != null) {
            histroyAdapter.removeFooterView(itemNoMoreDataView);
        }
        // A reply smaller than num marks the end of the list, e.g. 7 items when 20 were asked for.
        if (num > inviteBeanList.size()) {
            if (histroyAdapter.getFooterLayout() == null) {
                getFooterView();

            }
            histroyAdapter.addFooterView(itemNoMoreDataView);
        }

    }

    /**
     * 网络无法访问或网络未正常返回数据
     */
    private void netErrorOrException() {
        // The network-error view appears only when nothing is listed; if rows exist, a failure
        // leaves them on screen.
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));

        }
    }

    /**
     * @param emptyIcon   异常状态图标
     * @param emptyString 异常状态描述的文字内容。
     */
    private void setEmptyView(int emptyIcon, String emptyString) {
        // The empty view is built when the adapter has none, and otherwise reused with a new icon
        // and text.
        if (histroyAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(emptyIcon, emptyString, 1, true);
        histroyAdapter.setEmptyView(adapterEmptyView);
        histroyAdapter.notifyDataSetChanged();
    }

    /**
     * 获取更多控件
     */
    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    /**
     * 获取无数据控件
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title runs a full refresh from page 1, giving a retry after a
        // network error or an empty result.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();

            }
        });
    }

    /**
     * 没有邀请数据
     */
    private void noData() {
        setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_his_invite));
        // Load-more is turned off so an empty list cannot start loading page 2.
        mSwipeRefresh.setLoadMoreEnabled(false);
    }

    /**
     * @Description 数据返回有效状态
     */
    private void dataIsNoEmpty() {

        // The whole accumulated list is handed to the adapter, so every row is refreshed, not just
        // the new ones.
        histroyAdapter.setNewData(mDatasList);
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


    //自动刷新
    private void loadData() {
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);

            }
        });
    }


    /**
     * 加载数据
     */

    private void getData() {
        // A loading dialog opens on every request, and onStopRefresh dismisses it whatever the
        // outcome.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The current page and num are sent, so the same call serves both refresh and load-more,
        // while the other arguments are fixed.
        CustomerService.getInviteList(RequestParams.offermanger("1", "", "", "", 1, page, num, "history"
        )).subscribe(new DefaultHttpSubscriber<List<InviteBean>>() {
            @Override
            public void onComplete(List<InviteBean> inviteBeanList, ApiException e) {
                super.onComplete(inviteBeanList, e);
                // Spinners and the dialog are stopped before the result is handled, on success and
                // on failure alike.
                onStopRefresh();
                if (e != null) {
                    // Undoes the increment from onLoadMore so a retry asks for the same page; page
                    // 1 is never lowered.
                    if (page > 1) page--;
                    // Network errors show the error view only when the list is empty, and any
                    // other error shows its message as a toast.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        toast(e.getMessage());
                    }

                } else {
                    // A null list with no error is ignored, leaving the rows and the load-more
                    // state unchanged.
                    if (inviteBeanList != null) {
                        setData(inviteBeanList);

                    }

                }

            }


        });


    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }
}
