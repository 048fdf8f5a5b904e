/*
 * Shows the start screen and runs the privacy agreement dialog unless a stored flag says it is not
 * needed, then routes the user. With a stored user ID the user goes straight to MainActivity;
 * otherwise LoginActivity opens after a two-second delay. onCreate reads the ID once,
 * privacyUpdate decides on the dialog, autoLogin picks the target, and onDestroy cancels any
 * pending delay.
 */
package com.mitebex.ldd.user.modules.welcome;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.mitebex.ldd.user.MainActivity;
import com.mitebex.ldd.user.modules.login.LoginActivity;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.utils.GzPrivacyAgreementUpdateDialog;
import com.mitebex.ldd.user.utils.JumpUtils;
import com.mitebex.ldd.user.utils.SharePreferenceUtil;
import com.mitebex.ldd.user.utils.StringUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 启动页
 */
public class WelcomeActivity extends AppCompatActivity {
    private static final String TAG = "WelcomeActivity";

    private Timer timer;

    private String userId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, and autoLogin uses this cached value even when the dialog is shown
        // first.
        userId = UserConfig.getInstance().getUserID();
        privacyUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the delayed openLogin from starting LoginActivity after this activity
        // is gone.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    private void autoLogin() {
        if (!StringUtil.isEmpty(userId)) {
            JumpUtils.JumpTo(this, MainActivity.class);
            this.finish();
        } else {
            openLoginLater();
        }
    }

    private void openLoginLater() {
        timer = new Timer();
        // The task runs on the Timer's own thread, 2000 ms after it is scheduled.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                openLogin();
            }
        }, 2000L);
    }

    private void openLogin() {
        Intent login = new Intent(this, LoginActivity.class);
        startActivity(login);
        this.finish();
    }

    private void privacyUpdate() {
        // The flag defaults to false when the key is absent, so in that case the dialog is shown.
        if(SharePreferenceUtil.obtainSpOfPrivacy(this).getBoolean("privacy_update",false)){
            autoLogin();
        }else {
            GzPrivacyAgreementUpdateDialog.Companion.instance().listen((dialog, view) -> {
                // A null dialog in the callback finishes this activity without routing anywhere;
                // any other value continues to autoLogin.
                if (dialog == null) {
                    finish();
                } else {
                    autoLogin();
                }
            }).go(this);
        }
    }
}
