/*
 * Shows the coach's appointments as a paged list with pull-to-refresh, load-more and date headers,
 * and lets the user narrow it through a filter screen. Each load runs through getData, which sends
 * the current page, the page size and the filter string to CoachService. Its callback stops the
 * indicators and then either rolls back the page on error or hands the rows to setData. setData
 * replaces or appends to mDatasList and toggles the footer, the empty view and the date headers.
 * The fields page, result, keys and selectedFilters are shared between these steps, and all of
 * them run on the UI thread.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.mitebex.ldd.user.modules.schedule.ui.ScheduleCourseDetailActivity;
import com.mitebex.ldd.user.modules.work.adapter.AppointManagerAdapter;
import com.mitebex.ldd.user.modules.work.bean.AppointManagerBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointManagerActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = AppointManagerActivity.class.getName();

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    private TitleManager titleManaget;
    private AppointManagerAdapter appointManagerAdapter;
    FloatingItemDecoration floatingItemDecoration;
    /**
     * One-based page index sent with each request; it is reset to 1 by refresh, onResume and the
     * empty-view retry, and increased by load-more.
     */
    private int page = 1;
    /**
     * Page size: a page that comes back with exactly this many rows keeps load-more enabled.
     */
    private int num = 20;
    private ItemNoMoreDataView itemNoMoreDataView;
    private ItemNoDataView adapterEmptyView;
    private List<AppointManagerBean> mDatasList = new ArrayList<>();
    /**
     * Maps the adapter position of the first row of each date to that date as yyyy-MM-dd; it is
     * shared by reference with floatingItemDecoration.
     */
    private Map<Integer, String> keys = new HashMap<>();
    /**
     * The most recent page received, which noMoreData reads to decide on the footer.
     */
    private List<AppointManagerBean> result;
    /**
     * Comma-terminated label values returned by the filter screen; when empty, getData sends
     * "5,1," instead.
     */
    private String selectedFilters = "";
    private int courseType=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_manager_list;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        StatisticsUtils.setComEnvent("进入教练预约管理");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_appoint_manager), this);
        titleManaget.title_right_image.setText(getResources().getString(R.string.appoint_course_manage_title_btn_filter));

        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        intDecodeItemDecoration();
        appointManagerAdapter = new AppointManagerAdapter(mDatasList, this);
        mRecyclerView.setAdapter(appointManagerAdapter);
        mRecyclerView.setHasFixedSize(true);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling stops and the list cannot move further down, this starts load-more as
        // though the user had pulled up.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState==RecyclerView.SCROLL_STATE_IDLE&&!ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        appointManagerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDatasList directly, because the adapter is built on that
                // same list and has no header rows.
                Bundle bundle = new Bundle();
                bundle.putString("id", mDatasList.get(position).id);
                bundle.putInt("courseType",mDatasList.get(position).courseType);
                bundle.putString("type", "appoint");
                JumpUtils.JumpTo(AppointManagerActivity.this, ScheduleCourseDetailActivity.class, bundle);
            }
        });
    }

    /**
     * 请求课程列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNewData();
    }

    /**
     * On page 1 the list and keys are cleared before the rows are added; later pages are appended.
     * For example, a first page of 0 rows shows the empty view, while a third page of 7 rows is
     * appended and gets the footer.
     */
    private void setData(List<AppointManagerBean> result) {
        this.result = result;
        // Load-more stays on only for a full page, for example 20 of 20; 19 rows turn it off.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == num);
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
                keys.clear();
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

    /**
     * Removes the no-more-data footer and adds it back only when the last page was short. For
     * example, 13 rows are below 20, so the footer shows.
     */
    private void noMoreData() {
        if (appointManagerAdapter.getFooterLayout() != null) {
            appointManagerAdapter.removeFooterView(itemNoMoreDataView);
        }
        if (num > result.size()) {
            // The footer view is created only while the adapter has no footer layout yet; later
            // calls reuse the same view.
            if (appointManagerAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            appointManagerAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    /**
     * Replaces the list with a no-network empty view only when nothing is shown yet, so rows
     * already loaded stay visible after a network failure.
     */
    private void netErrorOrException() {
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title retries from page 1.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewData();
            }
        });
    }

    /**
     * The empty view is created once and then reused with a new icon and text; the adapter shows
     * it only while it has no rows.
     */
    private void setEmptyView(int drawableId, String title) {
        if (appointManagerAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(drawableId, title, 1, true);
        appointManagerAdapter.setEmptyView(adapterEmptyView);
        appointManagerAdapter.notifyDataSetChanged();
    }

    /**
     * Drops the date headers together with the rows, so an empty list shows no floating titles.
     */
    private void noData() {
        keys.clear();
        mRecyclerView.removeItemDecoration(floatingItemDecoration);
        setEmptyView(R.drawable.ic_no_course, getResources().getString(R.string.tv_no_course));
    }

    /**
     * Rebuilds the date keys for the whole list and reattaches the decoration if noData removed
     * it, then gives the adapter the updated list.
     */
    private void dataIsNoEmpty() {
        filterTitle();
        floatingItemDecoration.setKeys(keys);
        if (mRecyclerView.getItemDecorationCount() <= 0) {
            mRecyclerView.addItemDecoration(floatingItemDecoration);
        }
        appointManagerAdapter.setNewData(mDatasList);
    }

    private void getNewData() {
        page = 1;
        getData();
    }

    private void intDecodeItemDecoration() {
        // The title height is 40dp converted to pixels for the current screen density.
        floatingItemDecoration=new FloatingItemDecoration(this,getResources().getColor(R.color.c_f4),1,8);
        floatingItemDecoration.setDefultLinePosion(1);
        floatingItemDecoration.setKeys(keys);
        floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics()));
    }

    //刷选标题时间
    private void filterTitle() {
        // Only the first row of each distinct date gets a key. For example, start dates of Mar 1,
        // Mar 1 and Mar 2 give {0: Mar 1, 2: Mar 2}. A date already used anywhere in the list adds
        // no further key.
        if (mDatasList.size() > 0) {
            keys.clear();
            for (int i = 0; i < mDatasList.size(); i++) {
                String secondTimedd = DateUtil.getYearMonthDay(mDatasList.get(i).getStartTime(), "yyyy-MM-dd");
                if (!keys.containsValue(secondTimedd)) {
                    keys.put(i, secondTimedd);
                    LOG.INFO(TAG,"不存在当前值");
                }
                LOG.INFO(TAG,"secondTimedd==" + keys.toString());
            }
        }
    }

    @Override
    @OnClick({R.id.title_left_text,R.id.title_right_text})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_right_text:
                // The filter screen starts with the current selection, and request code 2240 is
                // matched in onActivityResult.
                Intent intent = AppointManagerFilterActivity.obtain(this,this.selectedFilters);
                startActivityForResult(intent,2240);
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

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
     * Each indicator is cleared only if it is active.
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    //下拉获取
    @Override
    public void onRefresh() {
        this.mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    //上啦加载更多
    @Override
    public void onLoadMore() {
        // The page is increased before the request; getData undoes this if the request fails.
        page = page + 1;
        getData();
    }

    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        String filters = TextUtils.isEmpty(selectedFilters) ? "5,1,":selectedFilters;
        Map<String, Object> requestParams = RequestParams.getStoreList(page, num,filters);
        // The page number is captured here so the callback can tell whether a newer request has
        // changed page in the meantime.
        final int requestedPage = page;
        CoachService.getAppointDataWithFilter(requestParams).subscribe(new DefaultHttpSubscriber<List<AppointManagerBean>>() {

            @Override
            public void onComplete(List<AppointManagerBean> data, ApiException e) {
                super.onComplete(data, e);

                // The indicators and the loading dialog are cleared on success and failure alike.
                onStopRefresh();
                if (e != null) {
                    // A failed load-more puts page back to the last page that loaded, but only if
                    // no other request has moved it since. For example, when page 3 fails and page
                    // is still 3, it goes back to 2.
                    if (page == requestedPage && requestedPage > 1) {
                        page = requestedPage - 1;
                    }
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        toast(e.getMessage());
                    }
                } else {
                    // A successful response with null data changes nothing in the list.
                    if (data != null) {
                        setData(data);
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();

        // Stops any refresh or load-more spinner when the screen leaves the foreground; the
        // loading dialog is not touched here.
        if (mSwipeRefresh.isRefreshing()) {

            this.mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            this.mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                // Back finishes the screen directly and returns false instead of passing the event
                // to the superclass.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the filter screen, sent with request code 2240, replaces
        // the filters and reloads from page 1.
        if (requestCode == 2240 && resultCode == Activity.RESULT_OK && data != null) {
            this.selectedFilters = data.getStringExtra("selected_menus");
            this.onRefresh();
        }
    }
}
