/*
 * Lists one category of members for a store page by page, with the filter state kept in fields and
 * sent with every request. Refresh, load-more, a returned filter and a store-change event all lead
 * into getData, which picks the endpoint from the tab type and builds the query from storeId,
 * adviserId, the dates and the day range. Its subscriber stops both spinners, then either rolls
 * back the page number and reports the error or hands the bean to setData. setData replaces or
 * appends rows by page, decides from the row count whether more pages exist, and updates the
 * header's count, the empty view and the footer.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.haibin.calendarview.Calendar;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseFragment;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.modules.work.adapter.ComMemberAdapter;
import com.mitebex.ldd.user.modules.work.bean.ExecuteBean;
import com.mitebex.ldd.user.modules.work.bean.ExecuteMemberBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.netservice.url.RequestURL;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of execution management: type "1" potential customers to follow up, "2" birthdays,
 * "3" members not in the store lately, "4" memberships about to expire, for the store the host
 * has selected. The filter (ExecuteSelectActivity) picks the adviser, and the date range for
 * birthdays or the day range for absent members. A store change (EventBus 8947848) reloads.
 */
public class ExecuteManagerFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /** The host that knows the store chosen in its title. */
    public interface StoreSelectListener {
        /**
         * Read on each store-change event, so the host must already hold the new store when it
         * posts that event.
         */
        String getSelectedStoreId();
    }

    /**
     * Indexed by the numeric tab type minus one, so types "1" to "4" map to these four endpoints
     * in order.
     */
    private static final String[] URLS = {RequestURL.Advisor_Manager_FollowUP, RequestURL.Advisor_Manager_Birthday,
            RequestURL.Advisor_Manager_ComeBefore, RequestURL.Advisor_Manager_WillExpired};
    /** Day ranges of ExecuteSelectActivity's grid, by rangeTimeType; -1 is open. */
    private static final int[][] DAY_RANGES = {{14, 30}, {31, 60}, {61, -1}};

    private SwipeToLoadLayout mSwipeRefresh;
    private RecyclerView mRecyclerView;
    private ItemNoDataView itemNoDataView;
    private ItemNoMoreDataView itemNoMoreDataView;
    private TextView tvPersonNo;
    private ComMemberAdapter mAdapter;
    /**
     * Holds every page loaded so far; the adapter is handed this same list on each update.
     */
    private final List<ExecuteMemberBean> mData = new ArrayList<>();
    /**
     * The last response, kept for its total count.
     */
    private ExecuteBean result;
    /**
     * Set by newInstance, or looked up in onCreate when that did not set it.
     */
    private StoreSelectListener listener;

    /**
     * adviserId and adviserName come back from the filter screen and are cleared on a store
     * change; they stay null until an adviser is chosen.
     */
    private String type, storeId, adviserId, adviserName;
    /**
     * Date bounds from the filter; either may be null, and date() turns a null bound into a null
     * parameter.
     */
    private Calendar calendarStart, calendarEnd;
    /**
     * Index into DAY_RANGES; the default 0 makes type "3" start with 14 to 30 days.
     */
    private int rangeTimeType = 0;
    /**
     * 1-based page sent to the server; it is raised before a load-more request and lowered again
     * if that request fails.
     */
    private int page = 1;
    /**
     * Page size; a response with fewer rows than this is treated as the last page.
     */
    private final int num = 20;

    /**
     * The listener is set on the instance, not in the arguments, so a fragment the system
     * recreates arrives without it and onCreate has to find one.
     */
    public static Fragment newInstance(String type, String storeId, StoreSelectListener listener) {
        ExecuteManagerFragment fragment = new ExecuteManagerFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("store", storeId);
        fragment.setArguments(args);
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getString("type");
        storeId = getArguments().getString("store");
        // The parent fragment is tried before the activity; if neither implements the interface,
        // listener stays null and store-change events are ignored.
        if (listener == null && getParentFragment() instanceof StoreSelectListener) {
            listener = (StoreSelectListener) getParentFragment();
        } else if (listener == null && getActivity() instanceof StoreSelectListener) {
            listener = (StoreSelectListener) getActivity();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_execute_manager;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        mSwipeRefresh = decorView.findViewById(R.id.swipeToLoadLayout);
        mRecyclerView = decorView.findViewById(R.id.swipe_target);
        decorView.findViewById(R.id.tv_select).setOnClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mAdapter = new ComMemberAdapter(mData, type);
        // The count and empty view live in a list header inflated without being attached, so the
        // empty state scrolls with the list and stays at position 0 while rows change.
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.header_membership_top, mRecyclerView, false);
        tvPersonNo = header.findViewById(R.id.tv_person_no);
        itemNoDataView = header.findViewById(R.id.item_no_data);
        itemNoDataView.setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members), 1, true);
        // Tapping the empty or no-network view reloads from page 1.
        itemNoDataView.setOnClickListener(v -> onRefresh());
        mAdapter.addHeaderView(header, 0);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void loadData() {
        // Only the refreshing state is set here, posted to the view's queue; there is no direct
        // getData call, so the first page depends on the layout's refresh callback.
        mSwipeRefresh.post(() -> mSwipeRefresh.setRefreshing(true));
    }

    /** The filter button. */
    @Override
    public void onClick(View view) {
        // The current filter goes out with the intent so the filter screen opens with it; an unset
        // adviser or date is sent as a null extra.
        Intent intent = new Intent(getActivity(), ExecuteSelectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("store", storeId);
        intent.putExtra("adviserId", adviserId);
        intent.putExtra("adviserName", adviserName);
        intent.putExtra("rangeTimeType", rangeTimeType);
        intent.putExtra("calendarStart", calendarStart);
        intent.putExtra("calendarEnd", calendarEnd);
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the result code 1000 that the filter screen sets, not the request code. A
        // missing date extra becomes null and clears that bound; a missing rangeTimeType keeps the
        // old one.
        if (resultCode == 1000 && data != null) {
            adviserId = data.getStringExtra("adviserId");
            adviserName = data.getStringExtra("adviserName");
            rangeTimeType = data.getIntExtra("rangeTimeType", rangeTimeType);
            calendarStart = (Calendar) data.getSerializableExtra("calendarStart");
            calendarEnd = (Calendar) data.getSerializableExtra("calendarEnd");
            onRefresh();
        }
    }

    /** The host switched stores: the adviser chosen belongs to the old one. */
    @Override
    protected void receiveEvent(Event event) {
        // The dates and rangeTimeType are kept; only the adviser is dropped before reloading.
        if (event.getCode() == 8947848 && listener != null) {
            storeId = listener.getSelectedStoreId();
            adviserId = null;
            adviserName = null;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched back on because the last page of an earlier query may have turned
        // it off.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so getData asks for the next page; the failure branch lowers
        // it back.
        page++;
        getData();
    }

    private void getData() {
        // Only type "3" sends a day range, and every other tab sends -1 for both bounds. For type
        // "3", rangeTimeType 1 gives {31, 60} and rangeTimeType 2 gives {61, -1}, which has an
        // open upper bound.
        int[] days = "3".equals(type) ? DAY_RANGES[rangeTimeType] : new int[]{-1, -1};
        // With only a start date picked, that day is sent as both bounds; with neither date, both
        // are null.
        Calendar end = calendarEnd != null ? calendarEnd : calendarStart;
        // type must be "1" to "4": parseInt fails on anything non-numeric, and any other number
        // falls outside URLS. The sort key and order are fixed, and page and num select the slice.
        CustomerService.getExecuteList(URLS[Integer.parseInt(type) - 1], RequestParams.getExcuteParams("lastContractTime",
                storeId, "desc", page, num, adviserId, date(calendarStart), date(end), days[0], days[1]))
                .subscribe(new DefaultHttpSubscriber<ExecuteBean>() {
                    @Override
                    public void onComplete(ExecuteBean bean, ApiException e) {
                        super.onComplete(bean, e);
                        // Both indicators are stopped, whichever of refresh or load-more started
                        // the request.
                        mSwipeRefresh.setRefreshing(false);
                        mSwipeRefresh.setLoadingMore(false);
                        if (e != null) {
                            // Undoes the increment from onLoadMore so the next load-more asks for
                            // the same page again; page is never lowered below 1.
                            if (page > 1) {
                                page--;
                            }
                            // The no-network picture is shown only when no rows are listed; with
                            // rows already on screen the error is shown as a toast instead.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR && mData.isEmpty()) {
                                itemNoDataView.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net), 1, true);
                                itemNoDataView.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.setToast(e.getMessage());
                            }
                        } else if (bean != null) {
                            setData(bean);
                        }
                    }
                });
    }

    private void setData(ExecuteBean bean) {
        result = bean;
        // A null list counts as an empty page.
        List<ExecuteMemberBean> rows = bean.getList() == null ? new ArrayList<>() : bean.getList();
        // Page 1 replaces the old rows; later pages are appended.
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(rows);
        // The footer is removed before the check below runs again, so it is never added twice and
        // it disappears when a refresh returns a full page.
        if (mAdapter.getFooterLayout() != null) {
            mAdapter.removeFooterView(itemNoMoreDataView);
        }
        // For example, 45 members arrive as pages of 20, 20 and 5. The third page has 5 < 20, so
        // load-more is disabled and the footer shows. With exactly 40 members, a fourth request
        // returns 0 rows and ends the list there.
        if (rows.size() < num) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            if (!mData.isEmpty()) {
                if (itemNoMoreDataView == null) {
                    itemNoMoreDataView = new ItemNoMoreDataView(getActivity());
                }
                mAdapter.addFooterView(itemNoMoreDataView);
            }
        }
        // Restores the default empty picture, which a network error may have replaced with the
        // no-network one.
        itemNoDataView.setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members), 1, true);
        itemNoDataView.setVisibility(mData.isEmpty() ? View.VISIBLE : View.GONE);
        // The header count comes from the server's total, not from the size of mData, so it is
        // correct before all pages are loaded.
        tvPersonNo.setText(StringUtil.handleStyle(getActivity(), "" + result.getTotal(), "人", 50, 14, R.color.c_title, R.color.c_title));
        mAdapter.setNewData(mData);
    }

    /**
     * Month and day are zero-padded, so a month of 3 and a day of 7 format as "03" and "07". A
     * null calendar stays null.
     */
    private static String date(Calendar c) {
        return c == null ? null : String.format("%d-%02d-%02d", c.getYear(), c.getMonth(), c.getDay());
    }
}
