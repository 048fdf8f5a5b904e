/*
 * Lets staff price a membership-card product for one member and push the order to that member.
 * Intent extras supply the product type and id, the store and the member, and initData then loads
 * the product detail, the coupon settings and the coupon list. The detail response checks the
 * discount radio, so the first price is computed from the stepper. After that, finalPrice is
 * rewritten by the stepper percentage, the fixed-price field or the radio and switch handlers, and
 * each change refreshes the bottom amount label and the commit button. On commit, a price at or
 * above minPrice goes through a plain confirmation, while a lower price asks for a reason and is
 * sent as an approval request; both paths end in cutomerOrderPushCardSave.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.SpannableBean;
import com.mitebex.ldd.user.modules.add.ui.ContractRecordActivity;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.bean.OpsCouponsBaseBean;
import com.mitebex.ldd.user.modules.work.bean.OpsCouponsBean;
import com.mitebex.ldd.user.modules.work.bean.ProductDetailBean;
import com.mitebex.ldd.user.modules.work.bean.PushOrderCardParams;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.ActsUtils;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.CustomDialog;
import com.mitebex.ldd.user.view.DelayTimeEditText;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.snappingstepper.SnappingStepper;
import com.mitebex.ldd.user.view.snappingstepper.listener.SnappingStepperValueChangeListener;

import java.util.List;

/**
 * One object listens to the discount stepper, to both radios and both switches through a single
 * onCheckedChanged, and to the delayed fixed-price input.
 */
