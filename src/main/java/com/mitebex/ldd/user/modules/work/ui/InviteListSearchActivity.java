/*
 * Search screen for choosing a customer when creating an invitation. Each keyword from SearchView
 * resets paging to page 1 and calls the "invitation/getCustomerByUserid" endpoint. Pull-to-refresh
 * also restarts at page 1, while load-more, started by a pull or by scrolling to the bottom, asks
 * for the next page. Page 1 replaces the list and later pages are appended. A response is ignored
 * if the keyword changed after its request was sent. Tapping a result saves the keyword to the
 * search history, opens the invitation form with that customer and its store, and closes this
 * screen.
 */
package com.mitebex.ldd.user.modules.work.ui;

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
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.add.adapter.adapter.InviteMemberAdapter;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.SharedPreferencesUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.SearchView;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 描述:新建预约搜索界面
 */

public class InviteListSearchActivity extends BaseActivity implements SearchView.SearchViewListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    private static final String TAG = InviteListSearchActivity.class.getName();
    private SearchView searchView;
    /**
     * One-based page number sent with each request; num is the page size.
     */
    private int page = 1;
    private int num = 10;
    /**
     * The adapter is built on this same list, and setData fills it in place.
     */
    private List<MemberBean> mDatasList = new ArrayList<>();
    private InviteMemberAdapter inviteMemberAdapter;
    /**
     * Scratch list that saveSearchHis rebuilds from stored history on each call.
     */
    private List<String> hisList = new ArrayList<>();
    ApplicationInfo app = ApplicationInfo.getInstance();
    /**
     * url and params are set by getData just before getMemberResearch reads them.
     */
    private String url = null;
    private Map<String, Object> params = null;
    /**
     * Latest text from the search view; null until the first search callback.
     */
    private String keyword;

    MemberBean datasBean;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        searchView = (SearchView) findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Same history key that saveSearchHis writes when a result is picked.
        searchView.setSaveKey("history_search_member");
        inviteMemberAdapter = new InviteMemberAdapter(mDatasList, "");
        mRecyclerView.setAdapter(inviteMemberAdapter);
        inviteMemberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes mDatasList, the list the adapter is showing.
                datasBean = mDatasList.get(position);

                // The keyword is saved to history only when a result is actually chosen.
                saveSearchHis(keyword, "history_search_member");
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                bundle.putString("name", datasBean.getName());
                bundle.putString("customerId", datasBean.getId());
                bundle.putString("storeName", datasBean.storeName);
                bundle.putString("storeId", datasBean.storeId);
                JumpUtils.JumpTo(InviteListSearchActivity.this, NewInvitationActivity.class, bundle);

                // Finishing here means leaving the invitation form does not return to this search.
                finish();


            }
        });

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        //上滑到底自动加载更多
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Idle with no room to scroll down (direction 1) means the end of the list was
                // reached, so load-more is started, which leads to onLoadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }

        });
        //加载数据
        loadData();
    }

    @Override
    protected void otherViewClick(View v) {

        v.getId();

    }

    @Override
    protected void initListener() {

    }

    /**
     * 设置数据
     */
    private void setData(List<MemberBean> list) {
        // Page 1 replaces the contents, or shows the no-result view when empty. Later pages
        // append, e.g. 10 items plus a page of 3 gives 13.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            if (list != null && list.size() > 0) {
                rlNoData.setVisibility(View.GONE);
                mDatasList.addAll(list);
                inviteMemberAdapter.setKeyword(keyword);
                inviteMemberAdapter.setNewData(mDatasList);
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getResources().getString(R.string.tv_no_search));
                ivBgData.setBackgroundResource(R.drawable.ic_no_search);
                inviteMemberAdapter.notifyDataSetChanged();
            }
        } else {
            // list is not null here because getMemberResearch calls setData only with non-null
            // data.
            mDatasList.addAll(list);
            inviteMemberAdapter.setData(mDatasList);
            // 提示信息有更新
            inviteMemberAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 加载数据
     */
    private void loadData() {
        // Posting defers the call until the layout has been attached and can take it.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(false);
            }
        });

    }

    /**
     * 停止刷新
     */
    private void stopRefresh() {
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setLoadMoreEnabled(true);
        // A refresh starts again from page 1 and empties the list at once, before the response
        // arrives.
        page = 1;
        if (mDatasList.size() > 0) {
            mDatasList.clear();
            inviteMemberAdapter.notifyDataSetChanged();
        }
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; on failure getMemberResearch lowers it again, so
        // page 3 failing leaves page at 2.
        page = page + 1;
        getData();
    }

    private void getData() {
        url = "invitation/getCustomerByUserid";
        // Builds the request from the current keyword, page and page size, with an empty last
        // argument.
        params = RequestParams.getInviteMemberParam(keyword, page, num, "");
        getMemberResearch();
    }

    /**
     * 搜索新建预约会员信息
     */
    private void getMemberResearch() {
        // The keyword at send time is captured so a late reply can be matched. For example, "ab"
        // then "abc": the reply for "ab" arrives after keyword is "abc" and is dropped.
        final String requestKeyword = keyword;
        CustomerService.getInviteVisitList(url, params).subscribe(new DefaultHttpSubscriber<List<MemberBean>>() {

            @Override
            public void onComplete(List<MemberBean> data, ApiException e) {
                super.onComplete(data, e);
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                stopRefresh();
                if (e != null) {
                    // Only pages above 1 are rolled back, so page never falls below 1.
                    if (page > 1) {
                        page = page - 1;
                    }
                    toast(e.getMessage());
                } else {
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
        // Clears both loading indicators when leaving so neither is left spinning.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    /**
     * 重写 back 键返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and returns false instead of passing the key to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefreshAutoComplete(String text) {
        LOG.INFO(TAG, "keyword=" + text);
        // Empty text hides the list, yet a request is still made with the empty keyword.
        if (StringUtil.isEmpty(text)) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        // 新关键字从第一页开始
        page = 1;
        getAutoCompleteData(text);
    }

    @Override
    public void onSearch(String text) {
        LOG.INFO(TAG, "keyword1=" + text);
        page = 1;
        getAutoCompleteData(text);
    }

    private void getAutoCompleteData(String text) {
        keyword = text;
        LOG.INFO(TAG, "keyword=" + keyword);
        getData();
    }

    /**
     * 保存历史数据
     */
    public void saveSearchHis(String text, String key) {
        // Empty text is not recorded.
        if (!StringUtil.isEmpty(text)) {
            hisList.clear();
            // With no stored history the list starts with just this text; otherwise the stored
            // JSON array is read back first.
            if (StringUtil.isEmpty((String) SharedPreferencesUtils.get(this, key, ""))) {
                hisList.add(text);
            } else {
                String strJson = (String) SharedPreferencesUtils.get(this, key, "");
                LOG.INFO(TAG, "历史及记录strJson=" + strJson);
                List<String> hisJsonList = new Gson().fromJson(strJson, new TypeToken<List<String>>() {
                }.getType());
                LOG.INFO(TAG, "历史及记录=" + hisJsonList.toString());
                hisList.addAll(hisJsonList);
            }
            // New text goes to the end, so index 0 holds the oldest entry.
            removeRepeatData(text);
            // At most one entry is added per call, so dropping index 0 once brings 11 entries back
            // to 10.
            if (hisList.size() > 10) {
                hisList.remove(0);
            }
            // History is stored as a JSON array of strings under the given key.
            SharedPreferencesUtils.put(this, key, new Gson().toJson(hisList));
            LOG.INFO(TAG, "搜索历史记录=" + SharedPreferencesUtils.get(this, key, ""));
        }
    }

    /**
     * 去除重复数据
     */
    private void removeRepeatData(String text) {
        // A keyword already in history is not added again and keeps its old position.
        if (!hisList.contains(text)) {
            hisList.add(text);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
