/*
 * Lets a user ask to change an order's salesperson. The order ID, order type, store ID and current
 * salesperson ID come from the launching intent. The user picks a replacement on a second screen
 * whose result comes back in onActivityResult, and types a reason capped at 50 characters, which
 * two preset phrases can extend. The text watcher and the picker result keep content and SalleerId
 * up to date and enable the submit view only when a reason and a picked name are both present.
 * Submitting sends one change request through CustomerService and reports success or a message
 * chosen by error code.
 */
package com.mitebex.ldd.user.order.seller;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.netservice.dataservice.CustomerService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.wideget.LddAvatarView;

public class PushOrderChangeSalespersonActivity extends BaseActivity {
    private static final String TAG = PushOrderChangeSalespersonActivity.class.getName();

    @BindView(R.id.click_image)
    ImageView clickImage;
    @BindView(R.id.right_image)
    ImageView rightImage;
    @BindView(R.id.title_left_text)
    TextView titleLeftText;
    @BindView(R.id.title_right_text)
    TextView titleRightText;
    @BindView(R.id.title_right_frag)
    FrameLayout titleRightFrag;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.parent_layouts)
    RelativeLayout parentLayouts;
    @BindView(R.id.title_click_view)
    RelativeLayout titleClickView;
    @BindView(R.id.av_push_order_change_salesperson)
    LddAvatarView avPushOrderChangeSalesperson;
    @BindView(R.id.tv_push_order_change_name)
    TextView tvPushOrderChangeName;
    @BindView(R.id.iv_push_order_change_salesperson_right_top_close)
    ImageView ivPushOrderChangeSalespersonRightTopClose;
    @BindView(R.id.et_push_order_change_reason_replacement)
    EditText etPushOrderChangeReasonReplacement;
    @BindView(R.id.tv_shufuxianzhi)
    TextView tvShufuxianzhi;
    @BindView(R.id.tv_push_order_change_alternative1)
    TextView tvPushOrderChangeAlternative1;
    @BindView(R.id.tv_push_order_change_alternative2)
    TextView tvPushOrderChangeAlternative2;
    @BindView(R.id.tv_push_order_change_submit)
    TextView tvPushOrderChangeSubmit;
    //详情订单号
    private String detailOrderId;
    //订单商品类型
    private String detailOrderType = "0";
    /**
     * The store ID from the intent. It is passed both to the picker screen and to the change
     * request.
     */
    private String pushOrderStoreId;
    /**
     * The current salesperson ID from the intent. It is only passed on to the picker screen.
     */
    private String detailSalerId;
    /**
     * The ID of the replacement chosen in the picker. It stays null until onActivityResult
     * delivers one, and it is sent as the new salesperson.
     */
    private String SalleerId;
    /**
     * The latest reason text, refreshed by the watcher on each edit. It is null before the first
     * edit, and TextUtils.isEmpty treats that as empty in both checks.
     */
    private String content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_push_order_change_salesperson;
    }


    @Override
    protected void initData() {

    }

    //拿到详情的订单号 课程，卡项 类型
    @Override
    protected void initView() {

        detailOrderId = getIntent().getStringExtra("detailOrderId");
        // Replaces the "0" default. getStringExtra returns null when the launcher leaves out this
        // extra, and that null then goes into the request.
        detailOrderType = getIntent().getStringExtra("detailOrderType");
        pushOrderStoreId = getIntent().getStringExtra("pushOrderStoreId");
        detailSalerId = getIntent().getStringExtra("detailSalerId");
        // The view starts disabled because neither a reason nor a replacement exists yet.
        getBtnClickable(false);
        etPushOrderChangeReasonReplacement.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                content = etPushOrderChangeReasonReplacement.getText().toString();

                int number = content.length();

                // Enables the submit view only when the reason and the picked name are both
                // non-empty. Deleting the whole reason turns it off again.
                if (number > 0 && !TextUtils.isEmpty(tvPushOrderChangeName.getText().toString())) {
                    getBtnClickable(true);
                } else {
                    getBtnClickable(false);
                }

                // The counter shows the raw length before any cut. For example, pasting up to 53
                // characters first shows 53/50.
                tvShufuxianzhi.setText(number + "/50");
                if (number > 50) {
                    // setText calls this watcher again, so the nested call reads the 50-character
                    // text, sets content to it and rewrites the counter to 50/50. setSelection
                    // then moves the cursor to the end, because setText resets it.
                    etPushOrderChangeReasonReplacement.setText(content.substring(0, 50));
                    etPushOrderChangeReasonReplacement.setSelection(50);
                }


            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void otherViewClick(View v) {
    }

    /**
     * Sets both the clickable and the enabled flag, so the submit view ignores taps and also takes
     * its disabled state.
     */
    public void getBtnClickable(Boolean clickable) {
        tvPushOrderChangeSubmit.setClickable(clickable);
        tvPushOrderChangeSubmit.setEnabled(clickable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tests the result code, not the request code, against 10014. The same number is passed as
        // the request code when the picker is launched.
        if (resultCode == 10014) {
            if (data != null) {
                ivPushOrderChangeSalespersonRightTopClose.setVisibility(View.VISIBLE);
                tvPushOrderChangeName.setText(data.getStringExtra("empName"));
                SalleerId = data.getStringExtra("empId");
                avPushOrderChangeSalesperson.setImage(data.getStringExtra("empUrl"));
                // The name has just been filled in, so only the reason decides here. If the reason
                // is empty, the button keeps its current state.
                if (!TextUtils.isEmpty(content) ) {
                    getBtnClickable(true);
                }
            }
        }
    }
    //点击事件
    @OnClick({R.id.title_left_text, R.id.av_push_order_change_salesperson, R.id.tv_push_order_change_alternative1, R.id.tv_push_order_change_alternative2, R.id.tv_push_order_change_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.av_push_order_change_salesperson:
                Bundle bundle = new Bundle();
                bundle.putString("pushOrderStoreId", pushOrderStoreId);
                bundle.putString("detailSalerId",detailSalerId);
                // A fixed key passed to the picker together with the store ID and the current
                // salesperson ID.
                bundle.putString("pushOrderKey", "bk_gg");
                JumpUtils.JumpToForResult(this, PushOrderChangeSelectSalespersonActivity.class, 10014, bundle);
                break;
            case R.id.tv_push_order_change_alternative1:
                // Appends the preset phrase to the existing text instead of replacing it. setText
                // fires the watcher, so content, the counter, the button state and the
                // 50-character cut all update. The cursor is moved to the end because setText
                // resets it.
                etPushOrderChangeReasonReplacement.setText("" + etPushOrderChangeReasonReplacement.getText() + tvPushOrderChangeAlternative1.getText());
                etPushOrderChangeReasonReplacement.setSelection(etPushOrderChangeReasonReplacement.getText().length());
                break;
            case R.id.tv_push_order_change_alternative2:
                etPushOrderChangeReasonReplacement.setText("" + etPushOrderChangeReasonReplacement.getText() + tvPushOrderChangeAlternative2.getText());
                etPushOrderChangeReasonReplacement.setSelection(etPushOrderChangeReasonReplacement.getText().length());
                break;
            case R.id.tv_push_order_change_submit:
                // Checks the watcher's two conditions again before sending. If either fails, the
                // view is disabled and a short toast is shown instead.
                if (TextUtils.isEmpty(content) || TextUtils.isEmpty(tvPushOrderChangeName.getText().toString())) {
                    getBtnClickable(false);
                    toast("请");
                } else {
                    getBtnClickable(true);
                    getData();

                }
                break;
        }
    }

    private void getData() {
        // The loading dialog is dismissed in onComplete, on both the error path and the success
        // path.
        showNetDialog(getResources().getString(R.string.tv_loading));
        // The request carries the order ID, store ID, order type, the picked salesperson ID and
        // the reason text as captured by the watcher.
        CustomerService.ChangeSalesperson(RequestParams.getOrderSalerChange(detailOrderId, pushOrderStoreId, detailOrderType, SalleerId, content))
                .subscribe(new DefaultHttpSubscriber<Boolean>() {
                    @Override
                    public void onComplete(Boolean data, ApiException e) {
                        super.onComplete(data, e);
                        dismissNetDialog();
                        // Known error codes get fixed messages, and 900002 and 900001 share the
                        // same one. Any other code falls back to the exception's own message.
                        if (e != null) {
                            if (e.getErrorCode() == 900002) {
                                toast("本月购买且未退费的购买记录才可更换销售员");
                            } else if (e.getErrorCode() == 900001) {
                                toast("本月购买且未退费的购买记录才可更换销售员");
                            } else if (e.getErrorCode() == 100001) {
                                toast("销售员或申请原因为空");
                            } else if (e.getErrorCode() == 800001) {
                                toast("未设置审批人，该订单无法提交");
                            } else {
                                toast(e.getMessage());
                            }
                        } else {
                            // A false result shows nothing and leaves the screen open. Only true
                            // shows the success notice.
                            if (data) {
                                showSucessful(PushOrderChangeSalespersonActivity.this, "审批申请提交成功");
                            }
                        }
                    }
                });
    }
}
