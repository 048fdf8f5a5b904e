/*
 * Searches the approval list and opens the detail screen for a tapped entry. The approval category
 * comes from the "approvalT" intent extra, while the search key and page number are managed by
 * BaseSearchActivity. getData sends them to the push-order approval list request. setData replaces
 * the rows on page 1 and appends them on later pages, then tells the adapter whether more pages
 * may follow. On a failed request the page counter is stepped back so the same page is requested
 * again.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.view.View;

import com.mitebex.ldd.user.R;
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

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 审批List搜索
 */
public class ApprovalListSearchActivity extends BaseSearchActivity {
    private List<ApprovalBean> mDatasList = new ArrayList<>();
    private ApprovalManagerAdapter approvalManagerAdapter;
    private int approvalType;
    private List<ApprovalBean> result;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleBarVisible(View.VISIBLE);
        searchView.setCancelVisible(View.GONE);
        searchView.setLlSearchTip("请输入你要搜索的标题、申请人姓名、申请人电话、会员姓名、会员电话、会籍卡名称和课程名称");
        // A missing "approvalT" extra gives category 0.
        approvalType = getIntent().getIntExtra("approvalT", 0);
        approvalManagerAdapter = new ApprovalManagerAdapter(mDatasList, this);
        ViewUtils.initRv(mRecyclerView, approvalManagerAdapter, this);
        approvalManagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApprovalBean bean = mDatasList.get(position);
            int type = bean.type;

            Bundle bd = new Bundle();
            bd.putString("approvalId", bean.id);
            // The entry's type picks the screen: 0 opens the membership card detail, 1 opens the
            // course detail, and 2, 3 or 4 open the salesman detail with "type" set to 2 and the
            // original value in "saleType". Any other type does nothing.
            if (type == 0) {
                bd.putInt("type", bean.type);
                JumpUtils.JumpTo(this, ApprovalMembershipCardDetailOkActivity.class, bd);
            } else if (type == 1) {
                bd.putInt("type", bean.type);
                JumpUtils.JumpTo(this, ApprovalCourseDetailOkActivity.class, bd);
            } else if (type == 2 || type == 3 || type == 4) {
                bd.putInt("type", 2);
                bd.putInt("saleType", type);
                JumpUtils.JumpTo(this, ApprovalSalesmanDetailOkActivity.class, bd);
            }
        });
    }

    @Override
    public void getData() {
        // Only the category, the search key and the page number vary; the other filters are sent
        // as empty strings.
        CustomerService.getCustomerPushApprovalList(RequestParams.getPushOrderApprovalList(approvalType, "", "", searchKey, page, "")).subscribe(new DefaultHttpSubscriber<List<ApprovalBean>>() {
            @Override
            public void onComplete(List<ApprovalBean> result, ApiException e) {
                super.onComplete(result, e);
                // The refresh indicator is stopped before the outcome is checked, so it also stops
                // on errors.
                stopRefresh();
                if (e != null) {
                    // Stepping the page back after a failure means the next load-more asks for the
                    // same page again; for example, a failed page 3 leaves page at 2.
                    if (page > 1) page--;
                    // A network error shows the no-network empty view only when nothing is listed
                    // yet; any other error is shown as a toast, and rows already loaded stay
                    // visible.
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

    private void netErrorOrException() {
        if (mDatasList == null || mDatasList.size() == 0) {
            approvalManagerAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setData(List<ApprovalBean> result) {
        this.result = result;
        // A page of exactly 20 entries allows loading more; any shorter page means the end has
        // been reached.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == 20);
        // Page 1 replaces whatever was shown before, for example the results of a previous search
        // key; an empty first page shows the no-data view instead of pushing rows.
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
        // The adapter receives the size of the last page fetched, not the total number of rows
        // listed.
        approvalManagerAdapter.noMoreData(result.size());
    }


    private void noData() {
        approvalManagerAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
    }

    private void dataIsNoEmpty() {
        // The same list instance that collects every page is handed to the adapter each time.
        approvalManagerAdapter.setNewData(mDatasList);
    }
}
