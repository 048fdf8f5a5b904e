/*
 * Shows a selectable list of activities fetched from CustomerService and returns the chosen one to
 * the calling screen. On the first page the list starts with a "不限制" entry. initView reads the
 * preselected activeId and the caller's type from the intent, wires the RecyclerView, adapter and
 * SwipeToLoadLayout, then calls getData. getData's callback passes results to setData, or on
 * failure to setNetError or a toast. mDatasList is the single list shared by the adapter, setData
 * and setRbStatus, so selection flags are set on it before each notifyDataSetChanged, and tapping
 * a row finishes with result code 1001.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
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
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.work.adapter.ActiveAdapter;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 潜客活动维度列表
 */

public class PotentialCustomerActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private final static String TAG = PotentialCustomerActivity.class.getName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    /**
     * Constructed over mDatasList itself, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private ActiveAdapter activeAdapter;
    /**
     * Empty-state layout, inflated once in getEmptyView; setEmptyView attaches it to the adapter
     * on first need and only changes its text and image afterwards.
     */
    private View adapterView;
    private RelativeLayout rlNoData;
    private ImageView ivBgData;
    private TextView tvNoData;
    @BindView(R.id.et_search)
    EditText etSearch;
    private TitleManager titleManaget;
    private String mainTitle;
    private String fromType;
    /**
     * Backing list for the adapter; setData clears and refills it on every successful response.
     */
    private List<AdvisorBean> mDatasList = new ArrayList<>();

    /**
     * Current page, reset to 1 by onRefresh and incremented by onLoadMore; setData prepends the
     * placeholder entry only when it is 1.
     */
    private int page = 1;
    /**
     * Page size, used by getPageTotalItem and as the threshold in noMoreData.
     */
    private int num = 10;

    /**
     * Id of the preselected activity; the default "1" equals the id setData gives the "不限制"
     * placeholder, so without an extra that entry starts selected.
     */
    private String activeId = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_list;
    }


    @Override
    protected void initView() {
        mainTitle = getResources().getString(R.string.tv_select_active);
        titleManaget = new TitleManager(this, mainTitle, this);
        etSearch.setHint(new SpannableString("请输入活动名称"));

        // Extras are applied only when non-empty, so a blank activeId keeps the default "1" and a
        // blank type leaves fromType null.
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("activeId"))) {
            activeId = getIntent().getExtras().getString("activeId");
        }
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("type"))) {
            fromType = getIntent().getExtras().getString("type");
        }

        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        activeAdapter = new ActiveAdapter(mDatasList, PotentialCustomerActivity.this);
        mRecyclerView.setAdapter(activeAdapter);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Both gestures start disabled; onRefresh re-enables load-more, and the scroll listener
        // below can still set the loading state directly.
        mSwipeRefresh.setLoadMoreEnabled(false);
        mSwipeRefresh.setRefreshEnabled(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 asks whether the list can scroll further down; false once
                    // scrolling stops means the last row is on screen, so load-more is started.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }
        });
        activeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped row on the shared list before reading its id and name for the
                // result.
                setRbStatus(position);
                AdvisorBean bean = mDatasList.get(position);
                Intent in = new Intent();
                in.putExtra("activeId", bean.id);
                in.putExtra("activeName", bean.name);
                // The caller receives result code 1001 with the extras activeId and activeName.
                setResult(1001, in);
                finish();
            }
        });
        // The empty view must exist before getData, because the response callback may call
        // setEmptyView, which uses adapterView, rlNoData, tvNoData and ivBgData.
        getEmptyView();
        getData();
    }

    private void getEmptyView() {
        adapterView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, mRecyclerView, false);
        rlNoData = adapterView.findViewById(R.id.rlNoTask);
        ivBgData = adapterView.findViewById(R.id.iv_bg_data);
        tvNoData = adapterView.findViewById(R.id.tv_no_data);
        rlNoData.setVisibility(View.VISIBLE);
        // Tapping the empty view reissues the request, which gives a retry after a network error.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getData();
            }
        });
    }

    /**
     * 设置选择状态
     *
     * @param position
     */
    private void setRbStatus(int position) {
        LOG.INFO(TAG, "position=" + position);
        // Exactly one row, the one at position, ends with isSelect true; for example, position 2
        // in a 4-row list yields false, false, true, false.
        for (int i = 0; i < mDatasList.size(); i++) {
            if (position == i) {
                mDatasList.get(i).isSelect = true;
            } else {
                mDatasList.get(i).isSelect = false;
            }
        }
        activeAdapter.setData(mDatasList);
        activeAdapter.notifyDataSetChanged();

    }

    private void loadData() {
        // post queues the call on the view's message queue, so it runs after the current UI pass
        // instead of immediately.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Clears whichever indicator is active; each response callback calls it so the spinner stops
     * on both success and error.
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setLoadMoreEnabled(true);
        // Pull-to-refresh restarts from page 1, which makes setData include the placeholder again.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Indicators are cleared when the screen leaves the foreground so none stays spinning.
        if (mSwipeRefresh.isRefreshing())
            mSwipeRefresh.setRefreshing(false);
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }


    /**
     * 获取活动列表
     */
    private void getData() {
        // An empty type is passed to RequestParams.getPromotion; page and num are not part of this
        // request.
        String type = "";
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getPromotionList(RequestParams.getPromotion(type)).subscribe(new DefaultHttpSubscriber<List<AdvisorBean>>() {
            @Override
            public void onComplete(List<AdvisorBean> returnData, ApiException e) {
                super.onComplete(returnData, e);
                // The dialog and indicators are dismissed before branching, so they end on every
                // outcome.
                dismissNetDialog();
                stopRefresh();
                // An error whose code equals ApiErrorCode.NETWORD_ERROR goes to setNetError; any
                // other error shows its message as a toast.
                if (e != null) {
                    // 1002: network error
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        setNetError();
                    } else {
                        ToastUtil.setToast(e.getMessage());
                    }
                } else {
                    // A null list with no error leaves the current rows and selection unchanged.
                    if (returnData != null) {
                        setData(returnData);
                    }
                }
            }
        });
    }

    /***
     * 网络异常
     */
    private void setNetError() {
        // If rows are already displayed, a toast keeps them visible; only an empty list switches
        // to the no-network empty view.
        if (mDatasList != null && mDatasList.size() > 0) {
            toast("网络异常");
        } else {
            setEmptyView(R.string.tv_net_error, R.drawable.ic_no_net);
        }
    }

    /**
     * 设置活动列表数据
     *
     * @param data
     */
    private void setData(List<AdvisorBean> data) {
        if (mDatasList != null) {
            // The list is cleared on every call, so each response replaces the previous rows.
            mDatasList.clear();
        }
        // On page 1 the "不限制" entry with id "1" always comes first; for example, a response of 3
        // activities gives 4 rows.
        if (page == 1) {
            AdvisorBean bean = new AdvisorBean();
            bean.name = "不限制";
            bean.id = "1";
            bean.isSelect = true;
            mDatasList.add(bean);
        }
        mDatasList.addAll(data);
        // When page is 1 the placeholder keeps the list non-empty, so the no-data view is reached
        // only on a later page with an empty response.
        if (mDatasList != null && mDatasList.size() > 0) {
            for (int i = 0; i < mDatasList.size(); i++) {
                // Selection is recomputed from activeId, overriding the placeholder's preset true;
                // if no id matches, no row is selected.
                if (!StringUtil.isEmpty(activeId) && activeId.equals(mDatasList.get(i).id)) {
                    mDatasList.get(i).isSelect = true;
                } else {
                    mDatasList.get(i).isSelect = false;
                }
            }
        } else {
            setEmptyView(R.string.tv_no_data, R.drawable.ic_no_data);
        }
        activeAdapter.setData(mDatasList);
        activeAdapter.notifyDataSetChanged();
    }

    /***
     * 设置空布局
     * @param id
     * @param resId
     */
    private void setEmptyView(int id, int resId) {
        // The first call attaches adapterView as the adapter's empty view and enables its retry
        // tap; later calls only swap the text and image.
        if (activeAdapter.getEmptyView() == null) {
            activeAdapter.setEmptyView(adapterView);
            rlNoData.setEnabled(true);
            tvNoData.setText(getResources().getString(id));
            ivBgData.setBackgroundResource(resId);
        } else {
            tvNoData.setText(getResources().getString(id));
            ivBgData.setBackgroundResource(resId);
        }
        activeAdapter.notifyDataSetChanged();
    }


    private int getPageTotalItem() {
        // Number of items covered through the current page; for example, page 3 with num 10 gives
        // 30.
        return page * num;
    }

    private void noMoreData(List<AdvisorBean> result) {
        // A page with fewer than num results ends paging: for example, 7 results with num 10
        // disables load-more and adds the footer once, guarded by getFooterLayout. A full page
        // removes all footers.
        if (num > result.size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            if (activeAdapter.getFooterLayout() == null) {
                activeAdapter.addFooterView(getFooterView());
            }
        } else {
            activeAdapter.removeAllFooterView();
        }
    }

    /**
     * Builds the "no more data" footer with a c_f4 background and makes it visible.
     */
    private View getFooterView() {
        View view = View.inflate(this, R.layout.item_no_more_data_layout, null);
        LinearLayout llNoMoreData = view.findViewById(R.id.ll_nomore_data);
        llNoMoreData.setBackgroundColor(getResources().getColor(R.color.c_f4));
        llNoMoreData.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    @OnClick({R.id.title_left_text, R.id.et_search})
    public void onClick(View v) {
        // Back finishes without setting a result. Tapping the search field opens
        // ActiveSearchActivity with fromType under "type" and leaves this screen open.
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.et_search:
                Bundle bundle = new Bundle();
                bundle.putString("type", fromType);
                JumpUtils.JumpTo(PotentialCustomerActivity.this, ActiveSearchActivity.class, bundle);
                break;

            default:
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
