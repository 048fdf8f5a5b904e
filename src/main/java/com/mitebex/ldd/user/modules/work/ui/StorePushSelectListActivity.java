/*
 * Loads the full store list in one request with load-more disabled, marks the row whose id matches
 * the storeId passed in, and returns the tapped row to the caller. initView wires the adapter and
 * the click handler before getData fills mDatasList, the list the adapter shares.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.adapter.StoreListAdapter;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 推单记录筛选时选择门店：所有门店一页列出，点选一行以结果码 10015 带回 id 与 storeName
 */
public class StorePushSelectListActivity extends BaseRefreshActivity {
    private List<StoreSelectBean> mDatasList = new ArrayList<>();
    private StoreListAdapter storeListAdapter;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleText("选择门店");
        // A missing extra becomes "" so the equals check in getData never sees null.
        String storeId = getIntent().getStringExtra("storeId");
        storeListAdapter = new StoreListAdapter(mDatasList, this);
        ViewUtils.initRv(mRecyclerView, storeListAdapter, this);
        // position indexes mDatasList directly, because it holds the same rows the adapter shows.
        storeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.putExtra("id", mDatasList.get(position).id);
            intent.putExtra("storeName", mDatasList.get(position).storeName);
            setResult(10015, intent);
            finish();
        });
        // All stores arrive in a single response, so only pull-to-refresh remains.
        mSwipeRefresh.setLoadMoreEnabled(false);
        this.storeId = storeId == null ? "" : storeId;
    }

    private String storeId;

    @Override
    public void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getApprovalStoreList().subscribe(new DefaultHttpSubscriber<List<StoreSelectBean>>() {
            @Override
            public void onComplete(List<StoreSelectBean> result, ApiException e) {
                super.onComplete(result, e);
                // The dialog and the refresh state are cleared on both success and failure.
                dismissNetDialog();
                stopRefresh();
                if (e != null) {
                    toast(e.getMessage());
                } else if (result != null) {
                    // Each response replaces the whole list.
                    mDatasList.clear();
                    mDatasList.addAll(result);
                    for (StoreSelectBean bean : mDatasList) {
                        // Only rows whose id equals storeId are marked, and all other rows are
                        // unmarked again on each refresh.
                        bean.isSelect = storeId.equals(bean.id);
                    }
                    storeListAdapter.setNewData(mDatasList);
                }
            }
        });
    }
}
