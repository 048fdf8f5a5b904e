/*
 * Shows a paged list of customers loaded from one of two endpoints, chosen by the "type" intent
 * extra. In "sort" mode it is a membership management screen with sort and filter tabs, a store
 * picker in the title and a batch mode that reassigns advisers to checked customers. In "add" and
 * "member_userid" mode it is a member picker. onRefresh and onLoadMore set page and call getData,
 * which builds request params from the current sort, filter and store fields; setData merges the
 * reply into mDatasList, the list instance the adapter holds, and picks the empty view or footer.
 * Batch selection lives in checkArray and customerIds until setCustomerTransStore opens the store
 * and adviser dialogs, and onRefreshData resets it. The static mTitleList and several
 * ApplicationInfo fields are shared with other screens, and onDestroy clears the ApplicationInfo
 * ones.
 */
package com.mitebex.ldd.user.modules.add.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.modules.add.adapter.ContractAdapter;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.schedule.ui.AddContractRecordActivity;
import com.mitebex.ldd.user.modules.work.bean.CustomerBean;
import com.mitebex.ldd.user.modules.work.bean.EnableCrossStore;
import com.mitebex.ldd.user.modules.work.bean.ResourceTypesBean;
import com.mitebex.ldd.user.modules.work.lisenter.ItemDataCallback;
import com.mitebex.ldd.user.modules.work.lisenter.OnRefreshRepository;
import com.mitebex.ldd.user.modules.work.ui.BacthAdviserFragment;
import com.mitebex.ldd.user.modules.work.ui.BacthStoreFragment;
import com.mitebex.ldd.user.modules.work.ui.SelectMemberActivity;
import com.mitebex.ldd.user.modules.work.ui.UserBaseInfoActivity;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.ActsUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.BottomPopupWindow;
import com.mitebex.ldd.user.view.ClearEditText;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.ResourceNamePopwindow;
import com.mitebex.ldd.user.view.StoreNamePopwindow;
import com.mitebex.ldd.user.view.TabMenuTopSelectView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/**
 * @explain:会籍客户管理 / 选择会员列表页面
 */
public class ContractRecordActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, BottomPopupWindow.ItemCallBack, OnRefreshRepository, ItemDataCallback<StoreSelectBean> {

