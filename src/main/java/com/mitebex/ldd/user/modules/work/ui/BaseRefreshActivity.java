/*
 * Base screen for a paged pull-to-refresh list: subclasses override getData and read page to know
 * which page to fetch. onRefresh resets page to 1 and enables load-more, onLoadMore advances page,
 * and a scroll listener asks for load-more when the list stops at its bottom. Pull-to-refresh and
 * load-more both start disabled.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * 刷新基类
 */
public class BaseRefreshActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = "com.mitebex.ldd.user.modules.work.ui.BaseRefreshActivity";
    public TitleManager titleManager;
    /**
     * One-based page number; a refresh sets 1 and two load-more calls then make it 3.
     */
    public int page = 1;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_refresh_list;
    }

    @Override
    protected void initView() {
        titleManager = new TitleManager(this, "", this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(false);
        mSwipeRefresh.setRefreshEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically with direction 1 is false once the list cannot scroll
                // further down; checking only on idle keeps it from firing mid-scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    //滑动到底部时加载更多
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void otherViewClick(View view) {
        view.getId();
    }

    @Override
    @OnClick(R.id.title_left_text)
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_text) {
            finish();
        }
    }

    private void loadData() {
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
        // Load-more is enabled only here, starting with the first refresh.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }
    @Override
    public void onLoadMore() {
        page++;
        getData();
    }

    /**
     * Hook for subclasses; empty here, so a subclass that doesn't override it loads nothing.
     */
    public void getData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running indicator when the screen leaves the foreground.
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
    }

    /**
     * 按返回键进行返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns false, reporting the key as not consumed instead of
        // passing it to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听到返回按钮点击事件
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
