/*
 * Runs a paged keyword search over push records, lists the hits, and opens a record's detail
 * screen when it is tapped. getData sends the same record request in one of two ways, chosen by
 * two permission checks. Without either permission the store filter is left empty; with either
 * one, the store id from the intent is sent. Each callback stops the spinner, rolls back the page
 * on failure, and shows a no-network empty view or a toast. On success, setData replaces or
 * appends rows and enables load-more only after a full page of 20.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.bean.PushRecordBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.order.push.PushOrderRecordAdapter;
import com.mitebex.ldd.user.order.push.PushRecordDetailActivity;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：（推单记录列表搜索）</p>
 *
 */
public class PushOrderRecordListSearchActivity extends BaseSearchActivity{
    private PushOrderRecordAdapter pushOrderRecordAdapter;
    /**
     * Backing list shared with the adapter; item clicks read the tapped row from it by position.
     */
    private List<PushRecordBean> mDatasList = new ArrayList<>();
    /**
     * Last page received, kept so that noMoreData can pass its size to the adapter.
     */
    private List<PushRecordBean> result;
    private int approvalType;
    /**
     * Sent as the store filter only when the user holds one of the two checked permissions.
     */
    private String storeId;

    @Override
    protected void initView() {
        super.initView();
        searchView.setLlSearchTip("\u8bf7\u8f93\u5165\u4f60\u8981\u641c\u7d22\u7684\u6807\u9898\u3001\u7533\u8bf7\u4eba\u59d3\u540d\u3001\u7533\u8bf7\u4eba\u7535\u8bdd\u3001\u4f1a\u5458\u7535\u8bdd\u3001\u4f1a\u5458\u59d3\u540d\u3001\u4f1a\u7c4d\u5361\u540d\u79f0\u548c\u8bfe\u7a0b\u540d\u79f0");
        approvalType = getIntent().getIntExtra("approvalT",0);
        storeId = getIntent().getStringExtra("PushRecordActivityStoreId");
        pushOrderRecordAdapter = new PushOrderRecordAdapter(mDatasList, this);
        ViewUtils.initRv(mRecyclerView, pushOrderRecordAdapter, this);

        pushOrderRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("record_detail_orderId", mDatasList.get(position).getId());
            // The product name is optional; when it is null, the key is left out of the bundle.
            if (mDatasList.get(position).getProductName() != null){
                bundle.putString("record_detail_orderName", mDatasList.get(position).getProductName());
            }
            JumpUtils.JumpTo(this, PushRecordDetailActivity.class, bundle);
        });
    }

    @Override
    public void getData() {
        // The unfiltered request is used only when both permission checks fail.
        if (!UserPermissionsUtil.isSamePermission("F4BC0ACB256B11EA8EA4B8599F37F0405618")
            && !UserPermissionsUtil.isSamePermission("27581C3C256C11EA8EA4B8599F37F0405703")){
            // The first argument is empty, so this request is not limited to a store.
            CustomerService.getPushRecordList(RequestParams.getPushRecordList("","","","",page,searchKey))
                    .subscribe(new DefaultHttpSubscriber<List<PushRecordBean>>() {
                        @Override
                        public void onComplete(List<PushRecordBean> pushRecordBeans, ApiException e) {
                            super.onComplete(pushRecordBeans, e);
                            // Stopping the refresh first ends the spinner whatever the outcome.
                            stopRefresh();
                            if (e != null){
                                // Keeps a failed load-more from skipping a page; for example, a
                                // failed page 2 resets page to 1.
                                if (page > 1) page--;
                                if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR){
                                    netErrorOrException();
                                    return ;
                                }
                                ToastUtil.setToast(e.getMessage());
                            }else{
                                // A null list with no error leaves the screen unchanged.
                                if (pushRecordBeans != null){
                                    setData(pushRecordBeans);
                                }
                            }
                        }
                    });

        }else{
            // Same request as above, with the store id from the intent as its first filter.
            CustomerService.getPushRecordList(RequestParams.getPushRecordList(storeId,"","","",page,searchKey))
                    .subscribe(new DefaultHttpSubscriber<List<PushRecordBean>>() {
                        @Override
                        public void onComplete(List<PushRecordBean> pushRecordBeans, ApiException e) {
                            super.onComplete(pushRecordBeans, e);
                            stopRefresh();
                            if (e != null){
                                if (page > 1) page--;
                                if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR){
                                    netErrorOrException();
                                    return ;
                                }
                                ToastUtil.setToast(e.getMessage());
                            }else{
                                if (pushRecordBeans != null){
                                    setData(pushRecordBeans);
                                }
                            }
                        }
                    });
        }
    }

    private void setData(List<PushRecordBean> result) {
        this.result = result;
        // A short page turns load-more off; for example, 20 rows keep it on and 5 rows turn it
        // off.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == 20);
        // The first page replaces the list; any later page is appended.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(result);
            // An empty first page shows the no-data view instead of re-setting the adapter data.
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
        pushOrderRecordAdapter.noMoreData(result.size());
    }

    private void netErrorOrException() {
        // The empty view is shown only when nothing is listed, so rows loaded earlier survive a
        // network failure.
        if (mDatasList == null || mDatasList.size() == 0)
            pushOrderRecordAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
    }

    private void noData() {
        pushOrderRecordAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
    }

    private void dataIsNoEmpty() {
        pushOrderRecordAdapter.setNewData(mDatasList);
    }
}
