/*
 * Runs the last reset screen, which takes the phone from the intent and collects a new password.
 * Next is enabled once the password field holds at least one character. The eye icon switches
 * between masked and plain text and moves the cursor to the end of the text. Next sends passWord
 * and phone to LoginService.updatePwd; a true result shows a success toast, opens LoginActivity
 * and finishes this screen.
 */
package com.mitebex.ldd.user.modules.login;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.netservice.dataservice.LoginService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * 找回密码
 */

public class InputPwdActivity extends BaseActivity {
    private static final String TAG = "InputPwdActivity";
    @BindView(R.id.et_input_pwd)
    EditText etInputPwd;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_hint_pwd)
    ImageView ivHintPwd;
    private TitleManager titleManaget;
    /**
     * Kept in step with the field by the text watcher, and it is the value submitted by
     * updateNewPwd.
     */
    private String passWord;
    /**
     * The empty default is overwritten in initView by the intent extra, which is null if the
     * caller did not supply "account_phone".
     */
    private String phone = "";
    /**
     * Must match the icon set in initView: true pairs with ic_hint_pwd and masked input, and
     * changePwdState flips both together.
     */
    private boolean isHidden = true;
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            passWord = etInputPwd.getText().toString();
            // Any non-empty text counts; no length or character rule is applied here.
            if (passWord.length() >= 1) {
                btnNext.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_pwd;
    }

    @Override
    protected void initListener() {
        etInputPwd.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        phone = getIntent().getStringExtra("account_phone");
        titleManaget = new TitleManager(this, (getResources().getString(R.string.tv_update_password)), this);
        ivHintPwd.setImageResource(R.drawable.ic_hint_pwd);
    }

    @Override
    @OnClick({R.id.iv_hint_pwd, R.id.btn_next, R.id.title_left_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_hint_pwd:
                changePwdState();
                break;
            case R.id.btn_next:
                updateNewPwd();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void changePwdState() {
        // When the password is hidden, it becomes plain text and shows the open-eye icon;
        // otherwise it is masked again with the hint icon.
        if (isHidden) {
            ivHintPwd.setImageResource(R.drawable.ic_show_pwd);
            etInputPwd.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            ivHintPwd.setImageResource(R.drawable.ic_hint_pwd);
            etInputPwd.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
        isHidden = !isHidden;
        // Requests a redraw so the new transformation shows at once.
        etInputPwd.postInvalidate();
        // 切换后光标还在最初位置，设置最新位置
        CharSequence text = etInputPwd.getText();
        // The check protects the cast; an EditText's text is normally an Editable, which is
        // Spannable.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    /**
     * 重置密码  提交新密码
     */
    private void updateNewPwd() {
        // Sends the phone received from InputCodeActivity, so the reset applies to the number
        // whose code was checked.
        LoginService.updatePwd(RequestParams.setNewPwd(passWord, phone)).subscribe(new DefaultHttpSubscriber<Boolean>(){
            @Override
            public void onComplete(Boolean response, ApiException e) {
                super.onComplete(response,e);
                if(e!=null){
                    toast(e.getMessage());
                }else{
                    // A false result gives no feedback, and the screen stays open.
                    if (response) {
                        toast(getResources().getString(R.string.tv_success_update_pwd));
                        JumpUtils.JumpToActivity(InputPwdActivity.this, LoginActivity.class);
                        // Finishing after opening LoginActivity removes this screen, so back does
                        // not return to the reset form.
                        finish();
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
