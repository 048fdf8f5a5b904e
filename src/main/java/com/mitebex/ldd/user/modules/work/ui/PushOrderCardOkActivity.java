/*
 * Shows a membership card order about to be pushed to a member and lets the user price it either
 * by a discount from the stepper or by a typed fixed price. initView reads the card, store, member
 * and icon position from the launching Intent and shows the full card price. initData sends
 * membershiptype, which initView sets, so it must run after initView. The radio buttons, the
 * stepper and the delayed price field all write the shared discount, fixprice and finalprice
 * fields, then refresh the push button through setBottomBtnSubmit and the amount-due text through
 * setBottomFinalValue. Pushing sends those three values, with the unselected mode reset to -1.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.bean.Constants;
import com.mitebex.ldd.user.modules.work.bean.BaseStoreBean;
import com.mitebex.ldd.user.modules.work.bean.CustomerCardBean;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiErrorCode;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.FrescoUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.DelayTimeEditText;
import com.mitebex.ldd.user.view.TitleManager;
import com.mitebex.ldd.user.view.snappingstepper.SnappingStepper;
import com.mitebex.ldd.user.view.snappingstepper.listener.SnappingStepperValueChangeListener;
import com.mitebex.ldd.user.view.widget.CustomPopDialog;

import java.util.List;

/**
 * 会员卡推送
 */
public class PushOrderCardOkActivity extends BaseActivity implements SnappingStepperValueChangeListener, CompoundButton.OnCheckedChangeListener, DelayTimeEditText.EditTextLisener {

    private TitleManager titleManager;
    private static final String TAG = "PushOrderCardOkActivity";

    @BindView(R.id.iv_card_header)
    SimpleDraweeView ivCardHeader;
    @BindView(R.id.tv_start_top)
    TextView tvStartTop;
    @BindView(R.id.tv_start_bottom)
    TextView tvStartBottom;
    @BindView(R.id.tv_end)
    TextView tvEnd;

    @BindView(R.id.rb_discount)
    RadioButton rbDiscount;
    @BindView(R.id.ss_discount)
    SnappingStepper ssDiscount;
    @BindView(R.id.tv_fixed_price)
    TextView tvFixedPrice;
    @BindView(R.id.et_fixed_price)
    DelayTimeEditText etFixedPrice;
    /**
     * Fixed-price radio button, paired with rbDiscount: onCheckedChanged unchecks whichever of the
     * two was not just checked.
     */
    @BindView(R.id.tv_coupons_lucky)
    RadioButton rbFixed;
    @BindView(R.id.nsv_course_push)
    NestedScrollView nsvCoursePush;

    @BindView(R.id.tv_real_price)
    TextView tvRealPrice;
    @BindView(R.id.btn_push_order_commit)
    Button btnPushOrderCommit;
    @BindView(R.id.rl_push_order_layout)
    RelativeLayout rlPushOrderLayout;
    @BindView(R.id.tv_single_price)
    TextView tvSinglePrice;

    /**
     * discount and fixed price
     */
    private double discount = -1;
    /**
     * Fixed price taken from etFixedPrice; -1 means fixed pricing is not in use.
     */
    private double fixprice = -1;
    /**
     * Price the member pays: the card's full price after initView, then recomputed by each pricing
     * change; setBottomFinalValue shows it and the save request sends it.
     */
    private double finalprice = -1;

    /**
     * Card being pushed; its price is the upper bound and its lowprice the lower bound for any
     * final price.
     */
    private CustomerCardBean cardData;
    private String member;
    private String store;

    /**
     * icon
     */
    private int cardResIdIndex = 0;

