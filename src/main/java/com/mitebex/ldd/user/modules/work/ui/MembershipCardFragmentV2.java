/*
 * Lists purchasable membership-card products for a store in a searchable, paged, pull-to-refresh
 * list, and starts an order for a tapped product on behalf of the member passed in. The search box
 * stores a keyword and triggers a refresh. loadData sends the fixed type "card", the store, the
 * keyword and the page to CustomerService, and setData replaces or extends mDatasList, which the
 * adapter shares. Footer and empty-view handling is left to the adapter, and stopping the refresh
 * indicators to ViewUtils. When the order screen returns result code 1000 for request 1000, the
 * list reloads from page 1.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.adapter.CustomerCardAdapterV2;
import com.mitebex.ldd.user.modules.work.bean.ProductDetailBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.ClearEditText;
import com.mitebex.ldd.user.view.FloatingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 会籍卡产品列表
 */
public class MembershipCardFragmentV2 extends LazyBaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "MembershipCardFragmentV2";

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.swipe_target)
    RecyclerView   mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    /**
     * Shared with the adapter: setData changes it and then hands the same list back through
     * setNewData.
     */
    private List<ProductDetailBean> mDatasList = new ArrayList<>();
    /**
     * 1-based page number sent with each request.
     */
    private int page  = 1;
    private CustomerCardAdapterV2 customerCardAdapter;
    private List<ProductDetailBean> result;
    private String store;
    private String search;
    /**
     * Set to "card" in initView and sent both in the list request and as the order type to the
     * next screens.
     */
    private String type;
    private MemberBean memberBean;

    public static MembershipCardFragmentV2 newInstance(MemberBean customer, String store) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer_data", customer);
        bundle.putString("store",store);
        MembershipCardFragmentV2 fragment = new MembershipCardFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        store = getArguments().getString("store");
        type = "card";
        memberBean = (MemberBean) getArguments().getSerializable("customer_data");
        etSearch.setHint("请输入会籍卡名称");
        // Both focus flags are set so the search field can take keyboard input after a touch.
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.setSearchLisener(new ClearEditText.SearchLisener() {
            @Override
            public void onAutoSearch(String keyword) {
                // The keyword is kept after this refresh, so later refreshes and load-mores are
                // sent with it until the next search.
                search = keyword;
                Log.e(TAG, "onAutoSearch:--------------_> " + search);
                onRefresh();
            }
        });
        FloatingItemDecoration floatingItemDecoration = new FloatingItemDecoration(getActivity(), getResources().getColor(R.color.c_white), 1, 15);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        //设置是否可以上拉加载默认为TRUE
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling stops at the bottom, load-more starts without a pull gesture.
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
        customerCardAdapter = new CustomerCardAdapterV2(mDatasList,getActivity());
        mRecyclerView.setAdapter(customerCardAdapter);
        customerCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("customer_data", memberBean);
                bundle.putString("store", store);
                bundle.putString("push_order_type",type);
                bundle.putString("push_order_id",mDatasList.get(position).getId());
                // Request code 1000 is matched in onActivityResult so the list can reload after
                // the order screen closes.
                startActivityForResult(new Intent(getContext(), PushOrderCardOkActivityV2.class).putExtras(bundle),1000);
            }
        });
        //点击子控件查看详情
        customerCardAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("push_order_type", type);
            bundle.putString("push_order_id", mDatasList.get(position).getId());
            JumpUtils.JumpToChild(getActivity(), MembershipDetailActivityV2.class, bundle);
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_card_list;
    }



    @Override
    public void onPause() {//进入其他页面时，停止刷新
        super.onPause();
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
    }

    @Override
    protected void loadData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The third argument is always an empty string, and search stays null until the first
        // search. No page size is sent here; setData compares the result against 20.
        CustomerService.getCustomerPushOrderProductList(RequestParams.getProductList(type, store,"",search ,page)).subscribe(new DefaultHttpSubscriber<List<ProductDetailBean>>() {
            @Override
            public void onComplete(List<ProductDetailBean> result, ApiException e) {
                super.onComplete(result, e);
                // Cleared before branching, so the indicators stop on success and failure alike.
                onStopRefresh();
                if (e != null) {
                    // Rolls back the load-more increment so the failed page is requested again;
                    // for example, a failed page 2 returns page to 1.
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
        // Re-enabled because a short earlier page may have turned load-more off.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadData();
    }

    private void setData(List<ProductDetailBean> result) {
        this.result = result;
        // Load-more stays on only after a full page of 20; a page of 13 turns it off.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == 20);
        // Page 1 replaces the list and later pages are appended; an empty first page shows the
        // no-membership view.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(result);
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
        // Hands the adapter the last page's size and the c_white colour resource; whether a footer
        // is shown is decided inside the adapter.
        customerCardAdapter.noMoreData(result.size(), R.color.c_white);
    }

    /**
     * 网络请求出错或者失败
     */
    private void netErrorOrException() {
        // When items are already listed, a network error leaves them in place and only rolls back
        // the page.
        if (mDatasList == null || mDatasList.size() == 0) {
            customerCardAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void onStopRefresh() {
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
        dismissNetDialog();
    }

    private void noData() {
        customerCardAdapter.setEmptyView(R.drawable.ic_no_course, getResources().getString(R.string.tv_no_membership));
    }

    private void dataIsNoEmpty() {
        // The same list instance as the adapter's, so the adapter keeps sharing it.
        customerCardAdapter.setNewData(mDatasList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 1000; any other return leaves the list
        // unchanged.
        if (requestCode==1000&&resultCode==1000){
            onRefresh();
        }
    }
}
