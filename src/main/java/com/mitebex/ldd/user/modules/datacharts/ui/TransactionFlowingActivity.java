/*
 * Shows the trading-flow records of one voucher. The voucher id, a record id and a member name
 * come from the launching intent; the first and last go into the header, and the record id is sent
 * to StatisticsService to fetch the list once. Fetched records are copied into mDataList, which
 * the adapter shows; setData chooses between the list and an empty view, and a network error
 * clears the list and shows a no-network picture. Pull-to-refresh and load-more are switched off
 * and their callbacks are empty, and page is never changed from 1, so each load replaces the whole
 * list.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.datacharts.adapter.TransationFlowingAdpter;
import com.mitebex.ldd.user.modules.datacharts.bean.TradingFlowBean;
import com.mitebex.ldd.user.netservice.dataservice.StatisticsService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易流水
 */

public class TransactionFlowingActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Record id read from the intent extra "id" and passed to the request builder.
     */
    String id;
    String voucherid;//凭证id
    String membershipname;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    TransationFlowingAdpter transationflowingAdpter;
    @BindView(R.id.swipe_target)
    ScrollView swipe_target;
    @BindView(R.id.iv_bg_data)
    ImageView ivBgData;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    /**
     * Shared with the adapter, so it is cleared and refilled in place instead of being replaced.
     */
    private List<TradingFlowBean> mDataList = new ArrayList<>();
    @BindView(R.id.tv_voucher_number)
    TextView tv_voucher_number;
    @BindView(R.id.tv_member_name)
    TextView tv_member_name;
    /**
     * Last batch received; noMoreData reads its size, so setData must store it first.
     */
    List<TradingFlowBean> result;
    //标题管理器。
    TitleManager titleManaget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_flowing;
    }

    @Override
    protected void initView() {

        String string = getResources().getString(R.string.tv_transform_flow);
        titleManaget = new TitleManager(this, string, this);
        Intent intent = getIntent();
        //恢复传递过来的数据。
        voucherid = intent.getStringExtra("voucherid");
        id = intent.getStringExtra("id");
        membershipname = intent.getStringExtra("membershipname");

        // String concatenation turns a missing voucherid extra into the text "null" after the
        // label.
        tv_voucher_number.setText("凭证号:" + voucherid);
        tv_member_name.setText(membershipname);

        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        // With both gestures off, the single getData call below is the only load the screen makes.
        mSwipeRefresh.setLoadMoreEnabled(false);//关闭上拉加载
        mSwipeRefresh.setRefreshEnabled(false);//关闭下拉刷新
        transationflowingAdpter = new TransationFlowingAdpter(mDataList);
        transationflowingAdpter.setContext(this);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRecyclerView.setAdapter(transationflowingAdpter);
        // When scrolling stops and the list cannot scroll further down (direction 1), the swipe
        // layout is asked to show its loading-more state.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                }
            }
        });
        getData();

    }

    /**
     * page stays 1 in the code shown, and num (20) is used only as the page-size threshold in
     * noMoreData and getPageTotalItem.
     */
    int page = 1;
    int num = 20;

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    private void getData() {
        // The loading dialog is dismissed at the start of onComplete, so it closes on both success
        // and error.
        showNetDialog(getResources().getString(R.string.tv_loading));
        StatisticsService.getTransactionFlowList(RequestParams.getTransactionFlowList(id))
                .subscribe(new DefaultHttpSubscriber<List<TradingFlowBean>>() {
            @Override
            public void onComplete(List<TradingFlowBean> list, ApiException e) {
                super.onComplete(list, e);
                dismissNetDialog();
                if (e != null) {
                    // Only a network error switches to the no-network view; any other error just
                    // shows its message and keeps the current list.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else toast(e.getMessage());
                    return;
                }
                // A null list with no error leaves the screen unchanged.
                if (list != null) setData(list);
            }
        });
    }

    //停止刷新动画
    private void stopRefresh() {
        mSwipeRefresh.setRefreshing(false);
        mSwipeRefresh.setLoadingMore(false);
    }

    /**
     * With page 1, the old rows are replaced: 0 records show the empty view, and 5 records fill
     * the list and, since 20 > 5, keep load-more off.
     */
    private void setData(List<TradingFlowBean> result) {
        this.result = result;
        //如果拿到的是第一页的数据就显示如下内容。
        if (page == 1) {
            if (mDataList != null) {
                mDataList.clear();
            }
            mDataList.addAll(result);
            if (result.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDataList.addAll(result);
            noMoreData();
            dataIsNoEmpty();
        }

    }

    //数据不足一页时关闭加载更多
    private void noMoreData() {
        // A full batch of 20 does not pass this check (20 > 20 is false), so load-more keeps
        // whatever state it already had.
        if (num > result.size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
        }
    }


    //网络错误时清空列表并显示无网络提示
    private void netErrorOrException() {
        // Clearing the shared list and notifying the adapter empties the visible rows before the
        // no-network message is shown.
        if (mDataList != null) mDataList.clear();
        transationflowingAdpter.setData(mDataList);
        transationflowingAdpter.notifyDataSetChanged();
        rlNoData.setEnabled(true);
        rlNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(getResources().getString(R.string.tv_no_net));
        ivBgData.setBackgroundResource(R.drawable.ic_no_net);
    }

    //适配器总共加载完毕的数量。
    private int getPageTotalItem() {
        // Number of rows expected after the current page, e.g. 1 * 20 = 20.
        return page * num;
    }

    //空视图的时候不用加载数据了
    private void noData() {
        rlNoData.setVisibility(View.VISIBLE);
        tvNoData.setText(getResources().getString(R.string.tv_no_course));
        ivBgData.setBackgroundResource(R.drawable.ic_no_course);
        // The list is hidden and load-more turned off, so an empty result shows only the empty
        // view.
        mRecyclerView.setVisibility(View.GONE);
        mSwipeRefresh.setLoadMoreEnabled(false);
    }

    private void dataIsNoEmpty() {
        // The adapter is handed the same shared list and then redrawn, and the empty view is
        // hidden behind the now-visible list.
        transationflowingAdpter.setData(mDataList);
        transationflowingAdpter.notifyDataSetChanged();
        mRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title's left text is handled here; it closes the screen.
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;

        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

}