    /**
     * 是否需要提示低于五折
     */
    private boolean isLowDiscount = true;
    /**
     * Full names of all usable stores joined by commas, shown by showCustomerStore; it stays null
     * until the store request returns data.
     */
    private String storeNames;
    /**
     * Card type id copied from cardData.id in initView and sent by both the store request and the
     * save request.
     */
    private String membershiptype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_push_order_card_detail;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //获取门店
        CustomerService.getCustomerUsedStore(RequestParams.paramsMembershipTypeMoreStore(membershiptype))
                .subscribe(new DefaultHttpSubscriber<List<BaseStoreBean>>() {
                    @Override
                    public void onComplete(List<BaseStoreBean> data, ApiException e) {
                        super.onComplete(data, e);
                        // Network failures show a local message; any other API error shows the
                        // server's message.
                        if (e != null) {
                            if (e.getErrorCode() == ApiErrorCode.NETWORD_ERROR) {
                                toast(getResources().getString(R.string.tv_net_error));
                            } else {
                                ToastUtil.setToast(e.getMessage());
                            }
                        } else {
                            if (data != null) {

                                //门店逗号隔开
                                storeNames = "";
                                String storename = "--";
                                // The bottom label shows only the first store's short name
                                // followed by "  >", or "--" for an empty list; stores A and B
                                // give the label "A  >" and storeNames holding both full names
                                // joined by a comma.
                                if (data.size() > 0) {
                                    storename = data.get(0).getScaleStoreName() + "  >";
                                }
                                for (BaseStoreBean item : data) {
                                    // The first name starts the string and each later name is
                                    // prefixed by a comma; an empty name leaves storeNames empty,
                                    // so the next name gets no comma.
                                    if (!TextUtils.isEmpty(storeNames)) {
                                        storeNames = new StringBuffer(storeNames).append(",").append(item.getAllStoreName()).toString();
                                    } else {
                                        storeNames = item.getAllStoreName();
                                    }
                                }
                                tvStartBottom.setText(storename);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initView() {
        titleManager = new TitleManager(this, getResources().getString(R.string.tv_customer_membership_card), this);


        //折扣
        rbFixed.setOnCheckedChangeListener(this);
        rbDiscount.setOnCheckedChangeListener(this);
        etFixedPrice.setLisener(this);
        ssDiscount.setOnValueChangeListener(this);

        // The Intent must carry cardData, because membershiptype is read from it a few lines
        // below.
        cardData = (CustomerCardBean) getIntent().getSerializableExtra("cardData");
        store = getIntent().getStringExtra("store");
        member = getIntent().getStringExtra("member");
        // position indexes Constants.mMembershipTypeSmallResId, so it must be within that array;
        // it defaults to 0.
        cardResIdIndex = getIntent().getIntExtra("position", 0);

        membershiptype = cardData.id;
        //frecoimage
        FrescoUtils.loadLocalImage(Constants.mMembershipTypeSmallResId[cardResIdIndex], ivCardHeader);
        tvEnd.setText(cardData.getFormatStytlePrice(12, 18, R.color.color_orange_ff6042, R.color.color_orange_ff6042));
        tvStartTop.setText(cardData.getName());

        // Starting at the full price makes the saving 0, and the button is enabled as long as the
        // full price is not below lowprice.
        finalprice = cardData.price;
        setBottomFinalValue(true);
        setBottomBtnSubmit(finalprice);

        // Both inputs stay disabled until one of the radio buttons is checked.
        etFixedPrice.setEnabled(false);

        ssDiscount.setViewEnable(false);

    }

    @Override
    protected void otherViewClick(View v) {

    }

    @Override
    @OnClick({R.id.title_left_text, R.id.btn_push_order_commit, R.id.tv_start_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.btn_push_order_commit:
                //推送会员卡
                cutomerOrderPushCardSave();
                break;
            case R.id.tv_start_bottom:
                //可用门店查看
                showCustomerStore();
                break;
        }
    }

    /**
     * 会员卡推送
     */
    private void cutomerOrderPushCardSave() {

        showNetDialog(getResources().getString(R.string.tv_saving));
        //未选中的数据恢复默认负值
        discount = rbDiscount.isChecked() ? discount : -1;
        fixprice = StringUtil.roundDoubleHalfUp(rbFixed.isChecked() ? fixprice : -1, 2);
        finalprice = StringUtil.roundDoubleHalfUp(finalprice, 2);

        CustomerService.customerMembershipTypeSave(RequestParams
                .paramsMembershipTypeOrderSave(member, store, membershiptype,
                        discount, fixprice, finalprice)).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean data, ApiException e) {
                super.onComplete(data, e);
                // The dialog shown above is dismissed on both the error and the success path.
                dismissNetDialog();
                if (e != null) {
                    toast(e.getMessage());
                } else {
                    // A false result shows nothing and leaves the screen open.
                    if (data) {
                        onNotPermission("提醒通知", "您已经成功推送订单", "确定");
                    }
                }

            }
        });
    }

    /**
     * 点击门店，显示门店列表
     */
    private void showCustomerStore() {
        CustomPopDialog.Builder builder = new CustomPopDialog.Builder(this);
        builder.setTitle("可用门店");
        builder.setContent(storeNames);
        CustomPopDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }


    /**
     * 步骤器
     *
     * @param view
     * @param value
     * @param newValue
     */
    @Override
    public void onValueChange(View view, int value, float newValue) {
        // Stepper moves are ignored unless discount mode is checked.
        if (rbDiscount.isChecked()) {
            // The warning fires once per drop below 5: going from 6 to 4 toasts, 4 to 3 stays
            // silent, 3 to 5 re-arms the flag, and 5 to 4 toasts again.
            if (isLowDiscount && newValue < 5) {
                toast("您选择已低于五折");
                isLowDiscount = false;
            }
            isLowDiscount = newValue >= 5 ? true : false;

            discount = newValue;
            //卡的总价格
            finalprice = cardData.price * discount * 0.1;

            setBottomBtnSubmit(finalprice);
            setBottomFinalValue(true);
        }
    }

    /**
     * Builds the amount-due text as a label, the price followed by a line break, then the saving
     * in brackets, sized 12, 20 and 12 with the saving in orange.
     */
    public SpannableStringBuilder SpannableStringBuilder(String price, String loss) {
        return StringUtil.setThreeText(this,
                "应收金额:¥", price + "\n",
                new StringBuffer("(已优惠").append(loss).append("元)").toString(),
                12, 20, 12, R.color.c_title, R.color.c_title, R.color.color_orange_ff6042);
    }

    /**
     * function:  radionbutton
     *
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Log.e(TAG, "onCheckedChanged: " + buttonView.getId() + ",isChecked:" + isChecked);
        // Events with isChecked false, such as the unchecks made below, fall through both branches
        // and do nothing.
        if (buttonView == rbDiscount && isChecked) {
            //重置
            finalprice = -1;
            // Unchecking rbFixed calls back into this listener with isChecked false, which is
            // ignored.
            rbFixed.setChecked(false);
            etFixedPrice.setEnabled(false);
            ssDiscount.setViewEnable(true);
            //折扣
            discount = ssDiscount.getValue();
            finalprice = cardData.price * discount * 0.1;
            setBottomFinalValue(true);

            setBottomBtnSubmit(finalprice);
            fixprice = -1;

        } else if (buttonView == rbFixed && isChecked) {
            rbDiscount.setChecked(false);
            etFixedPrice.setEnabled(true);
            ssDiscount.setViewEnable(false);

            // A typed value from 0 up to the card price is adopted at once; a value below lowprice
            // is still adopted here, and setBottomBtnSubmit below disables the button for it.
            if (etFixedPrice.getInputValue() >= 0 && cardData.price - etFixedPrice.getInputValue() >= 0) {
                finalprice = etFixedPrice.getInputValue();
                fixprice = finalprice;

                setBottomFinalValue(true);
            } else {
                // Out-of-range input: the button follows the raw input, the bottom shows zeros and
                // finalprice keeps its old value.
                setBottomBtnSubmit(etFixedPrice.getInputValue());
                setBottomFinalValue(false);
                // Each of these returns skips the discount reset below, so discount keeps its
                // previous value.
                if (StringUtil.comapreDouble(0, etFixedPrice.getInputValue())) {
                    setBottomFinalValue(false);
                    return;
                } else if (StringUtil.comapreDouble(cardData.lowprice, etFixedPrice.getInputValue())) {
                    toast("已低于最低价格");
                    return;
                } else if (StringUtil.comapreDouble(etFixedPrice.getInputValue(), cardData.price)) {
                    toast("已高于最高价格");
                    return;
                }
            }

            setBottomBtnSubmit(finalprice);
            //重置
            discount = -1;
        }
    }

    @Override
    public void onLisenerValue(double price) {
        setBottomBtnSubmit(price);
        // finalprice and fixprice change only in the last branch; every other branch leaves the
        // previous values in place while the button follows the raw price.
        if (StringUtil.comapreDouble(0, price)) {
            setBottomFinalValue(false);
        } else if (StringUtil.comapreDouble(cardData.lowprice, price)) {
            toast("已低于最低价格");
            return;
        } else if (StringUtil.comapreDouble(price, cardData.price)) {
            toast("已高于最高价格");
            return;
        } else {
            finalprice = price;

            fixprice = finalprice;
            setBottomFinalValue(true);
        }
    }

    /**
     * 底部提交
     *
     * @param price
     */
    private void setBottomBtnSubmit(double price) {
        // All three values are rounded to 2 decimals before comparing, and both bounds are
        // inclusive: lowprice 60, price 100 and an input of 59.999 rounds to 60.00 and enables the
        // button.
        double lowPrice = StringUtil.roundDoubleHalfUp(cardData.lowprice, 2);
        double highPrice = StringUtil.roundDoubleHalfUp(cardData.price, 2);
        double curPrice = StringUtil.roundDoubleHalfUp(price, 2);

        if (curPrice >= lowPrice && curPrice <= highPrice) {
            btnPushOrderCommit.setEnabled(true);
        } else {
            btnPushOrderCommit.setEnabled(false);
        }
    }

    /**
     * 底部显示
     *
     * @param isFull
     */
    private void setBottomFinalValue(boolean isFull) {
        // With isFull true, price 200 and finalprice 150 show 150 due and 50 saved; with false,
        // both amounts show 0.
        if (isFull) {
            tvRealPrice.setText(SpannableStringBuilder(StringUtil.roundDoubleHalfUp(finalprice + "", 2),
                    StringUtil.roundDoubleHalfUp(cardData.price - finalprice + "", 2)));
        } else {
            tvRealPrice.setText(SpannableStringBuilder(StringUtil.roundDoubleHalfUp(0 + "", 2),
                    StringUtil.roundDoubleHalfUp(0 + "", 2)));
        }
    }


}
