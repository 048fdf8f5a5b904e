/*
 * Shows a paged list of public resource records for one store and lets the user sort, filter,
 * assign and abandon them. The "type" extra picks the mode: the coach pool when it equals "coach",
 * and the membership pool otherwise. initView builds the list and asks for the visible stores. In
 * coach mode it loads the resource types first and only then makes the first list request.
 * onRefresh and onLoadMore set pageNum and call getData, whose reply goes through setData to
 * replace or append rows and to switch the footer or empty view. Sort taps, store and type pop-ups
 * and the filter screen's result all change the shared query fields before refreshing. A menu
 * opens an edit mode in which checked rows are batch-assigned through BottomMenuFragment or
 * batch-abandoned through CoachService.recycleResource.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.modules.datacharts.bean.FindVisibleStore;
import com.mitebex.ldd.user.modules.datacharts.bean.StoreSelectBean;
import com.mitebex.ldd.user.modules.work.adapter.RepositoryAdapter;
import com.mitebex.ldd.user.modules.work.bean.RepositoryBean;
import com.mitebex.ldd.user.modules.work.bean.ResourceTypesBean;
import com.mitebex.ldd.user.modules.work.lisenter.OnRefreshRepository;
import com.mitebex.ldd.user.netservice.dataservice.CoachService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.PackageUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.view.BottomPopupWindow;
import com.mitebex.ldd.user.view.ClearEditText;
import com.mitebex.ldd.user.view.FitLinearLayoutManager;
import com.mitebex.ldd.user.view.FloatingItemDecoration;
import com.mitebex.ldd.user.view.ItemNoDataView;
import com.mitebex.ldd.user.view.ItemNoMoreDataView;
import com.mitebex.ldd.user.view.ResourceNamePopwindow;
import com.mitebex.ldd.user.view.StoreNamePopwindow;
import com.mitebex.ldd.user.view.TabMenuTopSelectView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.swipeitem.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for the swipe layout's refresh and load-more, the bottom menu's item
 * choice, the adapter's check and row actions, and the assign sheet's completion, so all of these
 * callbacks end here.
 */
