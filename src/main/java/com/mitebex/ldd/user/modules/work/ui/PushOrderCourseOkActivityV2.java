/*
 * Builds the screen for pushing a group-course order to a member: initView reads the order type,
 * product id, member and store from the intent extras, and initData then loads the product detail
 * and, for non-experience orders, the member's coupon list. The steppers, the two price-mode
 * radios, the fixed-price field and the coupon switch all report to listener methods on this
 * class. Those methods recompute the shared finalPrice from originPrice, quantity and the current
 * mode, refresh the total text and enable the submit button while the amount stays between 0 and
 * originPrice*quantity. On submit, finalPrice is compared with minPrice to choose a plain
 * confirmation or an approval dialog that asks for a reason, and both lead to
 * customerOrderPushCourseSave. initData relies on fields that initView sets, so initView must run
 * first.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.SpannableBean;
import com.mitebex.ldd.user.modules.add.ui.ContractRecordActivity;
import com.mitebex.ldd.user.modules.schedule.entry.MemberBean;
import com.mitebex.ldd.user.modules.work.bean.OpsCouponsBaseBean;
import com.mitebex.ldd.user.modules.work.bean.OpsCouponsBean;
import com.mitebex.ldd.user.modules.work.bean.ProductDetailBean;
import com.mitebex.ldd.user.modules.work.bean.PushOrderPersonalParams;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.ActsUtils;
import com.mitebex.ldd.user.utils.CommonDialogUtils;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.CustomDialog;
import com.mitebex.ldd.user.view.DelayTimeEditText;
import com.mitebex.ldd.user.view.ItemBarView;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.snappingstepper.SnappingStepper;
import com.mitebex.ldd.user.view.snappingstepper.listener.SnappingStepperValueChangeListener;

import java.util.List;

/**
 * 推单 团课
 **/
public class PushOrderCourseOkActivityV2 extends BaseActivity implements SnappingStepperValueChangeListener, CompoundButton.OnCheckedChangeListener, DelayTimeEditText.EditTextLisener {
    /**
     * Used only as the tag of the debug log in onLisenerValue.
     */
    private static final String TAG = "PushOrderCourseOkActivityV2";
    @BindView(R.id.item_member_name)
    ItemBarView itemMemberName;
    @BindView(R.id.item_member_phone)
    ItemBarView itemMemberPhone;
    @BindView(R.id.iv_course_header)
    SimpleDraweeView ivCourseHeader;
    @BindView(R.id.tv_coupons_name)
    TextView tvCouponsName;
    @BindView(R.id.tv_coupons_limited)
    TextView tvCouponsLimited;
    @BindView(R.id.tv_coupons_selected)
    TextView tvCouponsSelected;
    @BindView(R.id.tv_course_give_title)
    TextView tvCourseGiveTitle;
    @BindView(R.id.tv_coupons_avalid)
    TextView tvCouponsAvalid;
    @BindView(R.id.ss_buy_count)
    SnappingStepper ssBuyCount;
    @BindView(R.id.ss_buy_give_count)
    SnappingStepper ssBuyGiveCount;
    @BindView(R.id.ss_discount)
    SnappingStepper ssDiscount;
    @BindView(R.id.et_fixed_price)
    DelayTimeEditText etFixedPrice;
    @BindView(R.id.tv_coupons_lucky)
    TextView tvCouponsLucky;
    @BindView(R.id.rb_discount)
    RadioButton rbDiscount;
    @BindView(R.id.rb_single_price)
    RadioButton rbSinglePrice;
    @BindView(R.id.nsv_course_push)
    NestedScrollView nsvCoursePush;
    @BindView(R.id.btn_push_order_commit)
    Button btnPushOrderCommit;
    @BindView(R.id.tv_coupons_title)
    TextView tvCouponsTitle;
    @BindView(R.id.tv_course_msg_title)
    TextView tvCourseMsgTitle;
    @BindView(R.id.v_line_div)
    View vDiv;
    @BindView(R.id.tv_single_coupons_price)
    TextView tvSinglePrice;
    @BindView(R.id.rl_coupons_layout)
    RelativeLayout rlCouponsLayout;
    @BindView(R.id.sw_coupons_lucky)
    Switch swCouponsLucky;
    @BindView(R.id.sw_coupons_normal)//普通红包
    Switch swCouponsNormal;
    @BindView(R.id.tv_coupons_more)
    TextView tvCouponsMore;
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;


