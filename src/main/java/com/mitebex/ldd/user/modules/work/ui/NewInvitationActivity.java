/*
 * A screen that creates or edits a membership invitation, with its mode taken from the integer
 * "type" extra. Mode 1 shows the customer and store passed in the intent. Mode 2 loads an existing
 * invitation by its "id" extra, where the title's right text saves it and the button stops it.
 * Mode 3 fetches the customer's store from the server. The chosen time, customer, store and memo
 * live in fields, and submitInvitationMsg sends them together. Each network call shows a progress
 * dialog, dismisses it when it completes, and closes the screen when the result is true.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.bean.InviteDetailBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.statistics.StatisticsUtils;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.UserPermissionsUtil;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.timeview.DateChooseWheelViewDialog;

import java.util.List;

/**
 * 新建会籍邀约
 */
public class NewInvitationActivity extends BaseActivity {
    public static final String TAG = "NewInvitationActivity";

    @BindView(R.id.et_note)
    EditText etNote;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Not view-bound; it is built in initView only for types 1, 2 and 3, so any other type leaves
     * it null.
     */
    TitleManager titleManaget;
    @BindView(R.id.item_select_customer)
    ItemBarView itemSelectCustomer;
    @BindView(R.id.item_invite_time)
    ItemBarView itemInviteTime;
    @BindView(R.id.item_invite_store)
    ItemBarView itemInviteStore;
    /**
     * 会籍邀约ID
     */
    private String id;
    /**
     * 被邀约人ID
     */
    private String customer;
    /**
     * 会籍邀约类型
     */
    private String inviteType;
    /**
     * 会籍邀约时间
     */
    private String inviteDate;
    /**
     * 备注
     */
    private String memo;

    /**
     * 1:新建邀约
     * 2:更新邀约记录
     * 3:客户详情
     */
    private int type;

    /**
     * Set only by the time dialog, so in mode 2 it stays null even after the loaded detail fills
     * inviteDate; checkMustValue reads it.
     */
    private String classTime;

    /**
     * Sent with every create or save request; it comes from the intent in mode 1, from the loaded
     * detail in mode 2, and from the first server member in mode 3.
     */
    private String storeId;

