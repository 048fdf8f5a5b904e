/*
 * Lets the user pick filters for a customer list and returns them to the caller as a result. The
 * filters are customer statuses from a server-loaded grid, sex from a fixed two-item grid, and a
 * store, adviser/coach or prospect chosen on child screens. initView shapes the screen from the
 * "type" and "store" extras and restores earlier picks, while initData fetches the status list and
 * setData/setIsSelectData fill and reselect that grid. Picks persist between visits in the
 * ApplicationInfo singleton: setSelectData writes them on confirm, the restore methods read them
 * back, and onBackPressed wipes them.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.dragselectrecyclerview.DragSelectRecyclerView;
import com.afollestad.dragselectrecyclerview.DragSelectRecyclerViewAdapter;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.add.entry.AdvisorBean;
import com.mitebex.ldd.user.modules.add.entry.StoreBean;
import com.mitebex.ldd.user.modules.work.adapter.MainAdapter;
import com.mitebex.ldd.user.modules.work.bean.CustomerStatusBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:选择用户界面
 */
public class SelectMemberActivity extends BaseActivity implements MainAdapter.ClickListener, DragSelectRecyclerViewAdapter.SelectionListener {


    private static final String TAG = "SelectMemberActivity";

    @BindView(R.id.dsr_range_time)
    DragSelectRecyclerView userRoleList;

    @BindView(R.id.item_select_store)
    ItemBarView itemSelectStore;
    @BindView(R.id.tv_member_type)
    TextView tvItemtype;//会员状态/业务门店
    @BindView(R.id.item_select_active)
    ItemBarView itemSelectActive;//选择潜客
    @BindView(R.id.tv_active_select)
    TextView tvActiveSelect;
    @BindView(R.id.div_line_active)
    View divLine;

    @BindView(R.id.div_line_adviser)
    View divAdviser;
    @BindView(R.id.item_select_adviser)//选择顾问/教练
    ItemBarView itemSelectAdviser;
    @BindView(R.id.tv_adviser_select)
    TextView tvAdviserSelect;
    @BindView(R.id.sex_list)
    DragSelectRecyclerView sexList;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;


    private String id;//业务门店id
    private MainAdapter mAdapter;
    /**
     * Initial labels for the status grid; setData replaces this array with the names the server
     * returns, so grid positions then line up with userTypeList.
     */
    private String[] ALPHABET_TYPE = ("新客户 签约客户 未激活会员").split(" ");

    private String userType;
    private MainAdapter mSexAdapter;

