/*
 * Runs a paged keyword search over push orders, lists the hits, and opens a detail screen when a
 * hit is tapped. initView reads the order type and store id from the launching intent and builds
 * the adapter over mDatasList. getData, driven by the inherited page and searchKey, picks one of
 * two list requests based on pushOrderType. Both requests share one callback pattern: on failure
 * it rolls back the page and shows either a no-network empty view or a toast; on success it tags
 * the beans and hands them to setData. setData replaces or appends rows, and its helpers read the
 * result field it sets first.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.bean.PushOrderManagementBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.order.detail.PushOrderDetailMemberShipActivity;
import com.mitebex.ldd.user.order.management.PushOrderManagementAdapter;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：（推单管理列表搜索）</p>
 *
 */
public class PushOrderManagementListSearchActivity extends BaseSearchActivity{
    /**
     * Store id sent as the first filter of both list requests; null if the intent carries no such
     * extra.
     */
    private String pushOrderStoreId;
    private PushOrderManagementAdapter pushOrderManagementAdapter;
    /**
     * Backing list handed to the adapter, so setData's clear and addAll change the adapter's data
     * directly. Item clicks index into it, so it must stay in step with what is shown.
     */
    private List<PushOrderManagementBean> mDatasList = new ArrayList<>();
    /**
     * Most recent page received; noMoreData reads its size, so setData must assign it before
     * calling that helper.
     */
    private List<PushOrderManagementBean> result;
    /**
     * Value 1 selects the card list request and every other value selects the second request; it
     * defaults to 0 when the intent has no extra.
     */
    private int pushOrderType;

    @Override
    protected void initView() {
        super.initView();
        searchView.setLlSearchTip("\u8bf7\u8f93\u5165\u4f60\u8981\u641c\u7d22\u7684\u51ed\u8bc1\u53f7\u3001\u9500\u552e\u5458\u59d3\u540d\u3001\u4f1a\u5458\u59d3\u540d\u3001\u4f1a\u5458\u7535\u8bdd\u3001\u4e0a\u8bfe\u6559\u7ec3\u59d3\u540d\u3001\u4f1a\u7c4d\u5361\u540d\u79f0\u548c\u8bfe\u7a0b\u540d\u79f0");
        pushOrderType = getIntent().getIntExtra("pushOrderType",0);
        pushOrderStoreId = getIntent().getStringExtra("pushOrderStoreId");

        pushOrderManagementAdapter = new PushOrderManagementAdapter(mDatasList, this);
        ViewUtils.initRv(mRecyclerView, pushOrderManagementAdapter, this);
        // The position indexes mDatasList, and the tapped row's id goes to the detail screen under
        // "pushOrderMagCardId" together with pushOrderType.
        pushOrderManagementAdapter.setOnItemClickListener((adapter, view, position) -> {
            PushOrderManagementBean pushOrderManagementBean = mDatasList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("pushOrderMagCardId", pushOrderManagementBean.getId());
            if (pushOrderType == 1){
                bundle.putInt("pushOrderType", pushOrderType);
            }else{
                bundle.putInt("pushOrderType", pushOrderType);
            }
            JumpUtils.JumpTo(this, PushOrderDetailMemberShipActivity.class, bundle);
        });
    }

    @Override
    public void getData() {
        if(pushOrderType == 1){
            // The empty strings leave this search's other filters blank, so only the store id,
            // page and searchKey vary between calls.
            CustomerService.getPushOrderCardList(RequestParams.getPushOrderManagerList(pushOrderStoreId,"","","",page,"",searchKey))
                    .subscribe(new DefaultHttpSubscriber<List<PushOrderManagementBean>>() {
                        @Override
                        public void onComplete(List<PushOrderManagementBean> pushOrderManagementBeans, ApiException e) {
                            super.onComplete(pushOrderManagementBeans, e);
                            // The spinner is stopped before the result is checked, so it also ends
                            // on failure.
                            stopRefresh();
                            if (e != null){
                                // Undoes the load-more increment so the next attempt asks for the
                                // same page again; page 1 is left as is. For example, a failed
                                // load of page 3 leaves page at 2.
                                if (page > 1) page--;
                                // A network failure shows the empty view only when nothing is
                                // listed, and returns without a toast; any other error shows its
                                // message as a toast.
                                if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR){
                                    netErrorOrException();
                                    return ;
                                }
                                ToastUtil.setToast(e.getMessage());
                            }else{
                                // A null list with no error changes nothing on screen.
                                if (pushOrderManagementBeans != null){
                                    for(PushOrderManagementBean pushOrderManagementBean : pushOrderManagementBeans){
                                        // Each bean is tagged with the current pushOrderType before
                                        // it is listed. Only the values 1 and 2 are copied.
                                        if (pushOrderType == 1){
                                            pushOrderManagementBean.setIsType(1);
                                        }else if (pushOrderType == 2){
                                            pushOrderManagementBean.setIsType(2);
                                        }
                                    }
                                    setData(pushOrderManagementBeans);
                                }
                            }
                        }
                    });
        }else{
            // Same parameters as the card request, but sent to the second list endpoint.
            CustomerService.getPushOrderMagList(RequestParams.getPushOrderManagerList(pushOrderStoreId,"","","",page,"",searchKey))
                    .subscribe(new DefaultHttpSubscriber<List<PushOrderManagementBean>>() {
                        @Override
                        public void onComplete(List<PushOrderManagementBean> pushOrderManagementBeans, ApiException e) {
                            super.onComplete(pushOrderManagementBeans, e);
                            stopRefresh();
                            if (e != null){
                                if (page > 1) page--;
                                if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR){
                                    netErrorOrException();
                                    return ;
                                }
                                ToastUtil.setToast(e.getMessage());
                            }else{
                                if (pushOrderManagementBeans != null){
                                    for(PushOrderManagementBean pushOrderManagementBean : pushOrderManagementBeans){
                                        // The same type tagging as in the card branch, so rows
                                        // look alike whichever request produced them.
                                        if (pushOrderType == 1){
                                            pushOrderManagementBean.setIsType(1);
                                        }else if (pushOrderType == 2){
                                            pushOrderManagementBean.setIsType(2);
                                        }
                                    }
                                    setData(pushOrderManagementBeans);
                                }
                            }
                        }
                    });
        }
    }

    private void setData(List<PushOrderManagementBean> result) {
        this.result = result;
        // Load-more stays on only after a full page of 20 rows. For example, 20 rows enable it,
        // while 7 rows mean no further page is requested.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == 20);
        // Page 1 replaces the list and any later page appends to it.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(result);
            // An empty first page shows the no-data view and does not call setNewData.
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
        // Lets the adapter decide on its end-of-list marker from the size of the last page alone.
        pushOrderManagementAdapter.noMoreData(result.size());
    }

    private void netErrorOrException() {
        // Rows that are already loaded stay visible on a network failure; the empty view replaces
        // only an empty list.
        if (mDatasList == null || mDatasList.size() == 0)
            pushOrderManagementAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
    }

    private void noData() {
        pushOrderManagementAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
    }

    private void dataIsNoEmpty() {
        pushOrderManagementAdapter.setNewData(mDatasList);
    }
}
