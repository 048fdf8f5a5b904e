/*
 * Shows a paged, pull-to-refresh list of invitations, either for managing them or, when started
 * with a "userDetail" extra equal to "detail", as the invitation record of the customer whose id
 * arrives in the "id" extra. initView sets up the title bar, the RecyclerView and its adapter,
 * then loads page 1 through getNewData. Pull-down calls onRefresh and pull-up or reaching the
 * bottom calls onLoadMore, and both go through getData. getData shares the page and num fields
 * with setData, which replaces the list on page 1 and appends on later pages, and with noMoreData,
 * which adds an end footer when a page comes back short. A failed request rolls page back and
 * either shows a no-network empty view or a toast.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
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
import com.mitebex.ldd.user.modules.work.adapter.OfferMangerListAdapter;
import com.mitebex.ldd.user.modules.work.bean.InviteBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 邀约管理界面
 */
public class OfferManagementActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = "OfferManagementActivity";

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    /**
     * One-based number of the page being requested; onLoadMore raises it before the request, and
     * getData lowers it again if the request fails.
     */
    private int page = 1;
    /**
     * Page size sent with each request; a reply with fewer rows than this is treated as the last
     * page.
     */
    private int num = 20;
    /**
     * Rows of the most recent reply, read by noMoreData and dataIsNoEmpty, so setData must assign
     * it before calling them.
     */
    private List<InviteBean> result;

    /**
     * 数组容器
     */
    private ArrayList<InviteBean> mDatasList = new ArrayList<>();
    /**
     * Built over mDatasList, so item clicks index that list by position.
     */
    private OfferMangerListAdapter offermangerAdapter;
    /**
     * Created on first use by getEmptyView and reused afterwards.
     */
    private ItemNoDataView adapterEmptyView;
    /**
     * Created on first use by getFooterView when the adapter has no footer yet.
     */
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * 标题栏
     */
    TitleManager titleManaget;

    private String invite_id;

    /**
     * 客户主键ID
     */
    private String mCustomerId = "";
    /**
     * Never reassigned in this class, so every request sends "1" as its first parameter.
     */
    private String mInviteType = "1";

    /**
     * Set to "detail" in record mode and "manager" otherwise, and sent with every request.
     */
    private String fromType;

    /**
     * Chooses the title text, the target of the right title button, the request parameters and
     * whether the history links are visible.
     */
    boolean isInviteRecord = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_management;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatisticsUtils.setComEnvent("进入会籍邀约管理");
        if (getIntent() != null) {
            // getStringExtra returns null when the extra is absent, which replaces the "" default.
            mCustomerId = getIntent().getStringExtra("id");
            LOG.INFO(TAG, "mCustomerId=" + mCustomerId);
        }
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_invite_manager), this);
        isInviteRecord = !StringUtil.isEmpty(getIntent().getStringExtra("userDetail"))
                && getIntent().getStringExtra("userDetail").equals("detail");
        if (isInviteRecord) {
            titleManaget.setTitleText(getResources().getString(R.string.tv_invite_record));
            fromType = getIntent().getStringExtra("userDetail");
        } else {
            titleManaget.setTitleText(getResources().getString(R.string.tv_invite_manager));
            fromType = "manager";
        }
        // The "新增" button is shown only when this permission check passes; onClick still handles
        // the right title view either way.
        if (UserPermissionsUtil.isSamePermission("738ee4e8-aae8-11e6-8c51-6e30a7b2878d")) {
            titleManaget.showTextView(TitleManager.RIGHT_INDEX, "新增");
        }
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        offermangerAdapter = new OfferMangerListAdapter(mDatasList);
        mRecyclerView.setAdapter(offermangerAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically with direction 1 is false once no content is left below, so
                // stopping at the bottom edge puts the layout into its loading-more state without
                // a pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        offermangerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDatasList, and only the invitation's id is handed to the
                // detail screen.
                invite_id = mDatasList.get(position).getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", invite_id);
                JumpUtils.JumpTo(OfferManagementActivity.this, InvitationDetailActivity.class, bundle);
            }
        });
        // First load, always from page 1.
        getNewData();
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.title_left_text, R.id.title_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text://返回
                finish();
                break;
            case R.id.title_right_text://新增
                // Record mode opens NewInvitationActivity for this customer with type 3;
                // management mode opens InviteMemberListActivity to pick a member first.
                if (isInviteRecord) {
                    Bundle bundle = new Bundle();
                    bundle.putString("customerId", mCustomerId);
                    bundle.putInt("type", 3);
                    JumpUtils.JumpTo(this, NewInvitationActivity.class, bundle);
                } else {
                    JumpUtils.JumpTo(this, InviteMemberListActivity.class);
                }
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    private void loadData() {
        // Posting to the layout's message queue delays setRefreshing until the view has processed
        // its pending work.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

        // Clears both indicators so neither keeps spinning while the screen is paused.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    /**
     * 设置数据
     *
     * @param data 本次获取的数据
     */
    private void setData(List<InviteBean> data) {
        result = data;
        // With num = 20, a 20-row reply keeps load-more enabled, while a 7-row reply disables it
        // until onRefresh enables it again.
        mSwipeRefresh.setLoadMoreEnabled(num == result.size());// 如果小于一页的数据则不显示加载更多
        // A first page clears earlier rows so a refresh replaces the list; an empty first page
        // shows the no-data empty view instead of rows.
        if (page == 1) {// （page==1代表刷新到第1页数据）
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(result);
            if (result.size() == 0) {// 没获取到数据或第一次获取就是0条数据
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {// （page!=1代表不是第1页数据）
            // Later pages are appended and skip the empty check, since earlier pages already
            // supplied rows.
            mDatasList.addAll(result);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * 无更多数据
     */
    private void noMoreData() {
        // Removing the footer first keeps it from being added twice across pages; it is added back
        // only when the latest page is short.
        if (offermangerAdapter.getFooterLayout() != null) {
            offermangerAdapter.removeFooterView(itemNoMoreDataView);
        }
        // Example: pages of 20 and then 7 rows add the footer only after the second reply, because
        // 20 > 7.
        if (num > result.size()) {
            if (offermangerAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            offermangerAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    /**
     * @description: 很遗憾网络异常显示
     */
    private void netErrorOrException() {
        // Only replaces the content when nothing is shown yet; rows that are already loaded stay
        // visible after a network failure.
        if (null == mDatasList || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    /**
     * @param resId 图标资源
     * @param msg 提示文字
     * @description: 空数据时显示
     */
    private void setEmptyView(int resId, String msg) {
        // The empty view is built once and then reused with a new icon and message.
        if (offermangerAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(resId, msg, 1, true);
        offermangerAdapter.setEmptyView(adapterEmptyView);
        // Clearing the adapter's rows is what lets the empty view appear.
        offermangerAdapter.setNewData(null);
        offermangerAdapter.notifyDataSetChanged();
    }

    /**
     * 获取加载更多View
     */
    private void getFooterView() {
        // 先绑定View
        itemNoMoreDataView = new ItemNoMoreDataView(this);
        // The history link is hidden in record mode and shown in management mode.
        if (isInviteRecord) {
            itemNoMoreDataView.setNoMoreMemberVisible(false);
        } else {
            itemNoMoreDataView.setNoMoreMemberVisible(true);
        }
        itemNoMoreDataView.setOtherTv(getResources().getColor(R.color.c_btn_green_n), getResources().getString(R.string.tv_history_record));
        itemNoMoreDataView.getTvMembership().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer's link opens the history screen.
                startActivity(new Intent(OfferManagementActivity.this, HistoryOfferActivity.class));
            }
        });
    }

    /**
     * 空数据View
     */
    private void getEmptyView() {
        // 先绑定View
        adapterEmptyView = new ItemNoDataView(this);
        if (isInviteRecord) {
            adapterEmptyView.setNoMoreMemberVisible(false);
        } else {
            adapterEmptyView.setNoMoreMemberVisible(true);
        }
        adapterEmptyView.setOtherTv(getResources().getColor(R.color.c_btn_green_n), getResources().getString(R.string.tv_history_record));
        // Tapping the empty view's title retries from page 1.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewData();
            }
        });
        adapterEmptyView.getTvMembership().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OfferManagementActivity.this, HistoryOfferActivity.class));
            }
        });
    }

    /**
     * 暂无数据
     */
    private void noData() {
        setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_invite_record));
    }

    /**
     * 数据不为空
     */
    private void dataIsNoEmpty() {
        // On page 1 the adapter's data is replaced by the reply; on later pages the reply is
        // appended.
        if (page == 1) {
            offermangerAdapter.setNewData(result);
        } else {
            offermangerAdapter.addData(result);
        }
    }

    /**
     * @description: 获取页面已显示出来数据数量
     */
    private int getPageTotalItem() {
        // Upper bound on rows shown so far: page 3 with num 20 gives 60, though a short last page
        // holds fewer.
        return num * page;
    }

    /**
     * @description:加载数据结束Dismiss Dialog 隐藏刷新头部和上提加载更多
     */
    private void onStopRefresh() {
        // Runs at the end of every request, successful or not, so neither the indicators nor the
        // loading dialog stay open.
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * @description: 从第1页重新获取数据
     */
    private void getNewData() {
        // Resetting page first makes setData treat the reply as a replacement rather than an
        // append.
        page = 1;
        getData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the screen directly and returns false without passing the event to
            // super.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    @Override
    public void onRefresh() {
        // A short page earlier may have disabled load-more, so a refresh turns it back on before
        // reloading page 1.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    /**
     * @Description: 刷新和加载更多后隐藏头尾视图
     */
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false); // 隐藏下拉加载view
        mSwipeRefresh.setLoadingMore(false); // 隐藏上拉加载更多view
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The dialog is dismissed in onStopRefresh when the reply arrives.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Record mode and management mode send different values for the three middle parameters;
        // both send the current page, num and fromType.
        Map<String, Object> requestParams = isInviteRecord
                ? RequestParams.offermanger(mInviteType, mCustomerId, "", "", -1, page, num, fromType)
                : RequestParams.offermanger(mInviteType, mCustomerId, "1", "0", 0, page, num, fromType);
        CustomerService.getInviteList(requestParams).subscribe(new DefaultHttpSubscriber<List<InviteBean>>() {
            @Override
            public void onComplete(List<InviteBean> list, ApiException e) {
                super.onComplete(list, e);
                // Indicators and dialog close before the result is handled, on both success and
                // failure.
                onStopRefresh();
                if (e != null) {
                    // Undoes the increment from onLoadMore: if page 3 fails, page returns to 2 so
                    // the next load-more asks for 3 again; page 1 is never lowered.
                    if (page > 1) {
                        page--;
                    }
                    // A network error falls back to the no-network empty view, and any other error
                    // shows its message as a toast.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        toast(e.getMessage());
                    }
                } else if (list != null) {
                    setData(list);
                }
            }
        });
    }
}
