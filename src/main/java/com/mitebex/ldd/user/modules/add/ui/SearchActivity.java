/*
 * Shows a search screen whose results are either membership card types or customers, chosen by the
 * "type" extra read once in initView. A search from the SearchView arrives in onSearch, which
 * stores the keyword, resets to page 1 and calls getData. getData fills the shared params and url
 * fields for that type and hands off to one request method. That method's callback stops the
 * refresh indicators and either rolls back the page on error or passes a non-null list to setData
 * or setCardData. Pull-to-refresh and load-more reuse the same path with page set to 1 or advanced
 * by one, and tapping a result saves the keyword to search history before opening a screen chosen
 * by type.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.modules.add.adapter.ContractAdapter;
import com.mitebex.ldd.user.modules.schedule.ui.AddContractRecordActivity;
import com.mitebex.ldd.user.modules.work.adapter.PurperseAdapter;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.modules.work.bean.MembershipCardBean;
import com.mitebex.ldd.user.modules.work.ui.SignContractActivity;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.SearchView;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements SearchView.SearchViewListener, OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = SearchActivity.class.getName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;

    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    /**
     * Mode string from the launching intent. "card" selects the card list; otherwise the customer
     * list tells "sort", "coach" and "member_userid" apart both when an item is tapped and in
     * getData.
     */
    private String type;
    private String mStoreId;

    private SearchView searchView;
    private CustomerBean datasBean;
    /**
     * page is the 1-based page of the latest request and num the page size sent with it; page 1
     * replaces the list, higher pages append to it.
     */
    private int page = 1;
    private int num = 10;
    /**
     * The same list instances are handed to the adapters through setNewData, so clearing or
     * appending here changes what the adapter shows.
     */
    private List<CustomerBean> mDatasList = new ArrayList<>();
    private ContractAdapter contractAdapter;
    private List<MembershipCardBean> mList = new ArrayList<>();
    /**
     * Only one of contractAdapter and purperseAdapter is created, depending on type; the other
     * stays null for the activity's lifetime.
     */
    private PurperseAdapter purperseAdapter;
    ApplicationInfo app = ApplicationInfo.getInstance();

    @Override
    protected int getLayoutId() {
        return R.layout.layout_search_view;
    }

    @Override
    protected void initListener() {

    }

    private String pushOrderId;
    private boolean isMyCustomer;
    @Override
    protected void initView() {
        // All four extras are read only when the intent carries a bundle; otherwise type stays
        // null and the customer branch below is used.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getString("type");
            mStoreId = getIntent().getExtras().getString("store");
            pushOrderId = getIntent().getStringExtra("push_order");
            isMyCustomer = getIntent().getBooleanExtra("push_order_my_customer", false);
        }
        searchView = findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        if (!StringUtil.isEmpty(type) && type.equals("card")) {//会籍卡列表
            searchView.setHintEditText("请输入会籍类型名称");
            searchView.setSaveKey("history_search_card");
            purperseAdapter = new PurperseAdapter(mList);
            mRecyclerView.setAdapter(purperseAdapter);
            purperseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // keyword is the last searched text, not the tapped item's name, so the
                    // history entry records the query.
                    saveSearchHis(keyword, "history_search_card");
                    MembershipCardBean cardBean = mList.get(position);
                    // CLEAR_TOP with SINGLE_TOP reuses a SignContractActivity already in the task
                    // and closes the screens above it, rather than stacking a new copy.
                    EventBusUtil.sendEvent(new Event(3355443, cardBean));
                    Intent intent = new Intent(SearchActivity.this, SignContractActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            });

        } else {//客户列表
            searchView.setSaveKey("history_search_member");
            // The adapter is put into "sort" mode only when type is exactly "sort"; every other
            // value, including null, gives the empty mode string.
            contractAdapter = new ContractAdapter(mDatasList, StringUtil.isEmpty(type) || !type.equals("sort") ? "" : "sort");
            mRecyclerView.setAdapter(contractAdapter);
            contractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    datasBean = mDatasList.get(position);
                    saveSearchHis(keyword, "history_search_member");
                    if (!StringUtil.isEmpty(type) && type.equals("sort")) {  //跳转客户基本信息页面
                        app.jumpCustomer = "customer";
                        Intent intent = new Intent();
                        intent.setClassName(getIntent().getComponent().getPackageName(), UserBaseInfoActivity.class.getName());
                        intent.putExtra("member_id", datasBean.getMember());
                        intent.putExtra("fromType", type);
                        intent.putExtra("staus", datasBean.memberStatus);
                        intent.putExtra("id", datasBean.getId());
                        intent.putExtra("member", datasBean.getMember());
                        intent.putExtra("store", mStoreId);
                        intent.putExtra("customer_data", datasBean);
                        intent.putExtra("push_order",pushOrderId);
                        intent.putExtra("push_order_my_customer",isMyCustomer);
                        // Started for a result so that a result code of 1003 from the customer
                        // page can be passed back in onActivityResult.
                        startActivityForResult(intent,1003);
                    } else if (!StringUtil.isEmpty(type) && type.equals("coach")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", datasBean.getId());
                        bundle.putString("member", datasBean.getMember());
                        bundle.putSerializable("customer_data", datasBean);
                        bundle.putString("push_order",pushOrderId);
                        JumpUtils.JumpTo(SearchActivity.this, UserBaseInfoActivity.class, bundle);

                    } else if (!StringUtil.isEmpty(type) && type.equals("member_userid")) {//通过userid去添加合同记录
                        Intent intent = new Intent(SearchActivity.this, AddContractRecordActivity.class);
                        intent.putExtra("flag", "add_contract");
                        intent.putExtra("memberid", mDatasList.get(position).getId());
                        startActivity(intent);
                    } else {
                        // Fallback for any other type, including none. The chosen customer's id
                        // and name are stored in the shared ApplicationInfo singleton before
                        // AddScheduleActivity is brought to the front with CLEAR_TOP and
                        // SINGLE_TOP.
                        app.setId(datasBean.getId());
                        app.setName(datasBean.getName());
                        Intent intent = new Intent(SearchActivity.this, AddScheduleActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    }

                }
            });
        }
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        // When scrolling stops and the list cannot move further down, load-more is switched on as
        // if the footer had been pulled, so the next page is requested without a pull gesture.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }
        });
        // Only posts a call that clears the refresh indicator after layout; no request is sent
        // until a search is made.
        loadData();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is matched against resultCode, not requestCode. When the opened page reports it,
        // this screen forwards 1003 with a refresh flag to its own caller and closes.
        if(resultCode==1003){
            setResult(1003,getIntent().putExtra("refresh",true));
            finish();
        }
    }

    @Override
    protected void otherViewClick(View view) {
        view.getId();
    }

    /**
     * Called only from the customer request callback, which runs only when type is not "card", so
     * contractAdapter is set here. On page 1 the list is replaced and an empty result shows the
     * no-results panel; on later pages results are appended, and an empty page adds nothing.
     */
    private void setData(List<CustomerBean> datas) {
        contractAdapter.setKeyword(keyword);
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            if (datas != null && datas.size() > 0) {
                rlNoData.setVisibility(View.GONE);
                mDatasList.addAll(datas);
                contractAdapter.setNewData(mDatasList);
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getResources().getString(R.string.tv_no_search));
                ivBgData.setBackgroundResource(R.drawable.ic_no_search);
                contractAdapter.setNewData(mDatasList);
            }
        } else {
            mDatasList.addAll(datas);
            contractAdapter.setNewData(mDatasList);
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

    /**
     * Turns off whichever of the two indicators is active, so a finished request leaves neither
     * spinner running.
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
        // Load-more is re-enabled and page is reset to 1, so the response replaces the list rather
        // than appending to it.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Example: after page 1 is shown, load-more asks for page 2. If that request fails, the
        // callback lowers page back to 1, so the next load-more asks for page 2 again.
        page++;
        getData();
    }

    /**
     * Request inputs written by getData and read right after by the request methods, so getData
     * must run before either request method.
     */
    private Map<String, Object> params;
    private String url = null;

    private void getData() {

        // For "card" only params change and url keeps whatever it held. "member_userid" and "add"
        // share one endpoint, and "sort" also sends the store id.
        if (!StringUtil.isEmpty(type) && type.equals("card")) {
            params = RequestParams.getCustomerRecordList(mStoreId, keyword, page, num);
        } else if (!StringUtil.isEmpty(type) && (type.equals("coach"))) {
            url = "coach/getMembersByCoach";
            params = RequestParams.selectMember(keyword, page, num, "");
        } else if (!StringUtil.isEmpty(type) && (type.equals("member_userid") || type.equals("add"))) {
            url = "schedule/getMembersByUserid";
            params = RequestParams.getContentRecord(keyword, page, num);
        } else if (!StringUtil.isEmpty(type) && type.equals("sort")) {
            url = "schedule/getMembersByAdviser";
            params = RequestParams.selectMember(keyword, page, num, mStoreId);
        }
        // Only "card" goes to the card endpoint; every other type, including null, uses the
        // customer endpoint with the url and params chosen above.
        if (!StringUtil.isEmpty(type) && type.equals("card")) {
            getCardResearch();
        } else {
            getMemberResearch();
        }
    }

    private void getCardResearch() {
        CustomerService.getMemberShipTypeByStore(params)
                .subscribe(new DefaultHttpSubscriber<List<MembershipCardBean>>(){
                    @Override
                    public void onComplete(List<MembershipCardBean> bean, ApiException e) {
                        super.onComplete(bean, e);
                        onStopRefresh();
                        if (e != null) {
                            // A failed page is undone so the next load-more asks for the same page
                            // again; page is never lowered below 1.
                            if (page > 1) {
                                page -= 1;
                            }
                            toast(e.getMessage());
                            return;
                        }
                        // A null list leaves the current results untouched; only a non-null list
                        // reaches setCardData.
                        if (bean != null) {
                            setCardData(bean);
                        }
                    }
                });

    }

    private void getMemberResearch() {
        CustomerService.getMemberResearch(url, params).subscribe(new DefaultHttpSubscriber<List<CustomerBean>>(){
            @Override
            public void onComplete(List<CustomerBean> bean, ApiException e) {
                super.onComplete(bean, e);
                onStopRefresh();
                // Same rollback as the card request: page stays at least 1, and an error leaves
                // the list as it was.
                if (e != null) {
                    if (page > 1) {
                        page -= 1;
                    }
                    toast(e.getMessage());
                    return;
                }
                if (bean != null) {
                    setData(bean);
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
        // Indicators are stopped on pause so none stays spinning when the screen returns; a
        // request still in flight is not cancelled here.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }


    /**
     * Mirrors setData for the card list and is reached only when type is "card", the one case
     * where purperseAdapter exists.
     */
    private void setCardData(List<MembershipCardBean> datas) {
        purperseAdapter.setKeyword(keyword);
        if (page == 1) {
            if (mList != null) {
                mList.clear();
            }
            if (datas != null && datas.size() > 0) {
                mList.addAll(datas);
                purperseAdapter.setNewData(mList);
                rlNoData.setVisibility(View.GONE);
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(getResources().getString(R.string.tv_no_search));
                ivBgData.setBackgroundResource(R.drawable.ic_no_search);
                purperseAdapter.setNewData(mList);
            }

        } else {
            mList.addAll(datas);
            purperseAdapter.setNewData(mList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly and reports the key as not consumed; other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            System.out.println("按下了back键   onKeyDown()");
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    private String keyword;

    @Override
    public void onRefreshAutoComplete(String text) {
        LOG.INFO(TAG, "keyword=" + text);
        if (TextUtils.isEmpty(text)) {
            if (contractAdapter != null) {
                mDatasList.clear();
                contractAdapter.setNewData(mDatasList);
            } else if (purperseAdapter != null) {
                mList.clear();
                purperseAdapter.setNewData(mList);
            }
        }
    }

    @Override
    public void onSearch(String text) {
        LOG.INFO(TAG, "keyword1=" + text);
        // Resetting page to 1 makes the new query's results replace the old list.
        page = 1;
        getAutoCompleteData(text);

    }

    private void getAutoCompleteData(String text) {
        keyword = text;
        LOG.INFO(TAG, "keyword=" + keyword);
        // An empty query hides the list and sends nothing; any other text shows the list and
        // fetches with the current page.
        mRecyclerView.setVisibility(TextUtils.isEmpty(keyword) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(text)) {
            getData();
        }
    }

    public void saveSearchHis(String text, String key) {
        // The key picks which history list the text joins, matching the save key given to the
        // search view in initView.
        UserConfig.getInstance().saveHistorySearch(text, key);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
