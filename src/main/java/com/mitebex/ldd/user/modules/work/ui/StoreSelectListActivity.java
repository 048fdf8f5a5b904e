/*
 * Pages through business stores 20 at a time, adds an all-stores row at the top of the first page,
 * marks the row that matches the store id passed in, and returns the tapped row. getData fetches
 * the current page held by the base class and rolls the page number back on failure. setData
 * merges the result into mDatasList, which the adapter shares, and keeps load-more on only while
 * pages come back full.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.adapter.StoreListAdapter;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 筛选客户时选择业务门店：点选一行，以结果码 1000 带回 id 与 storeName
 */
public class StoreSelectListActivity extends BaseRefreshActivity {
    private List<StoreSelectBean> mDatasList = new ArrayList<>();
    private StoreListAdapter storeListAdapter;
    /** The store picked before; "" is the "全部门店" row. */
    private String storeId = "";

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleText("选择业务门店");
        // Without the extra, storeId stays "", so the all-stores row is the one marked.
        if (getIntent().getStringExtra("storeId") != null) {
            storeId = getIntent().getStringExtra("storeId");
        }
        storeListAdapter = new StoreListAdapter(mDatasList, this);
        ViewUtils.initRv(mRecyclerView, storeListAdapter, this);
        storeListAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes mDatasList, where the all-stores row sits at 0 once page 1 has
            // loaded; tapping that row returns an id of "".
            StoreSelectBean bean = mDatasList.get(position);
            Intent intent = new Intent();
            intent.putExtra("id", bean.id);
            intent.putExtra("storeName", bean.storeName);
            setResult(1000, intent);
            finish();
        });
    }

    @Override
    public void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getSelectStore(RequestParams.getStoreList(page, 20)).subscribe(new DefaultHttpSubscriber<List<StoreSelectBean>>() {
            @Override
            public void onComplete(List<StoreSelectBean> result, ApiException e) {
                super.onComplete(result, e);
                dismissNetDialog();
                stopRefresh();
                if (e != null) {
                    // A failed load-more lowers page again so the next attempt asks for the same
                    // page; page 1 is left as it is.
                    if (page > 1) page--;
                    // The no-network view is used only when the list is empty; otherwise the error
                    // is shown as a toast and the rows already shown stay.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR && mDatasList.isEmpty()) {
                        storeListAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
                    } else {
                        toast(e.getMessage());
                    }
                } else if (result != null) {
                    setData(result);
                }
            }
        });
    }

    /** Page 1 starts with the "全部门店" row; a page shorter than 20 is the last. */
    private void setData(List<StoreSelectBean> result) {
        // For example, 45 stores arrive as pages of 20, 20 and 5, so load-more stays on after
        // pages 1 and 2 and turns off after page 3. With exactly 40 stores, a fourth request
        // returns 0 rows and turns it off then.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == 20);
        if (page == 1) {
            mDatasList.clear();
            StoreSelectBean all = new StoreSelectBean();
            all.id = "";
            all.storeName = "全部门店";
            mDatasList.add(all);
        }
        mDatasList.addAll(result);
        // Marking runs over every page loaded so far, including the all-stores row.
        for (StoreSelectBean bean : mDatasList) {
            bean.isSelect = storeId.equals(bean.id);
        }
        storeListAdapter.setNewData(mDatasList);
        // Given the size of this page, not the total count.
        storeListAdapter.noMoreData(result.size());
    }
}
