/*
 * Shows a paged list of membership follow-up records fetched from the "work/followUp" endpoint,
 * with pull-to-refresh, load-more when the list reaches its bottom, and a header checkbox that
 * flips the sort order. Every load goes through getData, which reads the shared page, num and
 * orderType fields. Its result lands in setData, which replaces or appends to mDataList, the same
 * list the adapter was built on. Refresh, the sort toggle and the empty view's retry reset page to
 * 1; load-more increments it, and a failed load rolls it back. The header, footer and empty view
 * are each created lazily and then reused.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.MembershipFollowAdapter;
import com.mitebex.ldd.user.modules.work.bean.FollowBean;
import com.mitebex.ldd.user.modules.work.bean.FollowupList;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 会籍跟进管理
 */
public class MembershipFollowActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    /**
     * Footer shown under the last page. It stays null until the first short page arrives.
     */
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * Empty-state view. Tapping its title retries a full refresh.
     */
    private ItemNoDataView adapterEmptyView;

    /**
     * 上拉、加载
     **/
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    private static final String TAG = "com.mitebex.ldd.user.modules.work.ui.MembershipFollowActivity";
    private String date;
    private TextView tvPersonNo;
    private CheckBox cbSort;

    private MembershipFollowAdapter membershipFollowAdapter;
    private FollowupList result;

    ApplicationInfo app = ApplicationInfo.getInstance();
    private TitleManager titleManaget;
    /**
     * 1-based page number sent with each request. num is both the page size and the threshold for
     * deciding whether more pages exist.
     */
    private int page = 1;
    private int num = 10;
    private List<FollowBean> mDataList = new ArrayList<>();
    /**
     * Sort order sent to the server. It starts as "asc" to match the header checkbox, which is
     * checked when first built.
     */
    private String orderType = "asc";
    private String type = "membership";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_status;
    }

    @Override
    protected void initView() {
        StatisticsUtils.setComEnvent("进入会籍跟进管理");
        date = DateUtil.getNowDate();
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_adviser_follow), this);
        mRecyclerView.setItemViewCacheSize(10);
        //准备recyclerView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.VERTICAL));
        membershipFollowAdapter = new MembershipFollowAdapter(mDataList);
        // Called before setAdapter so the list shows the no-members empty view until the first
        // response arrives.
        noData();
        mRecyclerView.setAdapter(membershipFollowAdapter);
        membershipFollowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                app.jumpCustomer = "customer";
                Intent intent = new Intent(MembershipFollowActivity.this, UserBaseInfoActivity.class);
                intent.putExtra("fromType", "sort");
                // Reads the tapped record from mDataList, which the adapter shares, and passes its
                // id and member value to UserBaseInfoActivity.
                intent.putExtra("id", mDataList.get(position).getId());
                intent.putExtra("member", mDataList.get(position).getMember());
                startActivity(intent);
            }
        });

        //设置下拉刷新事件
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically with 1 checks downward, so this fires only when scrolling
                // stops at the bottom of the list. It then puts the layout into its load-more
                // state without the user dragging the footer.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        // Starts the first load as page 1.
        getNewData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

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
        // Each indicator is reset only when it is active, so this works after either a refresh or
        // a load-more finishes.
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setLoadMoreEnabled(true);
        // A refresh always restarts from the first page, which makes setData replace the list
        // rather than append to it.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent. The callback in getData undoes this if the page
        // fails or comes back null.
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears any spinning indicator when the screen leaves the foreground.
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
        if (mSwipeRefresh.isLoadingMore())
            mSwipeRefresh.setLoadingMore(false);
    }

    /**
     * 获取新的数据
     */
    private void getNewData() {
        onRefresh();
    }


    @Override
    @OnClick(R.id.title_left_text)
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * 网络获取会籍跟进列表数据
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The request carries the current page, num and orderType, so these fields must be set
        // before this call.
        CoachService.getFollowData("work/followUp", RequestParams.getTodayIntoStoreList(page, num, orderType, ""))
                .subscribe(new DefaultHttpSubscriber<FollowupList>() {
                    @Override
                    public void onComplete(FollowupList followupList, ApiException e) {
                        super.onComplete(followupList, e);
                        // The indicators and the loading dialog are stopped first, so they end on
                        // every outcome, including errors.
                        onStopRefresh();
                        // Rollback example: if loading page 3 fails, page drops back to 2, so the
                        // next load-more asks for page 3 again. Page 1 is never decremented.
                        if ((e != null || followupList == null) && page > 1) {
                            page--;
                        }
                        if (e != null) {
                            // A network failure shows the no-network empty view only when nothing
                            // is listed yet, so existing rows stay visible. Any other error just
                            // shows its message as a toast.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                                return;
                            }
                            toast(e.getMessage());
                            return;

                        }
                        if (followupList != null) {
                            setData(followupList);
                        }
                    }
                });

    }

    /**
     * 设置数据逻辑
     *
     * @param followupList
     */
    private void setData(FollowupList followupList) {
        result = followupList;
        // A full page (10 records when num is 10) means more may exist, so load-more stays on; any
        // shorter page turns it off. For example, if page 2 returns 10 it stays on, and if page 3
        // returns 4 it goes off.
        if (followupList.getFollowBeans().size() == num) {
            mSwipeRefresh.setLoadMoreEnabled(true);
        } else {
            mSwipeRefresh.setLoadMoreEnabled(false);
        }
        // Page 1 replaces the list, so a refresh or a sort change never duplicates rows. Later
        // pages append.
        if (page == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(result.getFollowBeans());
            if (result.getFollowBeans().size()==0) {
                noData();
            } else {
                // setHeaderView must run before dataIsNoEmpty, because tvPersonNo is assigned only
                // when the header is inflated.
                setHeaderView();
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(result.getFollowBeans());
            noMoreData();
            dataIsNoEmpty();
        }
    }


    /**
     * 获取HeaderView
     */
    private View getHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.header_membership_top, mRecyclerView, false);
        tvPersonNo = view.findViewById(R.id.tv_person_no);
        cbSort = view.findViewById(R.id.cb_sort);
        view.findViewById(R.id.rl_sort_layout).setVisibility(View.VISIBLE);
        // The checkbox is checked before its listener is attached, so building the header does not
        // fire an extra request.
        cbSort.setChecked(true);
        cbSort.setText("跟进时长正序");
        cbSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                mSwipeRefresh.setLoadMoreEnabled(true);
                // Either state reloads from page 1 in the new order. Re-enabling load-more lets
                // the reloaded list page again.
                if (checked) {
                    page = 1;
                    orderType = "asc";
                    cbSort.setText("跟进时长正序");
                    getData();
                } else {
                    page = 1;
                    orderType = "desc";
                    cbSort.setText("跟进时长倒序");
                    getData();
                }
            }
        });
        return view;
    }


    /**
     * 未添加过HeaderView时添加
     */
    private void setHeaderView() {
        // The header is added only once; later page-1 loads reuse it and its count text.
        if (membershipFollowAdapter.getHeaderLayout() == null) {
            membershipFollowAdapter.addHeaderView(getHeaderView(),0);
        }
    }

    /**
     * 没有更多数据时添加Footer
     */
    private void noMoreData() {
        // Any footer is removed first, so appending a page never leaves the no-more footer in the
        // middle of the list or adds it twice.
        if (membershipFollowAdapter.getFooterLayout() != null) {
            membershipFollowAdapter.removeFooterView(itemNoMoreDataView);
        }
        // Uses the same rule as setData: fewer than num records on this page means the end was
        // reached, so the footer goes back at the bottom.
        if (num > result.getFollowBeans().size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            if (membershipFollowAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            membershipFollowAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    /**
     * 请求网络异常 || 网络异常
     */
    private void netErrorOrException() {
        // Swaps in the no-network view only when there is nothing to show.
        if (mDataList == null || mDataList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    /**
     * 配置EmptyView
     */
    private void setEmptyView(int resId, String msg) {
        // The empty view is created once; later calls only change its icon and message.
        if (membershipFollowAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(resId, msg, 1, true);
        membershipFollowAdapter.setEmptyView(adapterEmptyView);
        membershipFollowAdapter.notifyDataSetChanged();
        // Load-more stays off while an empty state is showing.
        mSwipeRefresh.setLoadMoreEnabled(false);
    }

    /**
     * 获取Footer
     */
    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    /**
     * 获取EmptyView
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view restarts at page 1.
                getNewData();
            }
        });

    }

    /**
     * 数据为空
     */
    private void noData() {
        setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members));
    }

    /**
     * 加载不为空的数据源
     */
    private void dataIsNoEmpty() {
        // Shows the server's total count rather than the size of mDataList, then hands the shared
        // list to the adapter to redraw.
        tvPersonNo.setText(StringUtil.handleStyle(this, result.getTotal() + "", "人", 50, 14, R.color.c_title, R.color.c_title));
        membershipFollowAdapter.setNewData(mDataList);
    }

    /**
     * 停止下啦刷新
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