    //点击会籍邀约更新id
    private String inviteId;
    /**
     * Used only in mode 1, to show the passed-in customer and store.
     */
    private String name;
    private String storeName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_invitation;
    }

    @Override
    protected void initView() {
        // No code path changes this, so every create or save request sends invite type "1".
        inviteType = "1";
        // Extras must be present or getExtras() returns null here; a missing "type" reads as 0,
        // which matches no branch below and leaves the title and fields unset.
        type = getIntent().getExtras().getInt("type");
        if (type == 1) {
            //新建邀约
            StatisticsUtils.setComEnvent("进入新建会籍邀约");
            customer = getIntent().getExtras().getString("customerId");
            name = getIntent().getExtras().getString("name");
            storeId = getIntent().getExtras().getString("storeId");
            storeName = getIntent().getExtras().getString("storeName");
            itemSelectCustomer.setRightTitle(name);
            itemInviteStore.setRightTitle(storeName);
            titleManaget = new TitleManager(this, getResources().getString(R.string.tv_new_invite), this);
            // New records are sent with an empty id, whereas mode 2 sends the id copied from the
            // loaded detail.
            id = "";
            btnOk.setBackgroundResource(R.drawable.selector_btn_green);
            btnOk.setText("新建邀约");
        }

        if (type == 2) {
            //更新邀约
            titleManaget = new TitleManager(this, getResources().getString(R.string.tv_update_invite), this);
            // This permission decides whether the "保存" title action is shown; without it the right
            // title is hidden.
            if (UserPermissionsUtil.isSamePermission("207e84f0-abcc-11e6-8c51-6e30a7b2878d")) {
                titleManaget.showTextView(TitleManager.RIGHT_INDEX, "保存");
            } else {
                titleManaget.hintRightTitle();
            }
            // A second permission governs the stop button; without it the button is removed from
            // the layout.
            if (UserPermissionsUtil.isSamePermission("32d9e970-abcc-11e6-8c51-6e30a7b2878d")) {
                btnOk.setVisibility(View.VISIBLE);
                btnOk.setBackgroundResource(R.drawable.selector_btn_red);
                btnOk.setText("停用邀约");
                btnOk.setEnabled(true);
            } else {
                btnOk.setVisibility(View.GONE);
            }
            // The customer cannot be changed when editing, so the row is disabled, its arrow
            // drawable cleared and its text blanked until the detail arrives.
            itemSelectCustomer.setEnabled(false);
            inviteId = getIntent().getExtras().getString("id");
            itemSelectCustomer.setRightTitle("");
            itemSelectCustomer.getTvRight().setCompoundDrawables(null, null, null, null);
            itemInviteTime.setTvRightColor(getResources().getColor(R.color.c_et_gray));
            // Loading is asynchronous; until it returns, id, customer, inviteDate and storeId stay
            // null, so saving earlier stops at the "请选择时间" toast.
            getInviteDetail();
        }

        if (type == 3) {
            //客户详情
            StatisticsUtils.setComEnvent("进入新建会籍邀约");
            customer = getIntent().getExtras().getString("customerId");
            titleManaget = new TitleManager(this, getResources().getString(R.string.tv_new_invite), this);
            id = "";
            btnOk.setBackgroundResource(R.drawable.selector_btn_green);
            btnOk.setText("新建邀约");
            // The customer id from the intent is used to look up the store and display name.
            getDetailInvite();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {
        if (v.getId() == R.id.title_left_text) {
            finish();
        }
    }

    /**
     * btn_ok does different things by mode: types 1 and 3 submit a new invitation, while type 2
     * asks to stop the existing one.
     */
    @OnClick({R.id.item_invite_time, R.id.item_select_customer, R.id.title_left_text, R.id.btn_ok})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_select_customer:
                //选择被邀约人
                JumpUtils.JumpTo(this, InviteMemberListActivity.class);
                break;
            case R.id.item_invite_time:
                //邀约时间
                showTime();
                break;
            case R.id.btn_ok:
                if (type == 1 || type == 3) {
                    submitInvitationMsg();
                } else if (type == 2) {
                    //停用邀约
                    stopInvitation();
                }
                break;
            case R.id.title_right_text:
                submitInvitationMsg();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    /**
     * 选择时间
     */
    private void showTime() {
        DateChooseWheelViewDialog dateDialog = new DateChooseWheelViewDialog(NewInvitationActivity.this, new DateChooseWheelViewDialog.DateChooseInterface() {
            @Override
            public void getDateTime(String time, boolean longTime) {
                LOG.INFO(TAG, "time=" + time);
                // An empty result is ignored, keeping any previously chosen time.
                if (!StringUtil.isEmpty(time)) {
                    classTime = time;
                    // inviteDate is the value submitInvitationMsg checks and sends; classTime
                    // feeds only the button check.
                    inviteDate = classTime;
                    itemInviteTime.setRightTitle(classTime);
                    itemInviteTime.setTvRightColor(getResources().getColor(R.color.c_et_gray));
                    checkMustValue();//检测按钮是否可点击
                }
            }
        }, 0);
        dateDialog.showDateChooseDialog();
    }

    private void checkMustValue() {
        // The button is disabled only when both are empty; for example, classTime null with
        // customer "c1" still enables it.
        if (StringUtil.isEmpty(classTime) && StringUtil.isEmpty(customer)) {
            btnOk.setEnabled(false);
        } else {
            btnOk.setEnabled(true);
        }
    }

    /**
     * 提交邀约信息
     */
    private void submitInvitationMsg() {
        // The time is the only field checked before sending; the memo is optional and is read
        // trimmed from the text box on every submit.
        if (StringUtil.isEmpty(inviteDate)) {
            ToastUtil.setToast("请选择时间");
            return;
        }
        memo = etNote.getText().toString().trim();
        // Types 1 and 3 show the creating text, and type 2 shows the saving text.
        if (type == 1 || type == 3) {
            showNetDialog(getResources().getString(R.string.tv_new_creating));
        } else {
            showNetDialog(getResources().getString(R.string.tv_saving));
        }
        CustomerService.newBuildInvitation(RequestParams.newInvitation(id, customer, inviteType, inviteDate, memo, storeId))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean result, ApiException e) {
                        super.onComplete(result, e);
                        dismissNetDialog();
                        if (e != null) {
                            // Network failures get a fixed check-your-connection dialog; any other
                            // failure shows the server's message under the build-failed title.
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                onFailOrError(getResources().getString(R.string.tv_net_error)
                                        , getResources().getString(R.string.tv_net_check)
                                        , getResources().getString(R.string.btn_net_ok));
                            } else {
                                onFailOrError(getResources().getString(R.string.tv_fail_build)
                                        , e.getMessage()
                                        , "确定");
                            }
                            return;
                        }
                        // On a false result the progress dialog is already gone and the screen
                        // stays open with no message.
                        if (result) {
                            if (type == 1 || type == 3) {
                                toast(getResources().getString(R.string.tv_success_build));

                            } else {
                                toast(getResources().getString(R.string.tv_success_save));
                            }
                            finish();
                        }
                    }
                });
    }

    /**
     * 停用邀约
     */
    private void stopInvitation() {
        // Only confirm sends the stop request; cancel does nothing and leaves the invitation as it
        // is.
        CommonDialogUtils.getInstance().complexDialog(this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                stopInvitationEvent();
            }

            @Override
            public void cancel() {
            }
        }, "确认要停用此邀约么？",
                "停用后可以重新创建邀约记录", "取消",
                "确认停用");
    }

    /**
     * 停用邀约
     */
    private void stopInvitationEvent() {
        showNetDialog(getResources().getString(R.string.tv_uploading));
        // The stop request uses inviteId from the intent, not the id copied from the loaded
        // detail.
        CustomerService.stopInvitation(RequestParams.stopInvitation(inviteId)).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean result, ApiException e) {
                super.onComplete(result, e);
                dismissNetDialog();
                if (e != null) {
                    if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                        onFailOrError(getResources().getString(R.string.tv_net_error)
                                , getResources().getString(R.string.tv_net_check)
                                , getResources().getString(R.string.btn_net_ok));
                    } else {
                        // Every non-network failure is shown under the no-permission title,
                        // whatever its cause, with the server message as body.
                        onFailOrError("您没有权限停用邀约记录"
                                , e.getMessage()
                                , "好的");
                    }
                    return;
                }
                if (result) {
                    finish();
                }
            }
        });
    }


    /**
     * 获取会籍邀约详情
     */
    public void getInviteDetail() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getInvitationDetail(RequestParams.invitationDetail(inviteId))
                .subscribe(new DefaultHttpSubscriber<InviteDetailBean>() {
                    @Override
                    public void onComplete(InviteDetailBean inviteDetailBean, ApiException e) {
                        super.onComplete(inviteDetailBean, e);
                        dismissNetDialog();
                        if (e != null) {
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                onFailOrError(getResources().getString(R.string.tv_net_error)
                                        , getResources().getString(R.string.tv_net_check)
                                        , getResources().getString(R.string.btn_net_ok));
                            } else {
                                // On a non-network error only a toast appears, and the request
                                // fields stay unset.
                                toast(e.getMessage());
                            }
                            return;
                        }
                        if (inviteDetailBean != null) {
                            setUpdateDetail(inviteDetailBean);
                        }
                    }
                });
    }

    /**
     * Fills both the views and the request fields from the server record, so a later save resends
     * this id, customer and store with the edited date and memo.
     */
    private void setUpdateDetail(InviteDetailBean detailBean) {
        itemSelectCustomer.setRightTitle(detailBean.customername);
        itemInviteTime.setRightTitle(detailBean.invitedate);
        itemInviteStore.setRightTitle(detailBean.invitestorename);
        etNote.setText(detailBean.memo);
        id = detailBean.id;
        customer = detailBean.customer;
        inviteDate = detailBean.invitedate;
        memo = detailBean.memo;
        storeId = detailBean.invitestore;
    }

    /**
     * 客户详情
     */
    private void getDetailInvite() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Requests the first page of up to 20 entries for this customer id; setDetail uses only
        // the first entry.
        CustomerService.getInviteVisitList("invitation/getCustomerByUserid",
                RequestParams.getInviteMemberParam("", 1, 20, customer))
                .subscribe(new DefaultHttpSubscriber<List<MemberBean>>() {
                    @Override
                    public void onComplete(List<MemberBean> list, ApiException e) {
                        super.onComplete(list, e);
                        dismissNetDialog();
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (list != null) {
                            setDetail(list);
                        }
                    }
                });
    }

    private void setDetail(List<MemberBean> list) {
        // An empty list leaves storeId unset, so a later submit sends a null store.
        if (list != null && list.size() > 0) {
            storeId = list.get(0).storeId;
            itemInviteStore.setRightTitle(list.get(0).storeName);
            itemSelectCustomer.setRightTitle(list.get(0).getName());
        }
    }
}
