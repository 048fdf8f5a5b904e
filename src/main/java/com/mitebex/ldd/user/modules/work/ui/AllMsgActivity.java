/*
 * Shows a paged list of messages fetched from MessageService, with pull-to-refresh and with
 * load-more started from the swipe layout or by reaching the bottom of the list. The page and num
 * fields are shared state: onRefresh and getNewData reset page to 1, onLoadMore increments it, and
 * getData sends both in the request, rolling page back after a failed load. setData either
 * replaces mList for page 1 or appends to it, enables load-more only after a full page, and shows
 * the empty view or a no-more footer. Tapping an item opens a screen chosen by its target type,
 * and the title's left text posts a messages-read event before finishing.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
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
import com.mitebex.ldd.user.MainActivity;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.modules.add.ui.ContractRecordActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.MemberSalePerformanceActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.SubstituteEarningsActivity;
import com.mitebex.ldd.user.modules.datacharts.ui.TakeClassSarePerformanceActivity;
import com.mitebex.ldd.user.modules.schedule.ui.ScheduleCourseDetailActivity;
import com.mitebex.ldd.user.modules.work.adapter.AllMsgAdapter;
import com.mitebex.ldd.user.modules.work.bean.MessageBean;
import com.mitebex.ldd.user.netservice.dataservice.MessageService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.DateUtil;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */

