/*
 * Shows a selectable list of advisers, or of coaches when the intent's type extra is
 * "coach_resource", and returns the chosen entry to the caller. initView reads the intent extras,
 * sets up the RecyclerView and swipe layout, and calls getData. The subscriber in getData sends
 * the response to setData, to setNetError or to a toast. setData refills mDatasList and marks the
 * entry whose id matches adviserId. A row tap, or a result from the search screen, ends the
 * activity with result code 1002. mDatasList is handed to the adapter at construction, and each
 * change to it is followed by setData and notifyDataSetChanged on the adapter.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.work.adapter.AdviserAdapter;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AdviserListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private static final String TAG = AdviserListActivity.class.getName();
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.et_search)
    EditText etSearch;
    private AdviserAdapter adviserAdapter;
    /**
     * One list instance that is cleared and refilled rather than replaced, and passed to the
     * adapter when the adapter is built.
     */
    private List<AdvisorBean> mDatasList = new ArrayList<>();
    /**
     * page is 1 for the first screen, and setData adds the fixed leading entry only then; num is
     * the page size that noMoreData compares against.
     */
    private int page = 1, num = 10;
    private TitleManager titleManaget;
    private RelativeLayout rlNoData;
    private ImageView ivBgData;
    private TextView tvNoData;
    private View adapterView;
    /**
     * Id of the entry to mark as selected. It defaults to "1", the id setData gives the fixed
     * leading entry, so without an extra that entry starts selected.
     */
    private String adviserId = "1";
    private String fromType;
    private boolean isCoachResource;
    private String storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_list;

    }

    @Override
    protected void initView() {
        // Precondition: the starting intent must carry an extras bundle, because getExtras() is
        // dereferenced directly. Missing or empty values keep the defaults.
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("adviserId"))) {
            adviserId = getIntent().getExtras().getString("adviserId");
        }
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("type"))){
            fromType = getIntent().getExtras().getString("type");
        }
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("store"))){
            storeId = getIntent().getExtras().getString("store");
        }
        // Only the exact type "coach_resource" switches the title, search hint, endpoint and
        // request parameters to the coach variant.
        isCoachResource = !TextUtils.isEmpty(fromType) && fromType.equals("coach_resource");
        titleManaget = new TitleManager(this, getResources().getString(isCoachResource ? R.string.tv_select_coach_for_member :  R.string.tv_select_adviser), this);
        etSearch.setHint(new SpannableString(getResources().getString(isCoachResource ? R.string.et_coach_search:  R.string.et_adviser_search)));
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));


        adviserAdapter = new AdviserAdapter(mDatasList, this);
        mRecyclerView.setAdapter(adviserAdapter);

        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // Both swipe gestures start disabled; the scroll listener below is the only place here
        // that requests load-more.
        mSwipeRefresh.setLoadMoreEnabled(false);
        mSwipeRefresh.setRefreshEnabled(false);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The bottom check runs only once scrolling has settled, not on every intermediate
                // scroll state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {//返回false, 已经处在底部
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }
        });
        adviserAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // position indexes mDatasList directly; on the first page, index 0 is the
                    // fixed leading entry.
                    setRbStatus(position);
                AdvisorBean bean = mDatasList.get(position);
                Intent intent = new Intent();
                intent.putExtra("adviserId", bean.id);
                intent.putExtra("adviserName", bean.name);
                // The caller receives result code 1002 with the id and name extras;
                // onActivityResult forwards the same code from the search screen.
                setResult(1002, intent);
                AdviserListActivity.this.finish();
            }
        });
        getEmptyView();
        getData();
    }

    private void getEmptyView() {
        // Inflated once against the RecyclerView without attaching it; setEmptyView later installs
        // it as the adapter's empty view and reuses its text and image views.
        adapterView = LayoutInflater.from(this).inflate(R.layout.no_data_layout, mRecyclerView, false);
        rlNoData = (RelativeLayout) adapterView.findViewById(R.id.rlNoTask);
        ivBgData = (ImageView) adapterView.findViewById(R.id.iv_bg_data);
        tvNoData = (TextView) adapterView.findViewById(R.id.tv_no_data);
        rlNoData.setVisibility(View.VISIBLE);
        // Tapping the empty view retries the request.
        rlNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                getData();
            }
        });
    }

    private void setRbStatus(int sPosition) {
        LOG.INFO(TAG, "position=" + sPosition);
        // Exactly one row ends up selected, the one at sPosition; a position outside the list
        // clears every flag.
        for (int i = 0; i < mDatasList.size(); i++) {
            if (sPosition == i) {
                mDatasList.get(i).isSelect = true;
            } else {
                mDatasList.get(i).isSelect = false;
            }

        }
        adviserAdapter.setData(mDatasList);
        adviserAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {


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
     * Clears whichever indicator is active; getData's subscriber calls this on every response,
     * success or failure.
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
        // Pull-to-refresh resets to the first page and re-enables load-more.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // page advances before the request, so setData sees a page above 1 and leaves out the
        // fixed entry.
        page++;
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops the indicators when the screen is left; a response that arrives later still calls
        // stopRefresh.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void getData() {
        // The loading dialog is dismissed in onComplete on both the error path and the success
        // path.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // isCoachResource picks both the endpoint path and the parameter builder. Each builder
        // gets an empty first argument and storeId, which stays null if no "store" extra was
        // given.
        CustomerService.getAdvisorList(isCoachResource ? "coach_resource/coachList" : "public_resource/advisor_list", isCoachResource ? RequestParams.getCoachList("", storeId) : RequestParams.getAdviser("", storeId)).subscribe(new DefaultHttpSubscriber<List<AdvisorBean>>() {

            @Override
            public void onComplete(List<AdvisorBean> bean, ApiException e) {
                super.onComplete(bean, e);
                dismissNetDialog();
                stopRefresh();
                if (e != null) {
                    // Network errors go to setNetError, which keeps the rows already shown; any
                    // other API error only shows its message. A null body with no error leaves the
                    // list unchanged.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        setNetError();
                    } else {
                        ToastUtil.setToast(e.getMessage());
                    }
                } else {
                    if (bean != null) {
                        setData(bean);
                    }
                }
            }
        });
    }

    private void setNetError() {
        // When rows are already shown, a toast is used so the empty view does not replace them.
        if (mDatasList != null && mDatasList.size() > 0) {
            toast("网络异常");
        } else {
            setEmptyView(R.string.tv_net_error, R.drawable.ic_no_net);
        }
    }

    private void setData(List<AdvisorBean> bean) {
        if (mDatasList != null) {
            // The list is cleared on every response, so a later page's rows replace the earlier
            // rows rather than appending to them.
            mDatasList.clear();
        }
        // The fixed leading entry, with id "1", is added only when page is 1.
        if (page == 1) {
            AdvisorBean advisorBean1 = new AdvisorBean();
            advisorBean1.name = "不限制";
            advisorBean1.id = "1";
            advisorBean1.isSelect = true;
            mDatasList.add(advisorBean1);
        }
        mDatasList.addAll(bean);

        if (mDatasList != null && mDatasList.size() > 0) {
            // This loop overrides the isSelect set above. With adviserId "1" the leading entry
            // stays selected. With adviserId "42" matching a returned advisor, that row is
            // selected and the leading entry is cleared. With no match, nothing is selected.
            for (int i = 0; i < mDatasList.size(); i++) {
                if (!StringUtil.isEmpty(adviserId) && adviserId.equals(mDatasList.get(i).id)) {
                    mDatasList.get(i).isSelect = true;
                } else {
                    mDatasList.get(i).isSelect = false;
                }

            }

        } else {
            // Reached only when page is above 1 and the response is empty, because page 1 always
            // holds the fixed entry.
            setEmptyView(R.string.tv_no_data, R.drawable.ic_no_data);
        }


        adviserAdapter.setData(mDatasList);
        adviserAdapter.notifyDataSetChanged();
    }


    private void setEmptyView(int textId, int imgId) {
        // The shared empty view is installed on first use; after that, only its text and image are
        // updated.
        if (adviserAdapter.getEmptyView() == null) {
            adviserAdapter.setEmptyView(adapterView);
            tvNoData.setText(getResources().getString(textId));
            ivBgData.setBackgroundResource(imgId);
        } else {
            tvNoData.setText(getResources().getString(textId));
            ivBgData.setBackgroundResource(imgId);
        }
        adviserAdapter.notifyDataSetChanged();
    }

    private void noMoreData(List<AdvisorBean> bean) {
        // Fewer rows than num marks the last page. For example, 7 rows against 10 disables
        // load-more and adds the footer once, while a full 10 removes any footer.
        if (num > bean.size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            if (adviserAdapter.getFooterLayout() == null) {
                adviserAdapter.addFooterView(getFooterView());
            }
        } else {
            adviserAdapter.removeAllFooterView();
        }
    }

    private View getFooterView() {
        // Inflated without a parent; the background colour is set in code on the inner layout.
        View footerView = View.inflate(this, R.layout.item_no_more_data_layout, null);
        LinearLayout linearLayout = footerView.findViewById(R.id.ll_nomore_data);
        linearLayout.setBackgroundColor(getResources().getColor(R.color.c_f4));
        linearLayout.setVisibility(View.VISIBLE);
        return footerView;
    }

    @Override
    @OnClick({R.id.title_left_text, R.id.et_search})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.et_search:
                Bundle bundle = new Bundle();
                bundle.putString("type", fromType);
                bundle.putString("storeId", storeId);
                // Opens the search screen with request code 1002. The store id is passed under the
                // key "storeId", not "store".
                JumpUtils.JumpToForResult(this, AdviserSearchActivity.class,1002 , bundle);
                break;
            case R.id.title_left_text:
                finish();
                break;
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Only resultCode 1002 is acted on, whatever the requestCode; the search screen's Intent
        // is passed unchanged to this activity's caller.
        if (resultCode==1002){
            setResult(1002,data);
            Log.e(TAG, "onActivityResult: "+data );
            finish();
        }
    }
}
