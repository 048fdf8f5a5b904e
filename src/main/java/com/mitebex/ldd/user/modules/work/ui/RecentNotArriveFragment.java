/*
 * Shows a paged member list fetched from the "work/nearNoIntoStore" endpoint, under a header that
 * holds a total count and an empty-state view. Tapping a member opens the base-info screen. A pull
 * to refresh resets page to 1 and load-more increments it; both then call getData, which shows a
 * loading dialog and requests page and num rows. The callback dismisses the dialog and spinners
 * and rolls back page on failure. On success, setData replaces or appends rows in mData, toggles
 * the header's empty view, and adds a no-more-data footer when a page comes back short. loadData
 * starts the first load by putting the swipe layout into its refreshing state.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseFragment;
import com.mitebex.ldd.user.modules.add.entry.MemberStateBean;
import com.mitebex.ldd.user.modules.add.entry.MemberStateList;
import com.mitebex.ldd.user.modules.work.adapter.RecentNotArriveAdapter;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;

public class RecentNotArriveFragment extends BaseFragment implements
        OnRefreshListener,OnLoadMoreListener{
    private static final String TAG = "MemberExpingFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Assigned by the generated binding class from the fragment layout; the binding class sets
     * these fields to null again on unbind.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    /**
     * One-based page index sent with each request; num is the page size, sent with the request and
     * compared against the returned row count.
     */
    int page = 1;
    int num = 20;
    /**
     * Last response; noMoreData and dataIsNoEmpty read its rows and total, so setData assigns it
     * before calling them.
     */
    private MemberStateList result;
    private ArrayList<MemberStateBean> mData = new ArrayList<>();
    private RecentNotArriveAdapter mAdapter;
    private boolean isViewCreated;//布局是否加载完成
    private boolean isLoadDataCompleted;//组件是否加载数据
    private String mParam1;
    private String mParam2;
    /**
     * Footer shown when the list is finished; getFooterView creates it lazily.
     */
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * Empty-state view that lives inside the header and is created in getHeaderView; setData and
     * netErrorOrException toggle and restyle it.
     */
    private ItemNoDataView itemNoDataView;
    private TextView tvPersonNo;
    ApplicationInfo app = ApplicationInfo.getInstance();
    public int total;

    public static RecentNotArriveFragment newInstance(String param1, String param2) {
        RecentNotArriveFragment fragment = new RecentNotArriveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_status;
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void initView() {
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Load-more starts enabled; setData turns it off once a page returns fewer than num rows.
        mSwipeRefresh.setLoadMoreEnabled(true);
        mAdapter = new RecentNotArriveAdapter(mData, getActivity());
        // Adds the header before the adapter is attached; setHeaderView adds it only while the
        // adapter has no header layout, so it is not added twice.
        setHeaderView();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Sets the shared application flag before launching, and passes the tapped row's
                // id and member value as extras.
                app.jumpCustomer = "customer";
                Intent intent = new Intent(getActivity(),UserBaseInfoActivity.class);
                intent.putExtra("fromType","sort");
                intent.putExtra("id",mData.get(position).getId());
                intent.putExtra("member",mData.get(position).getMember());
                startActivity(intent);
            }
        });
    }


    @Override
    protected void loadData() {
        // Starts the first load through the swipe layout instead of calling getData directly;
        // posting defers the call to the view's message queue.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    private int getPageTotalItem() {
        return page * num;
    }

    private void getData() {
        // The dialog is shown for every load, including load-more, and onStopRefresh dismisses it
        // in the callback.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getMemberStateList("work/nearNoIntoStore", RequestParams.getMemberNews( page, num))
                .subscribe(new DefaultHttpSubscriber<MemberStateList>() {
                    @Override
                    public void onComplete(MemberStateList result, ApiException e) {
                        super.onComplete(result, e);
                       // Both spinners and the dialog are cleared before the outcome is checked,
                       // so they never stay up after a failure.
                       onStopRefresh();
                        if (e != null) {
                            // Rolls back the increment from onLoadMore so the same page is asked
                            // for next time; for example, a failed page 4 leaves page at 3.
                            if (page > 1) {
                                page--;
                            }
                            // Network errors go to the empty view and skip the toast; other errors
                            // show their message as a toast.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                                return;
                            }
                            ToastUtil.setToast(e.getMessage());
                        } else {
                            if (result != null) {
                                setData(result);
                            }
                        }
                    }
                });
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();

    }

    private void setData(MemberStateList result) {
        this.result = result;
        // With num at 20, a page of 20 rows keeps load-more on and a page of 12 turns it off.
        mSwipeRefresh.setLoadMoreEnabled(result.getMemberStateBeans().size() == num);
        // Page 1 clears mData before adding rows, so a refresh replaces the list; later pages
        // append.
        if (page == 1) {
            if (mData != null) {
                mData.clear();
            }
            mData.addAll(this.result.getMemberStateBeans());
            // On an empty first page, the header's empty view is shown and the adapter is notified;
            // the count text keeps its last value.
            if (this.result.getMemberStateBeans().size() == 0) {
                itemNoDataView.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mData.addAll(this.result.getMemberStateBeans());
            noMoreData();
            dataIsNoEmpty();
        }

    }

    private View getHeaderView() {
        // Inflated with the list as its parent but not attached to it, so layout params come from
        // the RecyclerView while the adapter owns the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_membership_top, mRecyclerView, false);
        tvPersonNo = view.findViewById(R.id.tv_person_no);
        itemNoDataView = view.findViewById(R.id.item_no_data);
        // The empty view starts visible, so the header shows it until rows arrive; tapping it runs
        // onRefresh again.
        itemNoDataView.setVisibility(View.VISIBLE);
        itemNoDataView.setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members), 1, true);
        itemNoDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRefresh();
            }
        });
        return view;
    }

    private void setHeaderView() {
        if (mAdapter.getHeaderLayout() == null)
            mAdapter.addHeaderView(getHeaderView(), 0);
    }


    private void noMoreData() {
        // Removes any earlier footer first so that repeated pages do not stack more than one.
        if (mAdapter.getFooterLayout() != null)
            mAdapter.removeFooterView(itemNoMoreDataView);
        // A page shorter than num ends paging; for example, 8 rows against num 20 disable
        // load-more and add the footer.
        if (num > result.getMemberStateBeans().size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            // The footer view is created only while the adapter has no footer layout; later calls
            // reuse the same itemNoMoreDataView.
            if (mAdapter.getFooterLayout() == null)
                getFooterView();
            mAdapter.addFooterView(itemNoMoreDataView);

        }
    }

    private void netErrorOrException() {
        // Rows that are already shown are kept; only an empty list switches the header view to the
        // no-network image and text and stops load-more.
        if (mData == null || mData.size() == 0) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            itemNoDataView.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net), 1, true);
        }
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(getActivity());
    }

    private void dataIsNoEmpty() {
        // Hides the empty view, writes the response's total into the header count, and re-sets the
        // adapter data from mData.
        itemNoDataView.setVisibility(View.GONE);
        tvPersonNo.setText(StringUtil.handleStyle(getActivity(), "" + result.total, "人", 50, 14, R.color.c_title, R.color.c_title));
        mAdapter.setNewData(mData);
    }


    @Override
    public void onLoadMore() {
        // Incremented before the request; the error path in getData rolls it back.
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // Cancels any load-more in progress so it does not overlap the refresh, then resets page
        // so setData replaces the list.
        mSwipeRefresh.setLoadingMore(false);
        page = 1;
        getData();
    }

    private void stopRefresh() {
        // Each state is cleared only when active, so calling this after either kind of load is
        // harmless.
        if (mSwipeRefresh.isLoadingMore())
            mSwipeRefresh.setLoadingMore(false);
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
