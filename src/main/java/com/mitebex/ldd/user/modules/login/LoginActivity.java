/*
 * Runs the phone-and-password login screen. One shared text watcher copies the entered phone and
 * password into fields, and enables the login button only for a valid mobile number with a 6–24
 * character password. Tapping login sends those fields to LoginService and shows a progress dialog
 * while the call runs; on success it opens MainActivity and closes this screen. The forget link
 * opens GetVerCodeActivity. A stub can be inflated to show four buttons that change the server
 * address in ApplicationInfo and then call HttpManager.changeHost, all handled by the same onClick
 * switch.
 */
package com.mitebex.ldd.user.modules.login;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.MainActivity;
import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.application.ApplicationInfo;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.login.entry.UserData;
import com.mitebex.ldd.user.netservice.HttpManager;
import com.mitebex.ldd.user.netservice.dataservice.LoginService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.DensityUtils;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.LOG;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.ClearEditText;

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.ll_login_header)
    RelativeLayout llLoginHeader;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_username)
    ClearEditText etUsername;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * userPhone and userpwd are refreshed by the watcher on every edit and are the values
     * setBtnLogin sends; userId is filled in initData.
     */
    private String userId, userPhone, userpwd;
    private float mPosX, mPosY, mCurPosX, mCurPosY;

    @BindView(R.id.change_url)
    ViewStub llChangeUrl;
    /**
     * These server buttons stay null until showUrlLayout inflates the stub that contains them.
     */
    Button btnDebug;
    Button btnRelease;
    Button btnlocal;
    Button btnDebugRelease;
    /**
     * One watcher serves both input fields, so an edit in either one re-reads both values.
     */
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            userPhone = etUsername.getText().toString();
            userpwd = etPassword.getText().toString();
            // While the phone is a valid mobile number, every edit in either field moves focus to
            // the password field.
            if (StringUtil.isMobile(userPhone)) {
                etPassword.requestFocus();
            }

            // Example: a valid phone with a 5-character password leaves the button disabled; 6 up
            // to 24 characters enable it, and a 25th character disables it again.
            btnLogin.setEnabled(StringUtil.isMobile(userPhone)
                    && etPassword.length() >= 6 && etPassword.length() <= 24);
        }
    };

    @Override
    protected void initData() {
        // Reads the stored user id from UserConfig and writes it to the log.
        userId = UserConfig.getInstance().getUserID();
        LOG.INFO(TAG, "userId=" + userId);
    }

    @Override
    protected void initListener() {
        // Registering the same watcher on both fields keeps btnLogin's enabled state in step with
        // whichever input changes.
        etUsername.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);
    }

    @Override
    protected void initView() {
        // 输入法弹出时平移窗口内容
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setStatusBarTransparent();
        // The header height is 30% of the screen height, truncated to int; a 2000px screen gives
        // 600px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (DensityUtils.getScreenHeight(this) * 0.3f));
        llLoginHeader.setLayoutParams(params);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void otherViewClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    @OnClick({R.id.btn_login, R.id.tv_forget})
    public void onClick(View v) {
        // The annotation binds only btn_login and tv_forget. The four server cases are reached
        // because showUrlLayout registers this activity as their click listener.
        switch (v.getId()) {
            case R.id.btn_login:
                //点击登录事件
                setBtnLogin();
                break;
            case R.id.tv_forget:
                JumpUtils.JumpTo(LoginActivity.this, GetVerCodeActivity.class);
                break;
            case R.id.btn_debug:
                //切换测试地址
                ApplicationInfo.getInstance().setDebugServerUrl();
                // Each server case first stores the new address in ApplicationInfo, so changeHost
                // runs only after the address has been changed.
                HttpManager.getInstance().changeHost();
                break;
            case R.id.btn_release:
                ApplicationInfo.getInstance().setReleaseServerUrl();
                HttpManager.getInstance().changeHost();
                break;
            case R.id.btn_local:
                ApplicationInfo.getInstance().setLocalServerUrl();
                HttpManager.getInstance().changeHost();
                break;
            case R.id.btn_debug_release:
                ApplicationInfo.getInstance().setDebugReleaseServerUrl();
                HttpManager.getInstance().changeHost();
                break;
        }
    }


    /**
     * 长按 logo 显示地址切换布局
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setGesture() {
        // Returning false leaves the long press unconsumed, so other handlers on the logo may
        // still react to it.
        ivLoginLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showUrlLayout(true);
                return false;
            }
        });
    }

    /**
     * 显示长按设置的地址
     *
     * @param show 是否显示
     */
    private void showUrlLayout(boolean show) {
        // On the first call the inflated layout appears whatever show is. Later calls throw from
        // inflate and fall back to setVisibility, which a ViewStub passes on to the layout it
        // inflated.
        try {
            // 首先try 尝试inflate 加载ViewStub
            llChangeUrl.inflate();
            // The buttons are looked up only after inflation, because they exist only in the
            // inflated layout.
            btnDebug = findViewById(R.id.btn_debug);
            btnRelease = findViewById(R.id.btn_release);
            btnlocal = findViewById(R.id.btn_local);
            btnDebugRelease = findViewById(R.id.btn_debug_release);
            //配置监听事件
            btnDebug.setOnClickListener(this);
            btnRelease.setOnClickListener(this);
            btnlocal.setOnClickListener(this);
            btnDebugRelease.setOnClickListener(this);
        } catch (Exception e) {
            // 如果代码执行到这里 说明inflate加载过该ViewStub,抛出异常后，由catch进行捕获。仅设置其visibility属性
            llChangeUrl.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 登录
     */
    public void setBtnLogin() {
        // The dialog is closed in onComplete whether the call failed or succeeded.
        showNetDialog(getResources().getString(R.string.tv_logging));
        LoginService.login(RequestParams.AccountLogin(userPhone, userpwd))
                .subscribe(
                        new DefaultHttpSubscriber<UserData>() {
                            @Override
                            public void onComplete(final UserData data, ApiException e) {
                                super.onComplete(data, e);
                                dismissNetDialog();
                                // An error is shown as a toast. With no error and null data, the
                                // dialog closes and nothing else happens.
                                if (e != null) {
                                    toast(e.getMessage());
                                } else if (data != null) {
                                    showSucessful(LoginActivity.this,
                                            getResources().getString(R.string.tv_login_success));
                                    JumpUtils.JumpTo(LoginActivity.this, MainActivity.class);
                                    // Finishing removes the login screen, so Back from
                                    // MainActivity does not return to it.
                                    finish();
                                }
                            }
                        }
                );
    }

    /**
     * 设置透明状态栏
     */
    private void setStatusBarTransparent() {
        // On Lollipop and later, content is laid out under a transparent status bar. On KitKat
        // only the translucent flag is set, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // The translucent flag is cleared because, while set, it stops setStatusBarColor from
            // taking effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //内容延伸至状态栏下方，SYSTEM_UI_FLAG_LAYOUT_STABLE 让内容布局不要遮挡状态栏区域
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only takes effect when this flag is set.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ldd_login;
    }
}
