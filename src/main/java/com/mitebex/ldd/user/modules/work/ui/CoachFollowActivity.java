/*
 * Shows a paged, vertically scrolling list of follow-up records from the "coach/followUp"
 * endpoint, with a title-bar popup that filters by status and a header checkbox that flips the
 * sort order. Pull-to-refresh, a popup choice, the checkbox and a tap on the empty view each reset
 * page to 1 and call getData. Scrolling to the bottom or pulling up raises page before the next
 * request. setData merges each response into mDataList and switches the empty view, header, "no
 * more data" footer and load-more flag by comparing the response size with num. The fields page,
 * orderType and status are the shared query state that every request reads.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.adapter.CoachFollowAdapter;
import com.mitebex.ldd.user.modules.work.bean.FollowBean;
import com.mitebex.ldd.user.modules.work.bean.FollowupList;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.CoachFollowPopwindow;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CoachFollowActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = CoachFollowActivity.class.getName();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private TitleManager titleManaget;
    private String date;
    private TextView tvPersonNo;
    /**
     * page is 1-based: onRefresh resets it, onLoadMore raises it before the request, and a failed
     * request lowers it again.
     */
    private int page = 1;
    /**
     * num is the page size sent with each request, and a response shorter than this marks the last
     * page.
     */
    private int num = 10;
    /**
     * The same list object goes to the adapter at construction and in setData, and it is cleared
     * and refilled in place rather than replaced.
     */
    private List<FollowBean> mDataList = new ArrayList<>();
    private CoachFollowPopwindow coachFollowPopwindow;
    /**
     * status holds the tag from the popup choice and stays null until a choice is made, so early
     * requests pass a null status.
     */
    private String status;
    private String mTitle;
    private FollowupList result;
    /**
     * orderType is always "asc" or "desc"; initView overwrites this default and the header
     * checkbox flips it.
     */
    private String orderType = "asc";
    private CoachFollowAdapter mAdapter;
    private String type = "coach";
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    private CheckBox cbSort;
    private String jpshType;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_status;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatisticsUtils.setComEnvent("进入教练跟进管理");
        date = DateUtil.getNowDate();
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_all_follow_status), this);
        titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
        titleManaget.setTitleIsClick(true);
        if (getIntent().getExtras() != null) {
            jpshType = getIntent().getExtras().getString("jpshtype");
        }
        // Only a jpshType of "7" from the launching intent starts the list ascending; missing
        // extras or any other value give "desc".
        orderType = !StringUtil.isEmpty(jpshType) && jpshType.equals("7") ? "asc" :
                "desc";
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new CoachFollowAdapter(mDataList);
        // The no-members placeholder is set before the first response, so the list is not blank
        // while the request runs.
        noData();
        mRecyclerView.setAdapter(mAdapter);
        // Builds a MemberBean from the tapped FollowBean's fields with memberStatus fixed to "-1",
        // and opens UserBaseInfoActivity with it under "customer_data" along with the record id,
        // the member and a "push_order_coach" marker.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mDataList.get(position).getId());
                bundle.putString("member", mDataList.get(position).getMember());
                FollowBean followBean = mDataList.get(position);
                MemberBean memberBean = new MemberBean();
                memberBean.headPhoto = followBean.headPhoto;
                memberBean.id = followBean.id;
                memberBean.member = followBean.member;
                memberBean.mobile = followBean.mobile;
                memberBean.sex = followBean.sex;
                memberBean.name = followBean.name;
                memberBean.memberStatus = "-1";
                bundle.putSerializable("customer_data", memberBean);
                bundle.putString("push_order", "push_order_coach");
                JumpUtils.JumpTo(CoachFollowActivity.this, UserBaseInfoActivity.class, bundle);
            }
        });
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When a scroll comes to rest and the list cannot scroll further down, the layout is put
        // into its load-more state, so reaching the end starts loading more without a pull
        // gesture.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically
                        (recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        // The first load goes through onRefresh, so it uses page 1 and re-enables load-more.
        getNewData();
    }

    private void loadData() {
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Checks each flag before clearing it, so only an indicator that is actually active is
     * touched.
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is re-enabled because setData, noMoreData or setEmptyView may have turned it
        // off after a short or empty page.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Page is raised before the request, for example from 2 to 3, and getData's error branch
        // lowers it back to 2 if that request fails.
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any spinning refresh or load-more indicator is stopped when the screen pauses, even if a
        // request is still in flight.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    /*获取最新数据*/
    private void getNewData() {
        onRefresh();
    }

    @Override
    @OnClick({R.id.title_left_text, R.id.title_click_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_click_view:
                // The arrow points up while the popup is open, and the popup's dismiss listener
                // turns it back down.
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showDateDiaLog();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void showDateDiaLog() {
        // The popup and its listeners are built on the first tap and reused on later taps.
        if (coachFollowPopwindow == null) {
            coachFollowPopwindow = new CoachFollowPopwindow(this, new CoachFollowPopwindow
                    .ChooseInterface() {
                @Override
                public void getTitleData(String title, String tag) {
                    // An empty title is ignored and leaves the popup open; otherwise the tag
                    // becomes the status filter and the list reloads from page 1 before the title
                    // text changes.
                    if (!StringUtil.isEmpty(title)) {
                        coachFollowPopwindow.dismiss();
                        status = tag;
                        mTitle = title;
                        LOG.INFO(TAG, "mTitle=" + mTitle);
                        mSwipeRefresh.setLoadMoreEnabled(true);
                        getNewData();
                        if (!StringUtil.isEmpty(mTitle)) {
                            titleManaget.setTitleText(mTitle);
                        }
                    }
                }
            });
            coachFollowPopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                }
            });
        }
        coachFollowPopwindow.showAtLocation(mSwipeRefresh, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                Utils.px(45F) + PackageUtils.getStateBarHeigh());
    }

    private void getData() {
        // The loading dialog is dismissed in onStopRefresh at the start of every response, whether
        // it succeeds or fails.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The query is built from page, num, orderType and status as they stand at the moment of
        // the call.
        CoachService.getFollowData("coach/followUp", RequestParams.getTodayIntoStoreList(page,
                num, orderType, status)).subscribe(new DefaultHttpSubscriber<FollowupList>() {
            @Override
            public void onComplete(FollowupList followupList, ApiException e) {
                super.onComplete(followupList, e);
                onStopRefresh();
                if (e != null) {
                    // Undoes the increment made by onLoadMore so the failed page is requested
                    // again next time; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    // A network error swaps in the no-net placeholder only when nothing is listed
                    // yet; other errors show the server message as a toast.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        toast(e.getMessage());
                    }
                } else {
                    // A successful response with a null body changes nothing on screen.
                    if (followupList != null) {
                        setData(followupList);
                    }
                }
            }
        });
    }

    private void setData(FollowupList result) {
        this.result = result;
        // Load-more stays on only when a full page came back: with num at 10, a 10-item page keeps
        // it on and a 7-item page turns it off.
        mSwipeRefresh.setLoadMoreEnabled(result.getFollowBeans().size() == num);
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(this.result.getFollowBeans());
            // A server total of 0 shows the no-members placeholder; otherwise the header is added
            // once, the footer check runs and the count text is set.
            if (this.result.total == 0) {
                noData();
            } else {
                setHeaderView();
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(this.result.getFollowBeans());
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private View getHeaderView() {
        View headView = LayoutInflater.from(this).inflate(R.layout.header_membership_top,
                mRecyclerView, false);
        tvPersonNo = (TextView) headView.findViewById(R.id.tv_person_no);
        cbSort = (CheckBox) headView.findViewById(R.id.cb_sort);
        headView.findViewById(R.id.rl_sort_layout).setVisibility(View.VISIBLE);
        // setChecked runs before the listener is attached, so setting the initial state does not
        // trigger a reload.
        cbSort.setChecked(!StringUtil.isEmpty(jpshType) && jpshType.equals("7"));
        cbSort.setText(!StringUtil.isEmpty(jpshType) && jpshType.equals("7") ?
                "跟进时长正序" : "跟进时长倒序");
        cbSort.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mSwipeRefresh.setLoadMoreEnabled(true);
                if (orderType.equals("asc")) {
                    page = 1;
                    orderType = "desc";
                    cbSort.setText("跟进时长倒序");
                    getData();
                } else {
                    page = 1;
                    orderType = "asc";
                    cbSort.setText("跟进时长正序");
                    getData();
                }
            }
        });
        return headView;
    }

    private void setHeaderView() {
        // The header is added only once, and later page-1 loads reuse it, so tvPersonNo and cbSort
        // keep pointing at its views.
        if (mAdapter.getHeaderLayout() == null) {
            mAdapter.addHeaderView(getHeaderView(), 0);
        }
    }

    /*加载更多时判断是否需要显示没有更多数据页面*/
    private void noMoreData() {
        // Any earlier footer is removed first, so repeated last-page responses do not stack
        // footers.
        if (mAdapter.getFooterLayout() != null) {
            mAdapter.removeFooterView(itemNoMoreDataView);
        }
        // Fewer items than num marks the last page: load-more is turned off and the "no more data"
        // footer is appended, its view being created on first use.
        if (num > result.getFollowBeans().size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            if (mAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            mAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    /*数据返回出现异常或者网络没有*/
    private void netErrorOrException() {
        // Items already listed stay on screen after a network failure, and the placeholder
        // replaces only an empty list.
        if (mDataList == null || mDataList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setEmptyView(int resId, String msg) {
        // The empty view is created once, and afterwards it is only given a new image and message.
        if (mAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(resId, msg, 1, true);
        mAdapter.setEmptyView(adapterEmptyView);
        mAdapter.notifyDataSetChanged();
        // Load-more stays off while a placeholder is shown, so scrolling cannot request page 2 of
        // an empty list.
        mSwipeRefresh.setLoadMoreEnabled(false);
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the placeholder's title reloads from page 1, which serves as a retry after a
        // network error.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewData();
            }
        });
    }

    /*没有数据时*/
    private void noData() {
        setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members));
    }

    /*数据不为空*/
    private void dataIsNoEmpty() {
        // Needs tvPersonNo, so it relies on setHeaderView having run on a page-1 load; the count
        // shown is the server total, not the number of items loaded so far.
        tvPersonNo.setText(StringUtil.handleStyle(this, "" + result.getTotal(), ("人"), 50,
                14, R.color.c_title, R
                        .color.c_title));
        mAdapter.setNewData(mDataList);
    }

    /**
     * Runs at the start of every response, so the indicators and the dialog are cleared before the
     * result is handled.
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
