/*
 * Checks the inputs in order: the old password must be non-empty, the new one must have 6 to 24
 * characters, and the confirmation must match. Only when all three pass does it call
 * LoginService.changePwd. A true result shows a success toast and closes the screen; an error
 * shows its message and keeps the screen open.
 */
package com.mitebex.ldd.user.modules.my;

import android.view.View;
import android.widget.EditText;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.netservice.dataservice.LoginService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * 修改密码：原密码、新密码（6-24位）两次输入一致后提交
 */
public class ChangePassActivity extends BaseActivity {
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pass;
    }

    @Override
    protected void initView() {
        new TitleManager(this, getResources().getString(R.string.tv_update_password), this);
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // Only the commit button is registered here; the back text reaches onClick through
        // TitleManager.
        findViewById(R.id.btn_commit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {
    }

    private void commit() {
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        // Only emptiness is checked, without trimming, so a single space passes.
        if (oldPwd.isEmpty()) {
            toast(getResources().getString(R.string.tv_input_old_pwd));
        } else if (newPwd.length() < 6 || newPwd.length() > 24) {
            toast(getResources().getString(R.string.tv_pwd_length));
        } else if (!newPwd.equals(etConfirmPwd.getText().toString())) {
            toast(getResources().getString(R.string.tv_pwd_not_same));
        } else {
            // Each completion path below dismisses this dialog first.
            showNetDialog(getResources().getString(R.string.tv_submitting));
            LoginService.changePwd(RequestParams.getChangePass(oldPwd, newPwd)).subscribe(new DefaultHttpSubscriber<Boolean>() {
                @Override
                public void onComplete(Boolean ok, ApiException e) {
                    dismissNetDialog();
                    if (e != null) {
                        toast(e.getMessage());
                    } else if (ok != null && ok) {
                        toast(getResources().getString(R.string.tv_success_update_pwd));
                        finish();
                    }
                }
            });
        }
    }
}
