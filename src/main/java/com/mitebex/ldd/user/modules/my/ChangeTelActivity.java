/*
 * Changing the phone number takes two chained requests. First the password is validated with
 * LoginService.updatePhoneValidate. Only on a true result does sendCode ask for a code to be sent
 * to newPhone. The returned vcodeid and the number are then passed to VCodeIdActivity, and this
 * screen finishes. One loading dialog spans both requests, and the newPhone field carries the
 * number from next() into the second callback.
 */
package com.mitebex.ldd.user.modules.my;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.netservice.dataservice.LoginService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * 更改手机号：验证登录密码，向新手机号发送验证码，再到输入验证码页面
 */
public class ChangeTelActivity extends BaseActivity {
    private EditText etPassword;
    private EditText etNewPhone;
    private String newPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_tel;
    }

    @Override
    protected void initView() {
        new TitleManager(this, getResources().getString(R.string.tv_update_phone), this);
        etPassword = findViewById(R.id.et_password);
        etNewPhone = findViewById(R.id.et_new_phone);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.btn_next:
                next();
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {
    }

    private void next() {
        String password = etPassword.getText().toString();
        // The phone is trimmed but the password is not.
        newPhone = etNewPhone.getText().toString().trim();
        if (password.isEmpty()) {
            toast(getResources().getString(R.string.tv_input_pwd));
        } else if (!StringUtil.isMobile(newPhone)) {
            toast(getResources().getString(R.string.tv_input_right_phone));
        } else {
            showNetDialog(getResources().getString(R.string.tv_loading));
            LoginService.updatePhoneValidate(RequestParams.getChangeTel(password)).subscribe(new DefaultHttpSubscriber<Boolean>() {
                @Override
                public void onComplete(Boolean ok, ApiException e) {
                    // The dialog stays up on success because sendCode dismisses it when the second
                    // request finishes.
                    if (ok != null && ok) {
                        sendCode();
                        return;
                    }
                    // A false or null result with no error closes the dialog with no message.
                    dismissNetDialog();
                    if (e != null) {
                        toast(e.getMessage());
                    }
                }
            });
        }
    }

    /** The code goes to the new number; the next screen checks it and saves the number. */
    private void sendCode() {
        // Uses the newPhone value stored by the most recent next() call.
        LoginService.getVCodeByNewPhone(RequestParams.getChangeNewTel(newPhone)).subscribe(new DefaultHttpSubscriber<String>() {
            @Override
            public void onComplete(String vcodeid, ApiException e) {
                dismissNetDialog();
                if (e != null) {
                    toast(e.getMessage());
                } else if (vcodeid != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("vcodeid", vcodeid);
                    bundle.putString("changetel", newPhone);
                    JumpUtils.JumpTo(ChangeTelActivity.this, VCodeIdActivity.class, bundle);
                    // Finishing here means going back from the code screen skips this one.
                    finish();
                }
            }
        });
    }
}
