/*
 * Lets the user pick a membership card type offered by the store whose id came in the "store"
 * intent extra, and returns the choice to the caller. Cards load a page at a time through getData,
 * which sends storeId, an empty string, page and num to CustomerService and passes a successful
 * reply to setData. setData replaces or appends to mList, which the adapter shows, and updates
 * load more, the no-more footer and the empty view. Pull-to-refresh, the empty view's retry and
 * the first load reset page to 1; scrolling to the bottom loads the next page. Tapping a card
 * returns result code 1000 with its id and name, while tapping the search field opens
 * SearchActivity for the same store.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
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
import com.mitebex.ldd.user.modules.add.ui.SearchActivity;
import com.mitebex.ldd.user.modules.work.adapter.PurperseAdapter;
import com.mitebex.ldd.user.modules.work.bean.MembershipCardBean;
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

public class MembershipPurposeListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "MembershipPurposeListActivity";
    private TitleManager titleManaget;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private List<MembershipCardBean> mList = new ArrayList<>();
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * 1-based page number read by getData; when it is 1 the reply replaces mList instead of being
     * appended.
     */
    private int page = 1;
    /**
     * Page size; a reply shorter than this marks the last page.
     */
    private int num=10;
    private PurperseAdapter purperseAdapter;
    /**
     * Last reply passed to setData, read by noMoreData to decide whether the footer is shown.
     */
    private List<MembershipCardBean> result;
    /**
     * Card tapped most recently, whose id and name become the result.
     */
    private MembershipCardBean datasBean;
    /**
     * Stays null if the activity was started without a "store" extra; it is sent with every
     * request and passed on to the search screen.
     */
    private String storeId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_adviser_card_list;
    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_select_adviser_card), this);
        if (getIntent()!=null){
            storeId = getIntent().getStringExtra("store");
        }
        SpannableString ss = new SpannableString(getResources().getString(R.string.et_adviser_card_search));
        etSearch.setHint(ss);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setHasFixedSize(true);
        purperseAdapter = new PurperseAdapter(mList);
        mRecyclerView.setAdapter(purperseAdapter);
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

        purperseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                datasBean = mList.get(position);
                Intent intent = new Intent();
                intent.putExtra("id",datasBean.getId());
                intent.putExtra("memberShip",datasBean.getName());
                // The caller receives result code 1000 with the extras "id" and "memberShip" in
                // onActivityResult.
                setResult(1000,intent);
                finish();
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
      // Page is reset and load more re-enabled, because a short page or an empty list turned it
      // off.
      page = 1;
      mSwipeRefresh.setLoadMoreEnabled(true);
      getData();
    }
    @Override
    public void onLoadMore() {
        // Incremented before the request so getData asks for the next page; onComplete steps it
        // back if that request fails.
        page++;
        getData();
    }

    /**
     * 读取数据
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getMemberShipTypeByStore(RequestParams.getCustomerRecordList(storeId ,"", page, num)).subscribe(new DefaultHttpSubscriber<List<MembershipCardBean>>() {
            @Override
            public void onComplete(List<MembershipCardBean> datas, ApiException e) {
                super.onComplete(datas, e);
                // Spinners and the loading dialog are stopped before the result is checked, so
                // they end on success and failure alike.
                onStopRefresh();
                if (e!=null){
                    // A failed later page is stepped back so the next load more asks for it again;
                    // page 1 stays at 1.
                    if (page > 1) page--;
                    // A network failure shows the no-network view only when nothing is listed yet;
                    // any other error is shown as a toast and the current list stays.
                    if (e.getErrorCode()==ApiErrorCode.NETWORD_ERROR)//粗网络错误
                        netErrorOrException();
                    else toast(e.getMessage());
                    return;
                }
                // A null body with no error leaves the screen as it is.
                if (datas!=null)
                    setData(datas);
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData(List<MembershipCardBean> datas) {
        // Load more stays on only after a full page: with num 10, a reply of 10 cards allows
        // another request, a reply of 6 turns it off.
        mSwipeRefresh.setLoadMoreEnabled(num == datas.size());
        result = datas;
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
            // Later pages are appended to the cards already shown.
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
        if (purperseAdapter.getFooterLayout()!=null)//移除
            purperseAdapter.removeFooterView(itemNoMoreDataView);
        // Short reply, e.g. 6 cards with num 10: load more is turned off and the no-more footer is
        // added; a full reply of 10 shows no footer.
        if (num > result.size()){
            mSwipeRefresh.setLoadMoreEnabled(false);//防止最后一页还能继续上拉
            if (purperseAdapter.getFooterLayout()==null)
                getFooterView();
            purperseAdapter.addFooterView(itemNoMoreDataView);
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
        if (purperseAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(imgResId, str, 1, true);
        purperseAdapter.setEmptyView(adapterEmptyView);
        purperseAdapter.notifyDataSetChanged();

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
        purperseAdapter.setNewData(mList);
    }


    /**
     * 停止刷新
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * 获取初始数据
     */
    private void getNewData(){
        page = 1;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both spinners when the screen is paused.
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
        if (mSwipeRefresh.isLoadingMore())
            mSwipeRefresh.setLoadingMore(false);
    }

    @Override
    @OnClick({R.id.et_search, R.id.title_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // The search field acts as a button here: it opens the search screen with type
                // "card" and the same store id instead of filtering this list.
                Bundle bundle = new Bundle();
                bundle.putString("type","card");
                bundle.putString("store",storeId);
                JumpUtils.JumpTo(this, SearchActivity.class, bundle);
                break;
            case R.id.title_left_text:
                // The title's left text closes the screen without setting a result.
                finish();
                break;
        }
    }
}
