/*
 * Shows a filter screen where the user picks one approval status and one approval type from two
 * drag-select grids, and picks a store on a separate picker screen. Intent extras seed the status,
 * type, store id and store name, and initView turns the status and type codes into grid positions
 * and preselects them. Taps on a grid turn positions back into codes, and the picker's result
 * replaces the store fields. OK returns all four values with result code 1000, while back or the
 * title's left text closes without a result.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.add.entry.StoreBean;
import com.mitebex.ldd.user.modules.work.adapter.MainAdapter;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 审批类型筛选
 */

public class ApprovalSelectActivity extends BaseActivity implements MainAdapter.ClickListener, DragSelectRecyclerViewAdapter.SelectionListener {

    private static final String TAG = ApprovalSelectActivity.class.getSimpleName();
    /**
     * Current filter values as strings; an empty status or type means no filter and corresponds to
     * grid position 0.
     */
    private String status;
    private String storeId;
    private String approvalType;
    /**
     * Labels for the status grid; a grid position indexes this array, so its order must match the
     * code-to-position mapping in initView and onClick(int,int).
     */
    private String[] APPROVAL_STATUS = Constants.pushApprovalStatus;
    private String[] APPROVAL_TYPES = Constants.pushApprovalType;
    private String[] APPROVAL_STORE = new String[]{};
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.dsr_range_time)
    DragSelectRecyclerView dsrRangeTime;
    @BindView(R.id.rv_approval_type)
    DragSelectRecyclerView rvApprovalType;
    @BindView(R.id.rv_approval_store)
    DragSelectRecyclerView rvApprovalStore;
    @BindView(R.id.item_approval_store)
    ItemBarView itemApprovalStore;
    private MainAdapter mApprovalStatus;
    private MainAdapter mApprovalTypes;
    private MainAdapter mApprovalStore;
    private TitleManager titleManaget;
    private String fromType;
    private List<StoreBean> storeBeans = new ArrayList<>();
    private String storeName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_filter;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        status = getIntent().getStringExtra("status");
        storeId = getIntent().getStringExtra("store");
        approvalType = getIntent().getStringExtra("type");
        // Falls back to a fixed default label when the extra is missing or empty, since isEmpty is
        // true for null as well.
        storeName = TextUtils.isEmpty(getIntent().getStringExtra("storeName")) ? "全部门店" : getIntent().getStringExtra("storeName");
        btnReset.setVisibility(View.GONE);
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_approval_manager_filter), this);
        // The last argument tags each adapter, and onClick(int,int) treats type 0 as the status
        // grid and type 1 as the type grid, matching these tags.
        mApprovalStatus = new MainAdapter(this, APPROVAL_STATUS, 0);
        mApprovalTypes = new MainAdapter(this, APPROVAL_TYPES, 1);
        mApprovalTypes.setSelectionListener(this);
        mApprovalStatus.setSelectionListener(this);
        dsrRangeTime.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.grid_width)));
        rvApprovalType.setLayoutManager(new GridLayoutManager(this,
                getResources().getInteger(R.integer.grid_width)));
        dsrRangeTime.setAdapter(mApprovalStatus);
        rvApprovalType.setAdapter(mApprovalTypes);
        // A type code is its own position, so "2" selects position 2; parseInt throws on a
        // non-numeric extra.
        mApprovalTypes.toggleSelected(TextUtils.isEmpty(approvalType) ? 0 : Integer.parseInt(approvalType));
        // map the status code to its position in the status grid
        int approvalStatus = TextUtils.isEmpty(status) ? 0 : Integer.parseInt(status) == 3 ? 3 : (Integer.parseInt(status) == 2 ? 4 : Integer.parseInt(status)+1);
        mApprovalStatus.toggleSelected(approvalStatus);
        itemApprovalStore.setRightTitle(storeName);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @OnClick({R.id.btn_ok, R.id.item_approval_store, R.id.title_left_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_approval_store:
                Bundle bundle = new Bundle();
                bundle.putString("storeId", storeId);
                // Request code 1000; the picker gets the current id under "storeId", but
                // onActivityResult reads the chosen one back under "id".
                JumpUtils.JumpToForResult(this, ApprovalFilterStoreActivity.class, 1000, bundle);
                break;
            case R.id.btn_ok:
                setSelectData();

                break;
            case R.id.title_left_text:
                finish();
                break;

        }

    }

    /**
     * Builds the store labels as a default entry followed by each store name in list order, so 3
     * stores give 4 labels, then selects position 0.
     */
    private void setData(List<StoreBean> data) {
        storeBeans = data;
        APPROVAL_STORE = new String[storeBeans.size() + 1];
        APPROVAL_STORE[0] = "全部";
        for (int i = 0; i < data.size(); i++) {
            APPROVAL_STORE[i + 1] = data.get(i).storeName;
        }
        mApprovalStore.setALPHABET(APPROVAL_STORE);
        mApprovalStore.toggleSelected(0);
    }


    @Override
    protected void otherViewClick(View view) {

    }

    private void setSelectData() {
        Intent intent = new Intent();
        // Uses the same keys initView reads, so a caller can pass these extras straight back when
        // reopening the screen.
        intent.putExtra("store", storeId);
        intent.putExtra("storeName", storeName);
        intent.putExtra("status", status);
        intent.putExtra("type", approvalType);
        setResult(1000, intent);
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mApprovalTypes.saveInstanceState(outState);
        mApprovalStatus.saveInstanceState(outState);
    }

    @Override
    public void onClick(int index, int type) {
        LOG.INFO(TAG, "index : =" + index + "type" + type);

        // Each branch clears before toggling, so a grid holds at most one selection.
        if (type == 0) {
            mApprovalStatus.clearSelected();
            mApprovalStatus.toggleSelected(index);
            // Inverse of the initView mapping: position 0 gives "" (no filter), 1 gives "0", 2
            // gives "1", 3 gives "3" and 4 gives "2".
            status = index == 0 ? "" : (index == 3 ? "3" : (index == 4 ? "2" : String.valueOf(index -1)));

        }
        if (type == 1) {
            mApprovalTypes.clearSelected();
            mApprovalTypes.toggleSelected(index);
            // Position 0 means all types and is stored as an empty string; any other position is
            // used as the code itself.
            approvalType = index == 0 ? "" : String.valueOf(index);
        }
        LOG.INFO(TAG, "status------> : =" + status + "type" + type);
    }

    @Override
    public void onLongClick(int index, int type) {

    }

    @Override
    public void onDragSelectionChanged(int count) {

    }

    /**
     * Back clears both grids' selections and closes the screen without a result.
     */
    @Override
    public void onBackPressed() {
        if (mApprovalTypes.getSelectedCount() > 0 )
        {
            mApprovalTypes.clearSelected();
        }
        if(mApprovalStatus.getSelectedCount() > 0 )
        {
            mApprovalStatus.clearSelected();
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 with data is accepted; the request code is not checked, and the
        // label is refreshed so it matches the new store id.
        if(resultCode == 1000 && data != null)
        {
            storeId = data.getStringExtra("id");
            storeName = data.getStringExtra("storeName");
            itemApprovalStore.setRightTitle(storeName);
        }
    }
}