    //**** 更新样式
    @BindView(R.id.rl_price_layout)
    RelativeLayout rlPriceLayout;
    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.tv_price_title)
    TextView tvPriceTitle;
    @BindView(R.id.tv_single_price)
    TextView tvSingleDPrice;
    @BindView(R.id.tv_fixed_price)
    TextView tvFixedPrice;
    @BindView(R.id.tv_fixed_coupons_price)
    TextView tvFixedCouponsPrice;
    @BindView(R.id.tv_course_buy_num)
    TextView tvCourseBuyNum;


    /**
     * Taken from the "push_order_id" extra and sent in the detail request, the coupon request and
     * the submit parameters.
     */
    private String productId;
    /**
     * Only the exact value "experience" marks an experience order; any other value, including
     * null, is treated as a normal order.
     */
    private String type;
    private MemberBean memberBean;
    private ProductDetailBean productDetailBean;
    /**
     * Amount to charge; every pricing listener rewrites it, and it is submitted rounded to two
     * decimals.
     */
    private double finalPrice = 0;
    /**
     * Experience orders set this to 0, so they always pass the minimum check at submit time.
     */
    private double minPrice = 0;//最低价
    /**
     * Unit price of one lesson parsed from the product detail; every cap and total in this class
     * multiplies it by quantity.
     */
    private double originPrice = 0;
    private TitleManager titleManager;
    private boolean isExperience;
    /**
     * Set when submit is pressed and read after a successful save to choose between the approval
     * and the plain success message.
     */
    private boolean isCanUseApproval;
    private String mStoreId;
    /**
     * Also the divisor for the per-lesson price shown by setSinglePrice.
     */
    private int quantity = 1;//默认提交数量为1
    /**
     * Changed only by the gift stepper and sent unchanged; it never affects the price.
     */
    private int awardQuantity = 0;
    /**
     * Stays null unless the below-minimum approval dialog supplies a reason.
     */
    private String applyReason;
    private OpsCouponsBaseBean opsCouponsBaseBean;

    private boolean canUseCoupon;//是否能用优惠券
    private boolean canUseGiftMoney;//是否能用幸运宝

    /**
     * Kept as a string and parsed with Double.parseDouble when the coupon switch is turned on; the
     * coupon request replaces it with the first coupon's value.
     */
    private String couponsMaxPrice = "0";//当前优惠券可抵扣最多金额
    /**
     * Read by getLuckyBalance; nothing in this class changes it from its initial value.
     */
    private String balance = "0.00";//幸运宝余额

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_push_order_course_detail_v2;
    }

    @Override
    protected void initData() {
        // Only the detail callback dismisses this dialog; the coupon request runs at the same time
        // and never touches it.
        showNetDialog(getResources().getString(R.string.tv_loading));
        CustomerService.getCustomerPushOrderProductDetail(true, RequestParams.getProductDetail(type, productId, ""))
                .subscribe(new DefaultHttpSubscriber<ProductDetailBean>() {
                    @Override
                    public void onComplete(ProductDetailBean data, ApiException e) {
                        super.onComplete(data, e);
                        dismissNetDialog();
                        // On failure every price field keeps its initial value, so the totals stay
                        // at zero.
                        if (e != null) {
                            toast(e.getMessage());
                            return;
                        }
                        if (data != null) {
                            productDetailBean = data;
                            // Experience orders ignore the server minimum, so the finalPrice >=
                            // minPrice test in onClick always takes the confirmation path for
                            // them.
                            minPrice = isExperience ? 0 : productDetailBean.minPrice;
                            // A missing or non-numeric price string makes parseDouble throw here.
                            originPrice = Double.parseDouble(productDetailBean.getPrice());
                            if (isExperience) {//这里控制是否是体验
                                // For experience orders this replaces the 0 set in initView, so
                                // the submitted amount becomes one unit price.
                                finalPrice = originPrice;
                            }
                            // setData fills only the course card; the total line is written later,
                            // when a pricing listener runs.
                            setData();
                        }
                    }
                });
        //若为体验单则不获取优惠券
        if (!isExperience) {//非体验
            // Fetched only to learn the largest coupon deduction; no coupon is applied here.
            CustomerService.getOpsCouponsList(productId, "1", memberBean.member, 1)
                    .subscribe(new DefaultHttpSubscriber<List<OpsCouponsBean>>() {
                        @Override
                        public void onComplete(List<OpsCouponsBean> data, ApiException e) {
                            super.onComplete(data, e);
                            if (e != null) {
                                ToastUtil.setToast(e.getMessage());
                                return;
                            }
                            // Only the first entry is used; a null or empty list leaves
                            // couponsMaxPrice at "0".
                            if (data != null && data != null && data.size() > 0) {
                                couponsMaxPrice = data.get(0).getProductDetail();
                            }
                        }
                    });
        }
    }

    @Override
    protected void initView() {
        // All four extras must be present: a missing bundle or a missing member throws before any
        // view is set up.
        type = getIntent().getExtras().getString("push_order_type");//非体验单 、体验单
        productId = getIntent().getExtras().getString("push_order_id");
        memberBean = (MemberBean) getIntent().getExtras().getSerializable("customer_data");
        mStoreId = getIntent().getExtras().getString("store");
        opsCouponsBaseBean = new OpsCouponsBaseBean();
        itemMemberName.setRightTitle(memberBean.getName());
        itemMemberPhone.setRightTitle(memberBean.getMobile());
        isExperience = !TextUtils.isEmpty(type) && type.equals("experience");
        vDiv.setVisibility(View.GONE);
        tvCouponsLucky.setVisibility(View.GONE);
        swCouponsLucky.setVisibility(View.GONE);//幸运红包不展示
        // Experience orders lock the purchase count and hide the gift stepper, the coupon block
        // and the price block.
        if (isExperience) {
            ssBuyCount.setViewEnable(false);
            tvCourseBuyNum.setText("体验课程");
            finalPrice = 0;
        } else {
            ssBuyCount.setViewEnable(true);
            ssBuyGiveCount.setViewEnable(true);
        }
        // The radio is checked before its listener is attached a few lines below, so no total is
        // computed at start-up.
        rbDiscount.setChecked(true);
        // For normal orders the button stays disabled until a listener calls setBottomBtnSubmit
        // with a valid amount.
        btnPushOrderCommit.setEnabled(isExperience);//是体验单默认按钮可以
        tvCourseGiveTitle.setVisibility(isExperience ? View.GONE : View.VISIBLE);
        ssBuyGiveCount.setVisibility(isExperience ? View.GONE : View.VISIBLE);
        rlCouponsLayout.setVisibility(isExperience ? View.GONE : View.VISIBLE);//体验单不展示优惠券
        rlPriceLayout.setVisibility(isExperience ? View.GONE : View.VISIBLE);//体验单不展示金额
        // The purchase stepper reports for both order kinds; the other listeners are attached only
        // for normal orders.
        ssBuyCount.setOnValueChangeListener(this);
        if (!isExperience) {
            rbSinglePrice.setOnCheckedChangeListener(this);
            rbDiscount.setOnCheckedChangeListener(this);
            etFixedPrice.setLisener(this);
            ssDiscount.setOnValueChangeListener(this);
            ssBuyGiveCount.setOnValueChangeListener(this);
            swCouponsNormal.setOnCheckedChangeListener(this);//普通红包
            ssDiscount.setViewEnable(true);
            // Discount mode is the default, so the fixed-price field starts disabled to match it.
            etFixedPrice.setEnabled(false);
        }
        titleManager = new TitleManager(this, getResources().getString(R.string.tv_customer_push_order), this);
    }

    /**
     * Nothing is wired here; initView attaches all listeners because it needs isExperience first.
     */
    @Override
    protected void initListener() {

    }

    /*
    幸运红包余额文案
     */
    public SpannableStringBuilder getLuckyBalance() {
        // Two-part label: grey "幸运红包" and then the balance in green, both at size 16, joined by
        // StringUtil.getSPDoubleStyle.
        SpannableBean spBean = new SpannableBean();
        spBean.context = this;
        spBean.secondT = "余额¥" + balance;
        spBean.firstT = "幸运红包  ";
        spBean.firstColor = Color.parseColor("#A5A5A5");
        spBean.secondColor = Color.parseColor("#1CAE74");
        spBean.firstSize = 16;
        spBean.secondSize = 16;
        return StringUtil.getSPDoubleStyle(spBean);
    }

    private void setData() {
        // Loads the course image and falls back to the small course drawable when loading fails.
        FrescoUtils.loadImageSetFailImg(UserConfig.getInstance().getUserImageUrl(), productDetailBean.getCourseAvatar(),
                ivCourseHeader, R.mipmap.icon_bg_ldd_course_small, false);
        tvCouponsName.setText(productDetailBean.getName());
        tvCouponsLimited.setText(productDetailBean.getCoachName());
        tvCouponsAvalid.setText(productDetailBean.getCustomDuration());
        tvCouponsSelected.setText(productDetailBean.getCourseCardRightValue());
    }

    /**
     * 推单
     */
    @Override
    @OnClick({R.id.btn_push_order_commit, R.id.item_member_phone, R.id.title_left_text, R.id.iv_fixed_tip, R.id.tv_coupons_more})
    public void onClick(View view) {
        // Handles the views bound by the @OnClick annotation: back, the fixed-price tip, calling
        // the member, submit, and the coupon list.
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.iv_fixed_tip:
                toast("订单总价的一口价");
                break;
            case R.id.item_member_phone:
                ViewUtils.goCallPhone(this, memberBean.mobile);
                break;
            case R.id.btn_push_order_commit:
                // Example: with minPrice 100, a finalPrice of 100 opens the confirmation dialog,
                // while 80 opens the reason dialog and marks the order as needing approval.
                isCanUseApproval = finalPrice < minPrice;
                if (finalPrice >= minPrice) {
                    CommonDialogUtils.getInstance().complexDialog(this, new CommonDialogUtils.DialogListener() {
                        @Override
                        public void confirm() {
                            customerOrderPushCourseSave();
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "确认后，会将订单发送至会员", "", "取消", "确认");
                } else {
                    showSubmitDialog();
                }
                break;
            // Opens the coupon screen with the same member, type and product extras; no result is
            // read back here.
            case R.id.tv_coupons_more://立即使用
                Bundle bundle = new Bundle();
                bundle.putSerializable("customer_data", memberBean);
                bundle.putString("push_order_type", type);
                bundle.putString("push_order_id", productId);
                JumpUtils.JumpTo(this, CustomerPushOrderCouponsActivity.class, bundle);
                break;
            default:

                break;
        }
    }

    /**
     * Sends the order with the current pricing state; the caller has already chosen between the
     * direct path and the approval path.
     */
    private void customerOrderPushCourseSave() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        PushOrderPersonalParams params = new PushOrderPersonalParams();
        // The amount goes out as a string of finalPrice rounded to two decimals by
        // StringUtil.roundDoubleHalfUp.
        params.setAmount("" + StringUtil.roundDoubleHalfUp(finalPrice, 2));
        params.setType(type);
        params.setMemberId(memberBean.member);
        params.setProductId(productId);
        // This is the unit price string from the detail response, not the total; the total travels
        // in amount.
        params.setPrice(productDetailBean.getPrice());//单个金额
        params.setStoreId(mStoreId);
        // Null on the direct confirmation path and the typed reason on the approval path.
        params.setClaimReason(applyReason);
        params.setConfirm(true);
        params.setCanUseCoupon(canUseCoupon);//是否能用优惠券
        params.setCanUseGiftMoney(canUseGiftMoney);//是否幸运宝
        params.setQuantity(quantity);//购买节课
        params.setAwardQuantity(awardQuantity);//赠送节课
        CustomerService.pushOrderCourseSubmit(params)
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean data, ApiException e) {
                        super.onComplete(data, e);
                        dismissNetDialog();
                        if (e != null) {
                            // Most known codes open a one-button dialog whose confirm action
                            // depends on the code; 700005 only toasts, and unknown codes show the
                            // server message.
                            switch (e.getErrorCode()) {
                                case 800001:
                                    onSubmitFailOrError("未设置审批人，该订单无法进行推单", e.getErrorCode());
                                    break;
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
                                case 700006:
                                    onSubmitFailOrError("该教练已变更，请重新选择", e.getErrorCode());
                                    break;
                                default:
                                    toast(e.getMessage());
                                    break;
                            }
                            return;
                        }
                        // A false result shows nothing; on true the success text is shown, and
                        // after 1000 ms the task page opens with argument 1 and this screen
                        // closes.
                        if (data) {
                            String content = isCanUseApproval ? "审批申请提交成功" : "推单成功";
                            showSucessful(PushOrderCourseOkActivityV2.this, content);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JumpUtils.JumpToModelTask(PushOrderCourseOkActivityV2.this, 1);
                                    finish();
                                }
                            }, 1000);
                        }
                    }
                });
    }

    /*
    失败交互方案
     */
    public void onSubmitFailOrError(String content, final int errorCode) {
        // One-button dialog. For 700001, 700003 and 700006 confirm sets result 1000 and closes the
        // screen. For 700002 it returns to ContractRecordActivity if that screen exists, otherwise
        // to CoachManagerActivity with type "coach". Other codes only close the dialog.
        CommonDialogUtils.getInstance().simpleDialog(this, new CommonDialogUtils.DialogListener() {
            @Override
            public void confirm() {
                switch (errorCode) {
                    case 700001:
                    case 700003:
                    case 700006:
                        setResult(1000);
                        finish();
                        break;
                    case 700002:
                        if (ActsUtils.instance().isActivityExist(ContractRecordActivity.class)) {
                            JumpUtils.JumpToTagActivity(PushOrderCourseOkActivityV2.this, ContractRecordActivity.class);
                        } else if (ActsUtils.instance().isActivityExist(CoachManagerActivity.class)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "coach");
                            JumpUtils.JumpToTagWithParamActivity(PushOrderCourseOkActivityV2.this, CoachManagerActivity.class, bundle);
                        }
                        break;
                    default:

                        break;
                }
            }

            @Override
            public void cancel() {

            }
        }, content, "", "确定");
    }

    /**
     * Shared by the purchase, gift and discount steppers; the view argument decides which price
     * rule applies.
     */
    @Override
    public void onValueChange(View view, int newValue, float input) {
        if (!isExperience) {
            // In fixed-price mode the discount stepper has no effect on the price.
            if (rbSinglePrice.isChecked() && view == ssDiscount) {
                return;
            }
            if (ssBuyGiveCount == view) {//赠送的
                awardQuantity = newValue;
                return;
            }
        }
        // A new purchase count rescales the total in the current mode. Example: unit price 200,
        // discount 80 and 3 lessons give 200*80*0.01*3 = 480.
        if (view == ssBuyCount) {//购买
            quantity = newValue;
            if (rbDiscount.isChecked()) {
                finalPrice = isExperience ? 0 : originPrice * ssDiscount.getValue() * 0.01 * quantity;
            } else if (rbSinglePrice.isChecked()) {
                // The button is checked against the new cap originPrice*quantity before the
                // branches below, which mirror onLisenerValue.
                setBottomBtnSubmit(etFixedPrice.getInputValue());
                if (StringUtil.comapreDouble(0, etFixedPrice.getInputValue())) {
                    setBottomFinalValue(false);
                    return;
                } else if (StringUtil.comapreDouble(etFixedPrice.getInputValue(), originPrice * quantity)) {
                    toast("一口价不可高于原价");
                    setBottomFinalValue(false);
                    return;
                } else {
                    finalPrice = etFixedPrice.getInputValue();
                    setSinglePrice(2);
                }
            } else {
                // Reached only when neither radio is checked, which charges the full price.
                finalPrice = originPrice * quantity;
            }
            // The zero total written here is overwritten by setBottomFinalValue(true) at the end,
            // unless one of the early returns above was taken.
            setBottomFinalValue(false);
        } else {
            if (view == ssDiscount && rbDiscount.isChecked()) {//折扣
                // Uses the stepper's new value. Example: unit price 200, discount 90 and 1 lesson
                // give 180.
                finalPrice = originPrice * newValue * 0.01 * quantity;
                setSinglePrice(1);
            }
        }
        setBottomBtnSubmit(finalPrice);
        setBottomFinalValue(true);
    }

    /*
    应收金额及已优惠金额文案
     */
    public SpannableStringBuilder SpannableStringBuilder(String truePrice, String discount) {
        return StringUtil.setThreeText(this, "应收金额:¥", truePrice + "\n", "(已优惠" + discount + "元)", 12, 20, 12,
                R.color.c_title, R.color.c_title, R.color.color_orange_ff6042);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == rbDiscount && isChecked) {
            rbSinglePrice.setChecked(false);
            etFixedPrice.setEnabled(false);
            ssDiscount.setViewEnable(true);//监听折扣才会有效
            // Recomputes the total from the current discount, rounded to two decimals, when
            // switching back to discount mode.
            finalPrice = StringUtil.roundDoubleHalfUp(originPrice * ssDiscount.getValue() * quantity * 0.01, 2);
            setBottomFinalValue(true);
            setBottomBtnSubmit(finalPrice);
            setSinglePrice(1);
        } else if (buttonView == rbSinglePrice && isChecked) {
            rbDiscount.setChecked(false);
            etFixedPrice.setEnabled(true);
            ssDiscount.setViewEnable(false);
            // The typed price is invalid when it is negative or when it exceeds
            // originPrice*quantity after both sides are rounded to two decimals.
            if ((etFixedPrice.getInputValue() < 0) || ((StringUtil.roundDoubleHalfUp(originPrice * quantity, 2) - StringUtil.roundDoubleHalfUp(etFixedPrice.getInputValue(), 2)) < 0)) {//最大差为0
                setBottomBtnSubmit(etFixedPrice.getInputValue());
                if (StringUtil.comapreDouble(0, etFixedPrice.getInputValue())) {
                    setBottomFinalValue(false);
                    return;
                } else if (StringUtil.comapreDouble(etFixedPrice.getInputValue(), originPrice)) {
                    toast("一口价不可高于原价");
                    setBottomFinalValue(false);
                    return;
                } else {
                    setBottomFinalValue(false);
                }
            } else {
                // A valid typed price becomes the order total directly.
                finalPrice = etFixedPrice.getInputValue();
                setBottomFinalValue(true);
                setBottomBtnSubmit(finalPrice);
            }
            setSinglePrice(2);
        } else if (buttonView == swCouponsNormal) {
            canUseCoupon = isChecked;
            if (finalPrice == 0 && canUseCoupon) {//0元单不可使用
                toast("0元单不可使用其他优惠");
                swCouponsLucky.setChecked(false);
                swCouponsNormal.setChecked(false);
                return;
            }
            // Shows the largest coupon deduction, parsed from couponsMaxPrice and rounded to two
            // decimals.
            tvSinglePrice.setText("最多优惠¥" + StringUtil.roundDoubleHalfUp(String.format("%s", Double.parseDouble(couponsMaxPrice)), 2));
            tvSinglePrice.setVisibility(canUseCoupon ? View.VISIBLE : View.GONE);
        } else if (buttonView == swCouponsLucky) {
            canUseGiftMoney = isChecked;
            if (finalPrice == 0 && canUseGiftMoney) {//0元单不可使用
                toast("0元单不可使用其他优惠");
                swCouponsLucky.setChecked(false);
                swCouponsNormal.setChecked(false);
            }
        }
    }

    @Override
    public void onLisenerValue(double value) {
        setBottomBtnSubmit(value);
        Log.e(TAG, "onLisenerValue: ,originPrice:" + originPrice + ",value:" + value);
        // The cap is the full price for all lessons. Example: unit price 200 and 2 lessons reject
        // anything that comparison puts above 400.
        if (StringUtil.comapreDouble(value, originPrice * quantity)) {//若大于原价;
            toast("一口价不可高于原价");
            setBottomFinalValue(false);
            return;
        } else {
            finalPrice = StringUtil.roundDoubleHalfUp(value, 2);
            // A zero fixed price turns both coupon switches off, and that triggers the coupon
            // branch of onCheckedChanged.
            if (finalPrice == 0) {//0元单不可使用
                toast("0元单不可使用其他优惠");
                swCouponsNormal.setChecked(false);
                swCouponsLucky.setChecked(false);
            }
            setSinglePrice(2);
            setBottomFinalValue(true);
        }
    }

    /*
    每节课时单价;
     */
    private void setSinglePrice(int selectType) {
        //判断是哪一个
        tvFixedPrice.setVisibility(selectType == 2 && !etFixedPrice.isEtEmpty() ? View.VISIBLE : View.GONE);
        tvSingleDPrice.setVisibility(selectType == 1 ? View.VISIBLE : View.GONE);
        if (selectType == 1) {
            // Example: a total of 480 over 3 lessons shows 160; totals of zero or less show 0.
            double singlePrice = finalPrice <= 0 ? 0 : finalPrice / quantity;
            tvSingleDPrice.setText(String.format("每节课时 ¥%s", StringUtil.roundDoubleHalfUp(singlePrice + "", 2)));
        } else if (selectType == 2 && tvFixedPrice.getVisibility() == View.VISIBLE) {
            double fixSinglePrice = etFixedPrice.getInputValue() <= 0 ? 0 : etFixedPrice.getInputValue() / quantity;
            tvFixedPrice.setText(String.format("每节课时 ¥%s", StringUtil.roundDoubleHalfUp(fixSinglePrice + "", 2)));
        }
    }

    /**
     * The minimum price plays no part here: an amount below it keeps the button enabled, and
     * onClick routes it to approval instead.
     */
    private void setBottomBtnSubmit(double finalMoney) {
        double lowPrice = StringUtil.roundDoubleHalfUp(0, 2);
        double maxPrice = StringUtil.roundDoubleHalfUp(originPrice * quantity, 2);
        finalMoney = StringUtil.roundDoubleHalfUp(finalMoney, 2);
        // Example: unit price 200 and 2 lessons give a cap of 400; 450 disables the button, while
        // 0 and 400 enable it.
        btnPushOrderCommit.setEnabled(finalMoney >= lowPrice && finalMoney <= maxPrice);
    }

    /**
     * With setValue true the discount shown is originPrice*quantity minus finalPrice: a total of
     * 400 charged at 320 reads 320 with 80 saved. Otherwise both parts show zero.
     */
    private void setBottomFinalValue(boolean setValue) {
        if (setValue && finalPrice != -1) {
            tvRealPrice.setText(SpannableStringBuilder(StringUtil.roundDoubleHalfUp(finalPrice + "", 2),
                    StringUtil.roundDoubleHalfUp(originPrice * quantity - finalPrice + "", 2)));
        } else {
            tvRealPrice.setText(SpannableStringBuilder(StringUtil.roundDoubleHalfUp("0", 2),
                    StringUtil.roundDoubleHalfUp("0", 2)));
        }
    }

    /**
     * 显示自定义dialog
     */
    private void showSubmitDialog() {
        // The dialog layout holds the reason input; the reason arrives through confirm(String),
        // and the no-argument confirm does nothing.
        CustomDialog.Builder builder = new CustomDialog.Builder(this, 1, R.layout.item_et_fixed_view);
        builder.setDialogListener(new CustomDialog.Builder.DialogListener() {
            @Override
            public void confirm() {

            }

            @Override
            public void confirm(String reason) {
                // The reason is stored before saving so that customerOrderPushCourseSave sends it
                // as the claim reason.
                applyReason = reason;
                customerOrderPushCourseSave();//提交至后台;
            }

            @Override
            public void cancel() {

            }
        });
        builder.setTitle("提醒", "取消", "提交");
        builder.setContent("应收金额已低于推单最低价，需申请审批通过后生效，请输入申请原因。");
        builder.create().show();
    }

    @Override
    protected void otherViewClick(View view) {
    }
}
