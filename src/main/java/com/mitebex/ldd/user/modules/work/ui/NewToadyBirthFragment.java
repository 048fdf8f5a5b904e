/*
 * Shows a paged list of members from the work/todayBirthday endpoint, with pull-to-refresh and
 * load-more through SwipeToLoadLayout. onRefresh and onLoadMore set page and call getData, whose
 * callback stops the spinners and either reports the error or passes the batch to setData. setData
 * replaces or extends mData, which the adapter shares, and sets load-more; noMoreData and
 * dataIsNoEmpty then update the footer, the empty-state view and the header count. The header
 * built in initView holds the count text and the empty-state view, so it must be in place before a
 * response arrives. Tapping a row opens UserBaseInfoActivity for that member.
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
import com.mitebex.ldd.user.modules.work.adapter.TodayBirthAdapter;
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

/**
 * 今日生日
 */
public class NewToadyBirthFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "MemberExpingFragment";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TodayBirthAdapter mAdapter;
    private String mParam1;
    private String mParam2;
    public int total;
    private boolean isViewCreated;
    private boolean isLoadDataCompleted;
    private ItemNoDataView itemNoDataView;
    private TextView tvPersonNo;
    private ItemNoMoreDataView itemNoMoreDataView;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    /**
     * Current page, starting at 1; reset by onRefresh, raised by onLoadMore, and stepped back when
     * a request above page 1 fails.
     */
    int page = 1;
    /**
     * Rows asked for per request; a batch of exactly this size means another page may exist.
     */
    int num = 20;

    /**
     * Most recent response, stored by setData before noMoreData and dataIsNoEmpty read it.
     */
    private MemberStateList result;
    /**
     * Rows gathered across all loaded pages; the adapter wraps this list, and clicks index into
     * it.
     */
    private ArrayList<MemberStateBean> mData = new ArrayList<>();
    ApplicationInfo app=ApplicationInfo.getInstance();

    /**
     * 新建一个实例，生成新界面
     */
    public static NewToadyBirthFragment newInstance(String param1, String param2) {
        NewToadyBirthFragment fragment = new NewToadyBirthFragment();
        // Arguments survive fragment recreation; onCreate reads both strings back.
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments were set, both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void initView() {
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // With the fragment as both listeners, a pull runs onRefresh and reaching the end runs
        // onLoadMore.
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mAdapter = new TodayBirthAdapter(mData, getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Header added after setAdapter, once only; it holds views that setData and the error path
        // use.
        setHeaderView();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the shared jumpCustomer flag on the app singleton before starting the
                // detail screen with the row's id and member value.
                app.jumpCustomer="customer";
                Intent intent=new Intent(getActivity(),UserBaseInfoActivity.class);
                intent.putExtra("fromType","sort");

                intent.putExtra("id",mData.get(position).getId());
                intent.putExtra("member",mData.get(position).getMember());
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_status;
    }

    @Override
    protected void loadData() {
        // Run later through the view's queue; since getData is reached only from onRefresh and
        // onLoadMore, the first load relies on the layout's refresh listener.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getMemberStateList("work/todayBirthday", RequestParams.getMemberNews(page, num))
                .subscribe(new DefaultHttpSubscriber<MemberStateList>() {
                    @Override
                    public void onComplete(MemberStateList data, ApiException error) {
                        super.onComplete(data, error);
                        // Spinners and loading dialog end before the result is examined, for every
                        // outcome.
                        onStopRefresh();
                        if (error != null) {
                            // Restores the page after a failed load-more so a retry requests it
                            // again, e.g. a failed page 2 drops page to 1 and the next scroll asks
                            // for 2 once more.
                            if (page > 1) {
                                page--;
                            }
                            // A network error only affects the empty-state view; other errors
                            // toast the server message.
                            if (error.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                            } else {
                                ToastUtil.setToast(error.getMessage());
                            }
                        } else {
                            // A null body without an error changes nothing.
                            if (data != null) {
                                setData(data);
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
        // Load-more remains enabled only when the batch is full, e.g. 20 rows keep it, 5 rows turn
        // it off.
        mSwipeRefresh.setLoadMoreEnabled(result.getMemberStateBeans().size() == num);
        // On page 1 the previous rows are cleared so a refresh replaces the list.
        if (page == 1) {
            if (null != mData) {
                mData.clear();
            }
            mData.addAll(result.getMemberStateBeans());
            // With no rows the empty-state view is shown and the header count keeps its earlier
            // text.
            if (result.getMemberStateBeans().size() == 0) {
                itemNoDataView.setVisibility(View.VISIBLE);
                mAdapter.notifyDataSetChanged();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            // Later pages are appended after the existing rows.
            mData.addAll(result.getMemberStateBeans());
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private View getHeaderView() {
        // The RecyclerView supplies layout params only; the adapter attaches the view as a header.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.header_membership_top, mRecyclerView, false);
        tvPersonNo = view.findViewById(R.id.tv_person_no);
        itemNoDataView = view.findViewById(R.id.item_no_data);
        // Starts visible with the no-members message, and stays so until a non-empty batch is
        // shown.
        itemNoDataView.setVisibility(View.VISIBLE);
        itemNoDataView.setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members), 1, true);
        // Tapping the empty-state view retries through onRefresh.
        itemNoDataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewToadyBirthFragment.this.onRefresh();
            }
        });
        return view;
    }

    private void setHeaderView() {
        // Keeps a repeated initView from adding a second header.
        if (mAdapter.getHeaderLayout() == null) {
            mAdapter.addHeaderView(getHeaderView(), 0);
        }
    }

    private void noMoreData() {
        // Any earlier no-more footer is removed first, so a later full batch shows none.
        if (mAdapter.getFooterLayout() != null) {
            mAdapter.removeFooterView(itemNoMoreDataView);
        }
        // A batch shorter than num adds the no-more footer; load-more was already turned off in
        // setData for such a batch. A footer view is created only while the adapter has no footer
        // layout.
        if (num > result.getMemberStateBeans().size()) {
            if (mAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            mAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void netErrorOrException() {
        // Rows on screen are kept without a message; with none, the empty-state view shows the
        // no-network icon and text.
        if (mData == null || mData.size() == 0) {
            itemNoDataView.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net), 1, true);
        }
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(getActivity());
    }

    private void dataIsNoEmpty() {
        itemNoDataView.setVisibility(View.GONE);
        // Writes the server-reported total, not the loaded row count, into the header with the 人
        // suffix.
        tvPersonNo.setText(StringUtil.handleStyle(getActivity(), "" + result.total,
                "人", 50, 14, R.color.c_title, R.color.c_title));
        // The adapter receives mData itself, the same list it was built on.
        mAdapter.setNewData(mData);
    }

    @Override
    public void onRefresh() {
        // Ends any load-more indicator before the list restarts at page 1.
        mSwipeRefresh.setLoadingMore(false);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; a failure lowers it again in getData.
        page++;
        getData();
    }

    @Override
    public void onClick(View v) {

    }

    private void stopRefresh() {
        // Both indicators are switched off whether or not they are active.
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
