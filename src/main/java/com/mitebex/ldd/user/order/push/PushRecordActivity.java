/*
 * Shows a paged list of push-order records and reloads it on pull-to-refresh, on load-more, when a
 * store is picked from a title popup, and when the filter screen returns. Tapping an item opens
 * the detail screen. getData requests page number page using the current store, creator, type and
 * status filters. setData then either replaces the list (page 1) or appends to it, and passes the
 * result to the adapter. A separate store request fills mTitleList, which backs the title popup,
 * and picking an entry there sets storeId and refreshes. Users with either of two permissions get
 * store-filtered requests and a clickable title; for all other users the store id is always sent
 * empty.
 */
package com.mitebex.ldd.user.order.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.PushRecordBean;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.ui.PushOrderRecordListSearchActivity;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.StoreNamePopwindow;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

public class PushRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = PushRecordActivity.class.getName();
    @BindView(R.id.ll_push_order_heard_filter_btn)
    LinearLayout llPushOrderHeardFilterBtn;
    @BindView(R.id.ll_push_order_heard_search_btn)
    LinearLayout llPushOrderHeardSearchBtn;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ll_search_filter)
    LinearLayout llSearchFilter;
    @BindView(R.id.search_filter_img)
    ImageView searchFilterImg;
    @BindView(R.id.tv_search_filter_img)
    TextView tvSearchFilterImg;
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
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    private StoreNamePopwindow storeNamePopwindow;
    /**
     * The adapter over pushRecordBeans. Because this field has the same name as the class, a bare
     * PushOrderRecordAdapter used as an expression in this class means this field.
     */
    private PushOrderRecordAdapter PushOrderRecordAdapter;
    private String mainTitle;
    /**
     * Set to the current user's ID in initView and sent as the creator filter on every list
     * request.
     */
    private String creator;
    /**
     * type and status come only from the filter screen's result and stay null until that screen
     * returns.
     */
    private String type;
    private String status;
    private String mTitle;
    /**
     * Set by the title popup or by the filter result, but only sent when the user holds one of the
     * two store permissions.
     */
    private String storeId;
    private TitleManager titleManaget;

    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    private List<PushRecordBean> pushRecordBeans = new ArrayList<>();
    /**
     * The last page received, kept so that noMoreData can pass that page's size to the adapter.
     */
    private List<PushRecordBean> result;
    /**
     * Page numbering starts at 1. onLoadMore increments it, onRefresh resets it, and a failed
     * later page rolls it back by one.
     */
    int page = 1;
    private List<StoreSelectBean> datasBeenTitleList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_record;

    }

    @Override
    protected void initData() {
        getData();
    }

    /**
     * Shows the loading dialog; onStopRefresh dismisses it on every completion, whether the
     * request succeeded or failed. The two branches differ only in the store id they send.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        if (UserPermissionsUtil.isSamePermission("F4BC0ACB256B11EA8EA4B8599F37F0405618") || UserPermissionsUtil.isSamePermission("27581C3C256C11EA8EA4B8599F37F0405703")) {
            CustomerService.getPushRecordList(RequestParams.getPushRecordList(storeId, creator, type, status, page, ""))
                    .subscribe(new DefaultHttpSubscriber<List<PushRecordBean>>() {
                        @Override
                        public void onComplete(List<PushRecordBean> bean, ApiException exception) {
                            super.onComplete(bean, exception);
                            onStopRefresh();
                            if (exception != null) {
                                // On failure, a load-more page is rolled back so that the next
                                // load-more retries it. For example, if page 3 fails, page returns
                                // to 2.
                                if (page > 1)
                                    page -= 1;
                                // A network error changes the view only when the list is empty.
                                // Any other error shows the server's message as a toast.
                                if (exception.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                    netErrorOrException();
                                } else {
                                    ToastUtil.setToast(exception.getMessage());
                                }
                            } else {
                                if (bean != null)
                                    setData(bean);
                            }
                        }
                    });
        } else {
            // Without either permission the store id is always empty, so a storeId chosen in the
            // popup or filter has no effect on this request.
            CustomerService.getPushRecordList(RequestParams.getPushRecordList("", creator, type, status, page, ""))
                    .subscribe(new DefaultHttpSubscriber<List<PushRecordBean>>() {
                        @Override
                        public void onComplete(List<PushRecordBean> bean, ApiException exception) {
                            super.onComplete(bean, exception);
                            onStopRefresh();
                            if (exception != null) {
                                if (page > 1)
                                    page -= 1;
                                if (exception.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                    netErrorOrException();
                                } else {
                                    ToastUtil.setToast(exception.getMessage());
                                }
                            } else {
                                if (bean != null)
                                    setData(bean);
                            }
                        }
                    });
        }

    }

    private void setData(List<PushRecordBean> dataBeenList) {
        result = dataBeenList;
        // Load more stays enabled only after a full page of exactly 20 items. A page of 13 items
        // turns it off, and so does an empty first page.
        swipeToLoadLayout.setLoadMoreEnabled(dataBeenList.size() == 20);
        // The first page replaces the list and later pages are appended to it, so page must be
        // back at 1 for a refresh.
        if (page == 1) {
            if (pushRecordBeans != null)
                pushRecordBeans.clear();
            pushRecordBeans.addAll(dataBeenList);
            // An empty first page shows the no-data view instead of calling setNewData.
            if (dataBeenList.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            pushRecordBeans.addAll(dataBeenList);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * Passes the whole accumulated list to the adapter, not just the page that arrived.
     */
    private void dataIsNoEmpty() {
        PushOrderRecordAdapter.setNewData(pushRecordBeans);
    }

    private void noData() {
        PushOrderRecordAdapter.setEmptyView(R.drawable.ic_no_data, getResources().getString(R.string.tv_no_data));
    }

    /**
     * Reads result, which holds only the latest page, so it must run after setData has assigned
     * result.
     */
    private void noMoreData() {
        PushOrderRecordAdapter.noMoreData(result.size());
    }

    /**
     * Called at the start of each completion, so both the pull animation and the loading dialog
     * stop on success and on failure.
     */
    private void onStopRefresh() {
        ViewUtils.stopRefreshLayout(swipeToLoadLayout);
        dismissNetDialog();
    }

    /**
     * 网络错误或异常
     */
    private void netErrorOrException() {
        // Only an empty list is replaced by the no-network view; if a load-more fails, the rows
        // already shown stay.
        if (pushRecordBeans == null || pushRecordBeans.size() == 0) {
            PushOrderRecordAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    @Override
    protected void initView() {
        // The title set here is the fixed main title. mTitle, read here from the user's store
        // name, is overwritten later by setStoreMsg.
        mainTitle = "我的推单";
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        titleManaget = new TitleManager(this, mainTitle, this);
        // The title starts out not clickable; setTitleOnclick decides whether to enable it once
        // the store list arrives.
        titleManaget.setTitleIsClick(false);
        titleManaget.setTitleText(String.valueOf(new StringBuffer(mainTitle)));
        swipeTarget.setItemViewCacheSize(6);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        swipeTarget.setHasFixedSize(true);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Load more starts enabled; setData turns it off after a short page.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        PushOrderRecordAdapter = new PushOrderRecordAdapter(pushRecordBeans, this);
        swipeTarget.setAdapter(PushOrderRecordAdapter);
        creator = UserConfig.getInstance().getUserID();
        // position indexes pushRecordBeans, the list the adapter shows. The product name is added
        // to the bundle only when it is present.
        PushOrderRecordAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle b = new Bundle();
            b.putString("record_detail_orderId", pushRecordBeans.get(position).getId());
            if (pushRecordBeans.get(position).getProductName() != null) {
                b.putString("record_detail_orderName", pushRecordBeans.get(position).getProductName());
            }
            JumpUtils.JumpTo(this, PushRecordDetailActivity.class, b);
        });
        // The store list loads separately from the records, and a failure there only shows a
        // toast.
        getStoreName();
    }

    private void getStoreName() {
        CoachService.getStoreList("memberShipData/findVisibleStore",
                RequestParams.findVisibleStore(""))
                .subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
                    @Override
                    public void onComplete(FindVisibleStore bean, ApiException exception) {
                        super.onComplete(bean, exception);
                        if (exception != null) {
                            toast(exception.getMessage());
                        } else {
                            if (bean != null) {
                                setStoreMsg(bean);
                            }
                        }
                    }
                });
    }

    /**
     * Builds the popup entries. A selected synthetic entry with an empty id comes first, followed
     * by the stores from the response, each with a suffix added to its name. For example, stores A
     * and B give three entries: the synthetic one, then A and B, each suffixed.
     */
    private void setStoreMsg(FindVisibleStore bean) {
        // The list is cleared first so that a repeated call does not stack duplicate entries.
        if (mTitleList.size() > 0) {
            mTitleList.clear();
        }
        List<StoreSelectBean> mlist = new ArrayList<>();
        mlist.addAll(bean.getStoreSelectBeans());
        StoreSelectBean tempStoreSelectBean = new StoreSelectBean();
        // Choosing this entry sets storeId to empty, which means no store filter.
        tempStoreSelectBean.setId("");
        tempStoreSelectBean.isSelect = true;
        tempStoreSelectBean.storeName = "我的推单记录";
        mlist.add(0, tempStoreSelectBean);
        mTitleList.addAll(mlist);

        // Index 0 is skipped so the synthetic entry keeps its own name. mTitleList and mlist hold
        // the same objects, so each name is read before it is overwritten.
        for (int i = 0; i < mlist.size(); i++) {
            if (i > 0) {
                mTitleList.get(i).setStoreName(mlist.get(i).storeName + " 推单记录");
            }
        }
        // The title goes back to the main title whatever was chosen before.
        mTitle = "我的推单";
        titleManaget.setTitleText(mTitle);
        setTitleOnclick();
    }

    /**
     * After setStoreMsg the list always holds at least the synthetic entry, so a size of 1 means
     * the response contained no stores.
     */
    private void setTitleOnclick() {

        // With more than one entry, the arrow is shown and the title made clickable only for users
        // with either permission.
        if (mTitleList.size() > 1) {
            if (UserPermissionsUtil.isSamePermission("F4BC0ACB256B11EA8EA4B8599F37F0405618") || UserPermissionsUtil.isSamePermission("27581C3C256C11EA8EA4B8599F37F0405703")) {
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            } else {
                titleManaget.setTitleIamgeGone();
            }
        } else if (mTitleList.size() == 1) {
            // With a single entry, the arrow and clicking stay off only when its id equals the
            // user's own store.
            if (mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) {
                titleManaget.setTitleIamgeGone();
                titleManaget.setTitleIsClick(false);
            } else {
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            }

        } else {
            // The list can be empty only before setStoreMsg has run; the arrow and clicking stay
            // off.
            titleManaget.setTitleIamgeGone();
            titleManaget.setTitleIsClick(false);
        }
    }

    private void setDeafultStore() {
        if (mTitleList.size() > 0) {
            for (int i = 0; i < mTitleList.size(); i++) {
                if (storeId != null) {
                    if (storeId.equals(mTitleList.get(i).id)) {
                        mTitleList.get(i).isSelect = true;
                    } else {
                        mTitleList.get(i).isSelect = false;
                    }
                }
            }
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    /**
     * 弹出的 选择门店下拉栏
     */

    private void showStoreDiaLog() {
        // The popup is created on the first title tap and reused for every later tap.
        if (storeNamePopwindow == null) {
            storeNamePopwindow = new StoreNamePopwindow(PushRecordActivity.this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String text, String id) {
                    // An empty text is ignored and leaves the popup open. Otherwise the chosen id
                    // becomes storeId, the title shows the chosen text, and the list reloads from
                    // page 1.
                    if (!StringUtil.isEmpty(text)) {
                        storeNamePopwindow.dismiss();
                        storeId = id;
                        mTitle = text;
                        titleManaget.setTitleText(mTitle);
                        onRefresh();

                    }
                }
            }, mTitleList);
            // Any dismissal, by a selection or otherwise, turns the arrow back down after the
            // title tap turned it up.
            storeNamePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);

                }
            });
        }

        // Anchored to the list view but placed from the top of the window, offset vertically by
        // Utils.px(45) plus the status bar height.
        storeNamePopwindow.showAtLocation(swipeTarget, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, Utils.px(45) + PackageUtils.getStateBarHeigh());
    }

    @Override
    protected void initListener() {

    }

    /**
     * One handler serves four ids: back, title, filter and search. The title's view binding also
     * routes its clicks here.
     */
    @Override
    @OnClick({R.id.title_click_view, R.id.ll_push_order_heard_filter_btn, R.id.ll_push_order_heard_search_btn, R.id.title_left_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_click_view:
                // A title tap opens the store popup with an up arrow for users with either
                // permission; for everyone else it only hides the arrow.
                if (UserPermissionsUtil.isSamePermission("F4BC0ACB256B11EA8EA4B8599F37F0405618") || UserPermissionsUtil.isSamePermission("27581C3C256C11EA8EA4B8599F37F0405703")) {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                    showStoreDiaLog();
                } else {
                    titleManaget.setTitleIamgeGone();
                }
                break;
            case R.id.ll_push_order_heard_filter_btn://点击筛选按钮
                Bundle param = new Bundle();
                param.putString("PushRecordActivityStoreId", storeId);
                // The filter screen receives the current storeId and is started with request code
                // 10016.
                JumpUtils.JumpToForResult(this, PushOrderRecordSelectActivity.class, 10016, param);
                break;
            case R.id.ll_push_order_heard_search_btn://点击搜索按钮
                // The search screen also receives storeId, but it is started without waiting for a
                // result.
                Bundle param1 = new Bundle();
                param1.putString("PushRecordActivityStoreId", storeId);
                JumpUtils.JumpTo(PushRecordActivity.this, PushOrderRecordListSearchActivity.class, param1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch is chosen by resultCode, not requestCode, so a refresh happens whenever any
        // returning screen sets result code 10016.
        switch (resultCode) {
            case 10016:
                if (data != null) {
                    // All three values replace the current ones, storeId included; an extra that
                    // is missing becomes null.
                    storeId = data.getStringExtra("storeId");
                    status = data.getStringExtra("pushStatus");
                    type = data.getStringExtra("pushType");
                    // The filter icon and label are highlighted when either status or type is
                    // non-empty, and shown in the plain style when both are empty.
                    if (!StringUtil.isEmpty(status) || !StringUtil.isEmpty(type)) {
                        searchFilterImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_push_order_filter_pro));
                        tvSearchFilterImg.setTextColor(getResources().getColor(R.color.color_green_1cae74));
                    } else {
                        searchFilterImg.setImageDrawable(getResources().getDrawable(R.mipmap.icon_push_order_filter));
                        tvSearchFilterImg.setTextColor(getResources().getColor(R.color.indicator_text_u_selected));
                    }
                }
                // The list refreshes even when no data Intent came back, keeping the current
                // filters.
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // page advances before the request, and getData rolls it back if the request fails.
        page += 1;
        getData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any running refresh or load-more animation when the screen is left.
        ViewUtils.stopRefreshLayout(swipeToLoadLayout);
    }

    @Override
    public void onRefresh() {
        // Load more is enabled again before page 1 is fetched, and setData then decides from that
        // page's size whether it stays on.
        swipeToLoadLayout.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }
}