    private String[] ALPHABET_SEX = ("男 女").split(" ");
    /**
     * Set in initView when the type extra is "coach_resource"; it switches the adviser row's
     * heading and title to the coach texts.
     */
    private boolean isCoachResource;//是否是教练名单
    /**
     * Starts empty, so confirming before the status request completes sends an empty
     * customerStatus string and an empty id list.
     */
    private List<CustomerStatusBean> userTypeList = new ArrayList<>();
    /**
     * Stays null until setSelectData runs; there it becomes the single chosen label, or "" when
     * both sexes are selected.
     */
    private String sex = null;
    /**
     * Null unless the launching intent carries a non-empty "type" extra; "coach" and
     * "coach_resource" change the layout and the result code.
     */
    private String fromType;
    private String storeId;//该门店id
    private String storeName;//门店名
    private String adviserId;//顾问id
    private String adviserName = "不限制";//顾问名
    private String activeId;//潜客id
    private String activeName = "不限制";//潜客名
    private TitleManager titleManaget;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_user;
    }

    @Override
    protected void initData() {
        showNetDialog(getResources().getString(R.string.tv_loading));

        // The callback dismisses the loading dialog on both paths; on error it only toasts, so the
        // status grid keeps its initial labels. setData touches mAdapter, so the adapter built in
        // initView must exist when the response arrives.
        CustomerService.getCustomersStatus().subscribe(new DefaultHttpSubscriber<List<CustomerStatusBean>>() {
            @Override
            public void onComplete(List<CustomerStatusBean> data, ApiException e) {
                super.onComplete(data, e);

                dismissNetDialog();
                if (null != e) {
                    toast(e.getMessage());
                    return;
                }
                if (data != null) {
                    setData(data);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Defaults are shown first so getIntentParams can overwrite them with picks stored in the
        // singleton.
        itemSelectActive.setRightTitle(activeName);
        itemSelectAdviser.setRightTitle(adviserName);
        getIntentParams();


        // Three layouts follow from fromType: "coach_resource" hides the store row, the status
        // grid and its heading; "coach" shows the store row under the store heading and hides the
        // status grid; any other value, null included, hides the store row and shows the status
        // grid under the status heading.
        isCoachResource = !TextUtils.isEmpty(fromType) && fromType.equals("coach_resource");
        boolean isCoach = !TextUtils.isEmpty(fromType) && fromType.equals("coach");
        itemSelectStore.setVisibility(isCoachResource || !isCoach ? View.GONE : View.VISIBLE);
        userRoleList.setVisibility(isCoachResource || isCoach ? View.GONE : View.VISIBLE);
        tvItemtype.setVisibility(isCoachResource ? View.GONE : View.VISIBLE);
        tvItemtype.setText(isCoach ? "业务门店" : "会员状态");
        // The adviser row is offered only when a non-empty "store" extra arrives with type
        // "membership" or "coach_resource"; for example type "coach" with a store still gives
        // false, hiding the row and leaving storeId empty.
        boolean memberNoCoach = (!TextUtils.isEmpty(getIntent().getExtras().getString("store")) && !TextUtils.isEmpty(fromType)
                && fromType.equals("membership")) || (!TextUtils.isEmpty(getIntent().getExtras().getString("store")) && !TextUtils.isEmpty(fromType)
                && fromType.equals("coach_resource"));

        storeId = memberNoCoach ? getIntent().getExtras().getString("store") : "";

        Log.e(TAG, "initView: ---->"+ storeId);
        itemSelectAdviser.setVisibility(memberNoCoach ? View.VISIBLE : View.GONE);
        tvAdviserSelect.setVisibility(memberNoCoach ? View.VISIBLE : View.GONE);

        divAdviser.setVisibility(memberNoCoach ? View.VISIBLE : View.GONE);
        // The prospect row, its heading and its divider are hidden for every type.
        itemSelectActive.setVisibility(View.GONE);
        tvActiveSelect.setVisibility(View.GONE);
        divLine.setVisibility(View.GONE);

        tvAdviserSelect.setText(getResources().getString(isCoachResource ? R.string.tv_coach_select : R.string.tv_adviser));
        itemSelectAdviser.setLeftTitle(getResources().getString(isCoachResource ? R.string.tv_select_coach : R.string.tv_select_membership));
        itemSelectStore.setRightTitle("全部门店");
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_select), this);
        // The last argument is the type value that onClick and onLongClick compare against: 0 for
        // this status grid, 1 for the sex grid below.
        mAdapter = new MainAdapter(this, ALPHABET_TYPE, 0);
        mAdapter.setSelectionListener(this);
        mAdapter.restoreInstanceState(savedInstanceState);
        userRoleList.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_width)));
        userRoleList.setAdapter(mAdapter);

        mSexAdapter = new MainAdapter(this, ALPHABET_SEX, 1);
        mSexAdapter.setSelectionListener(this);
        // The sex grid saves and restores under its own key so its selection does not overwrite
        // the status grid's in the same Bundle.
        mSexAdapter.restoreInstanceState("sex_selected_indices", savedInstanceState);
        sexList.setLayoutManager(new GridLayoutManager(this, getResources().getInteger(R.integer.grid_width)));
        sexList.setAdapter(mSexAdapter);

        // Runs after both adapters exist because it reselects cells on mSexAdapter.
        setTempSaveData();

    }

    /**
     * Reads earlier prospect and adviser picks from the singleton and then the type extra;
     * fromType stays null when that extra is empty.
     */
    private void getIntentParams() {
        if (ApplicationInfo.getInstance().activeData != null) {
            activeId = ApplicationInfo.getInstance().activeData.id;
            activeName = ApplicationInfo.getInstance().activeData.storeName;
            itemSelectActive.setRightTitle(activeName);
        }
        if (ApplicationInfo.getInstance().adviserData != null) {
            adviserId = ApplicationInfo.getInstance().adviserData.id;
            adviserName = ApplicationInfo.getInstance().adviserData.name;
            itemSelectAdviser.setRightTitle(adviserName);
        }
        if (!StringUtil.isEmpty(getIntent().getExtras().getString("type"))) {
            fromType = getIntent().getExtras().getString("type");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each extra is applied only when non-empty, so a new intent that omits one keeps the
        // current value; only the names update the row titles.
        if (!StringUtil.isEmpty(intent.getExtras().getString("activeId"))) {
            activeId = intent.getExtras().getString("activeId");
            Log.e(TAG, "onNewIntent: -->" + activeId);
        }
        if (!StringUtil.isEmpty(intent.getExtras().getString("activeName"))) {
            activeName = intent.getExtras().getString("activeName");
            itemSelectActive.setRightTitle(activeName);

            Log.e(TAG, "onNewIntent: -->" + activeName);
        }
        if (!StringUtil.isEmpty(intent.getExtras().getString("adviserId"))) {
            adviserId = intent.getExtras().getString("adviserId");
            Log.e(TAG, "onNewIntent: -->" + adviserId);
        }
        if (!StringUtil.isEmpty(intent.getExtras().getString("adviserName"))) {
            adviserName = intent.getExtras().getString("adviserName");
            itemSelectAdviser.setRightTitle(adviserName);
            Log.e(TAG, "onNewIntent: -->" + adviserName);
        }

    }

    /**
     * @Description:临时保存的数据
     */
    private void setTempSaveData() {

        // Restores the last confirmed store and sex choices; the two sex labels map to fixed
        // positions 0 and 1 of ALPHABET_SEX, and any other string is ignored.
        if (ApplicationInfo.getInstance().data != null) {
            this.id = ApplicationInfo.getInstance().data.id;
            storeName = ApplicationInfo.getInstance().data.storeName;
            itemSelectStore.setRightTitle(storeName);
        }

//        客户性别
        if (ApplicationInfo.getInstance().sexs != null && ApplicationInfo.getInstance().sexs.size() > 0) {
            for (String sexItem : ApplicationInfo.getInstance().sexs) {
                if (sexItem.equals("男")) {
                    mSexAdapter.setSelected(0, true);
                }
                if (sexItem.equals("女")) {
                    mSexAdapter.setSelected(1, true);
                }
            }
        }
    }

    @Override
    @OnClick({R.id.btn_ok, R.id.btn_reset, R.id.title_left_text, R.id.item_select_store, R.id.item_select_adviser, R.id.item_select_active})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text://返回
                this.finish();
                break;
            case R.id.btn_ok://确认
                setSelectData();

                break;
            case R.id.btn_reset://重置
                // onBackPressed clears both grids and the shared state, then finishes the screen;
                // the lines after it reset the local ids and row titles.
                onBackPressed();
                itemSelectStore.setRightTitle("全部门店");

                id = "";
                itemSelectActive.setRightTitle("不限制");
                activeId = "";
                itemSelectAdviser.setRightTitle("不限制");
                adviserId = "";
                break;
            case R.id.item_select_store://选择业务门店
                Bundle bundles = new Bundle();
                // Passes the current store id so the list screen can start from it; request code
                // 1000.
                bundles.putString("storeId", id);
                JumpUtils.JumpToForResult(this, StoreSelectListActivity.class, 1000, bundles);
                break;
            case R.id.item_select_adviser://选择顾问
                Bundle bundle = new Bundle();
                // The adviser list gets the store, the type and the current adviser id.
                bundle.putString("store", storeId);
                bundle.putString("type", fromType);
                bundle.putString("adviserId", adviserId);
                JumpUtils.JumpToForResult(this, AdviserListActivity.class, 1002, bundle);
                break;
            case R.id.item_select_active://选择潜客
                Bundle bundle2 = new Bundle();
                bundle2.putString("activeId", activeId);
                bundle2.putString("type", fromType);
                JumpUtils.JumpToForResult(this, PotentialCustomerActivity.class, 1001, bundle2);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Branches on the result code the child screen sets, not on the request code: 1001 carries
        // a prospect, 1002 an adviser, 1000 a store. Each branch overwrites both id and name, so a
        // missing extra becomes null.
        switch (resultCode) {
            case 1001://潜客

                if (data != null) {
                    activeId = data.getStringExtra("activeId");
                    activeName = data.getStringExtra("activeName");
                    itemSelectActive.setRightTitle(activeName);

                }
                break;
            case 1002://顾问列表

                if (data != null) {
                    adviserId = data.getStringExtra("adviserId");
                    adviserName = data.getStringExtra("adviserName");
                    itemSelectAdviser.setRightTitle(adviserName);
                    Log.e(TAG, "onActivityResult: -->" + adviserId + ",adviserName-->" + adviserName);
                }
                break;
            case 1000:
                if (data != null) {
                    this.id = data.getStringExtra("id");
                    storeName = data.getStringExtra("storeName");
                    itemSelectStore.setRightTitle(storeName);
                }
                break;
            default:
                break;
        }
    }

    private void setData(List<CustomerStatusBean> userTypeList) {
        this.userTypeList = userTypeList;
        // Rebuilds the label array from the server list in the same order, so grid position i is
        // userTypeList.get(i); an empty list leaves the grid with no cells.
        ALPHABET_TYPE = new String[userTypeList.size()];

        for (int i = 0; i < userTypeList.size(); i++) {
            ALPHABET_TYPE[i] = userTypeList.get(i).name;
        }

        mAdapter.setALPHABET(ALPHABET_TYPE);
        mAdapter.notifyDataSetChanged();
        setIsSelectData();
    }

    /**
     * @Description:已经选择过的保存
     */
    private void setIsSelectData() {

        // Reselects every status whose id appears in the stored list; stored ids absent from the
        // fresh list are skipped.
        if (ApplicationInfo.getInstance().userType != null && ApplicationInfo.getInstance().userType.size() > 0) {

            for (int i = 0; i < userTypeList.size(); i++) {

                for (String statueId : ApplicationInfo.getInstance().userType) {

                    if (statueId.equals(userTypeList.get(i).id)) {

                        mAdapter.setSelected(i, true);
                    }
                }
            }
        }
    }

    /**
     * @Description:保存选择结果并返回
     */
    private void setSelectData() {

        Intent mIntent = new Intent();
        ArrayList<String> customerIds = new ArrayList<>();//客户状态id
        // Statuses are matched to selected cells by label, and ids are joined in userTypeList
        // order, not selection order. Example: statuses a, b, c with cells 2 and 0 selected give
        // "a,c" and the list [a, c]; two statuses sharing a name would both be added when either
        // cell is selected.
        if (userTypeList != null) {

            StringBuilder sb1 = new StringBuilder();
            int j = 0;
            for (CustomerStatusBean data : userTypeList) {
                for (Integer i : mAdapter.getSelectedIndices()) {
                    LOG.INFO(TAG, "index :" + i);

                    if (data.name.equals(mAdapter.getItem(i))) {

                        if (j > 0) {
                            sb1.append(",");
                        }
                        sb1.append(data.id);
                        customerIds.add(data.id);
                        j++;
                    }
                }
            }
            userType = sb1.toString();
            mIntent.putExtra("customerStatus", userType);
            mIntent.putStringArrayListExtra("customerIds", customerIds);
            ApplicationInfo.getInstance().userType = customerIds;
        }


        LOG.INFO(TAG, "selects=" + mAdapter.getSelectedIndices().length);
        List<String> sexs = new ArrayList<>();
        LOG.INFO(TAG, "sex=" + mSexAdapter.getSelectedIndices().length);
        int k = 0;
        // With one cell selected sex is that label, e.g. "女"; with both it becomes "" while sexs
        // still holds both labels for the next visit; with none the loop is skipped and sex keeps
        // its current value.
        for (Integer i : mSexAdapter.getSelectedIndices()) {

            if (k > 0) {//选择了多个性别时不限性别

                sex = "";

            } else {
                sex = mSexAdapter.getItem(i);
            }
            sexs.add(mSexAdapter.getItem(i));
            k++;
        }
        ApplicationInfo.getInstance().sexs = sexs;

        mIntent.putExtra("sex", sex);

        LOG.INFO(TAG, "sex=" + sex+",userType="+userType+",mSexAdapter.getSelectedIndices().length="+mSexAdapter.getSelectedIndices().length);

        /**
         *  潜客id/记录选择名字
         */

        if (!StringUtil.isEmpty(activeId)) {
            // The prospect pick is stored only when its id is non-empty, so an empty id leaves any
            // stored pick as it is; the id itself is always put on the result.
            StoreBean activeData = new StoreBean();
            activeData.id = activeId;
            activeData.storeName = activeName;

            ApplicationInfo.getInstance().activeData = activeData;
        }
        mIntent.putExtra("activeId", activeId);
        Log.e(TAG, "setSelectData: --->" + activeId);

        // Type "coach" returns the store id under result code 1001; every other type returns the
        // adviser id under result code 1000 and also clears the status grid. Both paths first
        // store the pick in the singleton when its id is non-empty.
        if ("coach".equals(fromType)) {

            /**
             * 业务门店id/名字
             */
            if (!StringUtil.isEmpty(id)) {
                StoreBean data = new StoreBean();
                data.id = id;
                data.storeName = storeName;
                ApplicationInfo.getInstance().data = data;
            }

            mIntent.putExtra("id", id);
            setResult(1001, mIntent);

        } else {

            /**
             *  顾问id/记录选择名字
             */

            if (!StringUtil.isEmpty(adviserId)) {
                AdvisorBean adviserData = new AdvisorBean();
                adviserData.id = adviserId;
                adviserData.name = adviserName;
                ApplicationInfo.getInstance().adviserData = adviserData;
            }
            mIntent.putExtra("adviserId", adviserId);
            Log.e(TAG, "setSelectData: --->" + adviserId);

            setResult(1000, mIntent);
            mAdapter.clearSelected();
        }
        // finish only schedules the close, so the sex grid is still cleared during this call.
        this.finish();
        mSexAdapter.clearSelected();

    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e(TAG, "onResume: --->");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both grids' selected indices go into the Bundle so initView can restore them after the
        // activity is recreated.
        mAdapter.saveInstanceState(outState);
        mSexAdapter.saveInstanceState("sex_selected_indices", outState);
    }

    @Override
    public void onClick(int index, int type) {

        // type is 0 for the status grid and 1 for the sex grid, matching the values the two
        // adapters were built with.
        if (type == 0) {

            mAdapter.toggleSelected(index);
        }

        LOG.INFO(TAG, "index : =" + index + "type" + type);
        if (type == 1) {

            mSexAdapter.toggleSelected(index);
        }

    }

    @Override
    public void onLongClick(int index, int type) {

        if (type == 0) {

            // A long press starts drag selection in the matching list from the pressed cell.
            userRoleList.setDragSelectActive(true, index);

        }
        if (type == 1) {
            sexList.setDragSelectActive(true, index);
        }

    }

    @Override
    public void onDragSelectionChanged(int count) {

    }

    /**
     * Back clears both grids and wipes the filter state shared through ApplicationInfo (the lists
     * are emptied in place and the stored beans are set to null), then closes the screen.
     */
    @Override
    public void onBackPressed() {

        if (mAdapter.getSelectedCount() > 0) {
            mAdapter.clearSelected();

        }
        if (mSexAdapter.getSelectedCount() > 0) {
            mSexAdapter.clearSelected();

        }
        if (ApplicationInfo.getInstance().userType != null) {

            ApplicationInfo.getInstance().userType.clear();

        }
        if (ApplicationInfo.getInstance().data != null) {

            ApplicationInfo.getInstance().data = null;

        }
        if (ApplicationInfo.getInstance().sexs != null) {

            ApplicationInfo.getInstance().sexs.clear();

        }
        if (ApplicationInfo.getInstance().activeData != null) {

            ApplicationInfo.getInstance().activeData = null;

        }
        if (ApplicationInfo.getInstance().adviserData != null) {

            ApplicationInfo.getInstance().adviserData = null;

        }
        Log.e(TAG, "onBackPressed: ----->");

        super.onBackPressed();
    }
}
