/*
 * Lists the coaches of one store for a push-order flow, with keyword search, pull-to-refresh and
 * paging, and opens the course-type screen for a tapped coach. The store, customer and push-order
 * type come from the arguments that newInstance sets. A new search keyword, or a store chosen
 * through the StoreDataCallBack, replaces the query and reloads from page 1. loadData sends store,
 * search and page, and setData merges the response into mDatasList, leaving the empty view and the
 * "no more data" state to the adapter.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.LazyBaseFragment;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.adapter.CoachListAdapter;
import com.mitebex.ldd.user.modules.work.bean.BaseStoreBean;
import com.mitebex.ldd.user.modules.work.bean.CoachListBean;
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

public class CoachListFragment extends LazyBaseFragment implements OnRefreshListener, OnLoadMoreListener,
        CustomerPushOrderActivity.StoreDataCallBack {
    private static final String TAG = CoachListFragment.class.getSimpleName();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    private String search;
    private CoachListAdapter coachListAdapter;
    private List<CoachListBean> result;
    private List<CoachListBean> mDatasList = new ArrayList<>();
    private int page = 1;
    private String store;
    private MemberBean memberBean;
    /**
     * type is the push-order type passed on to the next screen, and "personal" is used when none
     * is supplied.
     */
    private String type = "personal";

    /**
     * Packs the arguments under the keys that initView reads back: "customer_data", "store" and
     * "push_order_type".
     */
    public static CoachListFragment newInstance(MemberBean memberBean, String store, String
            push_order_type) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("customer_data", memberBean);
        bundle.putString("store", store);
        bundle.putString("push_order_type", push_order_type);
        CoachListFragment coachListFragment = new CoachListFragment();
        coachListFragment.setArguments(bundle);
        return coachListFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_coach_list;
    }

    @Override
    protected void initView() {
        store = getArguments().getString("store");
        memberBean = (MemberBean) getArguments().getSerializable
                ("customer_data");
        // A null or empty "push_order_type" falls back to "personal".
        type = !TextUtils.isEmpty(getArguments().getString("push_order_type")) ? getArguments()
                .getString("push_order_type") : "personal";
        etSearch.setFocusable(true);
        etSearch.setHint("请输入上课教练名称");
        etSearch.setFocusableInTouchMode(true);
        etSearch.setSearchLisener(new ClearEditText.SearchLisener() {
            @Override
            public void onAutoSearch(String keyword) {
                // The keyword is kept, so later refreshes and load-more calls send the same
                // search until a new keyword arrives.
                search = keyword;
                Log.e(TAG, "onAutoSearch:--------------_> " + search);
                onRefresh();
            }
        });
        FloatingItemDecoration mFloatingItemDecoration = new FloatingItemDecoration
                (getActivity(), getResources().getColor(R.color.c_f6), 1F, 0.5f);
        mRecyclerView.addItemDecoration(mFloatingItemDecoration);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling stops with no room left below, the layout enters its load-more state, so
        // the list continues without a pull.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically
                        (recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        coachListAdapter = new CoachListAdapter(mDatasList, getActivity());
        ViewUtils.initRv(mRecyclerView, coachListAdapter, getActivity());
        // Taps on child views, not whole rows, open CoachCourseTypeActivityV2 with the current
        // store, the tapped coach, the customer and the push-order type; the store is the latest
        // one, including any set by reLoadData.
        coachListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putString("store", store);
                bundle.putSerializable("coach_data", mDatasList.get(i));
                bundle.putSerializable("customer_data", memberBean);
                bundle.putString("push_order_type", type);
                JumpUtils.JumpTo(getActivity(), CoachCourseTypeActivityV2.class, bundle);
            }
        });
    }

    @Override
    protected void loadData() {
        // Shows the loading dialog, then requests the current page for store and search; search
        // stays null until the first keyword arrives.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getCustomerPushOrderCoachList(RequestParams.getPushOrderCoachList(store,
                search, page)).subscribe(new DefaultHttpSubscriber<List<CoachListBean>>() {
            @Override
            public void onComplete(List<CoachListBean> coachListBeen, ApiException e) {
                super.onComplete(coachListBeen, e);
                // The indicators and the dialog are cleared before the result is handled, on
                // success and on error alike.
                onStopRefresh();
                if (e != null) {
                    // Undoes onLoadMore's increment: a failed page 3 sets page back to 2, so the
                    // next load-more asks for page 3 again.
                    if (page > 1) {
                        page--;
                    }
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        // The no-net placeholder is set on the adapter whether or not items are
                        // already listed.
                        netErrorOrException();
                    } else {
                        ToastUtil.setToast(e.getMessage());
                    }
                } else {
                    if (coachListBeen != null) {
                        setData(coachListBeen);
                    }
                }
            }
        });
    }

    /** The store picked in CustomerPushOrderActivity's chooser: the list reloads for it. */
    @Override
    public void reLoadData(BaseStoreBean storeBean) {
        // The new id replaces the argument store for all later requests and for the data passed on
        // item taps, and onRefresh resets page to 1.
        store = storeBean.id;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, which a short page may have turned off.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    private void setData(List<CoachListBean> coachListBeen) {
        result = coachListBeen;
        // Load-more stays on only for a full page of 20 items: 20 keeps it on and 12 turns it off.
        mSwipeRefresh.setLoadMoreEnabled(coachListBeen.size() == 20);
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(coachListBeen);
            // An empty first page shows the no-course placeholder, while an empty later page
            // appends nothing and only updates the footer state.
            if (coachListBeen.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDatasList.addAll(coachListBeen);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /*加载更多时判断是否需要显示没有更多数据页面*/
    private void noMoreData() {
        // Passes the size of the latest page, not of the whole list, so the adapter judges whether
        // that page was the last.
        coachListAdapter.noMoreData(result.size());
    }

    private void netErrorOrException() {
        coachListAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string
                .tv_no_net));
    }

    private void onStopRefresh() {
        dismissNetDialog();
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
    }

    private void noData() {
        coachListAdapter.setEmptyView(R.drawable.ic_no_course, getResources().getString(R.string
                .tv_no_data));
    }

    private void dataIsNoEmpty() {
        // Hands the same list object back to the adapter after each merge.
        coachListAdapter.setNewData(mDatasList);
    }

    @Override
    public void onPause() {
        super.onPause();
        /*停止刷新*/
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
    }

    @Override
    public void onClick(View v) {

    }
}