public class AllMsgActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = AllMsgActivity.class.getName();
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    private TitleManager titleManaget;
    private AllMsgAdapter allMsgAdapter;
    /**
     * The adapter is built on this same list, so setData changes it in place by clearing and
     * appending rather than replacing it.
     */
    private List<MessageBean> mList = new ArrayList<>();
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * Pages are 1-based, and num is the page size, also used to tell whether more pages may
     * follow.
     */
    private int page = 1;
    private int num = 20;
    private FloatingItemDecoration floatingItemDecoration;
    /**
     * Holds the latest response list, which noMoreData compares with num; it is set only in
     * setData, which calls noMoreData afterwards.
     */
    private List<MessageBean> result;

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    protected void initView() {
        StatisticsUtils.setComEnvent("进入消息列表");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_message), this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        floatingItemDecoration = new FloatingItemDecoration(this, getResources().getColor(R.color.c_f4), Utils.getScreenWidth(this), 6.0F);
        // The decoration is added without its floating header while the list scrolls.
        floatingItemDecoration.setShowFloatingHeaderOnScrolling(false);
        mRecyclerView.addItemDecoration(floatingItemDecoration);
        allMsgAdapter = new AllMsgAdapter(mList, this);
        mRecyclerView.setAdapter(allMsgAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // A false result for direction 1 means the list cannot scroll further
                        // down, so the bottom has been reached and the swipe layout is put into
                        // its loading-more state.
                        if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                            mSwipeRefresh.setLoadingMore(true);
                        }
                        break;
                }
            }
        });
        allMsgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mList directly, because dataIsNoEmpty gives the adapter
                // this same list.
                MessageBean messageBean = mList.get(position);
                jumpNextPagerByType(messageBean);
            }
        });
        getNewData();
    }

    /**
     * 根据不同的跳转类型，去往不同的页面
     */
    private void jumpNextPagerByType(MessageBean messageBean) {
        int targetType = messageBean.getTargetType();
        Bundle bundle = new Bundle();
        // The message time is reformatted as a yyyy-MM-dd day for every type, but only types 5, 9
        // and 11 pass it on, as start_time.
        String date = DateUtil.format(DateUtil.ConverToDate(messageBean.time), "yyyy-MM-dd");

        Intent intent;
        // Types 0, 1 and 2 open the same screen with their own number as the int extra "type",
        // types 7 and 8 differ only in targetType, and any type not listed does nothing.
        switch (targetType) {
            case 0:
                bundle.putInt("type", 0);
                JumpUtils.JumpTo(this, MemberStateActivity.class, bundle);
                break;
            case 1:
                bundle.putInt("type", 1);
                JumpUtils.JumpTo(this, MemberStateActivity.class, bundle);
                break;
            case 2:
                bundle.putInt("type", 2);
                JumpUtils.JumpTo(this, MemberStateActivity.class, bundle);
                break;
            case 3:
                bundle.putString("role", "0");
                JumpUtils.JumpTo(this, IntoStoredActivity.class, bundle);
                break;
            case 4:
                // Only this branch starts its screen with a plain Intent, passing "type" as an
                // Intent extra instead of through a Bundle and JumpUtils.
                intent = new Intent(new Intent(this, ContractRecordActivity.class));
                intent.putExtra("type", "sort");
                startActivity(intent);
                break;
            case 5:
                bundle.putString("type", "msg");
                bundle.putString("count_id", "3");
                bundle.putString("start_time", date);
                JumpUtils.JumpTo(this, MemberSalePerformanceActivity.class, bundle);
                break;
            case 6:
                JumpUtils.JumpTo(this, MembershipFollowActivity.class);
                break;
            case 7:
                bundle.putInt("targetType", 7);
                bundle.putString("type", "msg");
                bundle.putString("id", messageBean.masterId);
                JumpUtils.JumpTo(this, ScheduleCourseDetailActivity.class, bundle);
                break;
            case 8:
                bundle.putInt("targetType", 8);
                bundle.putString("type", "msg");
                bundle.putString("id", messageBean.masterId);
                JumpUtils.JumpTo(this, ScheduleCourseDetailActivity.class, bundle);
                break;
            case 9:
                bundle.putString("type", "msg");
                bundle.putString("start_time", date);
                bundle.putString("count_id", "3");
                JumpUtils.JumpTo(this, SubstituteEarningsActivity.class, bundle);
                break;
            case 10:
                bundle.putString("id", messageBean.masterId);
                JumpUtils.JumpTo(this, CourseListActivity.class, bundle);
                break;
            case 11:
                bundle.putString("type", "msg");
                bundle.putString("count_id", "3");
                bundle.putString("start_time", date);
                JumpUtils.JumpTo(this, TakeClassSarePerformanceActivity.class, bundle);
                break;
            case 12:
                // Before the coach manager opens, a value is stored on the ApplicationInfo
                // singleton, which outlives this screen.
                ApplicationInfo.getInstance().jumpReplaceCoach = "replace_coach";
                bundle.putString("type", "coach");
                JumpUtils.JumpTo(this, CoachManagerActivity.class, bundle);
                break;
            case 13:
                bundle.putString("id", messageBean.masterId);
                JumpUtils.JumpTo(this, UserBaseInfoActivity.class, bundle);
                break;
            default:
                break;
        }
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
     * 停止刷新
     */
    private void stopRefresh() {
        // Clears whichever indicator is active, so it suits the end of both a refresh and a
        // load-more.
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);//设置刷新状态
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);//设置刷新状态
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always reloads from the first page. setData then replaces the list instead of
        // appending.
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request. If it fails, getData moves it back, e.g. 2
        // becomes 3, then returns to 2, so the next load-more asks for page 3 again.
        page++;
        getData();
    }

    @OnClick({R.id.title_left_text})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_text) {
            // Posts EVENT_MESSAGES_READ with the value 0 before closing the screen.
            EventBusUtil.sendEvent(new Event<>(MainActivity.EVENT_MESSAGES_READ, 0));
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the indicators are cleared here; any request in flight still completes and calls
        // setData.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void getData() {
        // The loading dialog shown here is dismissed in onStopRefresh as soon as a response or
        // error arrives.
        showNetDialog(getResources().getString(R.string.tv_loading));

        MessageService.getMessageList(RequestParams.getMsgList(page, num)).subscribe(new DefaultHttpSubscriber<List<MessageBean>>() {
            @Override
            public void onComplete(List<MessageBean> list, ApiException e) {
                super.onComplete(list, e);
                // Indicators and the dialog are stopped before the error check, so both success
                // and failure end the loading state.
                onStopRefresh();
                if (null != e) {
                    // Page 1 is never decremented, so a failed first load is retried as page 1.
                    if (page > 1) {
                        page--;
                    }
                    // An error shows the no-network view only when nothing is listed yet, so
                    // already loaded messages stay visible.
                    netErrorOrException();
                    return;
                }

                // A null list without an error leaves the list and footer unchanged.
                if (null != list) {
                    setData(list);
                }

            }
        });
    }

    private void setData(List<MessageBean> list) {

        result = list;
        // With num 20, a reply of 20 items keeps load-more on, while 13 items turns it off.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == num);
        if (page == 1) {
            if (null != mList) {
                mList.clear();
            }
            mList.addAll(list);
            // An empty first page shows the no-messages view; a non-empty first page refreshes the
            // footer and hands the list to the adapter.
            if (list.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            // Later pages are appended, even an empty one, which still gets the no-more footer
            // because 0 is less than num.
            mList.addAll(list);
            noMoreData();
            dataIsNoEmpty();
        }

    }

    private void noMoreData() {
        // The footer is removed first, so repeated calls never add it twice.
        if (null != allMsgAdapter.getFooterLayout()) {
            allMsgAdapter.removeFooterView(itemNoMoreDataView);
        }
        // The footer is added only after a short page, e.g. 13 of 20 items, and not after a full
        // page of 20.
        if (num > result.size()) {
            // The footer view is created only while the adapter has no footer layout, which is the
            // case before the first footer is added.
            if (null == allMsgAdapter.getFooterLayout()) {
                getFooterView();
            }
            allMsgAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void netErrorOrException() {
        // The mList null check guards the size call.
        if (null == mList || mList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    private void setEmptyView(int resId, String msg) {
        // The empty view is created once and then reused with a new icon and message on each call.
        if (null == allMsgAdapter.getEmptyView()) {
            getEmptyView();
        }
        // The third and fourth arguments to the ItemNoDataView call are passed as given.
        adapterEmptyView.setEmptyView(resId, msg, 1, true);
        allMsgAdapter.setEmptyView(adapterEmptyView);
        allMsgAdapter.notifyDataSetChanged();
    }

    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(AllMsgActivity.this);
    }

    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title reloads from page 1.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNewData();
            }
        });
    }

    private void noData() {
        setEmptyView(R.drawable.ic_no_msg, getResources().getString(R.string.tv_no_msg));

    }

    private void dataIsNoEmpty() {
        // mList is passed back to the adapter after each page, both when the list was replaced and
        // when it grew.
        allMsgAdapter.setNewData(mList);
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();

    }

    /**
     * Used for the first load in initView and for the empty view's retry tap.
     */
    private void getNewData() {
        page = 1;
        getData();
    }
}
