/*
 * Lets the user search a paged list of employees and returns the chosen one to the calling screen.
 * initView reads the approval type and store id from the intent, picks the request type, and
 * builds an adapter over mDatasList. getData sends the inherited page and searchKey with those
 * values and the current user id. Its callback either handles the error or passes the page to
 * setData, which replaces or extends the shared list. Tapping a row finishes the screen with
 * result code 10021 and that row's id, name and picture.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.view.View;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.bean.PustOrderChangeSelectSalespersonBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.order.seller.PushOrderSelectSalesPersonAdapter;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class ChangeSelectListSearchActivity extends BaseSearchActivity {
    private String storeId;
    private int approvalType;
    /**
     * Shared with the adapter and read by position in the click listener, so rows and list indices
     * must stay in step.
     */
    private List<PustOrderChangeSelectSalespersonBean> mDatasList = new ArrayList<PustOrderChangeSelectSalespersonBean>();
    private PushOrderSelectSalesPersonAdapter salesPersonAdapter;
    /**
     * Last page received; noMoreData reads its size, so it must be set before that call.
     */
    private List<PustOrderChangeSelectSalespersonBean> result;
    /**
     * Either the fixed value for approval type 2 or an empty string; sent with every request.
     */
    private String type;

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra gives 0, which takes the else branch and leaves type empty.
        approvalType = getIntent().getIntExtra("approvalT", 0);
        storeId = getIntent().getStringExtra("storeId");
        // Only approval type 2 sets a request type and changes the search hint.
        if (approvalType  == 2) {
            type = "EB43871E-1E7C-48CB-B38D-9E3200D011F7";
            searchView.setLlSearchTip("请输入你要搜索的凭证号、会员姓名、会员电话、上课教练姓名和课程名称");
        }else{
            type = "";
        }

        salesPersonAdapter = new PushOrderSelectSalesPersonAdapter(mDatasList, this);
        ViewUtils.initRv(mRecyclerView, salesPersonAdapter, this);
        salesPersonAdapter.setOnItemClickListener((adapter, view, position) -> {
            PustOrderChangeSelectSalespersonBean salespersonBean = mDatasList.get(position);
            Intent intent = new Intent();
            intent.putExtra("empId", salespersonBean.getEmpID());
            intent.putExtra("empName", salespersonBean.getName());
            intent.putExtra("empUrl", salespersonBean.getPic());
            // The caller must check for code 10021 to read the empId, empName and empUrl extras.
            setResult(10021, intent);
            finish();
        });
    }

    /**
     * 获取销售人员列表
     */
    @Override
    public void getData() {
        CustomerService.getOrderSelectSalesPersonList(RequestParams.getPushOrderChangeSelectSalespersonList(page, type,"", searchKey, storeId, UserConfig.getInstance().getUserID()))
                .subscribe(new DefaultHttpSubscriber<List<PustOrderChangeSelectSalespersonBean>>() {
                    @Override
                    public void onComplete(List<PustOrderChangeSelectSalespersonBean> data, ApiException e) {
                        super.onComplete(data, e);
                        // Runs before the error check, so the refresh indicator stops on failure
                        // too.
                        stopRefresh();
                        if (e != null) {
                            // Steps page back by one after a failed load, never below 1, so the
                            // failed page can be requested again.
                            if (page > 1) page--;
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                // 网络或请求异常
                                netErrorOrException();
                            }else{
                                ToastUtil.setToast(e.getMessage());
                            }
                        } else {
                            // A null body without an error leaves the list as it was.
                            if (data != null) {
                                setData(data);
                            }
                        }
                    }
                });
    }


    private void setData(List<PustOrderChangeSelectSalespersonBean> data) {
        result = data;
        // Load-more stays on only after a full page: 20 rows enables it, 13 disables it.
        mSwipeRefresh.setLoadMoreEnabled(data.size() == 20);
        // Page 1 replaces the list, as for a new search; later pages append.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(data);
            if (data.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDatasList.addAll(data);
            noMoreData();
            dataIsNoEmpty();
        }

    }


    private void noMoreData() {
        salesPersonAdapter.noMoreData(result.size());
    }

    private void netErrorOrException() {
        // The no-network view shows only when no rows are displayed, so a failed later page keeps
        // the loaded rows.
        if (mDatasList == null || mDatasList.size() == 0) {
            salesPersonAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }


    private void noData() {
        salesPersonAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
    }

    private void dataIsNoEmpty() {
        salesPersonAdapter.setNewData(mDatasList);
    }

}
