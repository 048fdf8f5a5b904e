/*
 * Lists the courses of one coach at one store, with pull-to-refresh and load-more paging. initView
 * reads the member, store and coach data from the intent and shows five empty placeholder rows. It
 * also wires the swipe layout and a scroll listener that starts loading more at the bottom of the
 * list. initData requests the current page. The callback either rolls the page back and reports
 * the error, or passes the rows to setData, which replaces or extends mDatasList and updates the
 * footer and empty view. Tapping a course opens PushOrderCourseOkActivity with the coach, course,
 * store and member.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.view.View;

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
import com.mitebex.ldd.user.modules.work.adapter.CoachCourseAdapter;
import com.mitebex.ldd.user.modules.work.bean.CoachListBean;
import com.mitebex.ldd.user.modules.work.bean.PrivateCourseBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

public class CoachCourseTypeActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = CoachCourseTypeActivity.class.getSimpleName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    private List<PrivateCourseBean> mDatasList = new ArrayList<PrivateCourseBean>();
    private CoachCourseAdapter coachCourseAdapter;
    private TitleManager titleManager;
    /**
     * 1-based page number; page 1 replaces the list and later pages append.
     */
    private int page = 1;
    /**
     * Page size sent to the server; it is also the threshold for re-enabling load-more and for
     * showing the no-more footer.
     */
    private int num = 20;
    /**
     * Created lazily by getEmptyView and reused after that.
     */
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * Last page received; noMoreData compares its size with num.
     */
    private List<PrivateCourseBean> result;
    private String member, coach, store;
    private CoachListBean coachData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coach_course_list;
    }

    @Override
    protected void initView() {
        member = getIntent().getStringExtra("member");
        store = getIntent().getStringExtra("store");
        coachData = (CoachListBean) getIntent().getSerializableExtra("coach_data");
        // Without coach_data, coach stays null and the request is sent without a coach id.
        if (coachData != null) {
            coach = coachData.id;
        }
        titleManager = new TitleManager(this, getResources().getString(R.string.tv_customer_coach_course), this);
        FloatingItemDecoration cardItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_f4), 1, 15);
        mRecyclerView.addItemDecoration(cardItemDecoration);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling stops and the list cannot move further down, this switches the swipe
        // layout into its loading-more state.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }
        });
        // Five empty rows stand in until page 1 clears them. Because the list is then not empty, a
        // network failure before the first page keeps these rows instead of showing the no-network
        // view.
        for (int i = 0; i < 5; i++) {
            PrivateCourseBean privateOrderBean = new PrivateCourseBean();
            mDatasList.add(privateOrderBean);
        }
        coachCourseAdapter = new CoachCourseAdapter(mDatasList);
        mRecyclerView.setAdapter(coachCourseAdapter);

        coachCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // coachData is forwarded as received and may be null.
                bundle.putSerializable("coach_data", coachData);
                // The next screen reads it back under course_data.
                bundle.putSerializable("course_data", mDatasList.get(position));
                bundle.putString("store", store);
                bundle.putString("member", member);
                JumpUtils.JumpTo(CoachCourseTypeActivity.this, PushOrderCourseOkActivity.class, bundle);
            }
        });

    }

    @Override
    protected void initListener() {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears any spinning refresh or load-more indicator when the screen is paused.
        stopRefresh();
    }


    @Override
    public void onRefresh() {
        // A refresh turns load-more back on and restarts from page 1.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page number goes up before the request; a failed request rolls it back in the
        // callback.
        page++;
        initData();
    }


    @Override
    protected void initData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CoachService.getCoachCourseList(RequestParams.paramsCoachCourseList(coach, store, page, num))
                .subscribe(new DefaultHttpSubscriber<List<PrivateCourseBean>>() {
                    @Override
                    public void onComplete(List<PrivateCourseBean> data, ApiException e) {
                        super.onComplete(data, e);
                        // Stops both indicators and closes the loading dialog whatever the
                        // outcome.
                        onStopRefresh();
                        if (e != null) {
                            // Example: loading page 3 fails, page returns to 2, and the next
                            // load-more asks for page 3 again.
                            if (page > 1) {
                                page--;
                            }
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                // 网络或请求异常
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

    private void setData(List<PrivateCourseBean> data) {
        result = data;
        // A full page of 20 keeps load-more on; 7 rows means the end was reached, so it is turned
        // off.
        mSwipeRefresh.setLoadMoreEnabled(data.size() == num);
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(data);
            // An empty first page shows the no-course view instead of the no-more footer.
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
        // Removes any earlier no-more footer first, so repeated pages never stack several footers.
        if (coachCourseAdapter.getFooterLayout() != null) {
            coachCourseAdapter.removeFooterView(itemNoMoreDataView);
        }
        // The footer is shown only when the last page was short: 12 of 20 adds it, 20 of 20 does
        // not.
        if (num > result.size()) {
            // A footer view is created only while the adapter has no footer layout; later calls
            // reuse the same view.
            if (coachCourseAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            coachCourseAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    private void netErrorOrException() {
        // The no-network view appears only when no rows are shown, so rows already loaded stay
        // after a failed later page.
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }


    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void stopRefresh() {
        // Each indicator is reset only when it is active.
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }


    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title retries from page 1.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void setEmptyView(int imgResID, String emptyViewTxt) {
        // The empty view is built once and then reused with new image and text.
        if (coachCourseAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(imgResID, emptyViewTxt, 1, true);
        coachCourseAdapter.setEmptyView(adapterEmptyView);
        // Refreshes the adapter so the updated empty view is drawn.
        coachCourseAdapter.notifyDataSetChanged();
    }

    private void noData() {
        setEmptyView(R.drawable.ic_no_course, getResources().getString(R.string.tv_no_course));
    }

    private void dataIsNoEmpty() {
        // Gives the adapter the shared list, which now holds every page loaded so far.
        coachCourseAdapter.setNewData(mDatasList);
    }


    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    @OnClick(R.id.title_left_text)
    public void onClick(View view) {
        int id = view.getId();
        // Only the title's back text is handled; it closes the screen.
        if (id == R.id.title_left_text) {
            finish();
        }
    }
}
