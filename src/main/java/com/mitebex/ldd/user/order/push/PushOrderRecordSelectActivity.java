/*
 * Filter screen for the push-record list: the user picks a push status and a push type from chip
 * grids, may open a store picker, then confirms. Each chip tap reaches onClick(int, int), which
 * turns the tapped index into the filter code for its group and keeps one chip selected per group.
 * Confirming returns storeId, storeName, pushStatus and pushType to the caller with result code
 * 10016 and finishes. The chosen store starts from the intent extra, is replaced by the store kept
 * in ApplicationInfo when one exists, and is updated by the picker's result.
 */
package com.mitebex.ldd.user.order.push;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.add.entry.StoreBean;
import com.mitebex.ldd.user.modules.work.adapter.MainAdapter;
import com.mitebex.ldd.user.modules.work.bean.CustomerStatusBean;
import com.mitebex.ldd.user.modules.work.ui.StorePushSelectListActivity;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

public class PushOrderRecordSelectActivity extends BaseActivity implements MainAdapter.ClickListener, DragSelectRecyclerViewAdapter.SelectionListener {
    private static final String TAG = "PushOrderRecordSelectActivity";

    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.title_right_frag)
    FrameLayout titleRightFrag;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.ll_bottom_layout)
    LinearLayout llBottomLayout;
    @BindView(R.id.tv_approval_status)
    TextView tvApprovalStatus;
    @BindView(R.id.dsr_range_time)
    DragSelectRecyclerView dsrRangeTime;
    @BindView(R.id.tv_member_sex)
    TextView tvMemberSex;
    @BindView(R.id.rv_approval_type)
    DragSelectRecyclerView rvApprovalType;
    @BindView(R.id.tv_approval_store)
    TextView tvApprovalStore;
    @BindView(R.id.rv_approval_store)
    ItemBarView itemSelectStore;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;

    private String userType;
    private String fromType;
    private TitleManager titleManaget;
    private String pushType;
    private String pushStaus;
    /**
     * Chip labels per group, taken from Constants. Their order fixes the index-to-code mapping in
     * onClick(int, int).
     */
    private String[] APPROVAL_STATUS = Constants.pushOrderStatus;
    private String[] APPROVAL_TYPES = Constants.pushOrderType;
    private String[] APPROVAL_STORE = Constants.pushOrderStore;

    /**
     * Each is built with 0, 1 or 2, the same values onClick(int, int) tests for the status, type
     * and store groups.
     */
    private MainAdapter mApprovalStatus;
    private MainAdapter mApprovalTypes;
    private MainAdapter mApprovalStore;
    private List<CustomerStatusBean> userTypeList = new ArrayList<>();
    private String sex = null;
    /**
     * Selected store id. It comes from the intent, the saved store or the picker result, and is
     * sent back as storeId.
     */
    private String id;
    private String pushStore;
    private String storeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_order_record_filter;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        btnReset.setVisibility(View.GONE);


        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_push_record_filter), this);


        mApprovalStatus = new MainAdapter(PushOrderRecordSelectActivity.this, APPROVAL_STATUS, 0);
        mApprovalTypes = new MainAdapter(PushOrderRecordSelectActivity.this, APPROVAL_TYPES, 1);
        mApprovalStore = new MainAdapter(PushOrderRecordSelectActivity.this, APPROVAL_STORE, 2);

        // Read before setTempSaveData, which overwrites it when a saved store exists, so the saved
        // store wins over the caller's extra.
        id = getIntent().getStringExtra("PushRecordActivityStoreId");

        mApprovalTypes.setSelectionListener(this);
        mApprovalStatus.setSelectionListener(this);
        mApprovalStore.setSelectionListener(this);

        itemSelectStore.setRightTitle("全部门店");
        // Only the selection is marked here; pushType and pushStaus are assigned in onClick(int,
        // int). Until that runs they are null and are returned as null.
        mApprovalTypes.toggleSelected(0);
        mApprovalStatus.toggleSelected(0);
        // Only the status and type grids are attached here, both using the column count from
        // R.integer.grid_width.
        dsrRangeTime.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_width)));
        rvApprovalType.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_width)));

        dsrRangeTime.setAdapter(mApprovalStatus);
        rvApprovalType.setAdapter(mApprovalTypes);
        setTempSaveData();

        // Hide filter sections depending on the user's push-order permissions
        if (!UserPermissionsUtil.isSamePermission("F4BC0ACB256B11EA8EA4B8599F37F0405618")
                && !UserPermissionsUtil.isSamePermission("27581C3C256C11EA8EA4B8599F37F0405703")) {
            // itemSelectStore is hidden in both branches. They differ only in whether the status
            // label or the store label is also hidden.
            tvApprovalStatus.setVisibility(View.GONE);
            itemSelectStore.setVisibility(View.GONE);
        } else {
            tvApprovalStore.setVisibility(View.GONE);
            itemSelectStore.setVisibility(View.GONE);
        }
    }


    /* 读取并显示已保存的门店 */
    private void setTempSaveData() {
        // ApplicationInfo.data is a shared StoreBean. When present, its id and name replace the
        // current selection and the row label.
        if (ApplicationInfo.getInstance().data != null) {
            id = ApplicationInfo.getInstance().data.id;
            storeName = ApplicationInfo.getInstance().data.storeName;
            itemSelectStore.setRightTitle(storeName);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    @OnClick({R.id.title_left_text, R.id.btn_ok, R.id.rv_approval_store})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.btn_ok:
                setSelectData();
                break;
            case R.id.rv_approval_store:
                Bundle bundle = new Bundle();
                // The current id is passed as storeId, and the picker is started with request code
                // 10015.
                bundle.putString("storeId", id);
                JumpUtils.JumpToForResult(PushOrderRecordSelectActivity.this,
                        StorePushSelectListActivity.class, 10015, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode, not requestCode, so the store picker has to finish with result code
        // 10015 for its id and storeName to be taken. Any other result keeps the current store.
        if (resultCode == 10015 && data != null) {
            id = data.getStringExtra("id");
            storeName = data.getStringExtra("storeName");
            itemSelectStore.setRightTitle(storeName);
        }
    }


    @Override
    protected void otherViewClick(View v) {

    }

    private void setData(List<CustomerStatusBean> customerStatusKey) {
        Intent intent = new Intent();
        if (!StringUtil.isEmpty(id)) {
            StoreBean data = new StoreBean();
            data.id = id;
            data.storeName = storeName;
            ApplicationInfo.getInstance().data = data;
        }
        intent.putExtra("id", id);
        setResult(1001, intent);

    }

    /**
     * Returns the filter with result code 10016; the caller reads storeId, storeName, pushStatus
     * and pushType. The store goes out as id, not pushStore. The status selection is cleared after
     * finish(), which only schedules the close.
     */
    private void setSelectData() {
        Intent intent = new Intent();
        intent.putExtra("storeId", id);
        intent.putExtra("storeName", storeName);
        intent.putExtra("pushStatus", pushStaus);
        intent.putExtra("pushType", pushType);
        setResult(10016, intent);
        finish();
        mApprovalStatus.clearSelected();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The selections of all three grids go into the same Bundle.
        mApprovalTypes.saveInstanceState(outState);
        mApprovalStatus.saveInstanceState(outState);
        mApprovalStore.saveInstanceState(outState);
    }

    @Override
    public void onClick(int index, int type) {
        // The type parameter is the group, and the store branch reads the store-id field this.id.
        // Status chips map index 0 to "" and indexes 1..4 to "0".."3", so
        // Constants.pushOrderStatus must list them in that order.
        if (type == 0) {
            if (index == 0) {
                pushStaus = "";
            } else if (index == 1) {
                pushStaus = "0";
            } else if (index == 2) {
                pushStaus = "1";
            } else if (index == 3) {
                pushStaus = "2";
            } else if (index == 4) {
                pushStaus = "3";
            }
            // Clearing before toggling keeps a single chip selected in the group. An index above 4
            // still moves the selection but leaves pushStaus unchanged.
            mApprovalStatus.clearSelected();
            mApprovalStatus.toggleSelected(index);
        }
        LOG.INFO(TAG, "index : =" + index + "type" + type);

        if (type == 1) {//类型
            mApprovalTypes.clearSelected();
            mApprovalTypes.toggleSelected(index);
            // Index 0 means no type filter (""), and 1 to 3 map to personal, card and experience.
            // Other indexes keep the previous pushType.
            if (index == 0) {
                pushType = "";
            } else if (index == 1) {
                pushType = "personal";
            } else if (index == 2) {
                pushType = "card";
            } else if (index == 3) {
                pushType = "experience";
            }
        }

        if (type == 2) {//门店
            mApprovalStore.clearSelected();
            mApprovalStore.toggleSelected(index);
            // Index 0 clears the store filter. Indexes 1 and 2 both take the current store id, so
            // they filter the same way.
            if (index == 0) {
                pushStore = "";
            } else if (index == 1) {
                pushStore = this.id;
            } else if (index == 2) {
                pushStore = this.id;
            }
        }
    }

    @Override
    public void onLongClick(int index, int type) {

    }

    @Override
    public void onDragSelectionChanged(int count) {

    }

    /**
     * Clears every group's selection before leaving. No result is set here, so back returns the
     * default RESULT_CANCELED unless setResult was called earlier.
     */
    @Override
    public void onBackPressed() {
        if (mApprovalTypes.getSelectedCount() > 0) {
            mApprovalTypes.clearSelected();
        }
        if (mApprovalStatus.getSelectedCount() > 0) {
            mApprovalStatus.clearSelected();
        }
        if (mApprovalStore.getSelectedCount() > 0) {
            mApprovalStore.clearSelected();
        }
        super.onBackPressed();
    }

}
