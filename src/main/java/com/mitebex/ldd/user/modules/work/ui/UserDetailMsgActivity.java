/*
 * Shows a member's details in three non-scrolling lists and a note field. All of it is copied from
 * data already held in the ApplicationInfo singleton rather than requested here. Each onResume
 * refills the lists from that singleton. It then takes a status string from the last row and,
 * together with permission checks, uses it to show or hide the edit title action and the unbind
 * button. Unbinding sends the intent's id to CustomerService, and on success it posts an event and
 * closes the screen. setData needs titleManaget, the views and the adapters that initView sets up.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.eventbus.Event;
import com.mitebex.ldd.user.eventbus.EventBusUtil;
import com.mitebex.ldd.user.modules.work.adapter.UserInfoAdapter;
import com.mitebex.ldd.user.modules.work.adapter.UserInfoOtherAdapter;
import com.mitebex.ldd.user.modules.work.bean.NewDataInfo;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.FullyLinearLayoutManager;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.decoration.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class UserDetailMsgActivity extends BaseActivity {

    @BindView(R.id.rl_source_info)
    RecyclerView rvMidList;
    @BindView(R.id.rl_card_info)
    RecyclerView rvTopList;
    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.cv_card_info)
    CardView mCvCardInfo;
    @BindView(R.id.cv_source_info)
    CardView mCvSourceInfo;
    @BindView(R.id.btn_unbind)
    Button btnUnbind; //解绑

    @BindView(R.id.rl_user_info)
    RecyclerView mRecyclerView;

    private UserInfoAdapter userInfoAdapter;
    /**
     * These lists are the same instances the adapters hold; setData clears and refills them in
     * place and never replaces them.
     */
    private List<NewDataInfo> mList = new ArrayList<>();
    private List<NewDataInfo> mTop = new ArrayList<>();
    private List<NewDataInfo> mMid = new ArrayList<>();
    private UserInfoOtherAdapter mTopAdapter;
    private UserInfoOtherAdapter mNextAdapter;
    private TitleManager titleManaget;
    private String remark;
    /**
     * Status holds the right-hand value of the last row, or "-1" when neither mTop nor mList has
     * rows; it decides which actions are shown.
     */
    private String Status = "-1";
    /**
     * Customer id from the launching intent's "id" extra, sent as the unbind request parameter.
     */
    private String id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_base_msg;
    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_member_data), this);
        id = getIntent().getStringExtra("id");
        mRecyclerView.setItemViewCacheSize(10);
        // Returning false from canScrollVertically, with nested scrolling turned off below, makes
        // the list lay out fully inside its parent and leaves all scrolling to the parent.
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linerLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        userInfoAdapter = new UserInfoAdapter(mList);
        mRecyclerView.setAdapter(userInfoAdapter);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setNestedScrollingEnabled(false);

        rvMidList.setHasFixedSize(true);
        rvMidList.setNestedScrollingEnabled(false);
        rvTopList.setHasFixedSize(true);
        rvTopList.setNestedScrollingEnabled(false);

        /**
         * 名片信息
         */
        FullyLinearLayoutManager topLinerLayoutManager = new FullyLinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rvTopList.setItemViewCacheSize(10);
        linerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTopList.setLayoutManager(topLinerLayoutManager);
        rvTopList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mTopAdapter = new UserInfoOtherAdapter(mTop);
        rvTopList.setAdapter(mTopAdapter);
        LinearLayoutManager linerLayoutManager2 = new LinearLayoutManager(this){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvMidList.setItemViewCacheSize(10);
        linerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMidList.setLayoutManager(linerLayoutManager2);
        rvMidList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mNextAdapter = new UserInfoOtherAdapter(mMid);
        rvMidList.setAdapter(mNextAdapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // setData must run before getUserDetailInfo, which only hands the refilled lists to the
        // adapters. Running both on every resume shows whatever the singleton holds when the
        // screen comes back.
        setData();
        getUserDetailInfo();
    }

    /**
     * 赋值
     */
    private void setData() {
        if (mList != null) {
            mList.clear();
        }
        if (mTop != null) {
            mTop.clear();
        }
        if (mMid != null) {
            mMid.clear();
        }
        mList.addAll(ApplicationInfo.getInstance().getmListData());
        mTop.addAll(ApplicationInfo.getInstance().mTopListData);
        remark = ApplicationInfo.getInstance().getRemark();
        // Both cards depend on mTop alone, so the source card stays hidden when mTop is empty even
        // if mMid has rows.
        mCvCardInfo.setVisibility(mTop != null && mTop.size() > 0 ? View.VISIBLE : View.GONE);
        mCvSourceInfo.setVisibility(mTop != null && mTop.size() > 0 ? View.VISIBLE : View.GONE);
        // mTop wins when it has rows. For example, if its last row's right value is "签约客户", Status
        // is that and mList is not looked at. With mTop empty and three rows in mList, Status
        // comes from index 2 of the singleton's list, which matches mList after the addAll above.
        if (mTop != null && mTop.size() > 0) {
            Status = mTop.get(mTop.size() - 1).getRight();
        }else {
            if (mList != null && mList.size() > 0) {
                Status = ApplicationInfo.getInstance().getmListData().get(mList.size() - 1).getRight();
            }else {
                Status = "-1";
            }

        }
        // mMid is filled only after Status is worked out, so its rows never affect Status.
        mMid.addAll(ApplicationInfo.getInstance().mMidListData);
        etNote.setText(remark);
        //编辑
        if (!TextUtils.isEmpty(Status) && Status.equals("新客户") && UserPermissionsUtil.isSamePermission("83868711ca2511e5b156001d7d447cf79817")) {
            titleManaget.showTextView(TitleManager.RIGHT_INDEX, "编辑");
        } else {
            titleManaget.hintRightTitle();
        }

        //解绑
        btnUnbind.setVisibility(!TextUtils.isEmpty(Status) && Status.equals("签约客户") && UserPermissionsUtil.isSamePermission("a17c8cfcca2411e5b156001d7d447cf79438") ?  View.VISIBLE : View.GONE);
    }

    @Override
    protected void otherViewClick(View view) {

    }

    @Override
    @OnClick({R.id.title_left_text,R.id.btn_unbind})
    public void onClick(View view) {
        // Clicks are routed by id: title_right_text opens EditUserDetailMsgActivity, btn_unbind
        // starts the unbind request, and title_left_text closes the screen. Other ids fall through
        // with no effect.
        switch (view.getId()) {
            case R.id.title_right_text:
                JumpUtils.JumpTo(this, EditUserDetailMsgActivity.class);
                break;
            case R.id.btn_unbind: //解绑
                unBindContract();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    private void getUserDetailInfo() {
        // setNewData receives the same list objects the adapters were built with, so this only
        // refreshes them with what setData loaded.
        userInfoAdapter.setNewData(mList);
        mTopAdapter.setNewData(mTop);
        mNextAdapter.setNewData(mMid);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly, and false is returned for every key, back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * 解除绑定
     */
    private void unBindContract() {
        // The progress dialog shown here is dismissed in onComplete before either branch runs, so
        // both the error path and the success path close it.
        showNetDialog(getResources().getString(R.string.tv_unbinding));
        CustomerService.unBindContract(RequestParams.getTermate(id))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean result, ApiException error) {
                        super.onComplete(result, error);
                        dismissNetDialog();
                        // Error code 10001 brings up a dialog titled "解约失败" with the server
                        // message; any other error becomes a toast. A null error with a false
                        // result shows nothing and keeps the screen open.
                        if (error != null) {
                            if (error.getErrorCode() == 10001) {
                                onFailOrError("解约失败", error.getMessage(), "确定");
                            } else {
                                toast(error.getMessage());
                            }
                        } else {
                            if (result) {
                                showSucessful(UserDetailMsgActivity.this, getResources().getString(R.string.tv_success_unbind));
                                sendUserMsgHasUpdate();
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * Called only after a successful unbind; it posts one Event built from code 6710886 and true
     * through EventBusUtil.
     */
    private void sendUserMsgHasUpdate() {
        Event event = new Event(6710886, true);
        EventBusUtil.sendEvent(event);
    }
}
