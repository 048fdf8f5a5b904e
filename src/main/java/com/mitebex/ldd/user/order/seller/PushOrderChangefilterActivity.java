/*
 * Filter screen for orders: two single-choice grids set a platform and a source string, two rows
 * open a picker for a salesperson or a coach, and the OK button returns every choice to the
 * caller. initView builds both grids and reads pushOrderType and pushOrderStoreId from the
 * launching intent. Grid taps arrive in onClick(int, int) and picker results in onActivityResult;
 * both write fields that setSelectData packs into a result intent with code 10012. Back and the
 * title's left text close the page without a result.
 */
package com.mitebex.ldd.user.order.seller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.work.adapter.MainAdapter;
import com.mitebex.ldd.user.modules.work.bean.CustomerStatusBean;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 转单筛选页面
 */
public class PushOrderChangefilterActivity extends BaseActivity
        implements MainAdapter.ClickListener, DragSelectRecyclerViewAdapter.SelectionListener {

    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Grid adapter for the platform choice; it is built with type 0, and the type 0 branch of
     * onClick(int, int) handles it.
     */
    private MainAdapter orderSource;

    @BindView(R.id.dsr_range_time)
    DragSelectRecyclerView dsrRangeTime;

    @BindView(R.id.rv_approval_type)
    DragSelectRecyclerView rvApprovalType;

    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_frag)
    FrameLayout titleRightFrag;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;
    /**
     * Grid adapter for the source choice; it is built with type 1 and handled by the type 1 branch
     * of onClick(int, int). setData can also replace its labels.
     */
    private MainAdapter buyStatus;
    private TitleManager titleManaget;
    /**
     * Cell labels for the two grids. setData overwrites ORDER_SOURCE with names taken from a bean
     * list.
     */
    private String[] ORDER_SOURCE = Constants.OrderSource;
    private String[] BUY_STATUS = Constants.BuyStatus;
    private static final String TAG = PushOrderChangefilterActivity.class.getName();
    /**
     * Source filter chosen in the second grid: "" for the first cell, otherwise "app" or "saas".
     * setSelectData returns it as is.
     */
    private String fromType = "";
    /**
     * 平台
     */
    private String platform = "";
    /**
     * 推单类型
     */
    private int pushOrderType;
    /**
     * Read from the launch intent and passed unchanged to both picker screens.
     */
    private String pushOrderStoreId;
    private Boolean isFilter;

    @BindView(R.id.tv_approval_status)
    TextView tvApprovalStatus;
    @BindView(R.id.tv_member_sex)
    TextView tvMemberSex;
    @BindView(R.id.tv_active_select)
    TextView tvActiveSelect;
    @BindView(R.id.item_select_active)
    ItemBarView itemSelectActive;

    @BindView(R.id.item_select_active_coach)
    ItemBarView itemSelectActiveCoach;

    @BindView(R.id.tv_item_select_activity_class_coach)
    TextView tvItemSelectActivityClassCoach;
    /**
     * Only setData writes this list; it keeps the beans whose names became grid labels.
     */
    private List<CustomerStatusBean> userTypeList = new ArrayList<>();
    /**
     * 员工ID
     */
    private String empId;
    /**
     * 助教ID
     */
    private String coachId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_order_change_filter;
    }

    @Override
    protected void initView() {
        // Reset is hidden, so OK is the only button that returns the filter.
        btnReset.setVisibility(View.GONE);
        titleManaget = new TitleManager(this, "订单筛选", this);
        orderSource = new MainAdapter(this, ORDER_SOURCE, 0);
        buyStatus = new MainAdapter(this, BUY_STATUS, 1);
        pushOrderStoreId = getIntent().getStringExtra("pushOrderStoreId");

        orderSource.setSelectionListener(this);
        buyStatus.setSelectionListener(this);
        //设置默认点击
        orderSource.toggleSelected(0);
        // Pre-selecting cell 0 in both grids matches the "" defaults of platform and fromType, so
        // pressing OK without any tap returns empty filters.
        buyStatus.toggleSelected(0);

        // With no extras, pushOrderType stays 0, neither branch below runs, and both coach views
        // keep the visibility set in the layout. With extras but no such key, it defaults to 1.
        if (getIntent().getExtras() != null) {
            pushOrderType = getIntent().getIntExtra("pushOrderType", 1);
        }
        // Type 1 hides the coach picker row and its heading; type 2 shows them.
        if (pushOrderType == 1) {
            tvItemSelectActivityClassCoach.setVisibility(View.GONE);
            itemSelectActiveCoach.setVisibility(View.GONE);
        } else if (pushOrderType == 2) {
            tvItemSelectActivityClassCoach.setVisibility(View.VISIBLE);
            itemSelectActiveCoach.setVisibility(View.VISIBLE);
        }

        // Both grids take their column count from the grid_width integer resource.
        dsrRangeTime.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_width)));
        rvApprovalType.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_width)));

        dsrRangeTime.setAdapter(orderSource);
        rvApprovalType.setAdapter(buyStatus);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {


    }

    @Override
    protected void otherViewClick(View mView) {

    }

    @OnClick({R.id.btn_ok, R.id.title_left_text, R.id.item_select_active,
            R.id.item_select_active_coach})
    @Override
    public void onClick(View mView) {
        // Called for the four views that the view binding attaches to this handler.
        switch (mView.getId()) {
            case R.id.btn_ok:
                setSelectData();

                break;
            case R.id.title_left_text:
                // Closes without setResult, so the caller gets no filter data.
                finish();
                break;
            case R.id.item_select_active:
                //选择业务员
                Bundle bundle = new Bundle();
                bundle.putInt("pushOrderType", pushOrderType);
                bundle.putInt("fromType", 1);
                bundle.putString("pushOrderStoreId", pushOrderStoreId);
                // Both picker launches use request code 10014 and differ only in fromType: 1 here
                // and 2 for the coach row. The choice comes back through onActivityResult.
                JumpUtils.JumpToForResult(PushOrderChangefilterActivity.this,
                        PushOrderChangeSelectSalespersonActivity.class, 10014, bundle);
                break;
            case R.id.item_select_active_coach:
                //选择助教
                Bundle bundle2 = new Bundle();
                bundle2.putInt("pushOrderType", pushOrderType);
                bundle2.putInt("fromType", 2);
                bundle2.putString("pushOrderStoreId", pushOrderStoreId);
                JumpUtils.JumpToForResult(PushOrderChangefilterActivity.this,
                        PushOrderChangeSelectSalespersonActivity.class, 10014, bundle2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Applied only when the picker returns result code 10014 with data. Only the row whose id
        // the picker sent changes; the other choice stays.
        if (resultCode == 10014 && data != null) {
            //接收返回data,并对数据进行相应操作
            if (data.hasExtra("empId")) itemSelectActive.setRightTitle(data.getStringExtra("empName"));
            if (data.hasExtra("coachId")) itemSelectActiveCoach.setRightTitle(data.getStringExtra("coachName"));
            // setSelectData returns the ids, not the names. A row that was never picked leaves its
            // id null.
            if (data.hasExtra("empId")) empId = data.getStringExtra("empId");
            if (data.hasExtra("coachId")) coachId = data.getStringExtra("coachId");
        }

    }

    /**
     * Builds one label per bean in list order (three beans give a three-label array), stores it in
     * ORDER_SOURCE, hands it to the buyStatus grid and redraws. An empty list empties that grid.
     */
    private void setData(List<CustomerStatusBean> data) {
        userTypeList = data;
        ORDER_SOURCE = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            ORDER_SOURCE[i] = data.get(i).name;
        }
        buyStatus.setALPHABET(ORDER_SOURCE);
        buyStatus.notifyDataSetChanged();
    }


    /**
     * 设置 返回数据
     */
    private void setSelectData() {

        // empId and coachId are null unless a picker returned them. platform and fromType are ""
        // while the first cell of their grid is chosen.
        Intent mIntent = new Intent();
        mIntent.putExtra("pushOrderType", pushOrderType);
        mIntent.putExtra("platform", platform);
        mIntent.putExtra("fromType", fromType);
        mIntent.putExtra("empId", empId);
        mIntent.putExtra("coachId", coachId);
        setResult(10012, mIntent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both adapters write their selection state into the same bundle.
        buyStatus.saveInstanceState(outState);
        orderSource.saveInstanceState(outState);
    }

    @Override
    public void onDragSelectionChanged(int count) {

    }

    @Override
    public void onClick(int index, int type) {

        // Each grid is single-choice, because clearing before toggling leaves only the tapped cell
        // selected. For example, tapping cell 2 of the platform grid sets platform to "app". An
        // index above 3 still moves the selection but keeps the previous platform.
        if (type == 0) {
            orderSource.clearSelected();
            orderSource.toggleSelected(index);
            if (index == 0) {
                platform = "";
            } else if (index == 1) {
                platform = "employee";
            } else if (index == 2) {
                platform = "app";
            } else if (index == 3) {
                platform = "saas";
            }
        }
        LOG.INFO(TAG, "index: =" + index + "type: =" + type);
        // Source grid: cell 0 clears the filter, cell 1 gives "app" and cell 2 gives "saas".
        // Higher indexes keep the old value.
        if (type == 1) {
            buyStatus.clearSelected();
            buyStatus.toggleSelected(index);
            if (index == 0) {
                fromType = "";
            } else if (index == 1) {
                fromType = "app";
            } else if (index == 2) {
                fromType = "saas";
            }
        }
    }

    @Override
    public void onLongClick(int index, int type) {

    }

    @Override
    public void onBackPressed() {
        // Back clears the selections and filters of both grids and closes the page without a
        // result.
        if (orderSource.getSelectedCount() > 0)
            orderSource.clearSelected();
        if (buyStatus.getSelectedCount() > 0)
            buyStatus.clearSelected();
        // Resetting the strings keeps them in step with the cleared grids.
        platform = "";
        fromType = "";
        super.onBackPressed();
    }
}
