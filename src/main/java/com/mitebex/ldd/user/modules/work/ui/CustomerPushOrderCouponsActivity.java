/*
 * Shows a paged coupon list for one customer and product, loading it from CustomerService one page
 * at a time. initView reads the intent and maps the order type to numType. initData fetches the
 * page held in page. Pull-to-refresh resets page to 1, and load-more or reaching the bottom
 * increments it. setData replaces the list for page 1 and appends for later pages. Load-more stays
 * enabled only while a response holds exactly 20 coupons.
 */
package com.mitebex.ldd.user.modules.work.ui;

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
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.adapter.PushOrderCouponsAdapter;
import com.mitebex.ldd.user.modules.work.bean.OpsCouponsBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

public class CustomerPushOrderCouponsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private static final String TAG = CustomerPushOrderCouponsActivity.class.getSimpleName();

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;

    private TitleManager titleManager;

    private MemberBean memberBean;

    /**
     * The most recent page received, kept so noMoreData can report its size.
     */
    private List<OpsCouponsBean> result;

    private List<OpsCouponsBean> mDatasList = new ArrayList<>();

    /**
     * The page number is 1-based and is shared by onRefresh, onLoadMore and the request callback.
     */
    private int page = 1;

    /**
     * The default is overwritten in initView from the push_order_type extra, which must be present
     * because equals is called on it.
     */
    private String sType = "-1";

    private String numType;

    private PushOrderCouponsAdapter pushOrderCouponsAdapter;

    private String productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_order_coupons;
    }

    @Override
    protected void initData() {
        // Uses memberBean and productId, so initView must have run first.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getOpsCouponsList(productId, numType, memberBean.member, page).subscribe(new DefaultHttpSubscriber<List<OpsCouponsBean>>() {
            @Override
            public void onComplete(List<OpsCouponsBean> opsCouponsBeans, ApiException e) {
                super.onComplete(opsCouponsBeans, e);
                onStopRefresh();
                if (e != null) {
                    // Rolls back the increment made by onLoadMore, so the next load retries the
                    // same page. For example, if page 3 fails, page returns to 2 and the next
                    // load-more asks for 3 again. Page 1 never drops below 1.
                    if (page > 1)
                        page--;
                    // 1002: network error
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        // A network failure keeps rows already shown and swaps in the no-network
                        // view only when the list is empty.
                        netErrorOrException();
                    } else {
                        // Any other error shows the no-coupons view and the server's message.
                        noData();
                        ToastUtil.setToast(e.getMessage());
                    }
                } else {
                    if (opsCouponsBeans != null)
                        setData(opsCouponsBeans);
                }
            }
        });
    }

    @Override
    protected void initView() {
        memberBean = (MemberBean) getIntent().getExtras().getSerializable("customer_data");
        sType = getIntent().getStringExtra("push_order_type");
        productId = getIntent().getStringExtra("push_order_id");
        // card maps to 0 and personal to 1. Any other type leaves numType null, and it is sent
        // that way.
        if (sType.equals("card")){
            numType =  "0";
        }else if (sType.equals("personal")){
            numType =  "1";
        }
        titleManager = new TitleManager(this, getResources().getString(R.string.tv_customer_push_order_coupons), this);
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops at the bottom (direction 1 is downward), load-more is
                // triggered without a pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        pushOrderCouponsAdapter = new PushOrderCouponsAdapter(mDatasList, this);
        ViewUtils.initRv(mRecyclerView, pushOrderCouponsAdapter, this);
        pushOrderCouponsAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any running refresh or load-more animation when the screen is left.
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
    }

    @Override
    public void onRefresh() {
        // setData may have disabled load-more on a short page, so a refresh turns it back on.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        initData();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, and the callback undoes it on failure.
        ++page;
        initData();
    }

    @OnClick(R.id.title_left_text)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_left_text) {
            this.finish();
        }
    }

    private void setData(List<OpsCouponsBean> opsCouponsBeans) {
        result = opsCouponsBeans;
        // A full page of 20 suggests more may follow. For example, 20 items keep load-more on and
        // 13 turn it off.
        mSwipeRefresh.setLoadMoreEnabled(opsCouponsBeans.size() == 20);
        if (page == 1) {
            if (mDatasList != null)
                mDatasList.clear();
            mDatasList.addAll(opsCouponsBeans);
            if (opsCouponsBeans.size() == 0)
                noData();
            else {
                // Reports the size of the page just received, set into result above.
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDatasList.addAll(opsCouponsBeans);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    private void noMoreData() {
        pushOrderCouponsAdapter.noMoreData(result.size());
    }

    private void netErrorOrException() {
        // An empty list is replaced with the no-network view; otherwise the loaded coupons stay
        // visible.
        if (mDatasList == null || mDatasList.size() == 0)
            pushOrderCouponsAdapter.setEmptyView(R.drawable.ic_no_net,getResources().getString(R.string.tv_no_net));
    }

    private void onStopRefresh() {
        ViewUtils.stopRefreshLayout(mSwipeRefresh);
        dismissNetDialog();
    }

    private void noData() {
        pushOrderCouponsAdapter.setEmptyView(R.mipmap.ic_no_coupons,getResources().getString(R.string.tv_no_coupons));
    }

    private void dataIsNoEmpty() {
        // Hands the adapter the same mDatasList it was created with, after the clear or append
        // above.
        pushOrderCouponsAdapter.setNewData(mDatasList);
    }
}
