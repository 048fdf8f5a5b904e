/*
 * Searches a resource list by keyword and opens a chosen result. The "type" extra picks between
 * the coach resource pool and the public list, and that choice also decides the endpoint, the
 * request params, the history key and the id sent to the detail screen. onSearch stores the
 * keyword and resets page to 1, then getData posts the request, and its result goes through
 * setData into mDatasList, which RepositoryAdapter shows. Opening a result through JumpNextPage
 * saves the keyword to a search history in SharedPreferences and then starts UserBaseInfoActivity.
 * Pull to refresh and load more start disabled, and onRefresh turns load more on.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.RepositoryAdapter;
import com.mitebex.ldd.user.modules.work.bean.RepositoryBean;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.SharedPreferencesUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.SearchView;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源库搜索结果
 */

public class RepositorySearchActivity extends BaseActivity implements
        SearchView.SearchViewListener, OnRefreshListener,
        OnLoadMoreListener, RepositoryAdapter.CheckLisener {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    private static final String TAG = RepositorySearchActivity.class.getName();
    private List<RepositoryBean> mDatasList = new ArrayList<>();
    private RepositoryAdapter repositoryAdapter;
    private String searchKey;
    private String storeId, fromType, resourceType;
    private SearchView searchView;
    /**
     * page 1 makes setData replace the list and any higher page makes it append; onRefresh and
     * onSearch reset it to 1 and onLoadMore raises it.
     */
    private int page = 1, num = 10;
    private boolean isCoachResource;

    /**
     * Scratch list, rebuilt from preferences on each saveSearchHis call.
     */
    private List<String> hisList = new ArrayList<>();
    /**
     * Shared singleton that carries the chosen result to the detail screen.
     */
    private ApplicationInfo app = ApplicationInfo.getInstance();
    /**
     * Last submitted search text, used for the request, for the adapter's setKeyword and for the
     * history.
     */
    private String keyword;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_view;
    }

    @Override
    protected void initView() {
        searchView = findViewById(R.id.main_search_layout);
        // The starting intent must carry extras; only non-empty values are copied, and the fields
        // otherwise stay null.
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("type"))) {
            fromType = getIntent().getExtras().getString("type");
        }
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("store"))) {
            storeId = getIntent().getExtras().getString("store");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("resourceType"))) {
            resourceType = getIntent().getStringExtra("resourceType");
        }
        // Only the exact value "coach" selects the coach pool; a missing or any other type means
        // the public list.
        isCoachResource = !TextUtils.isEmpty(fromType) && fromType.equals("coach");
        // Each source keeps its own history, and the SearchView is given the same key below.
        searchKey = isCoachResource ? "history_search_coach_resource" : "history_search_repository";

        searchView.setSearchViewListener(this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager1);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        searchView.setSaveKey(searchKey);
        searchView.setHintEditText(getResources().getString(R.string.et_repository_search));
        repositoryAdapter = new RepositoryAdapter(mDatasList, fromType);
        mRecyclerView.setAdapter(repositoryAdapter);
        repositoryAdapter.setCheckLisener(this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Both gestures start off, so nothing loads until a search runs; onRefresh later turns
        // load more on.
        mSwipeRefresh.setLoadMoreEnabled(false);
        mSwipeRefresh.setRefreshEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot move further down, the layout is put
                // into its load-more state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断是否滚动到底部
                    boolean canScrollDown = ViewCompat.canScrollVertically(recyclerView, 1);
                    if (!canScrollDown) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }

        });
        loadData();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View view) {
        view.getId();
    }

    /**
     * Page 1 replaces the contents and shows the no-result state when the list is empty. Later
     * pages append, e.g. ten rows plus a second page of ten gives twenty.
     */
    private void setData(List<RepositoryBean> list) {
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            if (list != null && list.size() > 0) {
                rlNoData.setVisibility(View.GONE);
                mDatasList.addAll(list);
                repositoryAdapter.setKeyword(keyword);
                repositoryAdapter.setNewData(mDatasList);
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getResources().getString(R.string.tv_no_search));
                ivBgData.setBackgroundResource(R.drawable.ic_no_search);
                repositoryAdapter.setNewData(mDatasList);
            }
        } else {
            mDatasList.addAll(list);
            repositoryAdapter.setNewData(mDatasList);
        }
    }

    /**
     * 设置loading状态
     */
    private void loadData() {
        // Runs after the layout has been posted and only switches the refresh indicator off.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 结束刷新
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
        // Load more becomes possible only after a pull refresh.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        // Emptied first so that setData on page 1 starts from nothing.
        if (mDatasList.size() > 0) {
            mDatasList.clear();
        }
        getData();
    }

    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    /**
     * 获取数据
     */
    private void getData() {
        //教练资源库或公共资源列表
        String url = isCoachResource ? "coach_resource/resource_pool" : "public_resource/list";
        // The coach pool request includes resourceType, while the public list uses a different
        // params overload.
        CoachService.getPublicResource(url,
                isCoachResource ? RequestParams.getPublicResource(keyword, storeId, "", "", "", resourceType, 0, 0)
                        : RequestParams.getPublicResource(keyword, storeId, "", "", null, "", "", "", 0, 0))
                .subscribe(new DefaultHttpSubscriber<List<RepositoryBean>>() {
                    @Override
                    public void onComplete(List<RepositoryBean> list, ApiException e) {
                        super.onComplete(list, e);
                        // The indicators stop before the error check, so both outcomes end them.
                        onStopRefresh();
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        // A null list leaves the shown results unchanged.
                        if (list != null) {
                            setData(list);
                        }
                    }
                });
    }

    private void onStopRefresh() {
        stopRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any indicator still running when the screen leaves the foreground.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen right away instead of passing the event on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onRefreshAutoComplete(String text) {
        //更新数据
        LOG.INFO(TAG, "keyword=" + text);
        // Only a cleared text empties the results; typing does not search, and the search runs in
        // onSearch.
        if (TextUtils.isEmpty(text)) {
            mDatasList.clear();
            repositoryAdapter.setNewData(mDatasList);
        }
    }

    @Override
    public void onSearch(String text) {
        LOG.INFO(TAG, "keyword1=" + text);
        page = 1;
        // Empty text hides the list, but the request is still sent with that empty keyword.
        if (StringUtil.isEmpty(text)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        getAutoCompleteData(text);
    }

    private void getAutoCompleteData(String keyword) {
        this.keyword = keyword;
        LOG.INFO(TAG, "keyword=" + this.keyword);
        getData();
    }

    /**
     * 保存搜索记录
     */
    public void saveSearchHis(String keyword, String searchKey) {
        if (!StringUtil.isEmpty(keyword)) {
            List<String> temp;

            hisList.clear();
            // With no saved history the list starts with just the keyword, so removeRepeatData
            // finds it already present.
            if (StringUtil.isEmpty((String) SharedPreferencesUtils.get(this, searchKey, ""))) {
                hisList.add(keyword);
            } else {
                String strJson = (String) SharedPreferencesUtils.get(this, searchKey, "");
                LOG.INFO(TAG, "历史及记录strJson=" + strJson);
                Gson gson = new Gson();
                temp = gson.fromJson(strJson, new TypeToken<List<String>>() {
                }.getType());
                LOG.INFO(TAG, "历史及记录=" + temp.toString());
                hisList.addAll(temp);
            }
            removeRepeatData(keyword);
            // One entry is removed, the one at the front, which was added earliest.
            if (hisList.size() > 10) {
                hisList.remove(0);
            }
            Gson gson = new Gson();
            String json = gson.toJson(hisList);
            SharedPreferencesUtils.put(this, searchKey, json);
            LOG.INFO(TAG, "搜索历史记录=" + SharedPreferencesUtils.get(this, searchKey, ""));
        }
    }

    /**
     * 去除重复数据
     */
    private void removeRepeatData(String keyword) {
        if (!hisList.contains(keyword)) {
            hisList.add(keyword);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCheckChange(int number, List<String> ids) {

    }

    @Override
    public void onDistributeResource(int type, String resourceId, int pos) {

    }

    @Override
    public void JumpNextPage(RepositoryBean reSourceBean) {
        // These shared fields are set before the detail screen starts.
        app.jumpDetailType = isCoachResource ? "coach_resource" : "repository";
        app.mStoreId = storeId;
        app.reSourceBean = reSourceBean;
        Intent intent = new Intent(this, UserBaseInfoActivity.class);
        // Coach pool results are identified by their customer field, public results by getId.
        intent.putExtra("id", isCoachResource ? reSourceBean.customer : reSourceBean.getId());
        intent.putExtra("member", reSourceBean.getMember());
        intent.putExtra("store", storeId);
        // History is saved only when a result is opened, not when a search is submitted.
        saveSearchHis(keyword, searchKey);
        startActivity(intent);
    }
}
