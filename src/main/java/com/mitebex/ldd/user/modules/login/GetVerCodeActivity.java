/*
 * Runs the first screen of password reset, where the user types a phone number. The request button
 * is enabled only while StringUtil.isMobile accepts the text. Pressing it sends the number to
 * LoginService.getForgetPwdVCode and disables the button until the callback checks the number
 * again. On success, the phone and the returned string go to InputCodeActivity in a Bundle under
 * "account_phone" and "account_code". An error with a nonzero code is shown as a toast, and one
 * with code 0 and a base response opens a dialog. userPhone is the shared state that the text
 * watcher writes and the request reads.
 */
package com.mitebex.ldd.user.modules.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.netservice.dataservice.LoginService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.service.AbstractResponse;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.utils.ToastUtil;
import com.mitebex.ldd.user.view.LoginDialog;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * 找回密码
 */

public class GetVerCodeActivity extends BaseActivity {
    private static final String TAG = "GetVerCodeActivity";

    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    /**
     * Set on every text change, so getData always sends the most recently typed number, not the
     * number as it was when the button was enabled.
     */
    private String userPhone;
    private TitleManager titleManaget;
    private LoginDialog loginDialog;
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads the whole field rather than the changed span, so the button state always
            // reflects the full current text.
            userPhone = etInputPhone.getText().toString();
            if (StringUtil.isMobile(userPhone)) {
                btnGetCode.setEnabled(true);
            } else {
                btnGetCode.setEnabled(false);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void initListener() {
        etInputPhone.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, (getResources().getString(R.string.tv_update_password)), this);
    }

    /**
     * The generated binding class routes both the request button and the title's left text here,
     * so a new clickable id must be added both to this annotation and to the switch.
     */
    @Override
    @OnClick({R.id.btn_get_code, R.id.title_left_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                getUserVerCode();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Disabling the button after starting the request stops repeat taps from sending duplicate
     * requests until onComplete decides again whether the button should be enabled.
     */
    public void getUserVerCode() {
        ToastUtil.setToast("获取验证码");
        getData();
        btnGetCode.setEnabled(false);
    }

    /**
     * 重置密码  获取验证码
     */
    private void getData() {
        LoginService.getForgetPwdVCode(RequestParams.getAccountVcode(userPhone)).subscribe(new DefaultHttpSubscriber<String>(){
            @Override
            public void onComplete(String response, ApiException e) {
                super.onComplete(response,e);
                // The button is enabled again only if the current number still passes the mobile
                // check, so a field edited during the request keeps a consistent state.
                btnGetCode.setEnabled(StringUtil.isMobile(userPhone));
                if(e!=null){
                    // An exception carrying error code 0 is not shown as a failure; if it holds a
                    // base response, that response's title and message are shown in a dialog.
                    if(e.getErrorCode()!=0){
                        toast(e.getMessage());
                    }else{
                        if(e.getBaseResponse()!=null){
                            showUpdateDialog(e.getBaseResponse());
                        }
                    }
                }else{
                    // A null response with no exception does nothing further, and the button keeps
                    // the state set above.
                    if (response != null) {
                        btnGetCode.setEnabled(true);
                        Bundle bundle = new Bundle();
                        bundle.putString("account_phone", userPhone);
                        // The server's response string travels as account_code; InputCodeActivity
                        // sends it back with the typed code when it checks the code.
                        bundle.putString("account_code", response);
                        JumpUtils.JumpTo(GetVerCodeActivity.this, InputCodeActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * Each call creates a new dialog and overwrites loginDialog. The dialog cannot be cancelled by
     * back or an outside tap, so only its own listener closes it, and it dismisses on either
     * button value.
     */
    private void showUpdateDialog(final AbstractResponse baseResponse) {
        loginDialog = new LoginDialog(this);
        loginDialog.setCancelable(false);
        loginDialog.setTip(baseResponse.getTitle(), baseResponse.getMessage());
        loginDialog.setDialogListener(new LoginDialog.DialogListener() {
            @Override
            public void onClick(boolean b) {
                loginDialog.dismiss();
            }
        });
        loginDialog.show();
    }
}
