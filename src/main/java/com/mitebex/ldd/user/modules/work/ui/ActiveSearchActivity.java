/*
 * Screen for searching activities by name and picking one. A SearchView supplies the keyword,
 * getData sends it to CustomerService.getPromotionList, and the reply flows through setData into
 * mDatasList, the list the ActiveAdapter renders. The page field decides whether setData replaces
 * the list (page 1) or appends to it; onSearch and onRefresh reset it to 1, and onLoadMore raises
 * it. Tapping a result saves the current keyword to a search history kept as a JSON string array
 * in SharedPreferences, opens SelectMemberActivity with the activity's id, name and the incoming
 * type, and closes this screen. The swipe layout starts with both pull-to-refresh and load-more
 * turned off, and onRefresh turns load-more back on.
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
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.work.adapter.ActiveAdapter;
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
 * Des: 活动搜索
 */

public class ActiveSearchActivity extends BaseActivity implements SearchView.SearchViewListener, OnRefreshListener, OnLoadMoreListener {
    private final static String TAG = ActiveSearchActivity.class.getName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView; //RecyclerView列表
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;//刷新布局
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * The same list instance is handed to the adapter, so clearing or filling it and then
     * notifying changes what the RecyclerView shows.
     */
    private List<AdvisorBean> mDatasList = new ArrayList<>();//活动列表数据源
    private ActiveAdapter activeAdapter;//活动适配器

    /**
     * Page counter: 1 means the next reply replaces the list and anything above 1 appends, while
     * the request itself is built from the keyword alone.
     */
    private int page = 1;
    private int num = 10;
    AdvisorBean activeEntry; //活动实体bean
    /**
     * Last searched keyword: getData sends it, first-page results pass it to the adapter, and item
     * clicks save it to history.
     */
    private String keyword;

