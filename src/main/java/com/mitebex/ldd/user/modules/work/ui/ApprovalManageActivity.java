/*
 * Shows a paged, pull-to-refresh list of push-order approvals split across tabs, and opens a
 * detail screen chosen by the type of a tapped item. Every list load goes through getApprovalList.
 * Its success handler merges the page into mDatasList through setData, then sends a second request
 * for pending type-2 items to turn a tab badge on or off. The fields page, approvalType, status,
 * storeId, type and storeName are shared state read by each list request. A tab change, a refresh
 * or a filter result resets page to 1 before reloading, while load-more increments page first.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.work.adapter.ApprovalManagerAdapter;
import com.mitebex.ldd.user.modules.work.bean.ApprovalBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.EnhanceTabLayout;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.TvDrawableCenter;

import java.util.ArrayList;
import java.util.List;

public class ApprovalManageActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.enhance_tab_layout)
    EnhanceTabLayout mEnhanceTabLayout;

    @BindView(R.id.tv_sort_time)
    TvDrawableCenter tvSortTime;

    @BindView(R.id.tv_select)
    TvDrawableCenter tvSelect;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;

    /**
     * Backing rows shared with the adapter: a first-page load clears and refills it, and later
     * pages append to it.
     */
    private List<ApprovalBean> mDatasList = new ArrayList<>();
    private ApprovalManagerAdapter approvalManagerAdapter;
    /**
     * One-based page number sent with list requests. A failed later-page request rolls it back by
     * one, so retrying load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Tab position plus one, so the first tab selects type 1.
     */
    private int approvalType = 1;
    private String status;
    private String storeId;
    private String type;
    private String storeName;
    /**
     * Holds the latest badge-request result, and only whether it is empty is used.
     */
    private List<ApprovalBean> mBadgeList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_manager_list;
    }

    @Override
    protected void initData() {
        // Requests the current page and approvalType, so callers set page to 1 first when they
        // want a fresh list.
        getApprovalList(1);
    }


    /**
     * Last page returned by the server, kept so noMoreData can pass its row count to the adapter.
     */
    private List<ApprovalBean> result;

    // pageType 2 only fetches the pending list to show the tab badge
    private void getApprovalList(final int pageType) {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // A badge request ignores the tab, the status filter and paging: it always sends approval
        // type 2, status "0" and page 1, but still applies the type and storeId filters. A list
        // request sends approvalType, status and page instead.
        CustomerService.getCustomerPushApprovalList(RequestParams.getPushOrderApprovalList(pageType == 2 ? 2 : approvalType, type, pageType == 2 ? "0" : status, "", pageType == 2 ? 1 : page, storeId)).subscribe(new DefaultHttpSubscriber<List<ApprovalBean>>() {
            @Override
            public void onComplete(List<ApprovalBean> approvalBeanList, ApiException e) {
                super.onComplete(approvalBeanList, e);
                // Runs before the error check, so the dialog and the refresh indicator stop on
                // success and failure alike.
                onStopRefresh();
                if (e != null) {
                    // Only list requests undo onLoadMore's increment, and page never drops below
                    // 1, so a failed refresh leaves page at 1.
                    if (pageType != 2 && page > 1) {
                        page--;
                    }
                    // A network error swaps in the no-network empty view, but only when no rows
                    // are shown; any other error shows the server message as a toast.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        ToastUtil.setToast(e.getMessage());
                    }
                    return;
                }
                // A null success body leaves both the list and the badge as they were.
                if (approvalBeanList != null) {
                    if (pageType == 2) {
                        mBadgeList.clear();
                        mBadgeList.addAll(approvalBeanList);
                        // Shows the badge on the tab with this title when at least one pending
                        // item came back, and hides it otherwise.
                        mEnhanceTabLayout.isShowBadge(mBadgeList.size() > 0 ? 1 : 0, "我审批的");
                    } else {
                        setData(approvalBeanList);
                        // Chained after each successful list load, so the badge is refreshed
                        // whenever the list is, and the loading dialog appears a second time.
                        getApprovalList(2);
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        new TitleManager(this, getResources().getString(R.string.tv_approval_manager), this);
        initTab();
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        approvalManagerAdapter = new ApprovalManagerAdapter(mDatasList, this);
        ViewUtils.initRv(mRecycleView, approvalManagerAdapter, ApprovalManageActivity.this);
        approvalManagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter shares mDatasList, so position indexes the same rows that are on screen.
            ApprovalBean approvalBean = mDatasList.get(position);
            int approvalType = approvalBean.type;
            Bundle bundle = new Bundle();
            bundle.putString("approvalId", approvalBean.id);
            // Types 0 and 1 pass their own type on. Types 2, 3 and 4 all open one salesman screen,
            // with type fixed at 2 and the item's type as saleType. Any other type does nothing.
            if (approvalType == 0) {
                bundle.putInt("type", approvalBean.type);
                JumpUtils.JumpTo(ApprovalManageActivity.this, ApprovalMembershipCardDetailOkActivity.class, bundle);
            } else if (approvalType == 1) {
                bundle.putInt("type", approvalBean.type);
                JumpUtils.JumpTo(ApprovalManageActivity.this, ApprovalCourseDetailOkActivity.class, bundle);
            } else {
                if (approvalType == 2 || approvalType == 3 || approvalType == 4) {
                    bundle.putInt("type", 2);
                    bundle.putInt("saleType", approvalType);
                    JumpUtils.JumpTo(ApprovalManageActivity.this, ApprovalSalesmanDetailOkActivity.class, bundle);
                }
            }
        });
    }

    private void initTab() {
        mEnhanceTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // For example, the second tab (position 1) gives approvalType 2, and page is reset
                // because initData requests the current page.
                approvalType = tab.getPosition() + 1;
                page = 1;
                initData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        mEnhanceTabLayout.setTabSize(2);
        mEnhanceTabLayout.setmTabList(Constants.pushApprovalTitle);
    }

    @Override
    protected void initListener() {
    }

    @Override
    @OnClick({R.id.tv_sort_time, R.id.tv_select, R.id.title_left_text})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left_text) {
            finish();
        } else if (id == R.id.tv_select) {
            Bundle mBundle = new Bundle();
            // Sends the current filters to the selection screen, whose result returns through
            // onActivityResult.
            mBundle.putString("status", status);
            mBundle.putString("store", storeId);
            mBundle.putString("type", type);
            mBundle.putString("storeName", storeName);
            JumpUtils.JumpToForResult(ApprovalManageActivity.this, ApprovalSelectActivity.class, 1000, mBundle);
        } else if (id == R.id.tv_sort_time) {
            Bundle bundle = new Bundle();
            // The search screen receives only the current approval type, not the filters.
            bundle.putInt("approvalT", approvalType);
            JumpUtils.JumpTo(ApprovalManageActivity.this, ApprovalListSearchActivity.class, bundle);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
    }

    @Override
    public void onRefresh() {
        // Re-enables load-more, since setData may have turned it off after a short page.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getApprovalList(1);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, and getApprovalList steps it back if the request fails.
        page++;
        getApprovalList(1);
    }

    @Override
    protected void otherViewClick(View view) {
    }

    private void setData(List<ApprovalBean> responseBody) {
        result = responseBody;
        // A full page of 20 rows means more may follow. A shorter page, say 13 rows, turns
        // load-more off.
        mSwipeRefresh.setLoadMoreEnabled(responseBody.size() == 20);
        // Page 1 replaces the rows rather than appending, so a refresh or a filter change drops
        // the old results.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(responseBody);
            // An empty first page shows the no-approvals view, while an empty later page just
            // appends nothing.
            if (responseBody.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDatasList.addAll(responseBody);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private void noMoreData() {
        approvalManagerAdapter.noMoreData(result.size());
    }

    private void netErrorOrException() {
        // On a network failure, rows already loaded stay visible instead of being covered by the
        // empty view.
        if (mDatasList == null || mDatasList.size() == 0) {
            approvalManagerAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void onStopRefresh() {
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
        dismissNetDialog();
    }

    private void noData() {
        approvalManagerAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_approval));
    }

    private void dataIsNoEmpty() {
        approvalManagerAdapter.setNewData(mDatasList);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. The new filters are then applied
        // by reloading from page 1 through onRefresh.
        if (resultCode == 1000) {
            status = data.getStringExtra("status");
            storeId = data.getStringExtra("store");
            type = data.getStringExtra("type");
            storeName = data.getStringExtra("storeName");
            onRefresh();
        }
    }
}
