/*
 * Shows a list of staff fetched from the server and returns the tapped entry to the calling screen
 * through setResult and finish. The fromType extra, read in initView, picks the title, the request
 * getData sends, which adapter is shown and which result code and extra keys are returned. Each
 * reply goes through setData into pustSelectSalespersonBeans, one list that both adapters are
 * built on. Pull-to-refresh resets page to 1 and load-more increments it, and a failed request
 * steps page back. Tapping the search field opens a search screen for a result, and its pick is
 * passed on as this screen's own result.
 */
package com.mitebex.ldd.user.order.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import com.mitebex.ldd.user.bean.PustOrderChangeSelectSalespersonBean;
import com.mitebex.ldd.user.modules.work.ui.ChangeSelectListSearchActivity;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.ClearEditText;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

public class PushOrderChangeSelectSalespersonActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = PushOrderChangeSelectSalespersonActivity.class.getName();
    /**
     * Views below are assigned by PushOrderChangeSelectSalespersonActivity_ViewBinding; each id
     * must exist in the layout or that binding throws.
     */
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_frag)
    FrameLayout titleRightFrag;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;


    /**
     * Both adapters wrap the same list and only one is attached to the RecyclerView, but
     * dataIsNoEmpty, noMoreData, noData and netErrorOrException update both.
     */
    PushOrderSelectSalesPersonAdapter salesPersonAdapter;
    PushOrderSelectSalesPerson2Adapter salesPerson2Adapter;

    /**
     * One-based page number sent with paged list requests; onLoadMore raises it, onRefresh resets
     * it and a failed request lowers it again.
     */
    int page = 1;
    /**
     * Filter sent with the list request: empty in salesperson mode, a fixed id string in mode 2,
     * and left null in mode 3, whose request does not send it.
     */
    private String type;
    /**
     * Backing list shared by both adapters; it is cleared and refilled in place, so the adapters
     * keep pointing at the same list object.
     */
    private List<PustOrderChangeSelectSalespersonBean> pustSelectSalespersonBeans = new ArrayList<>();
    /**
     * Most recently received page only, not the accumulated list; noMoreData reads its size.
     */
    private List<PustOrderChangeSelectSalespersonBean> result;
    private String pushOrderStoreId;
    private String pushOrderType;
    /**
     * Mode taken from the intent, -1 when absent: 1 selects a salesperson, 2 a coach by type, 3 a
     * coach by classStoreId; any other value takes the salesperson path in getData, initView and
     * the click handlers.
     */
    private int fromType;
    private String classStoreId;

    /**
     * When equal to "bk_gg", setData flags the entry whose id matches the detailSalerId extra as
     * current staff, and the click handlers then ignore taps on it.
     */
    private String pushOrderKey;
    private TitleManager titleManager;

    /**
     * Starts the first load with page at its initial value 1.
     */
    @Override
    protected void initData() {
        getData();
    }

    /**
     * Reads fromType, type, pushOrderStoreId and classStoreId, which initView fills from the
     * intent, and sends one request per call; every callback follows the same success and failure
     * handling.
     */
    private void getData() {
        if (fromType == 3) {
            // Mode 3 uses a separate endpoint keyed only by classStoreId and sends no page, which
            // is why setData never enables load-more for it.
            showNetDialog(getResources().getString(R.string.tv_loading));
            CustomerService.getCoachsPriceLists(RequestParams.getPriceCoachSalect(classStoreId)).subscribe(new
                    DefaultHttpSubscriber<List<PustOrderChangeSelectSalespersonBean>>() {
                        @Override
                        public void onComplete(List<PustOrderChangeSelectSalespersonBean> data, ApiException e) {
                            super.onComplete(data, e);
                            // Runs first on both success and failure, so neither the swipe
                            // indicator nor the loading dialog stays on screen after an error.
                            onStopRefresh();
                            if (e != null) {
                                // Undoes the increment from onLoadMore so the next load-more asks
                                // for the same page: page 3 failing drops back to 2, and the next
                                // load-more asks for 3 again. Page 1 is never lowered.
                                if (page > 1) page--;
                                if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                    // The no-network placeholder appears only while nothing has
                                    // been loaded; rows already shown stay on screen.
                                    netErrorOrException();
                                } else {
                                    ToastUtil.setToast(e.getMessage());
                                }
                            } else {
                                // A null reply with no error leaves the list and adapters
                                // untouched.
                                if (data != null) {
                                    setData(data);
                                }
                            }
                        }
                    });
        } else if (fromType == 1) {//选择销售员
            showNetDialog(getResources().getString(R.string.tv_loading));
            CustomerService.getOrderSelectSalesPersonList(RequestParams.getPushOrderChangeSelectSalespersonList
                    (page, type, "", "", pushOrderStoreId, UserConfig.getInstance().getUserID())).subscribe(new DefaultHttpSubscriber<List<PustOrderChangeSelectSalespersonBean>>() {
                @Override
                public void onComplete(List<PustOrderChangeSelectSalespersonBean> data, ApiException e) {
                    super.onComplete(data, e);
                    onStopRefresh();
                    if (e != null) {
                        if (page > 1) page--;
                        if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                            netErrorOrException();
                        } else {
                            ToastUtil.setToast(e.getMessage());
                        }
                    } else {
                        if (data != null) {
                            setData(data);
                        }
                    }
                }
            });
        } else if (fromType == 2) {//选择教练
            showNetDialog(getResources().getString(R.string.tv_loading));
            CustomerService.getOrderSelectSalesPersonList(RequestParams.getPushOrderChangeSelectSalespersonList
                    (page, type, "", "", "", UserConfig.getInstance().getUserID())).subscribe(new DefaultHttpSubscriber<List<PustOrderChangeSelectSalespersonBean>>() {
                @Override
                public void onComplete(List<PustOrderChangeSelectSalespersonBean> data, ApiException e) {
                    super.onComplete(data, e);
                    onStopRefresh();
                    if (e != null) {
                        if (page > 1) page--;
                        if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                            netErrorOrException();
                        } else {
                            ToastUtil.setToast(e.getMessage());
                        }
                    } else {
                        if (data != null) {
                            setData(data);
                        }
                    }
                }
            });
        } else {
            showNetDialog(getResources().getString(R.string.tv_loading));
            CustomerService.getOrderSelectSalesPersonList(RequestParams.getPushOrderChangeSelectSalespersonList
                    (page, type, "", "", pushOrderStoreId, UserConfig.getInstance().getUserID())).subscribe(new DefaultHttpSubscriber<List<PustOrderChangeSelectSalespersonBean>>() {
                @Override
                public void onComplete(List<PustOrderChangeSelectSalespersonBean> data, ApiException e) {
                    super.onComplete(data, e);
                    onStopRefresh();
                    if (e != null) {
                        if (page > 1) page--;
                        if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                            netErrorOrException();
                        } else {
                            ToastUtil.setToast(e.getMessage());
                        }
                    } else {
                        if (data != null) {
                            setData(data);
                        }
                    }
                }
            });
        }
    }

    /**
     * Called by every response callback, whatever the outcome.
     */
    private void onStopRefresh() {
        ViewUtils.stopRefreshLayout(swipeToLoadLayout);
        dismissNetDialog();
    }

    /**
     * Checks the accumulated list, not the last page, so a failed load-more never blanks existing
     * rows.
     */
    private void netErrorOrException() {
        if (pustSelectSalespersonBeans == null || pustSelectSalespersonBeans.size() == 0) {
            salesPersonAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
            salesPerson2Adapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    /**
     * Stores the reply as result, updates the current-staff flags and the load-more switch, then
     * either replaces the list on page 1 or appends to it on later pages.
     */
    private void setData(List<PustOrderChangeSelectSalespersonBean> data) {
        result = data;
        // Overwrites each entry's flag from the server with 1 for the id matching detailSalerId
        // and 0 for all others, so at most the matching entries can be blocked from selection.
        if (pushOrderKey != null && pushOrderKey.equals("bk_gg")) {
            String detailSalerId = getIntent().getStringExtra("detailSalerId");
            for (PustOrderChangeSelectSalespersonBean bean :
                    data) {
                if (bean.getId().equals(detailSalerId)) {
                    bean.setIsCurrentStaff(1);
                } else {
                    bean.setIsCurrentStaff(0);
                }
            }
        }

        // A page of exactly 20 rows suggests more may follow: 20 rows enables load-more, 13 rows
        // disables it. Mode 3 always disables it because its request is not paged.
        if (data.size() == 20 && fromType != 3) {
            swipeToLoadLayout.setLoadMoreEnabled(true);
        } else {
            swipeToLoadLayout.setLoadMoreEnabled(false);
        }
        // Page 1 replaces the shown rows; later pages append to them.
        if (page == 1) {
            if (pustSelectSalespersonBeans != null) {
                pustSelectSalespersonBeans.clear();
            }
            PustOrderChangeSelectSalespersonBean bean = new PustOrderChangeSelectSalespersonBean();
            bean.setId("");
            bean.setSex("b");
            pustSelectSalespersonBeans.addAll(data);
            // An empty first page shows the no-data placeholder; the list was already cleared in
            // place, so the adapters hold an empty list.
            if (data.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            pustSelectSalespersonBeans.addAll(data);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * Gives the same shared list to both adapters so either one shows the merged rows.
     */
    private void dataIsNoEmpty() {
        salesPersonAdapter.setNewData(pustSelectSalespersonBeans);
        salesPerson2Adapter.setNewData(pustSelectSalespersonBeans);
    }

    /**
     * Passes the size of the latest page, not the total row count, to both adapters.
     */
    private void noMoreData() {
        salesPersonAdapter.noMoreData(result.size());
        salesPerson2Adapter.noMoreData(result.size());
    }

    private void noData() {
        salesPersonAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
        salesPerson2Adapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
    }

    /**
     * Reads all intent extras before anything else, since getData and the click handlers depend on
     * them.
     */
    @Override
    protected void initView() {
        pushOrderStoreId = getIntent().getStringExtra("pushOrderStoreId");
        pushOrderType = getIntent().getStringExtra("pushOrderType");
        fromType = getIntent().getIntExtra("fromType", -1);
        pushOrderKey = getIntent().getStringExtra("pushOrderKey");
        classStoreId = getIntent().getStringExtra("classStoreId");
        // Coach-by-type mode: coach title, fixed type filter, and the search bar hidden.
        if (fromType == 2) {
            titleManager = new TitleManager(PushOrderChangeSelectSalespersonActivity.this, "请选择教练", this);
            type = "EB43871E-1E7C-48CB-B38D-9E3200D011F7";
            llSearchLayout.setVisibility(View.GONE);
            etSearch.setHint(resString(R.string.select_coach));
        } else if (fromType == 3) {
            titleManager = new TitleManager(PushOrderChangeSelectSalespersonActivity.this, "请选择教练", this);
            llSearchLayout.setVisibility(View.GONE);
            etSearch.setHint(resString(R.string.select_coach));
        } else {
            type = "";
            etSearch.setHint(resString(R.string.select_hin));
            titleManager = new TitleManager(PushOrderChangeSelectSalespersonActivity.this, "请选择销售员", this);
        }
        swipeToLoadLayout.setOnRefreshListener(PushOrderChangeSelectSalespersonActivity.this);
        swipeToLoadLayout.setOnLoadMoreListener(PushOrderChangeSelectSalespersonActivity.this);
        // Starts enabled; setData turns it off after a short page and onRefresh turns it back on.
        swipeToLoadLayout.setLoadMoreEnabled(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PushOrderChangeSelectSalespersonActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.setHasFixedSize(true);
        salesPersonAdapter = new PushOrderSelectSalesPersonAdapter(pustSelectSalespersonBeans, PushOrderChangeSelectSalespersonActivity
                .this);
        salesPerson2Adapter = new PushOrderSelectSalesPerson2Adapter(pustSelectSalespersonBeans, PushOrderChangeSelectSalespersonActivity
                .this);
        // Both coach modes show the second adapter; all other modes show the first.
        if (fromType == 2 || fromType == 3) {
            swipeTarget.setAdapter(salesPerson2Adapter);
        } else {
            swipeTarget.setAdapter(salesPersonAdapter);
        }
        salesPersonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the shared list, which matches the rows this adapter shows.
                int isCruuentStaff = pustSelectSalespersonBeans.get(position).getIsCurrentStaff();
                // Defaulting a null key avoids calling equals on null below; the default is stored
                // in the field and stays for later taps.
                if (pushOrderKey == null)
                    pushOrderKey = "k_gg";
                // Here a current-staff entry is blocked only when the key is "bk_gg"; otherwise it
                // can still be picked.
                if (isCruuentStaff == 1 && pushOrderKey.equals("bk_gg"))
                    return;
                String empId = pustSelectSalespersonBeans.get(position).getId();
                String empName = pustSelectSalespersonBeans.get(position).getName();
                String empUrl = pustSelectSalespersonBeans.get(position).getPic();

                // Result code 10017 marks mode 3; modes 2 and salesperson both use 10014 but with
                // different keys, coachId/coachName versus empId/empName/empUrl.
                Intent intent = new Intent();
                if (fromType == 2) {
                    intent.putExtra("coachId", empId);
                    intent.putExtra("coachName", empName);
                    setResult(10014, intent);
                } else if (fromType == 3) {
                    intent.putExtra("coachId", empId);
                    intent.putExtra("coachName", empName);
                    setResult(10017, intent);
                } else {
                    intent.putExtra("empId", empId);
                    intent.putExtra("empName", empName);
                    intent.putExtra("empUrl", empUrl);
                    setResult(10014, intent);
                }
                finish();
            }
        });
        salesPerson2Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This adapter blocks every entry flagged current staff, whatever pushOrderKey
                // holds; outside "bk_gg" the flag is whatever the server sent.
                int isCruuentStaff = pustSelectSalespersonBeans.get(position).getIsCurrentStaff();
                if (isCruuentStaff == 1)
                    return;
                String empId = pustSelectSalespersonBeans.get(position).getId();
                String empName = pustSelectSalespersonBeans.get(position).getName();
                String empUrl = pustSelectSalespersonBeans.get(position).getPic();

                Intent intent = new Intent();
                if (fromType == 2) {
                    intent.putExtra("coachId", empId);
                    intent.putExtra("coachName", empName);
                    setResult(10014, intent);
                } else if (fromType == 3) {
                    intent.putExtra("coachId", empId);
                    intent.putExtra("coachName", empName);
                    setResult(10017, intent);
                } else {
                    intent.putExtra("empId", empId);
                    intent.putExtra("empName", empName);
                    intent.putExtra("empUrl", empUrl);
                    setResult(10014, intent);
                }
                finish();
            }
        });
        // Refreshes both adapters after wiring, although the list is still empty until the first
        // reply arrives.
        salesPersonAdapter.notifyDataSetChanged();
        salesPerson2Adapter.notifyDataSetChanged();
    }

    /**
     * Wired to the search field and the title's left text by the view binding; the search screen
     * receives fromType as approvalT plus the store id, under request code 10020.
     */
    @Override
    @OnClick({R.id.et_search, R.id.title_left_text})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_search:
                Bundle bundle = new Bundle();
                bundle.putInt("approvalT", fromType);
                bundle.putString("storeId", pushOrderStoreId);
                JumpUtils.JumpToForResult(this, ChangeSelectListSearchActivity.class,
                        10020, bundle);
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_order_change_select_salesperson;
    }


    /**
     * Raises page before requesting; getData's failure path lowers it again.
     */
    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    /**
     * Re-enables load-more, which a short earlier page may have switched off, and page 1 makes
     * setData replace the list instead of appending.
     */
    @Override
    public void onRefresh() {
        swipeToLoadLayout.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    /**
     * Acts only on request 10020 with result 10021 and non-null data, then passes the search pick
     * on as result 10014 with empId, empName and empUrl keys, whatever fromType is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10020 && resultCode == 10021) {
            if (data != null) {
                String empId = data.getStringExtra("empId");
                String empName = data.getStringExtra("empName");
                String empUrl = data.getStringExtra("empUrl");

                Intent intent = new Intent();
                intent.putExtra("empId", empId);
                intent.putExtra("empName", empName);
                intent.putExtra("empUrl", empUrl);
                setResult(10014, intent);
                finish();
            }
        }

    }

    /**
     * Nothing to register here; the two clickable views are wired through onClick by the view
     * binding.
     */
    @Override
    protected void initListener() {

    }

    /**
     * Left empty; this screen handles its clicks in onClick.
     */
    @Override
    protected void otherViewClick(View view) {

    }

}