    private SearchView searchView;//搜索布局
    /**
     * Scratch buffer that saveSearchHis rebuilds from SharedPreferences on each call before
     * writing it back.
     */
    private List<String> hisList = new ArrayList<>();
    /**
     * Value of the launching intent's "type" extra, forwarded unchanged to SelectMemberActivity;
     * it stays null when that extra is absent or empty.
     */
    private String fromType;


    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_view;
    }

    @Override
    protected void initView() {

        searchView = (SearchView) findViewById(R.id.main_search_layout);
        // The launching intent must carry an extras bundle, because bundle is used here without a
        // null check.
        Bundle bundle = getIntent().getExtras();
        if (!StringUtil.isEmpty(bundle.getString("type"))){
            fromType = bundle.getString("type");
        }
        searchView.setSearchViewListener(this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置列表垂直显示
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));

        // This is the same key that saveSearchHis writes to on item click.
        searchView.setSaveKey("history_search_active");
        searchView.setHintEditText("请输入活动名称");
        //设置活动列表
        activeAdapter = new ActiveAdapter(mDatasList, this);
        mRecyclerView.setAdapter(activeAdapter);
        activeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDatasList directly, which matches the rows because the adapter
                // was built on this same list.
                activeEntry = mDatasList.get(position);
                LOG.INFO(TAG,activeEntry.toString());
                saveSearchHis(keyword,"history_search_active"); //将搜索信息写进sp
                Bundle bundle = new Bundle();
                bundle.putString("activeId",activeEntry.id);
                bundle.putString("activeName",activeEntry.name);
                bundle.putString("type",fromType);
                JumpUtils.JumpTo(ActiveSearchActivity.this,SelectMemberActivity.class,bundle);
                // finish removes the search screen, so backing out of SelectMemberActivity does
                // not return here.
                finish();
            }
        });
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Both gestures start off, and onRefresh is the only place that turns load-more back on.
        mSwipeRefresh.setLoadMoreEnabled(false); //设置不可加载
        mSwipeRefresh.setRefreshEnabled(false); //设置不可刷新
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                // canScrollVertically with direction 1 tests downward scrolling, so this fires
                // when scrolling stops at the bottom of the list.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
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
    protected void otherViewClick(View v) {
        switch (v.getId()){
            default:
                break;
        }
    }


    /**
     * 更新列表界面
     *
     * @param data
     */
    private void setData(List<AdvisorBean> data) {
        // Page 1 replaces the content: a null or empty reply shows the no-results placeholder with
        // the search text and image, and a non-empty reply hides it.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            if (data != null && data.size()>0) {
                rlNoData.setVisibility(View.GONE);
                mDatasList.addAll(data);

                activeAdapter.setData(mDatasList);
                activeAdapter.setKeyword(keyword);
                activeAdapter.notifyDataSetChanged();
            }else {
                rlNoData.setVisibility(View.VISIBLE);
                activeAdapter.notifyDataSetChanged();
                tvNoData.setText(getResources().getString(R.string.tv_no_search));
                ivBgData.setBackgroundResource(R.drawable.ic_no_search);
            }
        } else {
            // Later pages append to what is already shown.
            mDatasList.addAll(data);
            activeAdapter.setData(mDatasList);
            activeAdapter.notifyDataSetChanged();

        }

    }

    private void loadData() {
        // post queues the runnable on the view's message queue, so the refreshing flag is cleared
        // after initView returns rather than during it.
        mSwipeRefresh.post(new Runnable() {

            @Override
            public void run() {

                mSwipeRefresh.setRefreshing(false);

            }
        });
    }
    //停止加载刷新
    private void stopRefresh(){
        // Each indicator is cleared only if it is active.
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        mSwipeRefresh.setLoadMoreEnabled(true); //设置可加载
        // The list is emptied and the page reset before the request, so the reply replaces the
        // content instead of appending to it.
        page = 1;
        if (mDatasList.size() > 0) {
            mDatasList.clear();
        }
        getData();
    }

    @Override
    public void onLoadMore() {
        // Moving to the next page makes setData append the reply.
        page += 1;
        getData();
    }

    private void getData() {
        // The loading dialog shown here is dismissed in onComplete on both the error path and the
        // success path.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getPromotionList(RequestParams.getPromotion(keyword))
                .subscribe(new DefaultHttpSubscriber<List<AdvisorBean>>(){
                    @Override
                    public void onComplete(List<AdvisorBean> advisorBeans, ApiException e) {
                        super.onComplete(advisorBeans, e);
                        dismissNetDialog();
                        // Indicators stop before the error check, so a failed request does not
                        // leave the list spinning.
                        stopRefresh();
                        if (null != e){
                            ToastUtil.setToast(e.getMessage());
                            // On error, the list on screen is left unchanged.
                            return;
                        }
                        // A null result with no error changes nothing on screen.
                        if (null != advisorBeans){
                            setData(advisorBeans);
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
        // Clears both indicators when the screen leaves the foreground.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // KEYCODE_BACK is a static KeyEvent constant read through the instance; on back the screen
        // finishes and returns false, so the event is not reported as handled.
        if (event.KEYCODE_BACK == keyCode) {// 是否触发按键为back键
            System.out.println("按下了back键   onKeyDown()");

            finish();
            return false;

        } else {// 如果不是back键正常响应
            return super.onKeyDown(keyCode, event);
        }

    }


    @Override
    public void onRefreshAutoComplete(String keyword) {
        LOG.INFO(TAG,"keyword="+keyword);
        // Clearing the search text empties the results; non-empty text fetches nothing here,
        // because fetching waits for onSearch.
        if (TextUtils.isEmpty(keyword)) {
            mDatasList.clear();
            activeAdapter.setNewData(mDatasList);
        }
    }

    @Override
    public void onSearch(String keyword) {
        LOG.INFO(TAG,"keyword1="+keyword);

        // A new search starts from page 1, so its reply replaces the list.
        page =1;

        // An empty keyword hides the list, but the request below is still sent with that keyword.
        if (StringUtil.isEmpty(keyword)){
            mRecyclerView.setVisibility(View.GONE);
        }else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        getAutoCompleteData(keyword);//获取自动提示数据,在这里可以从网络去进行搜索
    }

    //获取自动补全数据
    private void getAutoCompleteData(String keyword) {
        // Stored in the field because getData reads the keyword from there.
        this.keyword = keyword;

        LOG.INFO(TAG,"keyword="+keyword);

        getData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Adds key to the history stored under saveKey in SharedPreferences, keeping entries unique
     * and dropping the oldest one when the count passes ten.
     */
    public void saveSearchHis(String key,String saveKey){

        // A null or empty key is not saved.
        if (!StringUtil.isEmpty(key)){
            hisList.clear();
            String strJson;
            // Reads the stored JSON array of earlier keywords; when none is stored, the list
            // starts with just the new key, and the duplicate check below then skips it.
            if (!StringUtil.isEmpty((String) SharedPreferencesUtils.get(this,saveKey,""))){
                strJson = (String) SharedPreferencesUtils.get(this,saveKey,"");
                LOG.INFO(TAG,"历史及记录strJson="+strJson);
                List<String> infoLists=new Gson().fromJson(strJson, new TypeToken<List<String>>(){}.getType());
                LOG.INFO(TAG,"历史及记录="+infoLists.toString());
                hisList.addAll(infoLists);

            }else {
                hisList.add(key);
            }

            removeRepeatData(key);//关键词不在历史中时才加入

            // Drops the oldest entry at index 0: ten stored entries plus one new key make eleven,
            // and removing one leaves ten.
            if (hisList.size() > 10){
                hisList.remove(0);
            }

            // The whole list is written back as JSON under saveKey, replacing the previous string.
            Gson gson = new Gson();
            String jsonStr = gson.toJson(hisList);
            SharedPreferencesUtils.put(this, saveKey, jsonStr);

            LOG.INFO(TAG,"搜索历史记录="+SharedPreferencesUtils.get(this,saveKey,""));

        }
    }
    /**
     * 仅在历史中不存在时加入关键词,避免重复
     * @param keyword
     */
    private void removeRepeatData(String keyword) {

        // An existing keyword is neither added again nor moved, so its place in the history stays
        // the same.
        if (!hisList.contains(keyword)){
            hisList.add(keyword);
        }
    }
}
