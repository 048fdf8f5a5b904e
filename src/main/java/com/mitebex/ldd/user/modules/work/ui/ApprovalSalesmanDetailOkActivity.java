/*
 * Shows one sales-reassignment approval record and lets the current user act on it. initView reads
 * approvalId, type and saleType from the launching Intent and prepares the step list. initData
 * fetches the ApprovalDetail, and setData copies its ids into fields, fills the rows and decides
 * which bottom buttons show. Row clicks open related screens or dialogs using those stored ids, so
 * the ids hold real values only after the first fetch completes. Withdraw and agree set status and
 * confirm through a dialog, while refuse first collects a reason on another screen; every path
 * ends in submitApproval, which reloads the record on success.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.ApprovalStepAdapter;
import com.mitebex.ldd.user.modules.work.bean.ApprovalDetail;
import com.mitebex.ldd.user.modules.work.bean.ApprovalStepBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.order.detail.PushOrderDetailMemberShipActivity;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.CustomDialog;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ApprovalSalesmanDetailOkActivity extends BaseActivity {

    @BindView(R.id.sv_header)
    SimpleDraweeView svHeader;
    @BindView(R.id.tv_approval_name)
    TextView tvApprovalName;
    @BindView(R.id.tv_approval_store)
    TextView tvApprovalStore;
    @BindView(R.id.tv_approval_status)
    TextView tvApprovalStatus;
    @BindView(R.id.item_approval_salesman_voucher_no)
    ItemBarView itemApprovalSalesmanVoucherNo;
    @BindView(R.id.item_approval_salesman_replace)
    ItemBarView itemApprovalSalesmanReplace;
    @BindView(R.id.item_approval_salesman_name)
    ItemBarView itemApprovalSalesmanName;
    @BindView(R.id.item_approval_salesman_real_price)
    ItemBarView itemApprovalSalesmanRealPrice;
    @BindView(R.id.item_approval_salesman_buy_time)
    ItemBarView itemApprovalSalesmanBuyTime;
    @BindView(R.id.item_approval_salesman_apply_reason)
    ItemBarView itemApprovalSalesmanApplyReason;
    @BindView(R.id.item_approval_customer_name)
    ItemBarView itemApprovalCustomerName;
    @BindView(R.id.item_approval_customer_phone)
    ItemBarView itemApprovalCustomerPhone;
    @BindView(R.id.item_approval_membership_name)
    ItemBarView itemApprovalMembershipName;
    @BindView(R.id.rv_approval_step)
    RecyclerView rvApprovalStep;
    @BindView(R.id.tv_approval_cancel)
    TextView tvApprovalCancel;
    @BindView(R.id.tv_approval_refused)
    TextView tvApprovalRefused;
    @BindView(R.id.tv_approval_agree)
    TextView tvApprovalAgree;   
    @BindView(R.id.ll_approval_btn_layout)
    LinearLayout llApprovalBtnLayout;

    /**
     * Record id sent with both the detail fetch and the decision submit.
     */
    private String approvalId;
    /**
     * The Intent's int "type" as a string ("0" when absent), passed to the detail request and
     * forwarded to the refusal screen.
     */
    private String type;
    private ApprovalStepAdapter approvalStepAdapter;
    private String coachId;
    /**
     * Decision code sent by submitApproval. setData first stores the record's status here, then
     * the buttons overwrite it with "2" for withdraw, "3" for refuse or "1" for agree just before
     * submitting.
     */
    private String status;
    /**
     * Refusal text returned by ApprovalRefusedActivity. It is null until one returns, and it is
     * reset to an empty string after every submit response, so a later withdraw or agree does not
     * resend it.
     */
    private String reason;
    /**
     * Set from the detail in setData. setBottomBtn picks the button set from it, and any value
     * other than 1 or 2 leaves the buttons as laid out.
     */
    private int approvalRole = 1; //1申请人 2审批人
    private String memberId;
    private String voucherId;
    private String productId;

    /**
     * The Intent's "saleType", 0 when absent. It is mapped to pushOrderType in setData and also
     * passed to getProductStartName for the product row's label.
     */
    private int saleType;
    /**
     * 1 for saleType 2 and 2 for saleType 3 or 4. Any other saleType leaves it at 0, so the
     * product row opens nothing and the voucher screen receives 0.
     */
    private int pushOrderType;
    /**
     * Starts empty so the reason row ignores taps until setData fills it.
     */
    private String claimReason = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_replace_salesman_detail;
    }

    @Override
    protected void initView() {
        approvalId = getIntent().getStringExtra("approvalId");
        type = getIntent().getIntExtra("type", 0) + "";
        saleType = getIntent().getIntExtra("saleType", 0);
        new TitleManager(this, getResources().getString(R.string.tv_approval_replace_sale_detail), this);
        // Buttons stay hidden until setData learns from the server whether this user may act.
        llApprovalBtnLayout.setVisibility(View.GONE);

        // Starts with an empty list; setData replaces it with the record's steps.
        approvalStepAdapter = new ApprovalStepAdapter(new ArrayList<>());
        rvApprovalStep.setAdapter(approvalStepAdapter);
        ViewUtils.initRv(rvApprovalStep, approvalStepAdapter, this);

        // A child click in a step row dials that step's mobile number. requireNonNull turns a
        // missing item into a NullPointerException instead of passing null.
        approvalStepAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ViewUtils.goCallPhone(this, ((ApprovalStepBean) Objects.requireNonNull(adapter.getItem(position))).mobile);
        });
    }

    @Override
    protected void initData() {
        // The loading dialog is dismissed in onComplete on both success and error. submitApproval
        // also calls initData after a successful decision, which redraws the whole screen.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getApprovalDetail(approvalId, type).subscribe(new DefaultHttpSubscriber<ApprovalDetail>() {
            @Override
            public void onComplete(ApprovalDetail approvalDetail, ApiException e) {
                super.onComplete(approvalDetail, e);
                dismissNetDialog();
                // On error only a toast shows and the fields keep their previous values. A null
                // detail with no error also leaves the screen unchanged.
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (approvalDetail != null) {
                    setData(approvalDetail);
                }
            }
        });
    }

    private void setData(ApprovalDetail approvalDetail) {
        // The role must be stored before setBottomBtn runs, because setBottomBtn reads it.
        approvalRole = approvalDetail.getApprovalRole();
        llApprovalBtnLayout.setVisibility(approvalDetail.isApproval() ? View.VISIBLE : View.GONE);
        setBottomBtn();

        coachId = approvalDetail.getCoachId();
        status = approvalDetail.getStatus() + "";
        voucherId=approvalDetail.voucherId;
        memberId=approvalDetail.getMemberId();
        productId=approvalDetail.getProductId();

        // Example: saleType 3 or 4 gives 2, so the product row opens the personal course screen;
        // saleType 2 gives 1, which opens the membership card screen. For saleType 1,
        // pushOrderType keeps its current value, which is 0 on the first load.
        if(saleType==3||saleType==4){
            pushOrderType=2;
        } else if(saleType==2){
            pushOrderType=1;
        }

        // Loads the creator's picture using the signed-in user's saas value and shows the default
        // header image if loading fails.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), approvalDetail.getCreatorPic(), svHeader, R.mipmap.ic_defualt_header,true);
        tvApprovalName.setText(approvalDetail.getCreatorName());
        tvApprovalStore.setText(approvalDetail.getStoreName());
        // The detail object writes the status text onto the label itself.
        approvalDetail.setTvStatus(tvApprovalStatus);
        itemApprovalSalesmanVoucherNo.setRightTitle(approvalDetail.getVoucherSn());
        itemApprovalSalesmanReplace.setRightTitle(approvalDetail.getOToTName());
        itemApprovalSalesmanName.setLeftTitle(approvalDetail.getProductStartName(saleType));
        itemApprovalSalesmanName.setRightTitle(approvalDetail.getProductName());
        itemApprovalSalesmanRealPrice.setRightTitle(approvalDetail.getAmount());
        itemApprovalSalesmanBuyTime.setRightTitle(approvalDetail.getRegdate());
        itemApprovalSalesmanApplyReason.setRightTitle(approvalDetail.getClaimReason());
        // Kept for the reason dialog; an empty or null reason makes taps on that row do nothing.
        claimReason=approvalDetail.getClaimReason();
        itemApprovalCustomerName.setRightTitle(approvalDetail.getMemberName());
        itemApprovalCustomerPhone.setRightTitle(approvalDetail.getMemberMobile());
        itemApprovalMembershipName.setRightTitle(approvalDetail.getAdvisorName());

        approvalStepAdapter.setNewData(approvalDetail.getApprovalStepList());
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.item_approval_customer_name,
            R.id.item_approval_salesman_apply_reason,
            R.id.item_approval_salesman_name,
            R.id.item_approval_salesman_real_price,
            R.id.item_approval_salesman_voucher_no,
            R.id.title_left_text,
            R.id.tv_approval_refused,
            R.id.tv_approval_cancel,
            R.id.tv_approval_agree
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_approval_customer_name: // 用户资料
                // memberId comes from the last loaded detail and is null before one loads.
                Bundle bundle = new Bundle();
                bundle.putString("id", memberId);
                JumpUtils.JumpTo(this, UserBaseInfoActivity.class, bundle);
                break;
            case R.id.item_approval_salesman_apply_reason: //申请理由
                if (TextUtils.isEmpty(claimReason)) {
                    return;
                }
                // All listener callbacks are empty, so the dialog only displays the reason text
                // with a single button.
                CustomDialog.Builder reasonBuilder = new CustomDialog.Builder(this,1,-1);
                reasonBuilder.setDialogListener(new CustomDialog.Builder.DialogListener() {
                    @Override
                    public void confirm() {
                    }

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void confirm(String number) {

                    }


                });
                reasonBuilder.setContent(claimReason);
                reasonBuilder.setTitle("", "", "知道了");
                reasonBuilder.create().show();
                break;
            case R.id.item_approval_salesman_name://商品详情
                // Both target screens get the coach id and the product id; pushOrderType decides
                // the push_order_type string and which activity opens.
                Bundle spBundle = new Bundle();
                spBundle.putString("coach",coachId);
                spBundle.putString("push_order_id",productId);
                if(pushOrderType==1){
                    spBundle.putString("push_order_type","card" );
                    JumpUtils.JumpTo(this,MembershipDetailActivityV2.class,spBundle);
                }else if(pushOrderType==2){
                    spBundle.putString("push_order_type","personal");
                    JumpUtils.JumpTo(this, CoachCourseDetailActivityV2.class,spBundle);
                }
                break;
            case R.id.item_approval_salesman_real_price: //查看实收明细
                // Requests the payment breakdown only when isFastClick returns false.
                if(!isFastClick()){
                    getPayDetail();
                }
                break;
            case R.id.item_approval_salesman_voucher_no: //凭证详情
                Bundle cBundle = new Bundle();
                // The voucher screen gets the voucher id, the mapped pushOrderType and an entry
                // type of 1.
                cBundle.putString("pushOrderMagCardId",voucherId);
                cBundle.putInt("pushOrderType",pushOrderType);
                cBundle.putInt("pushOrderIntoType",1);
                JumpUtils.JumpTo(this,PushOrderDetailMemberShipActivity.class,cBundle);
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_approval_cancel://撤回
                // status is set before the dialog because submitApproval reads the field only
                // after the user confirms.
                status = "2";
                onSubmit("撤回后，审批将取消，是否确认");
                break;
            case R.id.tv_approval_refused://拒绝
                Bundle bundle1 = new Bundle();
                // status "3" is set now, but submission waits for onActivityResult, which receives
                // the reason from the screen started with request code 1000.
                bundle1.putString("type", type);
                status = "3";
                JumpUtils.JumpToForResult(this, ApprovalRefusedActivity.class, 1000, bundle1);
                break;
            case R.id.tv_approval_agree: //同意
                // As with withdraw, the code "1" must be in place before confirmation triggers
                // submitApproval.
                status = "1";
                onSubmit("同意后，销售员将变更");
                break;
        }
    }


    /**
     * Shows the given tip with cancel and confirm buttons. Only confirm calls submitApproval;
     * cancel leaves status changed but sends nothing.
     */
    private void onSubmit(String tips) {
        CommonDialogUtils.getInstance().complexDialog(this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                submitApproval();
            }

            @Override
            public void cancel() {

            }
        }, tips, "", "取消", "确认");
    }

    private void submitApproval() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        // Sends approvalId with the current status and reason. The reason is null on a first
        // withdraw or agree, and an empty string after any earlier submit.
        CustomerService.getApprovalSales(approvalId, status, reason).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, ApiException e) {
                super.onComplete(aBoolean, e);
                dismissNetDialog();
                // Cleared before the error check, so the refusal text is dropped even when the
                // request fails.
                reason = "";
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                // A true result reloads the detail through initData, which redraws status, steps
                // and buttons; a false result changes nothing.
                if (aBoolean) {
                    initData();
                }
            }
        });
    }

    private void setBottomBtn() {
        // For the approver, withdraw is hidden, refuse takes withdraw's params with no left
        // margin, and agree gets weight 2 with a 10dp left margin.
        if (approvalRole == 2) { // 审批人
            tvApprovalCancel.setVisibility(View.GONE);
            // This params object belongs to the withdraw button; setting it on the refuse button
            // makes both views share one instance.
            LinearLayout.LayoutParams paramsOne = (LinearLayout.LayoutParams) tvApprovalCancel.getLayoutParams();
            paramsOne.leftMargin = 0;
            tvApprovalRefused.setLayoutParams(paramsOne);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvApprovalAgree.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(this, 10.0F);
            params.weight = 2.0F;
            tvApprovalAgree.setLayoutParams(params);
        } else if (approvalRole == 1) {
            // For the applicant, only withdraw stays visible, restyled with the green selector and
            // white text.
            tvApprovalRefused.setVisibility(View.GONE);
            tvApprovalAgree.setVisibility(View.GONE);
            tvApprovalCancel.setBackgroundResource(R.drawable.selector_btn_green);
            tvApprovalCancel.setTextColor(getResources().getColor(R.color.c_white));
        }

    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Fetches by voucherId. A null list shows a no-data toast, while an empty list still opens the
     * dialog.
     */
    private void getPayDetail() {
        showNetDialog(getResources().getString(R.string.tv_loading));

        CustomerService.getApprovalPayDetail(voucherId).subscribe(new DefaultHttpSubscriber<List<OrderPayDetail>>() {
            @Override
            public void onComplete(List<OrderPayDetail> result, ApiException e) {
                super.onComplete(result, e);
                dismissNetDialog();
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                if (result != null) {
                    showPayDetails(result);
                } else {
                    toast("暂无数据");
                }
            }
        });
    }

    private void showPayDetails(List<OrderPayDetail> orderPayDetails) {
        // Dialog mode 2 with the item_rv_list layout shows the list passed through
        // setOrderPayDetails.
        CustomDialog.Builder payDetailsBuilder = new CustomDialog.Builder(this,2,R.layout.item_rv_list);
        payDetailsBuilder.setDialogListener(new CustomDialog.Builder.DialogListener() {
            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {

            }

            @Override
            public void confirm(String number) {

            }


        });
        payDetailsBuilder.setTitle("", "", "知道了");
        payDetailsBuilder.setOrderPayDetails(orderPayDetails);
        payDetailsBuilder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code 1000 from ApprovalRefusedActivity is checked. Its "reason" extra is
        // stored, and submitApproval then sends it with status already set to "3".
        if (resultCode == 1000) {
            reason = data.getStringExtra("reason");
            submitApproval();
        }
    }
}