    private static final String TAG = ContractRecordActivity.class.getCanonicalName();

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_select)
    TabMenuTopSelectView tabMenuTopSelectView;//筛选区域
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.tv_default_sort)
    TextView tvDefaultSort;
    @BindView(R.id.btn_reset)
    Button btnNum;
    @BindView(R.id.ll_select_layout)
    LinearLayout llSelectLayout;
    /**
     * Holds "sort", "add", "member_userid" or another value from the intent. It chooses the
     * endpoint in getData, what a row tap does, and the adapter's membership flag.
     */
    private String fromType;
    /**
     * Pages are 1-based and num is the page size; setData compares each reply's size with num to
     * decide whether another page may exist.
     */
    private int page = 1;
    private int num = 20;
    private String keyword;
    /**
     * This same list instance is given to ContractAdapter and to every setNewData call, so it is
     * cleared and refilled in place, never replaced.
     */
    private List<CustomerBean> mDatasList = new ArrayList<>();
    private List<CustomerBean> result;
    private ItemNoMoreDataView itemNoMoreDataView;
    private ItemNoDataView adapterEmptyView;
    private ContractAdapter contractAdapter;
    /**
     * Filter values returned by SelectMemberActivity with result code 1000 and sent with every
     * sort-mode request.
     */
    private String sex, customerStatus, promotionId, advisorId;
    private CustomerBean data;
    private List<String> customerIds = new ArrayList<>();
    /**
     * Static store choices for the title popup, so every instance of this activity shares it.
     * setStoreMsg clears and refills it, with the "我的客户" entry (empty id) at index 0.
     */
    public static List<StoreSelectBean> mTitleList = new ArrayList();
    /**
     * Store list without the "我的客户" entry, with the user's own store moved to the front; it feeds
     * BacthStoreFragment for cross-store transfers.
     */
    private List<StoreSelectBean> datasBeenTitleList = new ArrayList();
    private boolean isEnable;
    /**
     * Batch selection keyed by the customer id's hashCode rather than by row position, so a mark
     * follows the customer when rows are reloaded or reordered.
     */
    private SparseBooleanArray checkArray = new SparseBooleanArray();
    /**
     * Cap on batch selection; the adapter's isMax flag is raised once checkArray reaches it.
     */
    private int maxCheckNum = 100;
    private List<ResourceTypesBean> dataTypesList = new ArrayList<>();
    private TitleManager titleManaget;
    /**
     * mStoreId is the store chosen in the title popup (empty for "我的客户", null before any choice).
     * tStoreId is the target store picked in BacthStoreFragment.
     */
    private String mStoreId,tStoreId;
    private String mTitle;
    private String orderName;
    private String orderType;
    /**
     * Sort tab state read by setTvSelectTitleColor: 0 default time, 1 contact-time sort, 2 set
     * after a filter result.
     */
    private int type = 0;
    private boolean isSelected = false;
    ApplicationInfo app = ApplicationInfo.getInstance();
    /**
     * Row last opened in the detail screen, used by the 1003 result branch to patch that row in
     * place.
     */
    private int mPotision;
    private StoreNamePopwindow storeNamePopwindow;
    private ResourceNamePopwindow resourceNamePopwindow;
    private BacthStoreFragment storeFragment;
    private String storeId;
    /**
     * Sent to BacthAdviserFragment; it switches from 1 to 2 once a target store has been picked in
     * getItemDataBean.
     */
    private int multType=1;
    /**
     * Whether customers may be moved across stores. It is false until the first
     * getEnableCrossStore reply, which follows each successful sort-mode load.
     */
    private boolean enable;

    @Override
    protected void onNewIntent(Intent intent) {
        // Reloads from the first page when the activity is brought to the front again with a new
        // intent.
        super.onNewIntent(intent);
        fromType = getIntent().getStringExtra("type");
        onRefresh();
    }

    private String mAdviserId;

    @Override
    protected void initView() {
        // Registers the activity in the ActsUtils list; onDestroy removes it again.
        ActsUtils.instance().attachAct2List(this);
        // Must be read before initAdapter, which builds the adapter with it.
        fromType = getIntent().getStringExtra("type");
        LOG.INFO(TAG, "fromType=" + fromType);
        btnOk.setText("批量更换会籍顾问");
        // The batch submit button starts disabled because nothing is checked yet.
        setSubmitBtn(0);
        titleManaget = new TitleManager(this, "", this);
        titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
        if (!StringUtil.isEmpty(fromType) && fromType.equals("sort")) {
            StatisticsUtils.setComEnvent("进入会籍客户管理");
            tabMenuTopSelectView.setVisibility(View.VISIBLE);
            // Sets followUpTime/desc before the first onRefresh below, so the first sort-mode
            // request already carries an order.
            setDefaultParams();
            getTimeSort();
            titleManaget.setTitleText(getResources().getString(R.string.tv_adviser_manager));
            // The "more" menu appears only with either of these permissions; getMenuItemData
            // checks the same two to decide which items to offer.
            if (UserPermissionsUtil.isSamePermission("b9bac1b7bdcf11e5b84ff03a4fdd6a7a3557")
                    || UserPermissionsUtil.isSamePermission("96446485ca2411e5b156001d7d447cf79419")) {
                titleManaget.showImageView(TitleManager.RIGHT_INDEX, R.drawable.more);
            } else {
                titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
            }
            // Asynchronous; the title and store popup are set up when the reply arrives in
            // setStoreMsg.
            getStoreName();
        } else {
            titleManaget.setTitleText(getResources().getString(R.string.tv_select_member));
            tabMenuTopSelectView.setVisibility(View.GONE);
        }
        setTvSelectTitleColor(type);
        mRecyclerView.setItemViewCacheSize(10);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // When scrolling stops and the list cannot scroll further down (direction 1), the
                // load-more animation is started by hand, which in turn triggers onLoadMore,
                // besides the layout's own pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    mSwipeRefresh.setLoadingMore(true);
                }
            }
        });
        initAdapter();
        // First load, sent after the adapter is attached so setData has an adapter to feed.
        onRefresh();
    }

    private void initAdapter() {
        contractAdapter = new ContractAdapter(mDatasList, fromType);
        // Membership mode is on only for fromType "sort".
        contractAdapter.isOnlyMemebrShip = !StringUtil.isEmpty(fromType) && fromType.equals("sort");
        mRecyclerView.setAdapter(contractAdapter);
        // Hands the adapter the same SparseBooleanArray instance that setItemSwitch edits.
        contractAdapter.setCheckArray(checkArray);
        contractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores taps while the list is empty, so mDatasList.get(position) stays in
                // range.
                if (mDatasList != null && mDatasList.size() > 0) {
                    data = mDatasList.get(position);
                    // In sort mode a tap either toggles the row's check box in batch mode or opens
                    // the detail screen; setItemSwitch decides which.
                    if (fromType != null && fromType.equals("sort")) {
                        CheckBox cb_item_select = (CheckBox) view.findViewById(R.id.cb_item_select);
                        setItemSwitch(cb_item_select, position);
                        Log.e(TAG, "onItemClick: --->" + cb_item_select.isChecked() + ",data--->" + data.toString() + ",position--->" + position);
                    } else if (!StringUtil.isEmpty(fromType) && fromType.equals("member_userid")) {
                        Intent it = new Intent(ContractRecordActivity.this, AddContractRecordActivity.class);
                        it.putExtra("flag", "add_contract");
                        it.putExtra("memberid", mDatasList.get(position).id);
                        startActivity(it);
                    } else {
                        // Picker mode hands the chosen customer back through the ApplicationInfo
                        // singleton, not through setResult, then closes; the caller has to read id
                        // and name from there.
                        app.setId(data.getId());
                        app.setName(data.getName());
                        finish();
                    }
                }
            }
        });
    }

    /**
     * Reads the check box state before toggling: unchecked means the tap selects. The data field
     * must already hold the tapped row, as onItemClick sets it.
     */
    private void setItemSwitch(CheckBox cb_item_select, int position) {
        if (isEnable) {
            if (!cb_item_select.isChecked()) {
                checkArray.put(data.id.hashCode(), true);
                customerIds.add(data.id);
            } else {
                checkArray.delete(data.id.hashCode());
                customerIds.remove(data.id);
            }
            contractAdapter.setCheckArray(checkArray);
            // With 98 checked, selecting one gives 99 (cap minus one) and selecting another gives
            // 100 (isMax true); both counts rebind every row. Going from 100 back to 99 clears
            // isMax, and all rows are redrawn too. Any other count rebinds only the tapped row.
            contractAdapter.isMax = checkArray.size() >= maxCheckNum;
            if (checkArray.size() >= maxCheckNum || checkArray.size() == maxCheckNum - 1) {
                contractAdapter.notifyDataSetChanged();
            } else {
                contractAdapter.notifyItemChanged(position);
            }
            // Shows the counter as count/cap, e.g. "3/100".
            btnNum.setText(new StringBuffer().append(checkArray.size()).append("/").append(maxCheckNum));
            setSubmitBtn(checkArray.size());
        } else {
            // Outside batch mode the tap opens the detail screen with request code 1012, after
            // saving the row position and store into fields the result handling and other screens
            // read.
            mPotision = position;
            app.mStoreId = mStoreId;
            app.jumpCustomer = "customer";
            Bundle bundle = new Bundle();
            bundle.putString("id", data.getId());
            bundle.putString("member", data.getMember());
            bundle.putString("fromType", fromType);
            bundle.putString("staus", data.memberStatus);
            bundle.putString("store", mStoreId);
            bundle.putString("adviserId", data.advisorId);
            bundle.putSerializable("customer_data", data);
            bundle.putString("push_order", "push_order_member");
            // True only when the title currently shows the "我的客户" entry.
            bundle.putBoolean("push_order_my_customer", !TextUtils.isEmpty(mTitle) && mTitle.equals("我的客户") ? true : false);
            JumpUtils.JumpToForResult(this, UserBaseInfoActivity.class, 1012, bundle);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void setData(List<CustomerBean> result) {
        // Must be stored before noMoreData runs, because noMoreData reads this field for the page
        // size check.
        this.result = result;
        // Load more stays on only for a full page: with num 20, a reply of 20 items leaves it on,
        // and a reply of 7 turns it off.
        mSwipeRefresh.setLoadMoreEnabled(num == result.size() ? true : false);
        // The first page replaces the rows, and an empty first page shows the no-customers view.
        // Later pages are appended, even when they are empty.
        if (page == 1) {
            if (mDatasList != null) {
                mDatasList.clear();
            }
            mDatasList.addAll(result);
            if (result.size() == 0) {
                noData();
            } else {
                noMoreData();
                dataIsNoEmpty();
            }
        } else {
            mDatasList.addAll(result);
            noMoreData();
            dataIsNoEmpty();
        }
    }

    /**
     * @param emptyImageRes
     * @param emptyText
     * @explain: 设置emptyView
     */
    private void setEmptyView(int emptyImageRes, String emptyText) {
        // Drops any "no more" footer so it does not sit under the empty view.
        if (contractAdapter.getFooterLayout() != null) {
            contractAdapter.removeAllFooterView();
        }
        // The empty view is built on first use and reused afterwards.
        if (contractAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(emptyImageRes, emptyText, 1, true);
        contractAdapter.setEmptyView(adapterEmptyView);
        // Rebinds the adapter with the same list instance so the empty view takes effect.
        contractAdapter.setNewData(mDatasList);
    }

    /**
     * 获取没有更多数据的 footerView
     */
    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    /**
     * 获取空布局
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        // Tapping the empty view's title retries the load from the first page.
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    /**
     * @explain:无更多数据时
     */
    private void noMoreData() {
        // Removes the footer first so repeated calls never add it twice.
        if (contractAdapter.getFooterLayout() != null) {
            contractAdapter.removeFooterView(itemNoMoreDataView);
        }
        // A short page means the end is reached: with num 20 and 12 rows returned, load more is
        // turned off and the footer is added. The footer view is created once and then reused.
        if (num > result.size()) {
            mSwipeRefresh.setLoadMoreEnabled(false);
            if (contractAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            contractAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    /**
     * @explain：处理网络出错
     */
    private void netErrorOrException() {
        // The no-network view replaces only an empty list; rows already on screen stay.
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }

    /**
     * @explain：关闭过场动画和加载动画
     */
    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }

    /**
     * @explain:服务器没有数据过来时
     */
    private void noData() {
        // Also turns off load more so an empty list cannot page.
        setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members));
        mSwipeRefresh.setLoadMoreEnabled(false);
    }

    /**
     * @explain：当数据不为空时
     */
    private void dataIsNoEmpty() {
        // Passes the current sort field to the adapter before rebinding.
        contractAdapter.orderName=orderName;
        contractAdapter.setNewData(mDatasList);
    }

    @Override
    @OnClick({2131362203, 2131362993, 2131363119, 2131363320, 2131363304, 2131362038})
    public void onClick(View view) {
        // Handles the annotated views and the title-bar views; each branch matches one resource
        // id.
        switch (view.getId()) {
            case R.id.tv_select:
                Bundle bundle = new Bundle();
                // Opens the filter screen; its reply comes back through onActivityResult with
                // result code 1000.
                bundle.putString("type", "membership");
                bundle.putString("store", mStoreId);
                JumpUtils.JumpToForResult(this, SelectMemberActivity.class, 1000, bundle);
                break;
            case R.id.tv_default_sort:
                // Default sort is followUpTime descending, and it reloads from page 1.
                type = 0;
                setTvSelectTitleColor(type);
                tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_contract_time);
                orderName = "followUpTime";
                orderType = "desc";
                onRefresh();
                break;
            case R.id.tv_sort_time:
                // The first tap on the time tab sorts by contactTime ascending, and later taps
                // flip the order: default → asc → desc → asc.
                if (type != 1) {
                    type = 1;
                    orderType = "asc";
                    tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_asc);
                } else {
                    if (orderType.equals("desc")) {
                        orderType = "asc";
                        tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_asc);
                    } else {
                        orderType = "desc";
                        tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_desc);
                    }
                }
                orderName = "contactTime";
                setTvSelectTitleColor(type);
                onRefresh();
                break;
            case R.id.right_image:
                // Opens the bottom menu, whose choices return through dataCallBack.
                showComBottomDialog();
                break;
            case R.id.et_search:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", fromType);
                bundle1.putString("store", mStoreId);
                bundle1.putString("push_order", "push_order_member");
                bundle1.putBoolean("push_order_my_customer", TextUtils.isEmpty(mTitle) || !mTitle.equals("我的客户") ? false : true);
                // The search screen's reply comes back as result code 1003.
                JumpUtils.JumpToForResult(this, SearchActivity.class, 1003, bundle1);
                break;
            case R.id.btn_ok:
                // Starts the batch transfer for the customers in customerIds.
                setCustomerTransStore();
                break;
            case R.id.title_click_view:
                // Points the title arrow up while the store popup is open; the popup's dismiss
                // listener points it down again.
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.title_right_text:
                // The "关闭" text shown in batch mode leaves batch mode.
                isEnableEditor(false);
                break;
            default:
                break;
        }
    }

    /**
     * 批量相关内容
     *
     * @param isCheck
     */
    private void isEnableEditor(boolean isCheck) {
        // Leaving batch mode clears checkArray, customerIds, the adapter's marks, the counter and
        // the submit button.
        isEnable = isCheck;
        contractAdapter.isUnEditor = isCheck;
        if (isCheck) {
            titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
            titleManaget.showTextView(TitleManager.RIGHT_INDEX, "关闭");
            llSelectLayout.setVisibility(View.VISIBLE);
        } else {
            titleManaget.hintRightTitle();
            titleManaget.showImageView(TitleManager.RIGHT_INDEX, R.drawable.more);
            contractAdapter.isMax = false;
            checkArray.clear();
            customerIds.clear();
            contractAdapter.clearSelectStatus();
            btnNum.setText("0/" + maxCheckNum);
            setSubmitBtn(0);
        }
        llSelectLayout.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        contractAdapter.notifyDataSetChanged();
    }

    private void setSubmitBtn(int size) {
        // Enabled only with at least one checked customer and a non-empty list.
        btnOk.setEnabled(size > 0 && mDatasList != null && mDatasList.size() > 0);
    }

    /**
     * @param type
     * @explain:设置标题筛选颜色--会籍
     */
    private void setTvSelectTitleColor(int type) {
        // Types 0 and 1 highlight one sort tab, and the filter tab stays highlighted once a filter
        // has been applied. Type 2 highlights by orderName, so orderName must be non-null for that
        // case.
        switch (type) {
            case 0:
                tvDefaultSort.setTextColor(getResources().getColor(R.color.c_title));
                tvSortTime.setTextColor(getResources().getColor(R.color.c_et_gray));
                tvSelect.setTextColor(isSelected ? getResources().getColor(R.color.c_title) : getResources().getColor(R.color.c_et_gray));
                break;
            case 1:
                tvDefaultSort.setTextColor(getResources().getColor(R.color.c_et_gray));
                tvSortTime.setTextColor(getResources().getColor(R.color.c_title));
                tvSelect.setTextColor(isSelected ? getResources().getColor(R.color.c_title) : getResources().getColor(R.color.c_et_gray));
                break;
            case 2:
                tvDefaultSort.setTextColor(orderName.equals("followUpTime") ? getResources().getColor(R.color.c_title) : getResources().getColor(R.color.c_et_gray));
                tvSortTime.setTextColor(orderName.equals("contactTime") || orderName.equals("nextContactTime") ? getResources().getColor(R.color.c_title) : getResources().getColor(R.color.c_et_gray));
                tvSelect.setTextColor(getResources().getColor(R.color.c_title));
                break;
        }
    }


    /**
     * @explain:内部调用刷新
     */
    private void loadData() {
        // Posted so the refresh indicator is switched on only after the layout has run.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * 停止旋转
     */
    private void stopRefresh() {
        // Stops whichever indicator is active, load more or refresh.
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // Turns load more back on, since a short page may have turned it off, and restarts at page
        // 1.
        mSwipeRefresh.setLoadMoreEnabled(true);
        page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; getData's error branch lowers it again, so a
        // failed page is asked for again next time.
        page++;
        getData();
    }

    /**
     * 获取会员列表
     */
    private void getData() {
        String url = null;
        Map<String, Object> searchParams = null;
        // The endpoint depends on the mode: sort mode sends status, sex, order, adviser, promotion
        // and store; add and member_userid send keyword and store.
        if (!StringUtil.isEmpty(fromType) && fromType.equals("sort")) {//关联上会籍排序
            searchParams = RequestParams.getMembershipManagerList(customerStatus, sex, orderName, orderType, page, num, advisorId, promotionId, mStoreId);
            url = "customer/memberList";
        } else if (!StringUtil.isEmpty(fromType) && (fromType.equals("add") || fromType.equals("member_userid"))) {
            searchParams = RequestParams.selectMember(keyword, page, num, mStoreId);
            url = "schedule/getMembersByUserid";
        }
        // The dialog is closed in onStopRefresh when the reply arrives, on success and on failure
        // alike.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getMemberResearch(url, searchParams).subscribe(new DefaultHttpSubscriber<List<CustomerBean>>() {
            @Override
            public void onComplete(List<CustomerBean> response, ApiException e) {
                super.onComplete(response, e);
                onStopRefresh();
                if (e != null) {
                    // Rolls back the page that onLoadMore raised; page 1 stays at 1.
                    if (page > 1) page--;
                    // Network errors fall back to the no-network view when the list is empty;
                    // other errors only show their message.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        toast(e.getMessage());
                    }
                } else {
                    if (response != null) {
                        setData(response);
                        // Refreshes the cross-store flag after each successful sort-mode load, so
                        // setCustomerTransStore sees the latest value.
                        if (!StringUtil.isEmpty(fromType) && fromType.equals("sort")) {
                            getEnableCrossStore();
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops both indicators so they are not left running while the activity is paused.
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    /*********
     * 回调
     **************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result codes the launched screens return, not on the request code.
        switch (resultCode) {
            case 1000:
                // Stores the filter values from SelectMemberActivity, marks the filter as applied
                // and reloads.
                if (data != null) {
                    sex = data.getStringExtra("sex");
                    customerStatus = data.getStringExtra("customerStatus");
                    promotionId = data.getStringExtra("activeId");
                    advisorId = data.getStringExtra("adviserId");
                    Log.e(TAG, "onActivityResult: ---promotionId------>" + promotionId);
                    Log.e(TAG, "onActivityResult: ----advisorId----->" + advisorId);
                    type = 2;
                    isSelected = true;
                    onRefresh();
                }
                break;
            case 1012:
                // The detail screen's result reloads the whole list.
                onRefresh();
                break;
            case 1003:
                // This branch reads the extras directly, so the returning screen must attach an
                // intent.
                boolean refresh = data.getBooleanExtra("refresh", false);
                boolean itemRefresh = data.getBooleanExtra("itemRefresh", false);
                if (refresh) {
                    page = 1;
                    onRefresh();
                } else if (itemRefresh) {
                    mDatasList.get(mPotision).memberStatus = app.memberInfoBean.status;
                    mDatasList.get(mPotision).member = app.memberInfoBean.memberId;
                    contractAdapter.setData(mPotision, mDatasList.get(mPotision));
                }
                Log.e(TAG, "onActivityResult:resultCode---> " + resultCode);
                break;
            default:
                break;
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_repository_list;
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected boolean isRegisterEventBus() {
        // Turns on event delivery to receiveEvent.
        return true;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void receiveEvent(Event event) {
        // Only events with this code are handled. Their data must be a Boolean, and true reloads
        // the list.
        if (event.getCode() == 2236962) {
            Log.d("EventBus", "接收到A类型的Event=" + event.getData());
            boolean hasUpdate = (Boolean) event.getData();
            if (hasUpdate) {
                onRefresh();
            }
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back finishes the activity and reports the key as not consumed.
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initView; clearIdOrMember then nulls the shared
        // ApplicationInfo fields so values set by this screen or the screens it opened do not
        // carry over.
        ActsUtils.instance().removeAct4List(this);
        clearIdOrMember();
    }

    /**
     * 清除id和对象
     */
    private void clearIdOrMember() {
        if (app.jumpCustomer != null) {
            app.jumpCustomer = null;
        }
        app.userType = null;
        app.sexs = null;
        app.data = null;
        app.activeData = null;
        app.adviserData = null;
        app.jumpDetailType = null;
        app.mStoreId = null;
        app.datasBeenTitleList = null;
        app.jumpReplaceCoach = null;
    }

    @Override
    public void dataCallBack(String name) {
        // The names match the strings built in getMenuItemData.
        if (name.equals("添加新客户")) {
            // Adding a customer requires role "0"; without it a notice dialog is shown and nothing
            // else happens.
            if (!hasRoleZero()) {
                onFailOrError(getResources().getString(R.string.tv_no_add_title), getResources().getString(R.string.tv_no_add_content), getResources().getString(R.string.tv_no_add_ok));
                return;
            }
            // Resets the sort and filter state before opening the add screen.
            isSelected = false;
            page = 1;
            type = 0;
            setTvSelectTitleColor(type);
            setDefaultParams();
            JumpUtils.JumpTo(this, AddNewUserActivity.class);
        } else if (name.equals("批量更换会籍顾问")) {
            llSelectLayout.setVisibility(View.VISIBLE);
            titleManaget.showTextView(TitleManager.RIGHT_INDEX, "关闭");
            // Turns on batch mode: check boxes, the counter and the submit bar.
            isEnableEditor(true);
        }
    }

    /**
     * 重置条件
     */
    private void setDefaultParams() {
        // Restores the default tab titles and the followUpTime/desc order without sending a
        // request.
        type = 0;
        tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_contract_time);
        tabMenuTopSelectView.setTvTitle(tvDefaultSort, "默认时间");
        tabMenuTopSelectView.setTvTitle(tvSortTime, "联系时间");
        tabMenuTopSelectView.setTvTitle(tvSelect, "筛选");
        orderName = "followUpTime";
        orderType = "desc";
    }

    private void showComBottomDialog() {
        BottomPopupWindow popupWindow = new BottomPopupWindow(this, getMenuItemData());
        popupWindow.show(this);
        popupWindow.setItemLisener(this);
    }

    private List<String> getMenuItemData() {
        List<String> mData = new ArrayList<>();
        // "添加新客户" is offered only to employees of a non-zero type who hold the permission while
        // "我的客户" is selected. The batch item needs another permission, and the list may end up
        // empty.
        if (UserConfig.getInstance().getUserinfo().getEmployeeType() != 0) {
            if (UserPermissionsUtil.isSamePermission("96446485ca2411e5b156001d7d447cf79419")
                    && !TextUtils.isEmpty(mTitle) && mTitle.equals("我的客户")) {
                mData.add("添加新客户");
            }
        }
        if (UserPermissionsUtil.isSamePermission("b9bac1b7bdcf11e5b84ff03a4fdd6a7a3557")) {
            mData.add("批量更换会籍顾问");
        }
        return mData;
    }

    private String[] getRole() {
        String[] sourceStrArray = null;
        // Splits the comma-separated role string, e.g. "0,3" → ["0","3"]. It returns null when the
        // role is empty.
        String role = UserConfig.getInstance().getUserinfo().role;
        if (!StringUtil.isEmpty(role)) {
            sourceStrArray = role.split(",");
            for (int i = 0; i < sourceStrArray.length; i++) {
                LOG.INFO(TAG, "sourceStrArray=" + sourceStrArray[i]);
            }
        }
        return sourceStrArray;
    }

    /**
     * 判断角色中是否包含 "0"
     */
    private boolean hasRoleZero() {
        // Each getRole call splits the string again. The match is exact, so "2,0" gives true and
        // "10" gives false.
        boolean mHasRole = false;
        if (getRole() != null) {
            for (int i = 0; i < getRole().length; i++) {
                if (getRole()[i].equals("0")) {
                    mHasRole = true;
                }
            }
        }
        return mHasRole;
    }


    /**
     * @explain:显示门店列表信息
     */
    private void showStoreDiaLog() {
        // The popup is built once and reused on later opens; it is given the shared mTitleList
        // instance.
        if (storeNamePopwindow == null) {
            storeNamePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String title, String mStoreId) {
                    // An empty title is ignored. Otherwise the chosen store id is stored (empty
                    // for "我的客户"), row marks are cleared, batch mode is left and the list reloads
                    // for that store.
                    if (!StringUtil.isEmpty(title)) {
                        ContractRecordActivity.this.mStoreId = mStoreId;
                        Log.e(TAG, "getTitleData: ----mStoreId-->" + ContractRecordActivity.this.mStoreId);
                        mTitle = title;
                        titleManaget.setTitleText(title);
                        for (int i = 0; i < mDatasList.size(); i++) {
                            mDatasList.get(i).isSelect = false;
                        }
                        isEnableEditor(false);
                        onRefresh();
                    }
                }
            }, mTitleList);
            storeNamePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                }
            });
        }
        // Shown at the top, centred, offset down by the status bar height plus Utils.px(45.0F).
        storeNamePopwindow.showAtLocation(mRecyclerView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, PackageUtils.getStateBarHeigh() + Utils.px(45.0F));

    }


    /**
     * 获取顶部门店信息
     */
    private void getStoreName() {
        // Requests the stores this user can see; only a successful reply reaches setStoreMsg.
        CoachService.getStoreList("memberShipData/findVisibleStore", RequestParams.findVisibleStore("")).
                subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
                    @Override
                    public void onComplete(FindVisibleStore response, ApiException e) {
                        super.onComplete(response, e);
                        if (e != null) {
                            toast(e.getMessage());
                        } else {
                            if (response != null) {
                                setStoreMsg(response);
                            }
                        }
                    }
                });
    }

    /**
     * 门店信息设置
     *
     * @param response
     */
    private void setStoreMsg(FindVisibleStore response) {
        // Builds two lists from one reply. datasBeenTitleList is filled from response.clone(),
        // while mTitleList receives the reply's own beans, whose names are then suffixed.
        if (mTitleList.size() > 0) {
            mTitleList.clear();
        }
        if (datasBeenTitleList != null && datasBeenTitleList.size() > 0) {
            datasBeenTitleList.clear();
        }
        /*****************获取最新的备份门店信息******************/
        datasBeenTitleList.addAll(response.clone().getStoreSelectBeans());
        // Also publishes datasBeenTitleList to ApplicationInfo through the assignment inside the
        // call, then finds the user's own store by case-insensitive id match.
        List<StoreSelectBean> myStoreList = Lists.newArrayList(Collections2.filter(
                ApplicationInfo.getInstance().datasBeenTitleList = datasBeenTitleList, new Predicate<StoreSelectBean>() {
                    @Override
                    public boolean apply(@NullableDecl StoreSelectBean input) {
                        return input != null && input.getId().equalsIgnoreCase(UserConfig.getInstance().getUserinfo().store);
                    }
                }));
        if (myStoreList != null && !myStoreList.isEmpty()) {
            // Moves the user's own store to the front of the transfer list.
            datasBeenTitleList.remove(myStoreList.get(0));
            datasBeenTitleList.add(0, myStoreList.get(0));
        }
        List<StoreSelectBean> datas = new ArrayList<>();
        datas.addAll(response.getStoreSelectBeans());
        // Adds the synthetic "我的客户" entry with an empty id, so choosing it sends an empty store
        // id.
        StoreSelectBean storeSelectBean = new StoreSelectBean();
        storeSelectBean.setId("");
        storeSelectBean.storeName = "我的客户";
        datas.add(0, storeSelectBean);
        List<StoreSelectBean> myStoreLists = Lists.newArrayList(Collections2.filter(
                datas, new Predicate<StoreSelectBean>() {
                    @Override
                    public boolean apply(@NullableDecl StoreSelectBean input) {
                        return input != null && input.getId().equalsIgnoreCase(UserConfig.getInstance().getUserinfo().store);
                    }
                }));
        if (myStoreLists != null && !myStoreLists.isEmpty()) {
            datas.remove(myStoreLists.get(0));
            // Places the user's own store right after "我的客户": for a reply [A, B, C] where B is the
            // user's store, the list becomes [我的客户, B, A, C].
            datas.add(1, myStoreLists.get(0));
        }
        mTitleList.addAll(datas);
        for (int i = 0; i < datas.size(); i++) {
            // Every entry but the first gets " 所有客户" appended, e.g. "B 所有客户".
            if (i > 0) {
                mTitleList.get(i).setStoreName(datas.get(i).storeName + " 所有客户");
            }
        }
        // The title resets to "我的客户" while mStoreId keeps its previous value.
        mTitle = "我的客户";
        titleManaget.setTitleText(mTitle);
        setTitleOnclick();
    }


    /**
     * 设置标题监听
     */
    private void setTitleOnclick() {
        /****筛选门店*****/
        if (mTitleList.size() > 1 && UserPermissionsUtil.isSamePermission("7c25ed51ca2511e5b156001d7d447cf79805")
                && !StringUtil.isEmpty(fromType) && fromType.equals("sort")) {
            // The title becomes a store switcher only with more than one choice, the store
            // permission and sort mode.
            titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
            titleManaget.setTitleIsClick(true);
            setDeafultStore(UserConfig.getInstance().getUserinfo().store);
        } else if (mTitleList.size() == 1) {
            // A single entry stays clickable only when it is not the user's own store.
            if (mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) {
                titleManaget.setTitleIamgeGone();
                titleManaget.setTitleIsClick(false);
            } else {
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            }
        } else {
            if (UserConfig.getInstance().getUserinfo().getEmployeeType() == 0) {
                // With neither case, employees of type 0 also lose the right-hand menu.
                titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
            }
            titleManaget.setTitleIamgeGone();
            titleManaget.setTitleIsClick(false);
        }

    }

    /**
     * 设置初始化的选择门店
     */
    private void setDeafultStore(String mStore) {
        if (mTitleList.size() > 0) {
            // Marks the first entry selected; after setStoreMsg that is the "我的客户" entry.
            mTitleList.get(0).isSelect = true;

        }

    }


    /**
     * 查询是否可以跨店转移会员
     */
    public void getEnableCrossStore() {
        CustomerService.getEnableCrossStore().subscribe(new DefaultHttpSubscriber<EnableCrossStore>() {
            @Override
            public void onComplete(EnableCrossStore response, ApiException e) {
                super.onComplete(response, e);
                if (e != null) {
                    // A failed check only shows its message and leaves the previous flag in place.
                    toast(e.getMessage());
                } else {
                    if (response != null) {
                        enable = response.enable;
                    }
                }
            }
        });
    }

    /**
     * 客户转移门店
     */
    private void setCustomerTransStore() {
        // With cross-store transfers allowed and more than one store choice, the target store is
        // picked first; otherwise the adviser list opens directly.
        if (enable) {
            if (mTitleList != null && mTitleList.size() == 1) {
                showAdviserList();
            } else {
                showStoreList();
            }
        } else {
            showAdviserList();
        }
    }

    /**
     * 显示顾问
     */
    private void showAdviserList() {
        String mMutilStoreId = null;
        // With cross-store on, the picked target store is used, else the user's own store. With it
        // off, the title's store is used, else the user's own. So "我的客户" (empty id) or no choice
        // yet falls back to the user's store.
        if (enable) {
            if (!TextUtils.isEmpty(tStoreId)) {
                mMutilStoreId = tStoreId;
            } else {
                mMutilStoreId = UserConfig.getInstance().getUserinfo().store;
            }
        } else {
            if (!TextUtils.isEmpty(mStoreId)) {
                mMutilStoreId = mStoreId;
            } else {
                mMutilStoreId = UserConfig.getInstance().getUserinfo().store;
            }
        }
        // Passes the live customerIds list; the fragment reports back through onRefreshData.
        BacthAdviserFragment bacthAdviserFragment = new BacthAdviserFragment(mMutilStoreId, customerIds, null, 2,"", multType);
        bacthAdviserFragment.setOnRefreshRepository(this);
        bacthAdviserFragment.show(getFragmentManager(),"BacthAdviserFragment");
    }


    /**
     * 显示门店列表
     */
    private void showStoreList() {
        // Built once and reused with the same datasBeenTitleList instance.
        if (storeFragment == null) {
            storeFragment = new BacthStoreFragment(datasBeenTitleList);
            storeFragment.setItemDataCallback(this);

        }
        storeFragment.show(getFragmentManager(),"BacthStoreFragment");
    }

    @Override
    public void getItemDataBean(StoreSelectBean bean) {
        if(bean!=null){
            // Stores the picked target store and switches to mode 2 before opening the advisers
            // for that store.
            tStoreId=bean.id;
            multType=2;
            showAdviserList();
        }
    }

    @Override
    public void onRefreshData(boolean isRefresh) {
        // On success, closes the store dialog, shows the success message, clears the selection and
        // counter, and reloads. It does not leave batch mode, so the check boxes stay in place.
        if(isRefresh){
            if(storeFragment!=null&&storeFragment.getShowsDialog()){
                storeFragment.dismiss();
            }
            showSucessful(this, getResources().getString(R.string.tv_batch_successful));
            contractAdapter.clearSelectStatus();
            contractAdapter.isMax=false;
            checkArray.clear();
            customerIds.clear();
            setSubmitBtn(0);
            btnNum.setText(new StringBuffer().append("0").append("/").append(maxCheckNum));
            ContractRecordActivity.this.onRefresh();
        }
    }

    /**
     * @explain:初始化时间排序类型
     */
    public void getTimeSort() {
        // Builds one sort option per Constants.timeSortTitle entry, with the id made from the
        // title's hashCode digits followed by the title itself.
        for (String timeSortTitle : Constants.timeSortTitle) {
            ResourceTypesBean resourceTypesBean = new ResourceTypesBean();
            resourceTypesBean.name = timeSortTitle;
            resourceTypesBean.id = timeSortTitle.hashCode() + timeSortTitle;
            dataTypesList.add(resourceTypesBean);
        }
    }


    private void showResourceType() {
        // Points the sort tab's arrow up while the popup is open; the dismiss listener points it
        // down again.
        tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_menu_up);
        if (resourceNamePopwindow == null) {
            resourceNamePopwindow = new ResourceNamePopwindow(this, new ResourceNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String title, String titleId) {
                    // type is set to 1 before the empty-title check, so a blank choice still
                    // changes the tab state without reloading.
                    type = 1;
                    if (!TextUtils.isEmpty(title)) {
                        setTvSelectTitleColor(type);
                        // The option index picks the order: 0 contactTime desc, 1 contactTime asc,
                        // 2 nextContactTime desc, 3 nextContactTime asc; the tab label follows the
                        // field.
                        if (title.equals(Constants.timeSortTitle[0])) {
                            orderType = "desc";
                            orderName = "contactTime";
                            tvSortTime.setText("联系时间");
                        } else if (title.equals(Constants.timeSortTitle[1])) {
                            orderType = "asc";
                            orderName = "contactTime";
                            tvSortTime.setText("联系时间");
                        } else if (title.equals(Constants.timeSortTitle[2])) {
                            orderType = "desc";
                            orderName = "nextContactTime";
                            tvSortTime.setText("下次联系时间");
                        } else if (title.equals(Constants.timeSortTitle[3])) {
                            orderType = "asc";
                            orderName = "nextContactTime";
                            tvSortTime.setText("下次联系时间");
                        }
                        onRefresh();
                    }
                }
            }, dataTypesList, false);
            resourceNamePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_menu_down);
                }
            });
        }
        // Drops the popup down below the tab row.
        resourceNamePopwindow.showAsDropDown(tabMenuTopSelectView);
    }

}
