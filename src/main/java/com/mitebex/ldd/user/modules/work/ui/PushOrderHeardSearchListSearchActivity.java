/*
 * Searches a store's remaining-class records by keyword and shows them in a paged, refreshable
 * list. initView reads the store id and class-time type from the intent, attaches the adapter and
 * opens a detail screen when a row is tapped. getData asks CustomerService for the current page
 * and search key, then onComplete either handles the error or hands the rows to setData. setData
 * replaces the list on page 1 and appends on later pages.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.CheckClassTimeBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.order.lave.CheckClassDetailActivity;
import com.mitebex.ldd.user.order.lave.CheckClassTimeAdapter;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class PushOrderHeardSearchListSearchActivity extends BaseSearchActivity {
    /**
     * The adapter is built over this list and click positions index into it, so it must stay in
     * step with what the adapter shows.
     */
    private List<CheckClassTimeBean> mDatasList = new ArrayList<>();
    private int classTimeType;
    private CheckClassTimeAdapter checkClassTimeAdapter;
    private String classStoreId;
    /**
     * The most recent page, kept so noMoreData can pass its size to the adapter.
     */
    private List<CheckClassTimeBean> result;

    @Override
    protected void initView() {
        super.initView();
        searchView.setLlSearchTip("请输入你要搜索的凭证号、会员姓名、会员电话、上课教练姓名和课程名称");
        // Falls back to 0 when the intent has no classTimeType.
        classTimeType = getIntent().getIntExtra("classTimeType", 0);
        classStoreId = getIntent().getStringExtra("classStoreId");
        checkClassTimeAdapter = new CheckClassTimeAdapter(mDatasList, this);
        ViewUtils.initRv(mRecyclerView, checkClassTimeAdapter, this);
        // The row position looks up the record in mDatasList. Its id and the store id are passed
        // to CheckClassDetailActivity under orderBuyId and orderStoreId.
        checkClassTimeAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("orderBuyId", mDatasList.get(position).getId());
            bundle.putString("orderStoreId", classStoreId);
            JumpUtils.JumpTo(this, CheckClassDetailActivity.class, bundle);
        });
    }

    @Override
    public void getData() {
        // Empty strings fill the three unused filters. The page number and search key come from
        // the inherited search state.
        CustomerService.getSurplusClassList(RequestParams.getSurplusClassList(classStoreId, "", "", classTimeType, "", page, searchKey))
                .subscribe(new DefaultHttpSubscriber<List<CheckClassTimeBean>>() {
                    @Override
                    public void onComplete(List<CheckClassTimeBean> result, ApiException e) {
                        super.onComplete(result, e);
                        // Stops the refresh indicator before branching, so it ends on both success
                        // and failure.
                        PushOrderHeardSearchListSearchActivity.this.stopRefresh();
                        if (e != null) {
                            // Undoes the page advance so the next load requests the same page
                            // again. For example, if page 3 fails, page becomes 2 and the next
                            // load-more asks for 3 again.
                            if (page > 1) page--;
                            // A network error only swaps in an empty view when nothing is listed.
                            // Any other error shows its message as a toast.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                PushOrderHeardSearchListSearchActivity.this.netErrorOrException();
                            } else {
                                PushOrderHeardSearchListSearchActivity.this.toast(e.getMessage());
                            }
                        } else if (result != null) {
                            PushOrderHeardSearchListSearchActivity.this.setData(result);
                        }

                    }
                });
    }

    private void setData(List<CheckClassTimeBean> result) {
        this.result = result;
        // Load-more stays on only after a full page of 20 rows. For example, 20 rows keep it on
        // and 7 rows turn it off. A total that is an exact multiple of 20 costs one final empty
        // request.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == 20);
        // Page 1 means a new search or a refresh, so old rows are discarded before the new ones
        // are added.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(result);
            // An empty first page shows the no-data view and skips setNewData.
            if (result.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }

        } else {
            // Later pages append even when empty. The adapter is refreshed either way.
            mDatasList.addAll(result);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private void noMoreData() {
        // Passes the size of the last page to the adapter.
        checkClassTimeAdapter.noMoreData(result.size());
    }


    private void netErrorOrException() {
        // Keeps any rows already shown; the no-network view appears only on an empty list.
        if (mDatasList == null || mDatasList.size() == 0) {
            checkClassTimeAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }


    private void noData() {
        checkClassTimeAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
    }

    private void dataIsNoEmpty() {
        // Gives the adapter the same list instance it was built with, after clear and addAll
        // changed it.
        checkClassTimeAdapter.setNewData(mDatasList);
    }

}
