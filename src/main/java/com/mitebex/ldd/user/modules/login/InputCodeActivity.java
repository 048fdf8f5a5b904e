/*
 * Runs the second reset screen. It reads the phone and the server's code string from the intent,
 * and starts a 60-second countdown that keeps the resend link unclickable. Next is enabled only
 * when exactly four characters are typed. Next sends the typed code, the stored code string and
 * the phone to LoginService.checkVCode, and a true answer opens InputPwdActivity with the phone.
 * Resend restarts the countdown and fetches a new code string into codeMsg, so later checks use
 * the newest value; the timer is cancelled in onDestroy.
 */
package com.mitebex.ldd.user.modules.login;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.netservice.dataservice.LoginService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * 找回密码
 */

public class InputCodeActivity extends BaseActivity {
    private static final String TAG = "InputCodeActivity";
    @BindView(R.id.et_input_code)
    EditText etInputCode;
    @BindView(R.id.tv_reset_code)
    TextView tvResetCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    private TitleManager titleManaget;
    private TimeCount time;
    /**
     * phone and codeMsg both come from intent extras in initView and are null if the caller
     * omitted them; codeMsg is replaced whenever a resend succeeds.
     */
    private String phone;
    private String codeMsg;
    /**
     * Written by the text watcher and read by checkCodeIsValidate, so the check always uses the
     * text as last typed.
     */
    private String verCode;
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            verCode = etInputCode.getText().toString();
            // The length must be exactly 4: "123" and "12345" both disable Next, and "1234"
            // enables it.
            if (verCode.length() == 4) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_code;
    }

    @Override
    protected void initListener() {
        etInputCode.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, (getResources().getString(R.string.tv_update_password)), this);
        // 60000 ms in total with 1000 ms ticks. The label shows millisUntilFinished / 1000,
        // truncated, so a tick at 59400 ms shows 59.
        time = new TimeCount(60000, 1000);
        time.start();
        phone = getIntent().getStringExtra("account_phone");
        codeMsg = getIntent().getStringExtra("account_code");
    }

    @Override
    @OnClick({R.id.tv_reset_code, R.id.btn_next, R.id.title_left_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset_code://重新发送
                // Reachable only once the countdown has finished, because onTick makes the link
                // unclickable; this restarts the full 60 seconds before asking for a new code.
                time.start();
                getUserVerCode();
                break;
            case R.id.btn_next:
                checkCodeIsValidate();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    public void getUserVerCode() {
        ToastUtil.setToast("获取验证码");
        getData();
    }

    /**
     * 校验验证码
     */
    private void checkCodeIsValidate() {
        // Sends the code string currently held in codeMsg, so after a successful resend the check
        // is made against the newer value.
        LoginService.checkVCode(RequestParams.checkAccountVcode(verCode, codeMsg, phone)).subscribe(new DefaultHttpSubscriber<Boolean>(){
            @Override
            public void onComplete(Boolean response, ApiException e) {
                super.onComplete(response,e);
                if(e!=null){
                    toast(e.getMessage());
                }else{
                    // A false answer does nothing, so the user stays on this screen without any
                    // message.
                    if (response) {
                        Bundle bundle = new Bundle();
                        bundle.putString("account_phone", phone);
                        JumpUtils.JumpTo(InputCodeActivity.this, InputPwdActivity.class, bundle);
                    }
                }
            }
        });
    }
    /**
     * 重置密码  获取验证码
     */
    private void getData() {
        LoginService.getForgetPwdVCode(RequestParams.getAccountVcode(phone)).subscribe(new DefaultHttpSubscriber<String>(){
            @Override
            public void onComplete(String response, ApiException e) {
                super.onComplete(response,e);
                if(e!=null){
                    toast(e.getMessage());
                }else{
                    if (response != null) {
                        // Replaces the code string received from the previous screen; a null
                        // response keeps the old one.
                        codeMsg = response;
                    }
                }
            }
        });
    }

    /**
     * An inner class, so it drives tvResetCode and refers to the activity's time field directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Once the countdown ends the link becomes clickable again and shows the underlined
            // resend text through Html.fromHtml.
            tvResetCode.setClickable(true);
            tvResetCode.setText(Html.fromHtml("<u>重新发送</u>"));
            time.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Reapplied on every tick, so the link stays locked for the whole countdown.
            tvResetCode.setClickable(false);
            tvResetCode.setText(millisUntilFinished / 1000 + "秒后可重发");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticks so they no longer update the label after the activity is destroyed.
        time.cancel();
    }

}
