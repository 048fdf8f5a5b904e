/*
 * Shows one approval request for a pushed card and lets the viewer withdraw, refuse or agree.
 * initView reads approvalId and type from the intent and hides the buttons; initData loads the
 * detail, and setData keeps the ids later clicks need, fills the header and rows through the
 * overridable setProduct, and shows the buttons only when the detail allows approval. A button
 * press sets status, then either asks for confirmation or, for refusal, opens
 * ApprovalRefusedActivity and submits once it returns a reason. A successful submit reloads the
 * detail. status and reason are shared between the click handler, the result callback and
 * submitApproval.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.ApprovalStepAdapter;
import com.mitebex.ldd.user.modules.work.bean.ApprovalDetail;
import com.mitebex.ldd.user.modules.work.bean.ApprovalStepBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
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

/**
 * 推卡审批详情 (type 0); ApprovalCourseDetailOkActivity shows a course push (type 1) the same way.
 */
public class ApprovalMembershipCardDetailOkActivity extends BaseActivity {

    @BindView(R.id.sv_header)
    SimpleDraweeView svHeader;
    @BindView(R.id.tv_approval_name)
    TextView tvApprovalName;
    @BindView(R.id.tv_approval_store)
    TextView tvApprovalStore;
    @BindView(R.id.tv_approval_status)
    TextView tvApprovalStatus;
    @BindView(R.id.item_approval_card_name)
    ItemBarView itemApprovalCardName;
    @BindView(R.id.item_approval_card_type)
    ItemBarView itemApprovalCardType;
    @BindView(R.id.item_approval_card_price)
    ItemBarView itemApprovalCardPrice;
    @BindView(R.id.item_approval_card_min_price)
    ItemBarView itemApprovalCardMinPrice;
    @BindView(R.id.item_approval_card_apply_price)
    ItemBarView itemApprovalCardApplyPrice;
    @BindView(R.id.item_approval_card_apply_reason)
    ItemBarView itemApprovalCardApplyReason;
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
     * Read once from the intent and sent with both the detail request and the approval submit.
     */
    String approvalId;
    /**
     * Sent with the detail request and handed to the refusal screen as its type extra.
     */
    String type;
    private ApprovalStepAdapter approvalStepAdapter;
    /**
     * coachId and productId are package-visible so the course subclass can read them in
     * showProduct; both stay null until setData runs.
     */
    String coachId;
    String productId;
    /**
     * Set by the button pressed, "1" agree, "2" withdraw or "3" refuse, and read later by
     * submitApproval.
     */
    private String status;
    /**
     * null until the first refusal result, then reset to an empty string after every submit
     * response, so an old reason is not sent again.
     */
    private String reason;
    private String memberId;
    /**
     * Used only by getPayDetail; null until the detail loads.
     */
    private String voucherId;
    /**
     * Starts empty so the reason row does nothing before loading; setData may replace it with
     * null, which TextUtils.isEmpty also treats as empty.
     */
    private String claimReason = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_card_detail;
    }

    /**
     * Not an override here; the course subclass replaces it so TitleManager in initView gets the
     * course title.
     */
    protected String getTitleText() {
        return getResources().getString(R.string.tv_approval_card_detail);
    }

    @Override
    protected void initView() {
        approvalId = getIntent().getStringExtra("approvalId");
        // Concatenation turns the int into text; with no extra, the default 0 gives "0".
        type = getIntent().getIntExtra("type", 0) + "";
        new TitleManager(this, getTitleText(), this);
        // Stays hidden until setData learns whether this user may act, so no button shows while
        // loading or after a failed first load.
        llApprovalBtnLayout.setVisibility(View.GONE);

        approvalStepAdapter = new ApprovalStepAdapter(new ArrayList<>());
        ViewUtils.initRv(rvApprovalStep, approvalStepAdapter, this);
        // Each step row's child click dials that step's phone; requireNonNull throws if the
        // adapter has no item at that position.
        approvalStepAdapter.setOnItemChildClickListener((adapter, view, position) ->
                ViewUtils.goCallPhone(this, ((ApprovalStepBean) Objects.requireNonNull(adapter.getItem(position))).mobile));
    }

    @Override
    protected void initData() {
        // Also called after a successful submit, so the whole screen refreshes with the new state.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getApprovalDetail(approvalId, type).subscribe(new DefaultHttpSubscriber<ApprovalDetail>() {
            @Override
            public void onComplete(ApprovalDetail approvalDetail, ApiException e) {
                super.onComplete(approvalDetail, e);
                dismissNetDialog();
                // On error only a toast shows; the screen keeps whatever it showed before.
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                // A null body without an error leaves the screen unchanged.
                if (approvalDetail != null) {
                    setData(approvalDetail);
                }
            }
        });
    }

    private void setData(ApprovalDetail approvalDetail) {
        // isApproval decides whether any button shows at all; setBottomBtn then decides which
        // ones.
        llApprovalBtnLayout.setVisibility(approvalDetail.isApproval() ? View.VISIBLE : View.GONE);
        setBottomBtn(approvalDetail.getApprovalRole());
        // Kept for later clicks: coachId and productId for showProduct, voucherId for the payment
        // breakdown, memberId for the customer profile and claimReason for the reason dialog.
        coachId = approvalDetail.getCoachId();
        voucherId = approvalDetail.voucherId;
        memberId = approvalDetail.getMemberId();
        productId = approvalDetail.getProductId();
        claimReason = approvalDetail.getClaimReason();

        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserinfo().getSaas(), approvalDetail.getCreatorPic(), svHeader, R.mipmap.ic_defualt_header, true);
        tvApprovalName.setText(approvalDetail.getCreatorName());
        tvApprovalStore.setText(approvalDetail.getStoreName());
        // The detail object writes its own status into the label.
        approvalDetail.setTvStatus(tvApprovalStatus);
        // Hook that fills the card rows here and the course rows in the subclass; the customer
        // rows below are shared by both.
        setProduct(approvalDetail);
        itemApprovalCustomerName.setRightTitle(approvalDetail.getMemberName());
        itemApprovalCustomerPhone.setRightTitle(approvalDetail.getMemberMobile());
        itemApprovalMembershipName.setRightTitle(approvalDetail.getAdvisorName());

        // Replaces the whole step list, so a reload after submit shows the new step.
        approvalStepAdapter.setNewData(approvalDetail.getApprovalStepList());
    }

    /**
     * Fills the card rows from the detail; prices are strings shown as received.
     */
    protected void setProduct(ApprovalDetail approvalDetail) {
        itemApprovalCardName.setRightTitle(approvalDetail.getProductName());
        itemApprovalCardType.setRightTitle(approvalDetail.getTypeName());
        itemApprovalCardPrice.setRightTitle(approvalDetail.getProductPrice());
        itemApprovalCardMinPrice.setRightTitle(approvalDetail.getLowprice());
        itemApprovalCardApplyPrice.setRightTitle(approvalDetail.getSApproverPrice());
        itemApprovalCardApplyReason.setRightTitle(approvalDetail.getClaimReason());
    }

    /** 商品详情 */
    protected void showProduct() {
        // productId is null until the detail loads; the card screen gets it with the fixed type
        // "card".
        Bundle bundle = new Bundle();
        bundle.putString("push_order_id", productId);
        bundle.putString("push_order_type", "card");
        JumpUtils.JumpTo(this, MembershipDetailActivityV2.class, bundle);
    }

    /** Also serves the same rows of ApprovalCourseDetailOkActivity. */
    @Override
    public void onClick(View v) {
        // Card and course ids share cases, so one handler serves both screens; any id without a
        // case does nothing.
        switch (v.getId()) {
            case R.id.item_approval_card_name:
            case R.id.item_approval_course_name:
                showProduct();
                break;
            case R.id.item_approval_card_apply_price: //查看实收明细
            case R.id.item_approval_course_apply_price:
                // isFastClick stops a quick double tap from starting two payment-detail requests.
                if (!isFastClick()) {
                    getPayDetail();
                }
                break;
            case R.id.item_approval_card_apply_reason: //申请理由
            case R.id.item_approval_course_apply_reason:
                // No dialog opens when the reason is null or empty.
                if (!TextUtils.isEmpty(claimReason)) {
                    showDialog(new CustomDialog.Builder(this, 1, -1), claimReason);
                }
                break;
            case R.id.item_approval_customer_name: // 用户资料
                Bundle bundle = new Bundle();
                bundle.putString("id", memberId);
                JumpUtils.JumpTo(this, UserBaseInfoActivity.class, bundle);
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_approval_cancel://撤回
                // Withdraw and agree set status first; the request goes out only if the user
                // confirms the dialog.
                status = "2";
                onSubmit("撤回后，审批将取消，是否确认");
                break;
            case R.id.tv_approval_refused://拒绝
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", type);
                // Refusal does not submit here: status is set now, and onActivityResult submits
                // once the refusal screen returns a reason with result code 1000.
                status = "3";
                JumpUtils.JumpToForResult(this, ApprovalRefusedActivity.class, 1000, bundle1);
                break;
            case R.id.tv_approval_agree: //同意
                status = "1";
                onSubmit("同意后，会员可按申请价格支付");
                break;
        }
    }

    private void onSubmit(String tips) {
        // Cancel does nothing and leaves status set; the next button press overwrites it.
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

    /**
     * Sends approvalId with the chosen status and reason; success reloads the detail, failure
     * shows the message and keeps the screen.
     */
    private void submitApproval() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getApprovalCardOrCourse(approvalId, status, reason).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, ApiException e) {
                super.onComplete(aBoolean, e);
                dismissNetDialog();
                // Cleared whatever the outcome, so the reason from one refusal is not sent with
                // any later submit.
                reason = "";
                if (e != null) {
                    toast(e.getMessage());
                    return;
                }
                // Only a true result reloads; false leaves the screen as it was.
                if (aBoolean) {
                    initData();
                }
            }
        });
    }

    /**
     * Role 2 hides withdraw and widens agree to weight 2 with a 10 dp left margin; role 1 keeps
     * only withdraw, in green with white text; any other role leaves all three buttons as the
     * layout defines them.
     */
    private void setBottomBtn(int approvalRole) {
        if (approvalRole == 2) { // 审批人
            tvApprovalCancel.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tvApprovalAgree.getLayoutParams();
            params.leftMargin = DensityUtils.dp2px(this, 10.0F);
            params.weight = 2.0F;
            tvApprovalAgree.setLayoutParams(params);
        } else if (approvalRole == 1) { // 申请人
            tvApprovalRefused.setVisibility(View.GONE);
            tvApprovalAgree.setVisibility(View.GONE);
            tvApprovalCancel.setBackgroundResource(R.drawable.selector_btn_green);
            tvApprovalCancel.setTextColor(getResources().getColor(R.color.c_white));
        }
    }

    @Override
    protected void otherViewClick(View view) {
    }

    @Override
    protected void initListener() {
    }

    /**
     * Fetches the payment breakdown by voucherId and shows it in a list dialog; an error shows its
     * message, and a null result shows 暂无数据.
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
                } else if (result != null) {
                    CustomDialog.Builder builder = new CustomDialog.Builder(ApprovalMembershipCardDetailOkActivity.this, 2, R.layout.item_rv_list);
                    builder.setOrderPayDetails(result);
                    // Null content keeps the dialog to the list alone.
                    showDialog(builder, null);
                } else {
                    toast("暂无数据");
                }
            }
        });
    }

    /**
     * Attaches a listener whose callbacks all do nothing, sets the content only when one is given,
     * and shows the dialog with a single 知道了 button text.
     */
    private void showDialog(CustomDialog.Builder builder, String content) {
        builder.setDialogListener(new CustomDialog.Builder.DialogListener() {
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
        if (content != null) {
            builder.setContent(content);
        }
        builder.setTitle("", "", "知道了");
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1000 submits, and the request code is not checked; any other result
        // leaves status at "3" and sends nothing.
        if (resultCode == 1000) {
            // The reason must be stored before submitApproval reads it.
            reason = data.getStringExtra("reason");
            submitApproval();
        }
    }
}
