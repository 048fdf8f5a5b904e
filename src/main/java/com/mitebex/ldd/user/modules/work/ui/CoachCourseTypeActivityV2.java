/*
 * Shows a paged list of push-order products for one store, order type and coach, and lets the user
 * open or drill into each entry. initView reads the intent extras and wires the RecyclerView,
 * adapter and SwipeToLoadLayout. Pull-to-refresh, load-more and reaching the bottom all adjust the
 * shared page counter before calling initData. initData's callback passes each page to setData,
 * which replaces or extends mDatasList and decides whether more pages may be requested. Item taps
 * start a follow-up screen, and its result code 1000 is passed back up.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.adapter.CoachCourseAdapterV2;
import com.mitebex.ldd.user.modules.work.bean.CoachListBean;
import com.mitebex.ldd.user.modules.work.bean.ProductDetailBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

public class CoachCourseTypeActivityV2 extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener {
    private static final String TAG = "CoachCourseTypeActivityV2";

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    private TitleManager titleManager;

    private MemberBean memberBean;
    private String store;
    private String type;
    private String coach;
    /**
     * The adapter is built over this list and click handlers index it by adapter position, so it
     * must match what the adapter currently shows.
     */
    private List<ProductDetailBean> mDatasList = new ArrayList<>();
    private CoachCourseAdapterV2 coachCourseAdapter;
    private CoachListBean coachData;
    /**
     * This is a 1-based page number. onRefresh resets it to 1 and onLoadMore increments it before
     * the request is sent.
     */
    private int page = 1;
    /**
     * Holds the most recent page received; noMoreData reads its size, so it is only meaningful
     * after setData has run.
     */
    private List<ProductDetailBean> result;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_course_list;
    }

    @Override
    protected void initData() {
        // The dialog opens for every request, including pull-to-refresh and load-more;
        // onStopRefresh closes it on both the success and the error path.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // initData depends on type, store and coach having been set in initView.
        CustomerService.getCustomerPushOrderProductList(RequestParams.getProductList(type, store,
                coach, "", page)).subscribe(new DefaultHttpSubscriber<List<ProductDetailBean>>() {
            @Override
            public void onComplete(List<ProductDetailBean> result, ApiException e) {
                super.onComplete(result, e);
                // The spinner and dialog are stopped before the result is checked, so neither
                // stays visible after an error.
                onStopRefresh();
                if (e != null) {
                    // This undoes the increment from onLoadMore so a retry asks for the same page:
                    // loading page 3 fails, page returns to 2, and the next load-more asks for 3
                    // again.
                    if (page > 1) {
                        page--;
                    }
                    // 1002: network unavailable
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        // The no-network view only replaces an empty list, so rows already shown
                        // stay visible when a later page fails.
                        netErrorOrException();
                    } else {
                        ToastUtil.setToast(e.getMessage());
                    }
                    return;
                }
                // A null result with no error leaves the list and page unchanged.
                if (result != null) {
                    setData(result);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // This line requires the launching intent to carry extras, because getExtras() is
        // dereferenced directly.
        memberBean = (MemberBean) getIntent().getExtras().getSerializable("customer_data");
        store = getIntent().getStringExtra("store");
        type = getIntent().getStringExtra("push_order_type");
        coachData = (CoachListBean) getIntent().getSerializableExtra("coach_data");
        // Without a coach in the extras, the list is requested for the logged-in user's own id.
        if (coachData != null) {
            coach = coachData.id;
        } else {
            coach = UserConfig.getInstance().getUserID();
        }
        titleManager = new TitleManager(this, getResources().getString(R.string.tv_customer_coach_course_list), this);

        FloatingItemDecoration floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_white), 1.0f, 15.0f);
        mRecyclerView.addItemDecoration(floatingItemDecoration);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 checks downward scrolling. When the list comes to rest at its
                // bottom, load-more starts without a pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });

        coachCourseAdapter = new CoachCourseAdapterV2(mDatasList, this);
        mRecyclerView.setAdapter(coachCourseAdapter);
        ViewUtils.initRv(mRecyclerView, coachCourseAdapter, this);

        //点击事件
        coachCourseAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("coach_data",coachData);
            // The id is taken from mDatasList at the clicked position, which relies on the list
            // and the adapter staying in step.
            bundle.putString("push_order_id", mDatasList.get(position).getId());
            bundle.putString("store", store);
            bundle.putString("push_order_type", type);
            bundle.putSerializable("customer_data", memberBean);
            // Request code 1000 is sent, but onActivityResult only checks the result code.
            JumpUtils.JumpToForResult(this, PushOrderCourseOkActivityV2.class, 1000, bundle);
        });
        coachCourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putString("push_order_type", type);
            bundle.putString("push_order_id", mDatasList.get(position).getId());
            JumpUtils.JumpTo(this, CoachCourseDetailActivityV2.class, bundle);
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
    }

    @Override
    public void onRefresh() {
        // Load-more is enabled again because an earlier short page may have turned it off.
        mSwipeRefresh.setLoadMoreEnabled(true);
        // Refreshing always restarts from the first page, and setData then clears the old rows.
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        page++;
        initData();
    }

    private void setData(List<ProductDetailBean> result) {
        this.result = result;
        // Only a full page of 20 allows another request. For example, 20 items enable load-more
        // and 7 disable it. A final page of exactly 20 allows one more request, which then returns
        // 0 items.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == 20);
        // Page 1 replaces the list, and an empty first page shows the no-course view. Later pages
        // append, so an empty later page adds nothing.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(result);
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

    @Override
    protected void otherViewClick(View view) {

    }

    private void noMoreData() {
        // The adapter receives the size of the last page only, not the total list length.
        coachCourseAdapter.noMoreData(result.size(), R.color.c_white);
    }

    private void netErrorOrException() {
        if (mDatasList == null || mDatasList.size() == 0) {
            // The empty view only appears while nothing is listed.
            coachCourseAdapter.setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void onStopRefresh() {
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
        dismissNetDialog();
    }

    private void noData() {
        coachCourseAdapter.setEmptyView(R.drawable.ic_no_course, getResources().getString(R.string.tv_no_course));
    }

    private void dataIsNoEmpty() {
        coachCourseAdapter.setNewData(mDatasList);
    }

    @OnClick(R.id.title_left_text)
    @Override
    public void onClick(View view) {
        // The title's left text closes this screen.
        if (view.getId() == R.id.title_left_text) {//返回
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the opened screen returns 1000, this screen passes 1000 to its own caller and
        // closes too.
        if (resultCode == 1000) {
            setResult(1000);
            finish();
        }
    }
}
