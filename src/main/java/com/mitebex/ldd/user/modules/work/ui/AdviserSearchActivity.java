/*
 * Drives a searchable list of advisers, or of coaches when the launching intent's "type" extra is
 * "coach_resource"; that choice fixes both the request path and the history key. Submitting a
 * query stores it as the keyword and resets to page 1. A network request then fills the shared
 * mDatasList through setData, which replaces the list on page 1 and appends on later pages.
 * Tapping a row saves the keyword to a capped history in shared preferences. Depending on the
 * type, it then returns the chosen adviser's id and name to the caller or opens
 * SelectMemberActivity, and the activity finishes in both cases.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.work.adapter.AdviserAdapter;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.SharedPreferencesUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.SearchView;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾问搜索页面
 */
public class AdviserSearchActivity extends BaseActivity implements SearchView.SearchViewListener,
        OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = AdviserSearchActivity.class.getName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    private AdviserAdapter adviserAdapter;
    private SearchView searchView;
    // 页码
    private int page = 1;
    private int num = 10;
    private List<AdvisorBean> mDatasList = new ArrayList<>();
    private String keyword;
    /**
     * Holds the "type" extra; "coach_resource" selects coach mode, and "1" to "4" make a row tap
     * return a result instead of navigating.
     */
    private String fromType;
    private int courseType;
    private boolean isCoachResource;
    /**
     * Shared-preferences key for the search history, so coach and adviser searches keep separate
     * histories.
     */
    private String searchKey;
    private List<String> hisList = new ArrayList<>();
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    private String storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_view;
    }

    @Override
    protected void initView() {
        searchView = (SearchView) findViewById(R.id.main_search_layout);
        // getExtras() is dereferenced directly, so this activity must be started with an extras
        // bundle; an empty or missing "type" leaves fromType null and selects adviser mode.
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("type"))) {
            fromType = getIntent().getExtras().getString("type");
        }
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("storeId"))) {
            storeId = getIntent().getExtras().getString("storeId");
        }
        if (!TextUtils.isEmpty(fromType) && fromType.equals("coach_resource")) {
            isCoachResource = true;
            searchKey = "history_search_coach";
        } else {
            isCoachResource = false;
            searchKey = "history_search_adviser";
        }
        searchView.setSearchViewListener(this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        searchView.setSaveKey(searchKey);
        searchView.setHintEditText(getResources().getString(R.string.et_adviser_search));
        adviserAdapter = new AdviserAdapter(mDatasList, this);
        mRecyclerView.setAdapter(adviserAdapter);
        adviserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field so the tapped bean stays available after the click.
                adviserEntry = mDatasList.get(position);
                LOG.INFO(TAG, adviserEntry.toString());
                // Only the current query is saved, and only once the user actually picks a result.
                saveSearchHis(keyword, searchKey);
                Bundle bundle = new Bundle();
                bundle.putString("adviserId", adviserEntry.id);
                bundle.putString("adviserName", adviserEntry.name);
                bundle.putString("type", fromType);
                // For types "1" to "4" the selection goes back to the starting activity with
                // result code 1002 and the same bundle.
                if (fromType.equals("1") || fromType.equals("2") || fromType.equals("3") || fromType.equals("4")) {
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(1002, intent);
                } else {
                    JumpUtils.JumpTo(AdviserSearchActivity.this, SelectMemberActivity.class, bundle);
                }
                finish();
            }
        });
        // 设置下拉刷新
        mSwipeRefresh.setOnRefreshListener(this);
        // 设置上拉加载
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Both gestures start disabled; onRefresh turns load-more on, and the scroll listener
        // below triggers loading once the list is idle at its bottom.
        mSwipeRefresh.setLoadMoreEnabled(false);
        mSwipeRefresh.setRefreshEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically with direction 1 being false means the last row is fully
                    // shown, so reaching the end starts a load-more.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }
        });
        loadData();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void otherViewClick(View view) {
        view.getId();
    }

    @Override
    protected void initData() {

    }

    //  设置列表数据
    private void setData(List<AdvisorBean> mDatasList) {
        // On page 1 old rows are cleared first. An empty first page shows the "no search" panel,
        // while a later empty page just appends nothing.
        if (page == 1) {
            if (this.mDatasList != null) {
                this.mDatasList.clear();
            }
            if (mDatasList != null && mDatasList.size() > 0) {
                rlNoData.setVisibility(View.GONE);
                this.mDatasList.addAll(mDatasList);
                adviserAdapter.setData(this.mDatasList);
                // Passes the current query to the adapter along with the rows.
                adviserAdapter.setKeyword(keyword);
                adviserAdapter.notifyDataSetChanged();
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                adviserAdapter.notifyDataSetChanged();
                //无数据
                tvNoData.setText(getResources().getString(R.string.tv_no_search));
                ivBgData.setBackgroundResource(R.drawable.ic_no_search);
            }
        } else {
            this.mDatasList.addAll(mDatasList);
            adviserAdapter.setData(this.mDatasList);
            adviserAdapter.notifyDataSetChanged();
        }
    }

    private void loadData() {
        // Posted to the layout's message queue so it runs after the view is attached, clearing any
        // refresh indicator left on at start.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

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
        page = 1;
        // Clears rows before the request so the refreshed page-1 result is not mixed with earlier
        // pages.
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

    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The path and the parameter builder both depend on isCoachResource, so coach mode always
        // sends coachList with coach params.
        String URL_TEMP = isCoachResource ? "coach_resource/coachList" : "public_resource/advisor_list";
        CustomerService.getAdvisorList(URL_TEMP, isCoachResource ? RequestParams.getCoachList(keyword, storeId)
                : RequestParams.getAdviser(keyword, storeId)).subscribe(new DefaultHttpSubscriber<List<AdvisorBean>>() {
            @Override
            public void onComplete(List<AdvisorBean> data, ApiException e) {
                // The dialog and both refresh indicators are cleared before the error check, so
                // they stop on success and failure alike.
                super.onComplete(data, e);
                dismissNetDialog();
                onStopRefresh();
                if (e != null) {
                    // On error the message is shown as a toast and the list is left unchanged.
                    ToastUtil.setToast(e.getMessage());
                    return;
                }
                // A null result leaves the list as it is, while a non-null empty list goes to
                // setData and may show the empty panel.
                if (data != null) {
                    setData(data);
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
        // Stops any running refresh or load-more animation when the screen goes to the background.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    AdvisorBean adviserEntry;


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity without setting a result, so a caller waiting for 1002
        // receives no adviser.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    public void onRefreshAutoComplete(String text) {
        LOG.INFO(TAG, "keyword=" + text);
        // Clearing the search text empties the list right away, without a request.
        if (TextUtils.isEmpty(text)) {
            mDatasList.clear();
            adviserAdapter.setNewData(mDatasList);
        }
    }

    @Override
    public void onSearch(String text) {
        LOG.INFO(TAG, "keyword1=" + text);
        // A new search always restarts at page 1, so setData replaces the current rows.
        page = 1;
        if (StringUtil.isEmpty(text)) {
            // The list is hidden for an empty query, but the request is still sent.
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        getAutoCompleteData(text);
    }

    private void getAutoCompleteData(String text) {
        // The keyword is stored before the request because getData, setData and the history save
        // all read this field.
        keyword = text;
        LOG.INFO(TAG, "keyword=" + keyword);
        getData();
    }

    /**
     * Loads the stored JSON list, adds the keyword if absent, drops the oldest entry when over
     * ten, and writes it back. For example, ten stored entries plus a new keyword give eleven, so
     * index 0 is removed and ten remain.
     */
    public void saveSearchHis(String keyword, String savekey) {
        if (!StringUtil.isEmpty(keyword)) {
            hisList.clear();
            // With no stored history the list starts with only the current keyword; otherwise the
            // stored JSON array of strings is parsed into it.
            if (StringUtil.isEmpty(((String) SharedPreferencesUtils.get(this, savekey, "")))) {
                hisList.add(keyword);
            } else {
                String strJson = (String) SharedPreferencesUtils.get(this, savekey, "");
                LOG.INFO(TAG, "历史及记录strJson=" + strJson);
                List<String> list1 = new Gson().fromJson(strJson, new TypeToken<List<String>>() {
                }.getType());
                LOG.INFO(TAG, "历史及记录=" + list1.toString());
                hisList.addAll(list1);
            }
            // At this point a keyword read from storage is already in hisList, so it is only added
            // when absent and keeps its existing position.
            removeRepeatData(keyword);
            // Only one entry is removed, which holds the list to ten because each save adds at
            // most one keyword.
            if (hisList.size() > 10) {
                hisList.remove(0);
            }
            SharedPreferencesUtils.put(AdviserSearchActivity.this, savekey, new Gson().toJson(hisList));
            LOG.INFO(TAG, "搜索历史记录=" + SharedPreferencesUtils.get(AdviserSearchActivity.this, savekey, ""));
        }
    }

    //根据元素的值，去判断元素是否在数组中存在即可
    private void removeRepeatData(String keyWord) {
        // Uses equals-based contains, so an exact repeat of the same keyword is never stored
        // twice.
        if (!hisList.contains(keyWord)) {
            hisList.add(keyWord);
        }
    }
}