public class PublicRepositoryActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener,
        BottomPopupWindow.ItemCallBack, RepositoryAdapter.CheckLisener, OnRefreshRepository {
    private static final String TAG = PublicRepositoryActivity.class.getName();
    @BindView(R.id.ll_select)
    TabMenuTopSelectView tabMenuTopSelectView;
    @BindView(R.id.et_search)
    ClearEditText etSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_default_sort)
    TextView tvDefaultSort;
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeRefresh;
    @BindView(R.id.ll_select_layout)
    LinearLayout llSelectLayout;
    @BindView(R.id.btn_reset)
    Button btnNum;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Title bar helper created in initView; the store reply, the store pop-up and edit mode all
     * change its text, arrow and right-side icon.
     */
    private TitleManager titleManaget;
    private RepositoryAdapter repositoryAdapter;
    /**
     * Backing list handed to RepositoryAdapter at construction; setData clears and fills it,
     * onDistributeResource reads rows from it by adapter position, and setSubmitBtn checks it for
     * emptiness.
     */
    private List<RepositoryBean> mDatasList = new ArrayList<>();
    private ItemNoDataView adapterEmptyView;
    private ItemNoMoreDataView itemNoMoreDataView;
    /**
     * Stores returned by findVisibleStore; the same list object is passed to StoreNamePopwindow,
     * and setDeafultStore flags its entries so the current store shows as selected.
     */
    private List<StoreSelectBean> mTitleList = new ArrayList<>();
    /**
     * storeId starts as the logged-in user's store, changes only through the store pop-up, and
     * goes with every list, search and filter request.
     */
    private String storeId, mainTitle, mTitle;
    private SwipeItemLayout.OnSwipeItemTouchListener swipeItemTouchListener;
    /**
     * pageNum is the 1-based page index sent with each request and pageSize is the page size, so
     * the first request asks for page 1 with 20 rows.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Sent as the search keyword in both request forms; no code in this class assigns it.
     */
    private String keywords;
    /**
     * Sort column and direction; orderName is only sent in the membership request, while orderType
     * is sent in both. resetSelectConfig puts them back to "Regdate" and "desc".
     */
    private String orderName = "Regdate";
    private String orderType = "desc";
    /**
     * max is the limit of checked rows, given to the adapter and shown as "checked/max" on btnNum.
     * type is the highlighted tab: 0 for default sort, 1 for contact time, 2 after a filter was
     * applied.
     */
    private int max = 10, type = 0;
    // 用于选中标志
    private boolean isSelected = false;
    //判断是否是教练资源库
    private boolean isCoach;
    /**
     * Last page returned by getData; noMoreData and dataIsNoEmpty read it, so setData must store
     * it before calling them.
     */
    private List<RepositoryBean> result;
    private StoreNamePopwindow storeNamePopwindow;
    private String fromType;
    /**
     * Passed to BottomMenuFragment: 1 when a single row's assign action started it, 2 when the OK
     * button started a batch assignment.
     */
    private int bacthType;
    private String coachId;
    private String customerId;
    private String adviserId;
    private String oldAdviserId;
    /**
     * Chooses the abandon target in bacthRecycleResource: 1 sends only customerId, 2 sends the
     * checked customerIds; it also picks which failure dialog appears.
     */
    private int deleteCode;
    /**
     * Replaced by onCheckChange only when the adapter reports a non-empty list, and by a
     * one-element list on a single abandon.
     */
    private List<String> customerIds;
    private String sex;
    /**
     * Status filter from the filter screen, read from its "customerIds" extra; only the membership
     * request sends it.
     */
    private ArrayList<String> customerStatus;
    private String promotionId;
    private ResourceNamePopwindow resourceNamePopwindow;
    private String resourceType;
    /**
     * Batch action picked from the menu, 1 assign or 2 abandon; the OK button acts on it.
     */
    private int giveType;

    /**
     * Process-wide holder that carries filter and detail state between screens; clearIdOrMember
     * empties the fields this class uses.
     */
    ApplicationInfo app = ApplicationInfo.getInstance();


    /**
     * Reads the mode, seeds the store from the user profile, starts the store request, then starts
     * loading. Coach mode loads through getResourceTypes so that resourceType is set before the
     * first list request.
     */
    @Override
    protected void initView() {
        mainTitle = getResources().getString(R.string.tv_repository);
        fromType = getIntent().getStringExtra("type");
        Log.e(TAG, "initView: ---->" + fromType);
        // A missing, empty or any other "type" value gives membership mode.
        isCoach = !TextUtils.isEmpty(fromType) && fromType.equals("coach");
        storeId = UserConfig.getInstance().getUserinfo().store;
        mTitle = UserConfig.getInstance().getUserinfo().storename;
        getStoreName();
        if (isCoach) {
            getResourceTypes();
        } else {
            onRefresh();
        }
        tvDefaultSort.setText(getResources().
                getString(isCoach ? R.string.coach_public_menu_step : R.string.customer_public_menu_step));
        tvSortTime.setText(getResources().
                getString(isCoach ? R.string.coach_public_menu_time : R.string.customer_public_menu_time));
        tvSelect.setText(getResources().
                getString(isCoach ? R.string.coach_public_menu_select : R.string.customer_public_menu_select));
        StatisticsUtils.setComEnvent(isCoach ? "进入教练客户资源库" : "进入会籍公共资源库");
        // The coach title is the store name alone, while the membership title is the repository
        // label, a dash, and the store name.
        titleManaget = new TitleManager(this, isCoach ? mTitle : String.valueOf(new StringBuffer().append(mainTitle)
                .append("-").append(mTitle)), this);
        tabMenuTopSelectView.setVisibility(View.VISIBLE);
        tabMenuTopSelectView.setTvDrawable(1, isCoach ? R.drawable.ic_menu_down : R.drawable.ic_asc);
        // With max 10 the counter starts as "0/10".
        btnNum.setText("0/" + max);
        // The "more" icon appears for type "sort" with any one of three permission ids, or for
        // type "coach" with one id; any other type hides it.
        boolean hasRight = ("sort".equals(fromType) && (UserPermissionsUtil.isSamePermission("8e3287f9ca2511e5b156001d7d447cf79835") ||
                UserPermissionsUtil.isSamePermission("96c473c6ca2511e5b156001d7d447cf79849") ||
                UserPermissionsUtil.isSamePermission("9d607388ca2511e5b156001d7d447cf79860"))) ||
                ("coach".equals(fromType) && UserPermissionsUtil.isSamePermission("1da65a1d605911e6ba1bf832e46e757b9000"));
        if (hasRight) {
            titleManaget.showImageView(TitleManager.RIGHT_INDEX, R.drawable.more);
        } else {
            titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
        }
        setTvSelectTitleColor(type);
        etSearch.setHint(getResources().getString(R.string.et_repository_search));
        // The OK button stays disabled until at least one row is checked.
        setSubmitBtn(0);

        mRecyclerView.setItemViewCacheSize(10);
        FitLinearLayoutManager layoutManager = new FitLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // 注册
        swipeItemTouchListener = new SwipeItemLayout.OnSwipeItemTouchListener(this);
        mRecyclerView.addOnItemTouchListener(swipeItemTouchListener);

        // 添加分割线
        mRecyclerView.addItemDecoration(new FloatingItemDecoration(this,
                getResources().getColor(R.color.c_f4), Utils.getScreenWidth(this), 1f));
        repositoryAdapter = new RepositoryAdapter(mDatasList, fromType);
        mRecyclerView.setAdapter(repositoryAdapter);
        // The adapter caps checks at the same max shown in the counter text.
        repositoryAdapter.setMaxCheckNum(max);
        // 实现选择监听
        repositoryAdapter.setCheckLisener(this);
        // 设置监听
        mSwipeRefresh.setOnRefreshListener(this);
        mSwipeRefresh.setOnLoadMoreListener(this);
        mSwipeRefresh.setLoadMoreEnabled(true);


        // When scrolling stops and the list cannot move further down, the layout is put into its
        // load-more state. Fresco's image pipeline is paused during any scrolling and resumed once
        // the list is idle.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //如果不能垂直滚动，加载更多
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        mSwipeRefresh.setLoadingMore(true);
                    }
                    Fresco.getImagePipeline().resume();
                } else {
                    Fresco.getImagePipeline().pause();
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 获取可见门店列表
     */
    private void getStoreName() {
        // Requests the stores visible to the user; a success with data goes to setStoreMsg and an
        // error is shown as a toast.
        CoachService
                .getStoreList("memberShipData/findVisibleStore"
                        , RequestParams.findVisibleStore(""))
                .subscribe(new DefaultHttpSubscriber<FindVisibleStore>() {
            @Override
            public void onComplete(FindVisibleStore data, ApiException e) {
                super.onComplete(data, e);
                if (e != null) {
                    toast(e.getMessage());
                } else if (data != null) {
                    setStoreMsg(data);
                }
            }
        });
    }


    /**
     * Appends the returned stores and takes the server's store name as mTitle. The title text
     * changes only when that name is non-empty. A user whose employee type is 0 and who gets no
     * stores sees the no-permission dialog.
     */
    private void setStoreMsg(FindVisibleStore data) {
        mTitleList.addAll(data.getStoreSelectBeans());
        Log.e(TAG, "setStoreMsg: --->" + data.getStoreSelectBeans());
        mTitle = data.storeName;
        if (!StringUtil.isEmpty(mTitle)) {
            titleManaget.setTitleText(isCoach ? mTitle : String.valueOf(new StringBuffer().append(mainTitle)
                    .append("-").append(mTitle)));
        }
        setTitleOnclick();
        setDeafultStore();
        if (isNotPermission()) {
            onNotPermission(getResources().getString(R.string.tv_not_permission_title), getResources().getString(R.string.tv_not_permission_content), getResources().getString(R.string.tv_not_permission_ok));
        }
    }

    /**
     * The title becomes a store switcher when there are several stores, or exactly one that
     * differs from the user's own store. A single store equal to the user's own, or an empty list,
     * hides the arrow and turns the click off.
     */
    private void setTitleOnclick() {
        if (mTitleList.size() > 1) {
            titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
            titleManaget.setTitleIsClick(true);
        } else if (mTitleList.size() == 1) {
            if (mTitleList.get(0).id.equals(UserConfig.getInstance().getUserinfo().store)) {
                titleManaget.setTitleIamgeGone();
                titleManaget.setTitleIsClick(false);
            } else {
                titleManaget.setTitleIamge(R.drawable.ic_arrow_down_s);
                titleManaget.setTitleIsClick(true);
            }

        } else {
            titleManaget.setTitleIamgeGone();
            titleManaget.setTitleIsClick(false);
        }
    }

    private boolean isNotPermission() {
        return ((mTitleList == null || mTitleList.size() == 0) &&
                UserConfig.getInstance().getUserinfo().getEmployeeType() == 0);
    }

    /**
     * Restores the default sort, clears filter values and the shared ApplicationInfo state after a
     * store change. In coach mode the first resource type becomes current again, and the pop-up's
     * selection is rebuilt so only that type is marked.
     */
    private void resetSelectConfig() {
        clearIdOrMember();
        isSelected = false;
        setTvSelectTitleColor(0);
        tabMenuTopSelectView.setTvDrawable(1, isCoach ? R.drawable.ic_menu_down : R.drawable.ic_asc);
        tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_contract_time);
        orderName = "Regdate";
        orderType = "desc";
        promotionId = "";
        if (datasBeanList != null && datasBeanList.size() > 0) {
            resourceType = datasBeanList.get(0).id;
            tvDefaultSort.setText(datasBeanList.get(0).name);
        }
        if (isCoach && resourceNamePopwindow != null) {
            SparseBooleanArray sparseArray = new SparseBooleanArray();
            // The selection map is keyed by the hash code of the type id, with only the current
            // type set to true.
            sparseArray.put(resourceType.hashCode(), true);
            resourceNamePopwindow.setSelectStatus(sparseArray);
        }
        sex = "";
        adviserId = "";
        customerStatus = null;
    }

    /**
     * Marks only the entry whose id equals storeId as selected and clears the flag on every other
     * entry, so at most one store shows as current.
     */
    private void setDeafultStore() {
        if (mTitleList.size() > 0) {
            for (int x = 0; x < mTitleList.size(); x++) {
                if (storeId.equals(mTitleList.get(x).id)) {
                    mTitleList.get(x).isSelect = true;
                } else {
                    mTitleList.get(x).isSelect = false;
                }
            }

        }
    }


    /**
     * The annotation binds clicks for the listed views, and the switch routes them by their R.id
     * constants; an id with no case is ignored.
     */
    @OnClick({2131362203, 2131362993, 2131363119, 2131363320, 2131363304, 2131362038})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.et_search:
                //实现点击跳转到搜索页面
                Bundle bundle = new Bundle();
                bundle.putString("store", storeId);
                bundle.putString("type", fromType);
                bundle.putString("resourceType", resourceType);
                JumpUtils.JumpTo(PublicRepositoryActivity.this, RepositorySearchActivity.class, bundle);
                break;
            case R.id.tv_default_sort:
                // In coach mode this tab picks a resource type instead of sorting.
                if (isCoach) {
                    showResourceType();
                    return;
                }
                // 设置为默认排序
                // 当类型为不是默认排序时
                if (type != 0) {
                    orderType = "asc";
                    type = 0;
                    tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_contract_time);
                    tabMenuTopSelectView.setTvDrawable(1, R.drawable.ic_asc);
                } else {
                    // 当前上上次类型为默认排序 则这里做正序逆序的判断
                    // desc  asc
                    if (orderType.equals("desc")) {
                        orderType = "asc";
                        // 指代为正序
                        tabMenuTopSelectView.setTvDrawable(1, R.drawable.ic_asc);
                    } else {
                        orderType = "desc";
                        tabMenuTopSelectView.setTvDrawable(1, R.drawable.ic_desc);
                    }
                }

                setTvSelectTitleColor(type);
                // 默认排序为"Regdate"
                orderName = "Regdate";
                // 进行页面数据的刷新
                onRefresh();
                break;
            case R.id.tv_sort_time:
                // 改变类型为联系时间
                if (type != 1) {
                    orderType = "asc";
                    type = 1;
                    tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_asc);
                    tabMenuTopSelectView.setTvDrawable(1, isCoach ? R.drawable.ic_menu_down : R.drawable.ic_contract_time);

                } else {
                    if (orderType.equals("desc")) {
                        orderType = "asc";
                        tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_asc);
                    } else {
                        orderType = "desc";
                        tabMenuTopSelectView.setTvDrawable(2, R.drawable.ic_desc);
                    }
                }
                // The column name only affects the membership request; the coach request sends
                // orderType alone.
                orderName = "ContactDateTime";
                setTvSelectTitleColor(type);
                onRefresh();
                break;
            // In edit mode the right title text reads close, and tapping it leaves edit mode.
            case R.id.title_right_text:
                isEnableEditor(false);
                break;
            case R.id.btn_ok:
                // Batch assign opens the adviser sheet with bacthType 2; batch abandon sets
                // deleteCode 2 and asks for confirmation, whose confirm sends the checked ids.
                if (giveType == 1) {
                    bacthType = 2;
                    showAdivserList();
                } else if (giveType == 2) {
                    deleteCode = 2;
                    okDispatchAdviser("放弃资源", getResources()
                            .getString(isCoach ? R.string.resource_abandon_coach_dialog_title
                                    : R.string.resource_abandon_membership_dialog_title), "关闭", "确定");
                }
                break;
            case R.id.tv_select:
                Bundle bd = new Bundle();
                bd.putString("type", isCoach ? "coach_resource" : "membership");
                bd.putString("store", storeId);
                // onActivityResult switches on the result code, not on this request code, so
                // filter values are applied only when the filter screen returns result code 1000.
                int requestCode = isCoach ? 1001 : 1000;
                JumpUtils.JumpToForResult(PublicRepositoryActivity.this, SelectMemberActivity.class, requestCode, bd);
                break;
            case R.id.title_click_view:
                // The arrow points up while the store pop-up is open; its dismiss listener turns
                // it back down.
                titleManaget.setTitleIamge(R.drawable.ic_arrow_up);
                showStoreDiaLog();
                break;
            case R.id.right_image:
                // Opens the bottom menu built from the permitted actions; the chosen label comes
                // back through dataCallBack.
                if (getMenuItemData() != null) {
                    showComBottomDialog();
                }
                break;

        }
    }


    /**
     * Opens the adviser sheet with both the single-row fields (customerId, oldAdviserId) and the
     * batch list, and bacthType tells it which to use. This activity is registered so that
     * onRefreshData can be called when the sheet finishes.
     */
    private void showAdivserList() {
        BottomMenuFragment bottomMenuFragment = new BottomMenuFragment(storeId, customerIds, customerId, bacthType, oldAdviserId, fromType);
        bottomMenuFragment.setOnRefreshRepository(this);
        bottomMenuFragment.show(getFragmentManager(), BottomMenuFragment.class.getSimpleName());
    }

    /**
     * The pop-up is built once and reused on later taps. Choosing a non-empty store dismisses it,
     * switches storeId, clears checks, retitles, resets filters and sorting, and reloads from page
     * 1.
     */
    private void showStoreDiaLog() {
        if (storeNamePopwindow == null) {
            storeNamePopwindow = new StoreNamePopwindow(this, new StoreNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String titleData, String id) {
                    if (!StringUtil.isEmpty(titleData)) {
                        storeNamePopwindow.dismiss();
                        storeId = id;
                        mTitle = titleData;
                        changeStatus();
                        if (!StringUtil.isEmpty(mTitle)) {
                            titleManaget.setTitleText(isCoach ? mTitle : String.valueOf(new StringBuffer().append(mainTitle)
                                    .append("-").append(mTitle)));
                            resetSelectConfig();
                            onRefresh();
                        }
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
        // Placed at the top, centred, 45 units converted by Utils.px plus the status bar height
        // down.
        int dpValue = Utils.px(45);
        storeNamePopwindow.showAtLocation(mRecyclerView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dpValue
                + PackageUtils.getStateBarHeigh());

    }

    private void showComBottomDialog() {
        BottomPopupWindow bottomPopupWindow = new BottomPopupWindow(this, getMenuItemData());
        bottomPopupWindow.show(this);
        bottomPopupWindow.setItemLisener(this);
    }

    /**
     * Labels are added in a fixed order (assign, abandon, settings), each only with its own
     * permission id; in coach mode a single id grants all three. dataCallBack matches these exact
     * strings, so a label change must be made in both places.
     */
    private List<String> getMenuItemData() {
        List<String> datas = new ArrayList<>();
        boolean hasRight = (fromType.equals("sort") && UserPermissionsUtil.isSamePermission("8e3287f9ca2511e5b156001d7d447cf79835")) ||
                (fromType.equals("coach") && UserPermissionsUtil.isSamePermission("1da65a1d605911e6ba1bf832e46e757b9000"));
        if (hasRight) {
            datas.add("批量分配资源");
        }
        boolean hasDeleteRight = (fromType.equals("sort") && UserPermissionsUtil.isSamePermission("9d607388ca2511e5b156001d7d447cf79860")) ||
                (fromType.equals("coach") && UserPermissionsUtil.isSamePermission("1da65a1d605911e6ba1bf832e46e757b9000"));
        if (hasDeleteRight) {
            datas.add("批量放弃资源");
        }
        boolean hasSetRight = (fromType.equals("sort") && UserPermissionsUtil.isSamePermission("96c473c6ca2511e5b156001d7d447cf79849")) ||
                (fromType.equals("coach") && UserPermissionsUtil.isSamePermission("1da65a1d605911e6ba1bf832e46e757b9000"));
        if (hasSetRight) {
            datas.add("设置");
        }
        return datas;
    }

    /**
     * Colours the three tab labels for the given type. Cases 0 and 1 highlight their own tab, and
     * the filter tab only while isSelected. Case 2 highlights the filter tab and whichever sort
     * column is current, e.g. "ContactDateTime" lights the time tab and greys the default one.
     */
    private void setTvSelectTitleColor(int type) {
        switch (type) {
            case 0:
                tvDefaultSort.setTextColor(getResources().getColor(R.color.c_title));
                tvSortTime.setTextColor(getResources().getColor(R.color.c_et_gray));
                tvSelect.setTextColor(getResources().getColor(isSelected ? R.color.c_title : R.color.c_et_gray));
                break;
            case 1:
                tvDefaultSort.setTextColor(getResources().getColor(R.color.c_et_gray));
                tvSortTime.setTextColor(getResources().getColor(R.color.c_title));
                tvSelect.setTextColor(getResources().getColor(isSelected ? R.color.c_title : R.color.c_et_gray));
                break;
            case 2:
                tvDefaultSort
                        .setTextColor(getResources().getColor(orderName.equals("Regdate") ? R.color.c_title : R.color.c_et_gray));
                tvSortTime
                        .setTextColor(getResources().getColor(orderName.equals("ContactDateTime") ? R.color.c_title : R.color.c_et_gray));
                tvSelect.setTextColor(getResources().getColor(R.color.c_title));
                break;
        }


    }

    private void loadData() {
        // Posting defers setRefreshing(true) until the layout's message queue runs it instead of
        // calling it straight away.
        mSwipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefresh.setRefreshing(true);
            }
        });
    }

    /**
     * Ends whichever indicator is running; getData's reply calls it through onStopRefresh.
     */
    private void stopRefresh() {
        //停止加载
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
        //停止刷新
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Load more is re-enabled here because setData turns it off after a short page.
     */
    @Override
    public void onRefresh() {
        mSwipeRefresh.setLoadMoreEnabled(true);
        // Resetting pageNum to 1 makes setData replace the list instead of appending to it.
        pageNum = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // pageNum is raised before the request, and setData uses it to decide between appending and
        // replacing.
        pageNum++;
        getData();
    }

    /**
     * Shows the loading dialog and calls one of two endpoints. The coach form sends keywords,
     * store, adviser, sex, orderType and resourceType; the membership form sends customerStatus,
     * promotionId and orderName instead of resourceType. Both send pageNum and pageSize.
     */
    private void getData() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CoachService.getPublicResource(isCoach ? "coach_resource/resource_pool" : "public_resource/list",
                isCoach ? RequestParams.getPublicResource(keywords, storeId, adviserId, sex, orderType, resourceType, pageNum, pageSize) : RequestParams.getPublicResource(keywords, storeId, adviserId, sex, customerStatus, promotionId, orderName, orderType, pageNum, pageSize))
                .subscribe(new DefaultHttpSubscriber<List<RepositoryBean>>() {
            @Override
            public void onComplete(List<RepositoryBean> data, ApiException e) {
                super.onComplete(data, e);
                onStopRefresh();
                if (e != null) {
                    // A failed page is handed back so the next load more asks for it again, e.g. a
                    // failed page 3 leaves pageNum at 2; page 1 is never lowered.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    // A network error shows the no-network view only while the list is empty; any
                    // other error is toasted.
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        netErrorOrException();
                    } else {
                        toast(e.getMessage());
                    }
                } else if (data != null) {
                    setData(data);
                }
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        //停止刷新
        if (mSwipeRefresh.isRefreshing()) {
            mSwipeRefresh.setRefreshing(false);
        }
        //停止加载
        if (mSwipeRefresh.isLoadingMore()) {
            mSwipeRefresh.setLoadingMore(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 1000:
                changeStatus();
                if (data != null) {
                    sex = data.getStringExtra("sex");
                    customerStatus = data.getStringArrayListExtra("customerIds");
                    adviserId = data.getStringExtra("adviserId");
                    promotionId = data.getStringExtra("activeId");
                    Log.e(TAG, "onActivityResult: ---adviserId------>" + adviserId);
                    Log.e(TAG, "onActivityResult: ----sex----->" + sex);
                    // Type 2 with isSelected true keeps the filter tab highlighted until
                    // resetSelectConfig clears it.
                    type = 2;
                    isSelected = true;
                    setTvSelectTitleColor(type);
                    onRefresh();
                }
                break;
            case 1010:
                showSucessful(this, getResources().getString(R.string.tv_give_successful));
                onRefresh();

                break;
            case 1011:
                onRefresh();
                break;
            case 1012:
                showSucessful(this, getResources().getString(R.string.tv_batch_successful));
                onRefresh();
                break;
        }
    }

    /**
     * Clears checks only when some exist, then resets the counter to "0/max" and disables OK.
     */
    private void changeStatus() {
        if (repositoryAdapter.getCheckArray() != null && repositoryAdapter
                .getCheckArray().size() > 0) {
            repositoryAdapter.clearSelectStatus();
            btnNum.setText("0/" + max);
            setSubmitBtn(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and returns false instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared ApplicationInfo fields once the screen is gone.
        clearIdOrMember();
    }

    /**
     * Nulls the ApplicationInfo fields tied to filtering and to opening a detail page, including
     * jumpDetailType, mStoreId and reSourceBean, which JumpNextPage sets.
     */
    private void clearIdOrMember() {
        app.userType = null;
        app.sexs = null;
        app.data = null;
        app.activeData = null;
        app.adviserData = null;
        app.jumpDetailType = null;
        app.mStoreId = null;
        app.reSourceBean = null;
    }


    /**
     * Page 1 replaces the list, using the empty view when no rows came back; later pages append.
     * In both cases the footer is re-evaluated and the adapter gets the new rows.
     */
    private void setData(List<RepositoryBean> result) {
        this.result = result;
        // Load more stays on only when a full page came back. With pageSize 20, 20 rows means more
        // may exist, while 13 rows means this was the last page.
        mSwipeRefresh.setLoadMoreEnabled(result.size() == pageSize);
        if (pageNum == 1) {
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
     * Any earlier footer is removed first, so repeated loads never stack footers. The view is
     * created lazily the first time it is needed.
     */
    private void noMoreData() {
        if (repositoryAdapter.getFooterLayout() != null) {
            repositoryAdapter.removeFooterView(itemNoMoreDataView);
        }
        // A short page means the end of the list, so the footer is added. With pageSize 20 and 13
        // rows, the condition 20 > 13 adds it.
        if (pageSize > result.size()) {
            if (repositoryAdapter.getFooterLayout() == null) {
                getFooterView();
            }
            repositoryAdapter.addFooterView(itemNoMoreDataView);
        }
    }

    private void netErrorOrException() {
        // Data already on screen stays visible after a network error; only an empty list switches
        // to the no-network view.
        if (mDatasList == null || mDatasList.size() == 0) {
            setEmptyView(R.drawable.ic_no_net, getResources().getString(R.string.tv_no_net));
        }
    }


    /**
     * Footers are removed so the end-of-list line cannot sit under the empty view. The empty view
     * is created once, then given the image and hint, and the adapter is reset to mDatasList.
     */
    private void setEmptyView(int emptyImage, String hingEmpty) {
        if (repositoryAdapter.getFooterLayout() != null) {
            repositoryAdapter.removeAllFooterView();
        }
        if (repositoryAdapter.getEmptyView() == null) {
            getEmptyView();
        }
        adapterEmptyView.setEmptyView(emptyImage, hingEmpty, 1, true);
        repositoryAdapter.setEmptyView(adapterEmptyView);
        repositoryAdapter.setNewData(mDatasList);
    }


    private void getFooterView() {
        itemNoMoreDataView = new ItemNoMoreDataView(this);
    }

    /**
     * Tapping the empty view's title retries from page 1.
     */
    private void getEmptyView() {
        adapterEmptyView = new ItemNoDataView(this);
        adapterEmptyView.getTvTitle().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRefresh();
            }
        });
    }

    private void noData() {
        setEmptyView(R.drawable.ic_no_customer, getResources().getString(R.string.tv_no_members));

    }

    /**
     * Gives the adapter the current sort column, then replaces its data on page 1 or appends on
     * later pages, following the same pageNum test as setData.
     */
    private void dataIsNoEmpty() {
        repositoryAdapter.orderName = orderName;
        if (pageNum == 1) {
            repositoryAdapter.setNewData(result);
        } else {
            repositoryAdapter.addData(result);
        }

    }

    private void onStopRefresh() {
        stopRefresh();
        dismissNetDialog();
    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_public_repository_list;
    }

    /**
     * Returning true subscribes the screen to the event bus so receiveEvent is called.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public void hasDone(String s) {

    }

    /**
     * Matches the labels built in getMenuItemData. Assign and abandon both enter edit mode and set
     * giveType; settings opens ResourceSettingActivity with the store name, store id and type.
     */
    @Override
    public void dataCallBack(String s) {
        if (s.equals("批量分配资源")) {
            isEnableEditor(true);
            isGiveUpOrDispath(1);
        } else if (s.equals("批量放弃资源")) {
            isGiveUpOrDispath(2);
            isEnableEditor(true);
        } else if (s.equals("设置")) {
            Bundle bundle = new Bundle();
            bundle.putString("storeName", mTitle);
            bundle.putString("store", storeId);
            bundle.putString("type", fromType);
            JumpUtils.JumpTo(PublicRepositoryActivity.this, ResourceSettingActivity.class, bundle);
        }
    }

    /**
     * 批量操作
     *
     * @param type 1分配资源  2放弃资源
     */
    private void isGiveUpOrDispath(int type) {
        // A value other than 1 or 2 keeps the old button text, and btn_ok then does nothing for
        // it.
        giveType = type;
        if (type == 1) {
            btnOk.setText("批量分配");

        } else if (type == 2) {
            btnOk.setText("放弃资源");

        }
    }


    /**
     * 1 right after a failed abandon whose dialog offers a refresh, otherwise 2.
     */
    private int hasDoneCode = 2;

    /**
     * Shows a two-button dialog. Confirm reloads and resets hasDoneCode only when the button says
     * refresh and hasDoneCode is 1; any other confirm sends the abandon request. Cancel does
     * nothing.
     */
    public void okDispatchAdviser(final String title, final String content, final
    String
                                          hintButton, final String okButton) {


        CommonDialogUtils.getInstance().complexDialog(this, new CommonDialogUtils
                .DialogListener() {
            @Override
            public void confirm() {
                if (okButton.equals("刷新") && hasDoneCode == 1) {
                    changeStatus();
                    onRefresh();
                    hasDoneCode = 2;
                } else {
                    bacthRecycleResource();
                }
            }

            @Override
            public void cancel() {

            }
        }, title, content, hintButton, okButton);

    }

    /**
     * Sends the abandon request for one row (deleteCode 1) or the checked rows (deleteCode 2).
     * Error codes 1 and 10001 open a failure dialog whose confirm button refreshes; other errors
     * are toasted. A true result runs the success path, while false only closes the loading
     * dialog.
     */
    public void bacthRecycleResource() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        if (deleteCode == 1) {
            // The initializer block builds a one-element list holding the row's customerId,
            // replacing any earlier selection.
            customerIds = new ArrayList<String>() {
                {
                    add(customerId);
                }
            };
        }
        CoachService.recycleResource(isCoach, customerIds).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean data, ApiException e) {
                super.onComplete(data, e);
                dismissNetDialog();
                if (e != null) {
                    int errorCode = e.getErrorCode();
                    if (errorCode == 1 || errorCode == 10001) {
                        hasDoneCode = 1;
                        if (deleteCode == 1) {
                            okDispatchAdviser("资源放弃失败", getResources().getString(isCoach ? R.string
                                            .resource_assign_coach_single_fail_dialog_title :
                                            R.string.resource_assign_membership_single_fail_dialog_title), "关闭",
                                    "刷新");
                        } else if (deleteCode == 2) {

                            okDispatchAdviser("批量放弃资源失败", getResources().getString(isCoach ? R.string
                                            .resource_assign_coach_all_fail_dialog_title :
                                            R.string.resource_assign_membership_all_fail_dialog_title), "关闭",
                                    "刷新");
                        }
                    } else {
                        toast(e.getMessage());
                    }
                } else if (data) {
                    resourceSuccessful(getResources().getString(R.string.tv_give_successful));

                }

            }
        });
    }

    /**
     * Shows the message, clears checks, resets the counter, disables OK and reloads page 1; edit
     * mode stays on.
     */
    private void resourceSuccessful(String content) {
        showSucessful(this, content);
        repositoryAdapter.clearSelectStatus();
        btnNum.setText("0/" + max);
        setSubmitBtn(0);
        onRefresh();
    }

    /**
     * Entering edit mode shows the close text, switches the adapter to its check layout, shows the
     * bottom bar and blocks row swiping. Leaving reverses this and also clears checks and the
     * counter.
     */
    private void isEnableEditor(boolean isEable) {
        if (isEable) {
            titleManaget.hideImageView(TitleManager.RIGHT_INDEX);
            titleManaget.showTextView(TitleManager.RIGHT_INDEX, "关闭");
            repositoryAdapter.isUnEditor = isEable;
            repositoryAdapter.notifyDataSetChanged();
            llSelectLayout.setVisibility(View.VISIBLE);
            swipeItemTouchListener.setEnable(false);

        } else {
            titleManaget.hintRightTitle();
            titleManaget.showImageView(TitleManager.RIGHT_INDEX, R.drawable.more);
            repositoryAdapter.isUnEditor = isEable;
            repositoryAdapter.notifyDataSetChanged();
            llSelectLayout.setVisibility(View.GONE);
            repositoryAdapter.clearSelectStatus();
            btnNum.setText("0/" + max);
            setSubmitBtn(0);
            // On leaving edit mode, swipe actions come back only if the listed permission ids for
            // this pool are held.
            swipeItemTouchListener.setEnable(isCoach ? UserPermissionsUtil
                    .isSamePermission("1da65a1d605911e6ba1bf832e46e757b9000") : UserPermissionsUtil
                    .isSamePermission("8e3287f9ca2511e5b156001d7d447cf79835")
                    && UserPermissionsUtil
                    .isSamePermission("9d607388ca2511e5b156001d7d447cf79860"));
        }

    }


    /**
     * num is the checked count reported by the adapter, shown against max; e.g. 3 gives "3/10" and
     * enables OK if the list has rows.
     */
    @Override
    public void onCheckChange(int num, List<String> customerid) {
        if (customerid.size() > 0) {
            customerIds = customerid;
        }

        Log.e(TAG, "onCheckChange: --->" + customerid.toString() + "--customerIds-" + customerIds.toString());
        btnNum.setText(new StringBuffer().append(num).append("/")
                .append(max));

        setSubmitBtn(num);


    }

    private void setSubmitBtn(int num) {
        // Enabled only with at least one checked row and a non-empty list; zero checks or an empty
        // list disable it.
        btnOk.setEnabled((num > 0) && (mDatasList != null && mDatasList.size() > 0));
    }


    /**
     * Row action from the adapter. Type 1 assigns one row, taking the current owner from the coach
     * field in coach mode or advisorId otherwise. Type 2 asks to abandon that single row. position
     * must index mDatasList.
     */
    @Override
    public void onDistributeResource(int type, String id, int position) {
        customerId = id;
        if (type == 1) {
            bacthType = 1;
            oldAdviserId = isCoach ? mDatasList.get(position).coach : mDatasList.get(position).advisorId;
            showAdivserList();
        } else if (type == 2) {
            deleteCode = 1;
            okDispatchAdviser("放弃资源", getResources().
                    getString(isCoach ? R.string.resource_abandon_coach_dialog_title :
                            R.string.resource_abandon_membership_dialog_title), "关闭", "确定");
        }
    }

    /**
     * Stores the detail context on ApplicationInfo before opening the detail screen. The id extra
     * is the row's customer field in coach mode and getId() otherwise. The detail screen's result
     * code decides whether onActivityResult reloads.
     */
    @Override
    public void JumpNextPage(RepositoryBean reSourceBean) {
        app.jumpDetailType = isCoach ? "coach_resource" : "repository";
        app.jumpCustomer = isCoach ? "coach" :"customer";
        app.mStoreId = storeId;
        app.reSourceBean = reSourceBean;
        Intent intent = new Intent(this, UserBaseInfoActivity.class);
        intent.putExtra("fromType", fromType);
        intent.putExtra("id", isCoach ? reSourceBean.customer : reSourceBean.getId());
        intent.putExtra("member", reSourceBean.getMember());
        intent.putExtra("store", storeId);
        startActivityForResult(intent, 1010);
    }

    @Override
    public void onRefreshData(boolean isRefresh) {
        resourceSuccessful(getResources().getString(R.string.tv_batch_successful));

    }

    @Override
    protected void receiveEvent(Event event) {
        // Reloads only for this event code with a true payload, so the data for that code must be
        // a Boolean.
        if (event.getCode() == 2236962 && (boolean) event.getData()) {
            onRefresh();
        }
    }

    /**
     * Resource types from the server; the type pop-up shows this same list and resetSelectConfig
     * falls back to its first entry.
     */
    private List<ResourceTypesBean> datasBeanList = new ArrayList<>();

    /**
     * The first type becomes the default resourceType and tab label, then the first list load
     * runs, even when the list is empty. On an error only a toast appears and no list request is
     * made here.
     */
    private void getResourceTypes() {
        CoachService.getCoachResourceTypes().subscribe(new DefaultHttpSubscriber<List<ResourceTypesBean>>() {

            @Override
            public void onComplete(List<ResourceTypesBean> data, ApiException e) {
                super.onComplete(data, e);
                if (e != null) {
                    toast(e.getMessage());
                } else if (data != null) {
                    if (!data.isEmpty()) {
                        resourceType = data.get(0).id;
                        tvDefaultSort.setText(data.get(0).name);
                    }
                    datasBeanList.addAll(data);
                    onRefresh();
                }
            }
        });

    }

    /**
     * The pop-up is built once on datasBeanList and reused. Choosing a type clears checks,
     * switches resourceType, relabels and highlights the tab, and reloads page 1. Dismissing turns
     * the arrow back down.
     */
    private void showResourceType() {
        tabMenuTopSelectView.setTvDrawable(1, R.drawable.ic_menu_up);
        if (resourceNamePopwindow == null) {
            resourceNamePopwindow = new ResourceNamePopwindow(this, new ResourceNamePopwindow.ChooseInterface() {
                @Override
                public void getTitleData(String titleData, String typeId) {
                    if (!TextUtils.isEmpty(titleData)) {
                        changeStatus();
                        resourceType = typeId;
                        tvDefaultSort.setText(titleData);
                        setTvSelectTitleColor(0);
                        onRefresh();
                    }
                }
            }, datasBeanList);
            resourceNamePopwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    tabMenuTopSelectView.setTvDrawable(1, R.drawable.ic_menu_down);
                }
            });

        }
        resourceNamePopwindow.showAsDropDown(tabMenuTopSelectView);
    }
}
