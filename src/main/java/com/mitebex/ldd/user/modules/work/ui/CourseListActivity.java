/*
 * Shows a paged list of the courses bought for the user id passed in the intent, ten per page,
 * with pull-to-refresh and load-more from a swipe layout. Refresh, resume, a tap on the empty view
 * and a matching event all reset the page to 1, while load-more advances it. Each path ends in
 * getData, which sends the request and hands the results to setData. setData, noMoreData and the
 * empty-view helpers share mList, result and page: page 1 replaces the list, later pages append,
 * and a short page shows a no-more-data footer. Tapping a row opens the course detail screen with
 * that row's id.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.os.Bundle;
import android.util.Log;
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
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.modules.work.adapter.CourseListAdapter;
import com.mitebex.ldd.user.modules.work.bean.CourseOrderBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有课程
 */
public class CourseListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = CourseListActivity.class.getName();
    /**
     * Footer shown under the last page; getFooterView creates it the first time noMoreData needs
     * it while the adapter has no footer layout.
     */
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * Empty-state view shared by the no-course and no-network states; setEmptyView creates it on
     * first use, and getEmptyView wires its title to reload page 1.
     */
    private ItemNoDataView adapterEmptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_membership_list;
    }

    @Override
    protected void initView() {
        // The starting intent must carry extras with an "id" string; without extras getExtras
        // returns null and the next line throws.
        Bundle extras = getIntent().getExtras();
        userId = extras.getString("id");

        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_all_course), this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);

        //分割线
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // The adapter is given mList, the same list that setData clears and fills.
        courseAdapter = new CourseListAdapter(mList, this);
        mRecyclerView.setAdapter(courseAdapter);
        mRecyclerView.setHasFixedSize(true);

        // This activity handles both gestures itself: a pull calls onRefresh and a pull-up calls
        // onLoadMore.
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot move further down (direction 1), the
                // swipe layout is set to loading more, the state a pull-up puts it in.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    //不能向下滑动
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });

        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mList, which the adapter shows in the same order; only the
                // row's id goes to the detail screen, under the key "buyid".
                CourseOrderBean bean = mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("buyid", bean.getId());
                JumpUtils.JumpTo(CourseListActivity.this, CourseDetailActivity.class, bundle);
            }
        });
        // Loads page 1 right away; onResume then calls onRefresh, which requests page 1 again.
        getNewData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, and the page-1 response replaces any
        // later pages already shown.
        onRefresh();
    }

    @Override
    protected void initListener() {

    }

    private void loadData() {
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Ends whichever animation is running; onStopRefresh calls this on every response, success or
     * failure.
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
        // Load-more is turned back on before the request because setData may have turned it off
        // after a short last page; the new page-1 result decides again.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; getData steps it back if this page fails.
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 结束上啦和刷新的动画
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    private void getData() {
        //显示加载框
        showNetDialog(getResources().getString(R.string.tv_loading));

        // page and num are copied into locals so the callback knows which page this request was
        // for, even if a refresh or another load-more changes the field meanwhile.
        String id = userId;
        int page = this.page;
        int num = this.num;

        CustomerService.getBuyCourseList(RequestParams.getCourseList(id, page, num))
                .subscribe(new DefaultHttpSubscriber<List<CourseOrderBean>>() {
                    @Override
                    public void onComplete(List<CourseOrderBean> list, ApiException error) {
                        super.onComplete(list, error);
                        // Animations and the loading dialog end first, on both the error and the
                        // success path.
                        onStopRefresh();
                        if (error != null) {
                            // Undo the load-more increment only if no newer request has moved the
                            // page since. For example, page 3 fails while the field is still 3, so
                            // it drops to 2 and the next pull-up asks for 3 again; if a refresh
                            // has already reset it to 1, it is left alone. Page 1 is never
                            // decremented.
                            if (page > 1 && CourseListActivity.this.page == page) {
                                CourseListActivity.this.page--;
                            }
                            // A network failure changes the screen only when no items are shown;
                            // other errors show the server's message as a toast.
                            if (error.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                            } else {
                                ToastUtil.setToast(error.getMessage());
                            }
                        } else {
                            // A null list on success changes nothing, leaving the items already
                            // shown.
                            if (list != null)
                                setData(list);
                        }
                    }
                });
    }

    private void setData(List<CourseOrderBean> list) {
        // result holds the latest page for noMoreData, which reads its size, so it must be set
        // before noMoreData runs.
        result = list;
        // A full page suggests there may be more: with num 10, a page of 10 items keeps load-more
        // on, and a page of 7 turns it off.
        boolean canLoad = (num == result.size());
        mSwipeRefresh.setLoadMoreEnabled(canLoad);
        // Page 1 replaces the whole list; an empty page 1 shows the no-course empty view instead
        // of a footer.
        if (page == 1) {
            if (mList != null)
                mList.clear();
            mList.addAll(list);
            if (list.size() == 0) {
                // 显示图片提示，暂无数据
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }

        } else {
            // Later pages append; an empty later page adds nothing but still shows the
            // no-more-data footer, since 0 < num.
            mList.addAll(list);
            noMoreData();
            dataIsNoEmpty();
        }

    }

    private CourseListAdapter courseAdapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private int page = 1; // 当前页

    private int num = 10; // 每页10条数据

    private String userId;

    private List<CourseOrderBean> result;
    private List<CourseOrderBean> mList = new ArrayList<>();
    private TitleManager titleManaget;

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void noMoreData() {

        // The previous footer is taken off before deciding again, so a full page leaves no footer
        // and a short page, such as 4 of 10, ends with one.
        if (courseAdapter.getFooterLayout() != null)
            courseAdapter.removeFooterView(itemNoMoreDataView);

        if (num > result.size()) {

            if (null == courseAdapter.getFooterLayout()) {
                getFooterView();
            }
            courseAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void netErrorOrException() {
        // With items already shown, a network error keeps them and shows nothing new; only an
        // empty list switches to the no-network image and text.
        if (mList == null || mList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }

    }

    private void setEmptyView(int image, String text) {
        // The empty view is built once, while the adapter has none yet; after that only its image
        // and text change.
        if (courseAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(image, text, 1, true);
        courseAdapter.setEmptyView(adapterEmptyView);
        courseAdapter.notifyDataSetChanged();
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title retries from page 1, in both the no-course and the
        // no-network state.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getNewData();
            }
        });
    }

    private void noData() {
        setEmptyView(R.drawable.ic_no_course, getResources().getString(R.string.tv_no_course));
    }

    private void dataIsNoEmpty() {
        // Passes mList, already updated by setData, to the adapter so the rows are redrawn.
        courseAdapter.setNewData(mList);

    }

    private void getNewData() {
        page = 1; // 如果刷新，页数从1开始
        getData();
    }

    @Override
    @OnClick({R.id.title_left_text})
    public void onClick(View v) {
        int i = v.getId();
        // Only the title's left text is bound to this handler, and it closes the screen.
        if (i == R.id.title_left_text) {
            this.finish();
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void receiveEvent(Event event) {
        // Events with code 7829367 reload page 1; every other code is ignored.
        if (event.getCode() == 7829367) {
            Log.e(TAG, "receiveEvent: ----->推送消息");
            onRefresh();
        }
    }


}