public class PushOrderCardOkActivityV2 extends BaseActivity implements SnappingStepperValueChangeListener, CompoundButton.OnCheckedChangeListener, DelayTimeEditText.EditTextLisener {
    private static final String TAG = "PushOrderCardOkActivity";
    @BindView(R.id.nsv_course_push)
    NestedScrollView nsvCoursePush;
    @BindView(R.id.rl_member_ship_card_detail_bg)
    RelativeLayout rlMemberShipCardDetailBg;
    @BindView(R.id.tv_member_ship_card_detail_mark)
    TextView tvMemberShipCardDetailMark;
    @BindView(R.id.tv_member_ship_card_detail_head_price)
    TextView tvMemberShipCardDetailHeadPrice;
    @BindView(R.id.tv_member_ship_card_detail_head_name)
    TextView tvMemberShipCardDetailHeadName;
    @BindView(R.id.tv_member_ship_card_detail_head_unit_price)
    TextView tvMemberShipCardDetailHeadUnitPrice;
    @BindView(R.id.tv_check_detail)
    TextView tvCheckDetail;
    @BindView(R.id.item_member_name)
    ItemBarView itemMemberName;
    @BindView(R.id.item_member_phone)
    ItemBarView itemMemberPhone;
    @BindView(R.id.tv_price_title)
    TextView tvPriceTitle;
    @BindView(R.id.ss_discount)
    SnappingStepper ssDiscount;
    @BindView(R.id.et_fixed_price)
    DelayTimeEditText etFixedPrice;
    @BindView(R.id.rb_discount)
    RadioButton rbDiscount;
    @BindView(R.id.rb_single_price)
    RadioButton rbSinglePrice;
    @BindView(R.id.rl_push_order_layout)
    RelativeLayout rlPushOrderLayout;
    @BindView(R.id.tv_coupons_title)
    TextView tvCouponsTitle;
    @BindView(R.id.tv_coupons_more)
    TextView tvCouponsMore;
    @BindView(R.id.tv_fixed_price)
    TextView tvFixedPrice;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.sw_coupons_normal)
    Switch swCouponsNormal;
    @BindView(R.id.tv_coupons_lucky)
    TextView tvCouponsLucky;
    @BindView(R.id.sw_coupons_lucky)
    Switch swCouponsLucky;

    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.btn_push_order_commit)
    Button btnPushOrderCommit;

    @BindView(R.id.tv_single_coupons_price)
    TextView tvSinglePrice;
    private ProductDetailBean productDetailBean;
    private TitleManager titleManager;
    /**
     * Read from intent extras in initView; type and productId feed the requests and the detail
     * page, and mStoreId is used only in the submitted order.
     */
    private String type, productId, mStoreId;

    /**
     * Stepper percentage read when the discount radio became checked; it stays -1 until then.
     */
    private double discount = -1;
    /**
     * Fixed price last accepted from the input; it is reset to -1 whenever discount mode is
     * chosen.
     */
    private double fixprice = -1;
    /**
     * Receivable amount: it is displayed, compared with minPrice on commit, and submitted rounded
     * to two decimals.
     */
    private double finalPrice = 0;
    private MemberBean memberBean;

    /**
     * Set on each commit click to whether finalPrice is below minPrice; it picks the success title
     * once the submission returns.
     */
    private boolean isCanUseApproval;
    /**
     * Lowest price that can be pushed without approval, taken from the product detail.
     */
    private double minPrice = 0;
    /**
     * Product list price parsed from the detail; it is the base for the stepper percentage and the
     * upper bound for the commit button.
     */
    private double originPrice = 0;
    /**
     * Claim reason sent with every submission; the text typed in the approval dialog replaces it.
     */
    private String applyReason = "1";
    /*最大优惠券价格*/
    private String couponsMaxPrice = "0";

    /**
     * These mirror the two coupon switches and are sent unchanged with the order.
     */
    private boolean canUseCoupon;
    private boolean canUseGiftMoney;
    /*余额*/
    private String balance = "0.00";
    /**
     * The coupon-settings response replaces this object; the instance created in initView means
     * the switch handlers never see null before that response arrives.
     */
    private OpsCouponsBaseBean opsCouponsBaseBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_push_order_card_detail_v2;
    }

    @Override
    protected void initData() {
        // Uses type, productId and memberBean, which initView reads, so initView must have run
        // first.
        getProductDetailInfo();
    }

    @Override
    protected void initView() {
        titleManager = new TitleManager(this, getResources().getString(R.string.tv_customer_membership_card_detail), this);
        // The intent must carry an extras bundle that includes a MemberBean under customer_data; a
        // missing bundle or member makes these reads or the setRightTitle calls below throw.
        type = getIntent().getExtras().getString("push_order_type");
        productId = getIntent().getExtras().getString("push_order_id");
        mStoreId = getIntent().getExtras().getString("store");
        opsCouponsBaseBean = new OpsCouponsBaseBean();

        memberBean = (MemberBean) getIntent().getExtras().getSerializable("customer_data");

        rbDiscount.setOnCheckedChangeListener(this);
        rbSinglePrice.setOnCheckedChangeListener(this);

        swCouponsLucky.setOnCheckedChangeListener(this);
        swCouponsNormal.setOnCheckedChangeListener(this);

        ssDiscount.setOnValueChangeListener(this);
        etFixedPrice.setLisener(this);
        itemMemberName.setRightTitle(memberBean.getName());
        itemMemberPhone.setRightTitle(memberBean.getMobile());

        // Starts with a zero amount and a disabled button until the product detail arrives and a
        // price is computed.
        setBottomFinalValue(false);
        btnPushOrderCommit.setEnabled(false);

        // Shows the default balance; the label is redrawn once the coupon settings load.
        tvCouponsLucky.setText(getLuckyBalance());
    }

    /**
     * Builds the two-part lucky red packet label from the current balance field: a grey title,
     * then the balance in green, both at size 16.
     */
    public SpannableStringBuilder getLuckyBalance() {
        SpannableBean spannableBean = new SpannableBean();
        spannableBean.context = this;
        spannableBean.secondT = "余额¥" + balance;
        spannableBean.firstT = "幸运红包  ";
        spannableBean.firstColor = Color.parseColor("#A5A5A5");
        spannableBean.secondColor = Color.parseColor("#1CAE74");
        spannableBean.firstSize = 16.0F;
        spannableBean.secondSize = 16.0F;
        return StringUtil.getSPDoubleStyle(spannableBean);
    }
    @Override
    @OnClick({R.id.btn_push_order_commit, R.id.title_left_text, R.id.tv_check_detail, R.id.iv_fixed_tip, R.id.tv_coupons_more, R.id.item_member_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_push_order_commit:
                // Recorded here so the later success callback knows whether this was an approval
                // request; for example, minPrice 1500 and finalPrice 1200 make it true and lead to
                // the reason dialog.
                isCanUseApproval = finalPrice < minPrice;
                if (finalPrice >= minPrice) {
                    CommonDialogUtils.getInstance().complexDialog(this, new CommonDialogUtils.DialogListener() {
                        @Override
                        public void confirm() {
                            cutomerOrderPushCardSave();
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确认后，会将订单发送至会员", "", "取消", "确认");
                } else {
                    showSubmitDialog();
                }
                break;
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_check_detail:
                // Opens the product detail page with the same type and id.
                Bundle bundle = new Bundle();
                bundle.putString("push_order_type", type);
                bundle.putString("push_order_id", productId);
                JumpUtils.JumpToChild(this, MembershipDetailActivityV2.class, bundle);
                break;
            case R.id.item_member_phone:
                ViewUtils.goCallPhone(this, memberBean.mobile);
                break;
            case R.id.iv_fixed_tip:
                toast("订单总价的一口价");
                break;
            case R.id.tv_coupons_more:
                // Passes the member on so the coupon page can query coupons for that member.
                Bundle bundle_more = new Bundle();
                bundle_more.putSerializable("customer_data", memberBean);
                bundle_more.putString("push_order_type", type);
                bundle_more.putString("push_order_id", productId);
                JumpUtils.JumpTo(this, CustomerPushOrderCouponsActivity.class, bundle_more);
                break;
            default:
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }


    /**
     * 获取会员卡信息
     */
    private void getProductDetailInfo() {
        // Starts three independent requests whose responses can arrive in any order.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getCustomerPushOrderProductDetail(true, RequestParams.getProductDetail(type, productId, "")).subscribe(new DefaultHttpSubscriber<ProductDetailBean>() {
            @Override
            public void onComplete(ProductDetailBean productDetailBean, ApiException e) {
                super.onComplete(productDetailBean, e);
                // This callback and the coupon-settings callback both call dismissNetDialog, so
                // the loading dialog closes on whichever returns first.
                dismissNetDialog();
                if (null != e) {
                    toast(e.getMessage());
                    return;
                }
                if (null != productDetailBean) {
                    PushOrderCardOkActivityV2.this.productDetailBean = productDetailBean;
                    minPrice = productDetailBean.minPrice;
                    // parseDouble throws NumberFormatException if the price string is not numeric.
                    originPrice = Double.parseDouble(productDetailBean.getPrice());
                    // Checking the radio fires onCheckedChanged, which computes finalPrice from
                    // the stepper now that originPrice is known; if the radio is already checked,
                    // no callback fires.
                    rbDiscount.setChecked(true);
                    setData();
                }
            }
        });
        CustomerService.getOpsCouponsBase(productId, memberBean.member, 1).subscribe(new DefaultHttpSubscriber<OpsCouponsBaseBean>() {
            @Override
            public void onComplete(OpsCouponsBaseBean opsCouponsBaseBean, ApiException e) {
                super.onComplete(opsCouponsBaseBean, e);
                dismissNetDialog();
                if (null != e) {
                    // On error the default balance and the initial settings object stay in place.
                    return;
                }
                if (null != opsCouponsBaseBean) {
                    Log.e(TAG, "onComplete: " + opsCouponsBaseBean.toString());
                    PushOrderCardOkActivityV2.this.opsCouponsBaseBean = opsCouponsBaseBean;
                    balance = opsCouponsBaseBean.getSBalance();
                    tvCouponsLucky.setText(getLuckyBalance());
                }
            }
        });
        CustomerService.getOpsCouponsList(productId, "0", memberBean.member, 1).subscribe(new DefaultHttpSubscriber<List<OpsCouponsBean>>() {
            @Override
            public void onComplete(List<OpsCouponsBean> opsCouponsBeans, ApiException e) {
                super.onComplete(opsCouponsBeans, e);
                if (null != e) {
                    return;
                }
                if (null != opsCouponsBeans && opsCouponsBeans.size() > 0) {
                    // Only the first coupon is read; its getProductDetail string becomes the cap
                    // shown when the coupon switch turns on, so it must parse as a double there.
                    couponsMaxPrice = opsCouponsBeans.get(0).getProductDetail();
                }
            }
        });
    }

    /**
     * 设置数据
     */
    private void setData() {
        // Each styling helper of ProductDetailBean fills its own header view.
        productDetailBean.setCardTypeStyle(tvMemberShipCardDetailMark);
        productDetailBean.setCardLeftValue(tvMemberShipCardDetailHeadPrice);
        tvMemberShipCardDetailHeadName.setText(productDetailBean.getName());
        productDetailBean.setCardDetailRightValue(tvMemberShipCardDetailHeadUnitPrice);
        productDetailBean.setDetailCardBg(rlMemberShipCardDetailBg);
    }

    /**
     * 推荐
     */
    private void cutomerOrderPushCardSave() {
        showNetDialog(getResources().getString(R.string.tv_saving));
        PushOrderCardParams pushOrderCardParams = new PushOrderCardParams();
        // The amount is finalPrice rounded half-up to two decimals and turned into a string; for
        // example, 1699.996 is sent as 1700.0.
        pushOrderCardParams.setAmount("" + StringUtil.roundDoubleHalfUp(finalPrice, 2));
        pushOrderCardParams.setType(type);
        pushOrderCardParams.setMemberId(memberBean.member);
        pushOrderCardParams.setProductId(productId);
        pushOrderCardParams.setPrice(productDetailBean.getPrice());
        pushOrderCardParams.setStoreId(mStoreId);
        pushOrderCardParams.setValidity(productDetailBean.getValidity());
        pushOrderCardParams.setClaimReason(applyReason);
        pushOrderCardParams.setTimes(productDetailBean.getTimes());
        pushOrderCardParams.setPar(productDetailBean.getPar());
        // Confirm is sent as true because this method is only reached through one of the two
        // confirmation dialogs.
        pushOrderCardParams.setConfirm(true);
        pushOrderCardParams.setCanUseCoupon(canUseCoupon);
        pushOrderCardParams.setCanUseGiftMoney(canUseGiftMoney);
        CustomerService.pushOrderCardSubmit(pushOrderCardParams).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean aBoolean, ApiException e) {
                super.onComplete(aBoolean, e);
                dismissNetDialog();
                if (null != e) {
                    // Codes with a follow-up action go through onSubmitFailOrError; 700005, the
                    // missing approval reason, and any unknown code only show a toast.
                    switch (e.getErrorCode()) {
                        case 700001:
                            onSubmitFailOrError("该商品已下架，请重新选择", e.getErrorCode());
                            break;
                        case 700002:
                            onSubmitFailOrError("该用户不符合推单要求，请确认后重试", e.getErrorCode());
                            break;
                        case 700003:
                            onSubmitFailOrError("商品信息有变，请重新选择", e.getErrorCode());
                            break;
                        case 700004:
                            onSubmitFailOrError("未二次确认", e.getErrorCode());
                            break;
                        case 700005:
                            toast("审批原因未填写");
                            break;
                        case 800001:
                            onSubmitFailOrError("未设置审批人，该订单无法进行推单", e.getErrorCode());
                            break;
                        default:
                            toast(e.getMessage());
                            break;
                    }
                    return;
                }
                // A false result without an error shows nothing and leaves the screen open.
                if (aBoolean) {
                    String tipTitle = isCanUseApproval ? "审批申请提交成功" : "推单成功";
                    PushOrderCardOkActivityV2.this.showSucessful(PushOrderCardOkActivityV2.this, tipTitle);
                    // Waits one second so the success message is visible before the app jumps to
                    // the task list and closes this screen.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //跳转至任务列表
                            JumpUtils.JumpToModelTask(PushOrderCardOkActivityV2.this, 1);

                            PushOrderCardOkActivityV2.this.finish();
                        }
                    }, 1000);
                }
            }
        });
    }


    /**
     * 推单失败or error dialog
     *
     * @param tips 提示内容
     * @param code 错误码
     */
    public void onSubmitFailOrError(String tips, final int code) {
        // Shows a one-button dialog, and what its confirm does depends on the code.
        CommonDialogUtils.getInstance().simpleDialog(this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                switch (code) {
                    case 700002:
                        //合同记录,跳转至会员合同记录,
                        if (ActsUtils.instance().isActivityExist(ContractRecordActivity.class)) {
                            JumpUtils.JumpToTagActivity(PushOrderCardOkActivityV2.this, ContractRecordActivity.class);
                        }
                        break;
                    case 700001:
                    case 700003:
                        // For 700001 and 700003 (product off shelf or changed) the screen finishes
                        // with result 1000; 700004 and 800001 only close the dialog.
                        PushOrderCardOkActivityV2.this.setResult(1000);
                        PushOrderCardOkActivityV2.this.finish();
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void cancel() {

            }
        }, tips, "", "确定");
    }

    @Override
    public void onValueChange(View view, int value, float discountVal) {
        // Changes are ignored in fixed-price mode, where the stepper is disabled.
        if (rbDiscount.isChecked()) {
            // value is a percentage of the list price: originPrice 2000 at 85 gives 1700. The
            // discount field is not updated on this path.
            finalPrice = originPrice * value * 0.01;
            Log.e(TAG, "onValueChange: " + value + ",discount" + discountVal);
            setBottomBtnSubmit(finalPrice);
            setBottomFinalValue(true);
            // A zero percentage or a zero price turns both coupon switches off, since a free order
            // cannot combine offers.
            if (discountVal == 0 || finalPrice == 0) {
                toast("0元单不可使用其他优惠");
                swCouponsNormal.setChecked(false);
                swCouponsLucky.setChecked(false);
            }
        }
    }


    /**
     * Builds the bottom label: the receivable prefix at size 12, the amount at size 20 followed by
     * a line break, then the saved amount in orange at size 12.
     */
    public SpannableStringBuilder SpannableStringBuilder(String finalPrice, String disCounnt) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("(").append("已优惠").append(disCounnt).append("元)");
        return StringUtil.setThreeText(this, "应收金额:¥", finalPrice + "\n", buffer.toString(), 12, 20,
                12, R.color.c_title, R.color.c_title, R.color.color_orange_ff6042);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Runs for every radio and switch change, including the unchecked events that the
        // setChecked(false) calls below send back into this method.
        tvFixedPrice.setVisibility(View.GONE);
        if (buttonView == rbDiscount && isChecked) {
            finalPrice = 0;
            // The two radios are separate buttons, so each branch unchecks the other by hand.
            rbSinglePrice.setChecked(false);
            etFixedPrice.setEnabled(false);
            ssDiscount.setViewEnable(true);
            // finalPrice is recomputed from the stepper at once, for example stepper 90 on a list
            // price of 500 gives 450, and the fixed price is dropped.
            discount = ssDiscount.getValue();

            finalPrice = originPrice * discount * 0.01;
            setBottomFinalValue(true);

            setBottomBtnSubmit(finalPrice);
            fixprice = -1;
        } else if (buttonView == rbSinglePrice && isChecked) {
            // Fills a blank stepper with 100, so switching back to discount mode starts from the
            // full price.
            if (ssDiscount.isEtEmpty()) {
                ssDiscount.setDefaultValue("100", 100.0f);
            }
            rbDiscount.setChecked(false);
            etFixedPrice.setEnabled(true);
            ssDiscount.setViewEnable(false);
            // An input between 0 and originPrice becomes the price; for example, 300 on a list
            // price of 500 sets both finalPrice and fixprice to 300.
            if (etFixedPrice.getInputValue() >= 0 && originPrice - etFixedPrice.getInputValue() >= 0) {
                finalPrice = fixprice = etFixedPrice.getInputValue();
                setBottomFinalValue(true);
            } else {
                // A blank input shows the full price but keeps the button disabled.
                if (etFixedPrice.isEtEmpty()) {
                    finalPrice = originPrice;
                    setBottomFinalValue(true);
                    btnPushOrderCommit.setEnabled(false);
                    return;
                }
                // Other out-of-range inputs zero the label and leave finalPrice unchanged; only
                // the over-price case shows a toast.
                if (StringUtil.comapreDouble(0, etFixedPrice.getInputValue())) {
                    setBottomFinalValue(false);
                    return;
                }
                if (StringUtil.comapreDouble(etFixedPrice.getInputValue(), originPrice)) {
                    toast("一口价不可高于原价");
                    setBottomFinalValue(false);
                    return;
                }
                setBottomBtnSubmit(etFixedPrice.getInputValue());
                setBottomFinalValue(false);
            }
        } else if (buttonView == swCouponsNormal) {
            // The flag is set before the checks; when a check rejects the switch it is turned back
            // off, which re-enters this method with isChecked false and clears the flag again.
            canUseCoupon = isChecked;
            // Per the toasts, isUsed == 1 means the store does not allow this offer, and
            // isUsedType == 0 means the card does not.
            if (opsCouponsBaseBean.isUsed == 1 && isChecked) {
                toast("该门店不支持使用该优惠");
                swCouponsNormal.setChecked(false);
                return;
            }
            if (opsCouponsBaseBean.isUsedType == 0 && isChecked) {
                toast("该会籍卡不支持使用该优惠");
                swCouponsNormal.setChecked(false);
                return;
            }
            if (finalPrice == 0 && isChecked) {
                toast("0元单不可使用其他优惠");
                swCouponsLucky.setChecked(false);
                swCouponsNormal.setChecked(false);
                return;
            }
            Log.e(TAG, "onCheckedChanged:-----> "+couponsMaxPrice );
            // The cap comes from the first coupon fetched and stays 0 if none loaded.
            tvSinglePrice.setText("最多优惠¥" + StringUtil.roundDoubleHalfUp(String.format("%s", Double.parseDouble(couponsMaxPrice)), 2));
            // The cap line is visible only while the coupon switch is on.
            tvSinglePrice.setVisibility(canUseCoupon ? View.VISIBLE : View.GONE);
        } else if (buttonView == swCouponsLucky) {
            // Follows the same pattern as the coupon switch, but without the store check and
            // without a cap line.
            canUseGiftMoney = isChecked;
            if (opsCouponsBaseBean.isUsedType == 0 && isChecked) {
                toast("该会籍卡不支持使用该优惠");
                swCouponsLucky.setChecked(false);
                return;
            }
            if (finalPrice == 0 && isChecked) {
                toast("0元单不可使用其他优惠");
                swCouponsLucky.setChecked(false);
                swCouponsNormal.setChecked(false);
            }

        }
    }

    @Override
    public void onLisenerValue(double value) {
        // Called by the fixed-price field; the button state is updated from the raw value before
        // any check.
        setBottomBtnSubmit(value);
        // When this comparison holds, the label is zeroed and finalPrice keeps its previous value.
        if (StringUtil.comapreDouble(0, value)) {
            setBottomFinalValue(false);
            return;
        }
        // An input above the list price shows a toast and keeps the previous finalPrice and label.
        if (StringUtil.comapreDouble(value, originPrice)) {
            toast("一口价不可高于原价");
            return;
        }
        // An exact zero is still accepted as the price, but both coupon switches are turned off.
        if (value == 0) {
            toast("0元单不可使用其他优惠");
            swCouponsNormal.setChecked(false);
            swCouponsLucky.setChecked(false);
        }
        finalPrice = value;
        fixprice = finalPrice;
        setBottomFinalValue(true);
    }


    /**
     * Enables commit only when 0 <= value <= originPrice after rounding both to two decimals, so
     * 500.004 against a list price of 500 passes and 500.01 does not; a price below minPrice is
     * not blocked here and is sent to approval on commit.
     */
    private void setBottomBtnSubmit(double val) {
        double min = StringUtil.roundDoubleHalfUp(minPrice, 2);
        double max = StringUtil.roundDoubleHalfUp(originPrice, 2);
        double value = StringUtil.roundDoubleHalfUp(val, 2);
        Log.e(TAG, "setBottomBtnSubmit: min:" + min + ",value:" + value + ",max:" + max);
        btnPushOrderCommit.setEnabled(value >= 0 && value <= max);
    }

    /**
     * 设置应收金额
     */
    private void setBottomFinalValue(boolean isSet) {
        if (isSet) {
            double m = originPrice - finalPrice;

            // The saved amount is clamped at zero; for example, a list price of 500 and a final
            // price of 450 show 450 receivable and 50 saved.
            double discount = m < 0 ? 0 : originPrice - finalPrice;
            tvRealPrice.setText(SpannableStringBuilder(StringUtil.roundDoubleHalfUp(finalPrice + "", 2), StringUtil.roundDoubleHalfUp(discount + "", 2)));
        } else {
            // With false, both amounts show as zero.
            tvRealPrice.setText(SpannableStringBuilder(StringUtil.roundDoubleHalfUp("0", 2), StringUtil.roundDoubleHalfUp("0", 2)));
        }

    }

    /**
     * 显示推单原因
     */
    private void showSubmitDialog() {
        // Uses the layout with an input field, whose text arrives through confirm(String).
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(PushOrderCardOkActivityV2.this, 1, R.layout.item_et_fixed_view);
        customBuilder.setDialogListener(new CustomDialog.Builder.DialogListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void confirm(String content) {
                // The typed reason replaces applyReason and the order is sent with it; cancel
                // changes nothing.
                applyReason = content;
                cutomerOrderPushCardSave();
            }

            @Override
            public void cancel() {
            }
        });
        customBuilder.setTitle("提醒", "取消", "提交");
        customBuilder.setContent("应收金额已低于推单最低价，需申请审批通过后生效，请输入申请原因。");
        CustomDialog customDialog = customBuilder.create();
        customDialog.show();
    }

    @Override
    protected void initListener() {

    }
}
