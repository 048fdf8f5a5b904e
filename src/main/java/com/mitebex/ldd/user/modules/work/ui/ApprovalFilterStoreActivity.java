/*
 * Lists the stores a user can pick for approval filtering, with an extra "全部门店" row whose id is
 * "-1" placed first. initView reads the preselected store id from the intent and wires the
 * adapter. getData fetches the store list and setData rebuilds the rows, marking the one whose id
 * matches. Tapping a row marks it, returns its id and storeName to the caller with result code
 * 1000 and closes the screen.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.adapter.StoreListAdapter;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 审批选择推单门店
 */
public class ApprovalFilterStoreActivity extends BaseRefreshActivity {
    private static final String TAG = "ApprovalFilterStoreActivity";
    private List<StoreSelectBean> mDatasList = new ArrayList<>();
    private StoreListAdapter storeListAdapter;
    /**
     * The default "-1" equals the id of the synthetic all-stores row, so when no store id is
     * passed in, that row is the one marked.
     */
    private String storeId = "-1";
    private List<StoreSelectBean> result;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleText("选择推单门店");
        // A missing or empty "storeId" extra keeps the default rather than replacing it with null
        // or "".
        if (!StringUtil.isEmpty(getIntent().getStringExtra("storeId"))) {
            storeId = getIntent().getStringExtra("storeId");
        }
        storeListAdapter = new StoreListAdapter(mDatasList, this);
        ViewUtils.initRv(mRecyclerView, storeListAdapter, this);
        storeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            setRbStatus(position);
            StoreSelectBean bean = mDatasList.get(position);
            Intent intent = new Intent();
            intent.putExtra("id", bean.id);
            intent.putExtra("storeName", bean.storeName);
            // The result intent carries "id" and "storeName" from the tapped row; for the
            // all-stores row these are "-1" and "全部门店".
            setResult(1000, intent);
            finish();
        });
    }

    private void setRbStatus(int selectedPosition) {
        for (int i = 0; i < mDatasList.size(); i++) {
            StoreSelectBean bean = mDatasList.get(i);
            bean.isSelect = selectedPosition == i;
        }
        storeListAdapter.setNewData(mDatasList);
    }

    @Override
    public void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // A loading dialog is shown until the response arrives. On error only a toast is shown,
        // and a null result with no error leaves the list as it was.
        CustomerService.getApprovalStoreList().subscribe(new DefaultHttpSubscriber<List<StoreSelectBean>>() {
            @Override
            public void onComplete(List<StoreSelectBean> result, ApiException e) {
                super.onComplete(result, e);
                dismissNetDialog();
                if (e != null) {
                    toast(e.getMessage());
                } else if (result != null) {
                    setData(result);

                }
            }
        });
    }

    private void noData() {
        storeListAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
    }


    private void dataIsNoEmpty() {
        storeListAdapter.setNewData(mDatasList);
    }

    private void noMoreData() {
        storeListAdapter.noMoreData(result.size());
    }

    private void netErrorOrException() {
        if (mDatasList == null || mDatasList.size() == 0) {
            storeListAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setData(List<StoreSelectBean> result) {
        this.result = result;
        // Load-more is enabled only when a full page of 20 arrives; for example, 20 stores enables
        // it and 7 disables it.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == 20);
        // On the first page the list is rebuilt with the all-stores row at the top; later pages
        // only append their stores after the rows already shown.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            StoreSelectBean bean = new StoreSelectBean();
            bean.storeName = "全部门店";
            bean.id = "-1";
            bean.isSelect = true;
            mDatasList.add(bean);
        }
        mDatasList.addAll(result);
        if (mDatasList != null && mDatasList.size() > 0) {
            // Selection is recomputed from storeId for every row: with storeId "-1" only the
            // all-stores row is marked, an id that matches no row leaves nothing marked, and
            // duplicate ids would all be marked.
            for (int i = 0; i < mDatasList.size(); i++) {
                if (!StringUtil.isEmpty(storeId) && storeId.equals(mDatasList.get(i).id)) {
                    mDatasList.get(i).isSelect = true;

                } else {
                    mDatasList.get(i).isSelect = false;
                }

            }
        }
        storeListAdapter.setNewData(mDatasList);
    }
}
