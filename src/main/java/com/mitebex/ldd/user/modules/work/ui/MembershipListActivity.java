/*
 * Shows a paged list of member cards for the user id taken from the launching intent's extras,
 * with pull-to-refresh and load more driven by a SwipeToLoadLayout. Every fetch goes through
 * getData, which reads the shared page and num fields, calls CustomerService and hands a
 * successful reply to setData. setData replaces mList on page 1 and appends to it on later pages,
 * then updates load more, the no-more footer and the empty view. Refresh, the empty view's retry
 * and the first load in initView reset page to 1, while load more increments it and a failed later
 * page steps it back. Tapping a card opens MembershipDetailActivity with the card id and the user
 * id.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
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
import com.mitebex.ldd.user.modules.work.adapter.MemberShipListAdapter;
import com.mitebex.ldd.user.modules.work.bean.MemberCardBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MembershipListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "com.mitebex.ldd.user.modules.work.ui.MembershipListActivity";
    private TitleManager titleManaget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private List<MemberCardBean> mList = new ArrayList<>();
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * 1-based page number sent with each request; when it is 1 the reply replaces mList instead of
     * being appended.
     */
    private int page = 1;
    /**
     * Page size sent with each request; a reply of exactly this many items keeps load more on, a
     * shorter one shows the no-more footer.
     */
    private int num=10;
    private MemberShipListAdapter businessAdapter;
    /**
     * Last reply passed to setData, read by noMoreData to decide whether the footer is shown.
     */
    private List<MemberCardBean> result;
    private String userId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_list;
    }

    @Override
    protected void initView() {
        // getExtras() must be non-null here; the user id is sent with every page request and
        // forwarded to the detail screen.
        userId = getIntent().getExtras().getString("id");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_all_adviser), this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        businessAdapter = new MemberShipListAdapter(mList, this);
        mRecyclerView.setAdapter(businessAdapter);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot move further down (direction 1), this
                // switches the layout into its load-more state, as if the user had pulled up at
                // the bottom.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);//加载更多
                }
            }
        });

        businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, which is the list the adapter shows, so the tapped card
                // is read from it directly.
                MemberCardBean memberCardBean = mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("buyid", memberCardBean.getId());
                bundle.putString("id",userId);
                JumpUtils.JumpTo(MembershipListActivity.this,MembershipDetailActivity.class,bundle);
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

    @Override
    protected void otherViewClick(View v) {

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
        if (mSwipeRefresh.isLoadingMore())
            mSwipeRefresh.setLoadingMore(false);

        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }


    @Override
    public void onRefresh() {
        // Re-enabled because a short page in setData or an empty list in noData turns load more
        // off.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request so getData asks for the next page; onComplete steps it
        // back if that request fails.
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
        if (mSwipeRefresh.isLoadingMore())
            mSwipeRefresh.setLoadingMore(false);
    }

    /**
     * 读取数据
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Remembers which page this request was for, so the error path steps page back only if no
        // other refresh or load more has changed it since.
        final int requestPage = page;
        CustomerService.getBuyMembershipList(RequestParams.getMemberShipList(userId,page,num)).subscribe(new DefaultHttpSubscriber<List<MemberCardBean>>() {
            @Override
            public void onComplete(List<MemberCardBean> memberCardBeans, ApiException e) {
                super.onComplete(memberCardBeans, e);
                // Spinners and the loading dialog are stopped before the result is checked, so
                // they end on success and failure alike.
                onStopRefresh();
                if (e!=null){
                    // A failed later page is asked for again on the next load more.
                    if (page == requestPage && page > 1) page--;
                    // A network failure shows the no-network view only when nothing is listed yet;
                    // any other error is shown as a toast and the current list stays.
                    if (e.getErrorCode()==ApiErrorCode.NETWORD_ERROR)//粗网络错误
                        netErrorOrException();
                    else toast(e.getMessage());
                    return;
                }
                // A null body with no error leaves the screen as it is.
                if (memberCardBeans!=null)
                    setData(memberCardBeans);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(List<MemberCardBean> datas) {
        result = datas;
        // Load more stays on only after a full page: with num 10, a reply of 10 items allows
        // another request, a reply of 7 turns it off.
        mSwipeRefresh.setLoadMoreEnabled(num == datas.size());
        if (page == 1) {
            if (mList != null) mList.clear();
            mList.addAll(datas);
            // An empty first page shows the no-data view instead of an empty list.
            if (datas.size() == 0) noData();
            else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            // Later pages are appended; an empty later page adds nothing but still gets the
            // footer, because 0 is less than num.
            mList.addAll(datas);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * 没有更多数据
     */
    private void noMoreData(){
        // Drops the footer left from the previous page before deciding again, so it is not added
        // twice.
        if (businessAdapter.getFooterLayout()!=null)//移除
            businessAdapter.removeFooterView(itemNoMoreDataView);
        // A reply shorter than num means there are no further pages, e.g. 4 items with num 10 adds
        // the footer.
        if (num > result.size()){
            if (businessAdapter.getFooterLayout()==null)
                getFooterView();
            businessAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    /**
     * 网络错误或出现异常
     */
    private void netErrorOrException() {
        // With cards already listed, a network error leaves them visible instead of swapping in
        // the no-network view.
        if (mList == null || mList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net,
                    getResources().getString(R.string.tv_no_net));
        }
    }


    /**
     * 设置空界面
     */
    private void setEmptyView(int imgResId, String str) {
        // The empty view is built once and reused; later calls only change its image and text.
        if (businessAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(imgResId, str, 1, true);
        businessAdapter.setEmptyView(adapterEmptyView);
        businessAdapter.notifyDataSetChanged();

    }

    /**
     * 获取提示底部
     */
    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    /**
     * 设置空view
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title retries from page 1.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewData();
            }
        });
    }

    /**
     * 没有数据
     */
    private void noData() {
        setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_membership));
        mSwipeRefresh.setLoadMoreEnabled(false);
    }

    /***
     * 返回正确的数据
     */
    private void dataIsNoEmpty() {
        // Rebinds the adapter to mList so the newly added cards are drawn.
        businessAdapter.setNewData(mList);
    }


    /**
     * 停止刷新
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }


    /**
     * 获取总的页面数据
     */
    private int getPageTotalItem() {
        // Number of items the pages loaded so far can hold, e.g. page 3 with num 10 gives 30.
        return page * num;
    }

    /**
     * 获取初始数据
     */
    private void getNewData(){
        page = 1;
        getData();
    }


    @Override
    @OnClick({R.id.title_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
        }
    }
}
