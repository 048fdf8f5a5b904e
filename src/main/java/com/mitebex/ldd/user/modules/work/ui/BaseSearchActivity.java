/*
 * Hosts a search screen made of a SearchView at the top, a RecyclerView inside a
 * SwipeToLoadLayout, and an empty-data panel. getData is left empty here for subclasses to fill.
 * initView connects the search box and the swipe layout to this class, so a search, a refresh or a
 * load-more each call getData with page and searchKey already set. onSearch and onRefresh reset
 * page to 1, and onLoadMore advances it. saveSearchHis keeps a short keyword history as a JSON
 * string array in SharedPreferences, under a key the caller chooses.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.SharedPreferencesUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.SearchView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

public class BaseSearchActivity extends BaseActivity implements SearchView.SearchViewListener, OnRefreshListener,
        OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;

    public TitleManager titleManager;
    private static final String TAG = BaseSearchActivity.class.getName();

    private List<String> hisList = new ArrayList<>();
    public SearchView searchView;
    /**
     * Current keyword, read by a subclass's getData. It is handed to the SearchView through
     * setSaveKey in initView, so only a value set before initView runs reaches it there.
     */
    public String searchKey;

    public BaseSearchActivity() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        titleManager = new TitleManager(this, getResources().getString(R.string.tv_search), this);
        searchView = findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        searchView.setSaveKey(searchKey);
        searchView.setHintEditText("搜索");

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Both gestures start disabled. onRefresh turns load-more back on, so paging is only
        // possible after a refresh has run.
        mSwipeRefresh.setLoadMoreEnabled(false);
        mSwipeRefresh.setRefreshEnabled(false);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyc, int newState) {
                // Direction 1 means downward. The check fires once scrolling has stopped and the
                // list cannot move further down, and it puts the swipe layout into its load-more
                // state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyc, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        loadData();
    }

    @OnClick({R.id.title_left_text})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    @Override
    protected void otherViewClick(View v) {
        switch (v.getId()) {
        }
    }

    private void loadData() {
        // Posting to the view's queue runs the call after the current frame. The call only clears
        // a refreshing indicator and does not fetch any data.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });
    }

    public void stopRefresh() {
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    /**
     * Page number for getData, starting at 1. onRefresh and onSearch reset it to 1, and onLoadMore
     * increments it, so two load-mores after a search request page 3.
     */
    public int page;

    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    /**
     * Empty here. Subclasses override it to fetch the current page for searchKey, and they can
     * call stopRefresh to end the indicator.
     */
    public void getData() {

    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears the refresh and load-more indicators when the screen is left, so neither keeps
        // spinning in the background.
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns without passing the event to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 捕获back键，在这自定义跳转逻辑
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefreshAutoComplete(String text) {
        LOG.INFO(TAG, "keyword=" + text);
        if (TextUtils.isEmpty(text)) {
            searchKey = text;
        }
    }

    @Override
    public void onSearch(String keyword) {
        LOG.INFO(TAG, "keyword1=" + keyword);
        page = 1;
        // An empty keyword hides the list, but getData still runs with the empty key.
        if (StringUtil.isEmpty(keyword)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        getAutoCompleteData(keyword);
    }


    /**
     * 获取自动补全的内容
     */
    private void getAutoCompleteData(final String key) {
        // The key is stored before getData so that the override reads the new keyword.
        searchKey = key;
        getData();
    }

    /**
     * 保存搜索记录
     *
     * @param keyword
     */
    public void saveSearchHis(String keyword, String hisName) {
        // Empty keywords are ignored. If stored history is [a, b], keyword c gives [a, b, c] and
        // keyword b leaves the list unchanged. With no stored history the list becomes just
        // [keyword].
        if (!StringUtil.isEmpty(keyword)) {
            hisList.clear();
            if (!StringUtil.isEmpty((String) SharedPreferencesUtils.get(this, hisName, ""))) {
                String hisJson = (String) SharedPreferencesUtils.get(this, hisName, "");
                LOG.INFO(TAG, "历史及记录strJson=" + hisJson);
                hisList.addAll((List<String>) new Gson().fromJson(hisJson, new TypeToken<List<String>>() {
                }.getType()));

                LOG.INFO(TAG, "历史及记录=" + hisList.toString());

            } else {
                hisList.add(keyword);
            }
            removeRepeatData(keyword);
            // Each call adds at most one entry, so dropping the oldest one at index 0 keeps the
            // stored list at ten entries. For example, eleven entries become ten.
            if (hisList.size() > 10) {
                hisList.remove(0);
            }
            SharedPreferencesUtils
                    .put(this, hisName, new Gson().toJson(hisList)); //保存数据

            LOG.INFO(TAG, "搜索历史记录=" +
                    SharedPreferencesUtils
                            .get(this, hisName, ""));
        }
    }

    /**
     * 避免相同的数据重复记录
     *
     * @param history
     */
    private void removeRepeatData(String history) {
        // Appends only when the keyword is absent, so a repeated keyword keeps its earlier
        // position instead of moving to the end.
        if (!hisList.contains(history)) {
            hisList.add(history);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
