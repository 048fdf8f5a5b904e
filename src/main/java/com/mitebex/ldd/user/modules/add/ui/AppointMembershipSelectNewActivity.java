/*
 * Lists members one page at a time from CoachService.getAppointMember, filtered by the search
 * keyword and the "type" extra from the intent. Tapping a member fetches that member's courses and
 * shows them in a popup, and picking a course opens CheckInfoActivity with the member, the course
 * and the type. Pull-down refresh and search set page back to 1, while load-more adds one to it.
 * setData replaces the list on page 1 and appends on later pages. A reply shorter than num turns
 * load-more off and adds a no-more footer.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.mitebex.ldd.user.modules.add.adapter.adapter.AppointMembershipNewAdapter;
import com.mitebex.ldd.user.modules.add.entry.AppointCourseBean;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.view.ClearEditText;
import com.mitebex.ldd.user.view.CoursePopupWindow;
import com.mitebex.ldd.user.view.FitLinearLayoutManager;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;
import com.mitebex.ldd.user.view.widget.CustomPopDialog;

import java.util.ArrayList;
import java.util.List;

public class AppointMembershipSelectNewActivity extends BaseActivity implements
        OnRefreshListener, OnLoadMoreListener, CoursePopupWindow.ItemCallBack, ClearEditText.SearchLisener {

    private static final String TAG = AppointMembershipSelectNewActivity.class.getName();
    /**
     * Member from the last row tap; dataCallBack sends it to CheckInfoActivity with the chosen
     * course.
     */
    MemberBean data;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    /**
     * page starts at 1 and num is the page size; a reply of exactly num items keeps load-more on.
     */
    private int page = 1;
    private int num = 20;
    private AppointMembershipNewAdapter appointMembershipAdapter;
    /**
     * Backs the adapter, and row clicks index into it by position, so it must hold the same items
     * in the same order as the rows shown.
     */
    private List<MemberBean> mDatasList = new ArrayList<>();
    /**
     * Last page received; noMoreData and dataIsNoEmpty read it, so setData must store it before
     * calling them.
     */
    private List<MemberBean> result;
    private String status;
    private String sex;
    private String headerUrl;
    private TitleManager titleManaget;
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    private String keyWord;//搜索关键字
    private String name;
    private String phone;
    /**
     * True only when the type extra is "personal"; it sets whether the footer and empty views show
     * their membership entry.
     */
    private boolean isNoMoreMember;//是否显示加入会员
    private String member;
    /**
     * initView overwrites this default with the intent extra, which is null when the extra is
     * absent; it is then sent in both requests and passed on to CheckInfoActivity.
     */
    private String fromType = "-1";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_appoint_membership_select_new_list;
    }

    @Override
    protected void initData() {

        getData();
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            fromType = getIntent().getStringExtra("type");
            // A missing or empty type extra hides the membership entry, the same as any value
            // other than "personal".
            if (TextUtils.isEmpty(fromType)) {
                isNoMoreMember = false;
            } else {
                if (fromType.equals("personal")) {
                    isNoMoreMember = true;
                } else {
                    isNoMoreMember = false;
                }
            }
        }
        titleManaget = new TitleManager(this,
                getResources().getString(R.string.tv_select_course_member),
                this);
        etSearch.setSearchLisener(this);
        mRecyclerView.setItemViewCacheSize(10);
        FitLinearLayoutManager layoutManager = new FitLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        appointMembershipAdapter = new AppointMembershipNewAdapter(mDatasList);
        mRecyclerView.setAdapter(appointMembershipAdapter);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // Direction 1 means down, so once scrolling stops at the last row the layout is put into
        // its load-more state without a pull-up.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    boolean isBottom = !ViewCompat.canScrollVertically(recyclerView, 1);
                    if (isBottom) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }
        });
        appointMembershipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The member id and name are kept in fields before the request, because the course
                // request and the popup read them from there.
                data = mDatasList.get(position);
                member = data.member;
                name = data.name;
                getCourseInfo();
            }
        });
    }

    private void showComBottomDialog(List<AppointCourseBean> courses) {
        // The chosen course comes back through dataCallBack, because this activity is the popup's
        // item listener.
        CoursePopupWindow dialog = new CoursePopupWindow(this, courses, name);
        dialog.show(this);
        dialog.setItemLisener(this);
    }

    /**
     * Shows the loading dialog and asks for the courses of the tapped member under fromType. An
     * error is shown as a toast, and a non-null list opens the popup. A null list with no error
     * only closes the dialog.
     */
    private void getCourseInfo() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CoachService.getAppointCourse(RequestParams.getCourseInfoList(member, fromType))
                .subscribe(new DefaultHttpSubscriber<List<AppointCourseBean>>() {
                    @Override
                    public void onComplete(List<AppointCourseBean> coursebeans, ApiException exception) {
                        super.onComplete(coursebeans, exception);
                        dismissNetDialog();
                        if (exception != null) {
                            toast(exception.getMessage());
                            return;
                        }
                        if (coursebeans != null) {
                            showComBottomDialog(coursebeans);
                        }
                    }
                });
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 刷新列表并且处理异常情况
     */
    private void setData(List<MemberBean> result) {
        // Load-more is on only for a full page: with num 20, a reply of 20 keeps it on and a reply
        // of 7 turns it off.
        this.result = result;
        mSwipeRefresh.setLoadMoreEnabled(result.size() == num);
        // Page 1 replaces everything. An empty reply shows the no-members view, and any other
        // reply is handed to the adapter by dataIsNoEmpty.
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

    /**
     * 使用无更多数据，直接存在最底部
     */
    private void noMoreData() {
        // The footer is removed first, so it is never added twice, and then added back only when
        // the last reply was shorter than a page.
        if (appointMembershipAdapter.getFooterLayout() != null)
            appointMembershipAdapter.removeFooterView(itemNoMoreDataView);
        if (this.num > result.size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            // The footer view is built only while the adapter has no footer container yet, so it
            // is reused after that.
            if (appointMembershipAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            appointMembershipAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void netErrorOrException() {
        // A network failure shows the no-network view only when the list is empty; rows already
        // shown stay in place.
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    /**
     * 设置无数据和无网络状态显示
     */
    private void setEmptyView(int iconid, String content) {
        // The empty view is built once and reused, and its icon and text are swapped for the
        // no-data or no-network case.
        if (appointMembershipAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(iconid, content, 1, true);
        appointMembershipAdapter.setEmptyView(adapterEmptyView);
        // Clearing the adapter's rows makes its empty view the only thing shown.
        appointMembershipAdapter.setNewData(null);
        appointMembershipAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化无更多数据 footerview
     */
    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
        itemNoMoreDataView.setNoMoreMemberVisible(isNoMoreMember);
        itemNoMoreDataView.getTvMembership().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustome();
            }
        });
    }

    /**
     * 初始化无数据
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.setNoMoreMemberVisible(isNoMoreMember);
        // Tapping the empty view's title retries from page 1 through onRefresh.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
        adapterEmptyView.getTvMembership().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustome();
            }
        });

    }

    /**
     * 无数据
     */
    private void noData() {
        setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members));
    }

    /**
     * 有数据情况
     */
    private void dataIsNoEmpty() {
        // On page 1 the adapter's rows are replaced and it is given the current keyword; later
        // pages are appended.
        if (page == 1) {
            appointMembershipAdapter.keyWord = keyWord;
            appointMembershipAdapter.setNewData(result);
        } else {
            appointMembershipAdapter.addData(result);
        }
    }

    /**
     * Count of items up to the current page, for example num 20 × page 3 = 60.
     */
    private int getPageTotalItem() {
        return num * page;
    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    @OnClick({R.id.et_search, R.id.title_left_text})
    @Override
    public void onClick(View v) {
        // A tap on the search field does nothing here; the left title text closes the screen.
        switch (v.getId()) {
            case R.id.et_search:

                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    /**
     * 主动加载数据
     */
    private void loadData() {
        // Posting to the layout delays turning the refresh spinner on until the view's queued work
        // has run.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    private void showCustome() {
        CustomPopDialog.Builder builder = new CustomPopDialog.Builder(this);
        builder.setTitle("没有要预约的会员");
        builder.setContent(getResources().getString(R.string.tv_no_member_tip));
        CustomPopDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 停止刷新状态
     */
    private void stopRefresh() {
        // Each state is cleared only if it is active, so whichever spinner is running is stopped.
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Load-more is turned back on because a short final page may have turned it off.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        page += 1;
        getData();
    }

    private void getData() {
        getAppointMembershipData();
    }

    private void getAppointMembershipData() {
        // Every load, whether first, refresh, load-more or search, goes through here with the
        // current keyWord, page, num and fromType.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CoachService.getAppointMember(RequestParams.getOrderCourseMemberList(keyWord, page, num, fromType))
                .subscribe(new DefaultHttpSubscriber<List<MemberBean>>() {
                    @Override
                    public void onComplete(List<MemberBean> members, ApiException exception) {
                        super.onComplete(members, exception);
                        // Spinners and the loading dialog are cleared before the error check, so
                        // they stop on success and on failure alike.
                        onStopRefresh();
                        if (exception != null) {
                            // A failed load-more gives its page back so a retry asks for it again.
                            if (page > 1) {
                                page -= 1;
                            }
                            // Network errors are shown through the empty view, and other errors as
                            // a toast with the server message.
                            if (exception.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                netErrorOrException();
                            } else {
                                toast(exception.getMessage());
                            }
                            return;
                        }
                        // A null list with no error changes nothing on screen.
                        if (members != null) {
                            setData(members);
                        }
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any spinner that is still running.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    public void dataCallBack(AppointCourseBean bean) {
        // A null course is ignored; otherwise the last tapped member, the course and fromType go
        // to CheckInfoActivity.
        if (bean != null) {
            Intent intent = new Intent(this, CheckInfoActivity.class);
            intent.putExtra("memberData", data);
            intent.putExtra("courseData", bean);
            intent.putExtra("type", fromType);
            startActivity(intent);
        }
    }

    @Override
    public void onAutoSearch(String key) {
        // A new keyword starts again from page 1, and when the reply arrives setData sets
        // load-more from the reply size.
        page = 1;
        this.keyWord = key;
        getAppointMembershipData();
        mSwipeRefresh.setLoadMoreEnabled(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the activity here and returns false, so the superclass never handles the
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
