/*
 * Second step of changing the account phone number: shows where the SMS code went, runs a
 * 60-second resend countdown and submits the typed code. The incoming intent supplies the new
 * number and a code id. reGetCode can replace that id with a fresh one from the server.
 * updatePhone sends the number, the code and the current id, and stores the new number in
 * UserConfig on success. The TimeCount timer drives the resend label and is cancelled in
 * onDestroy.
 */
package com.mitebex.ldd.user.modules.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.login.entry.UserData;
import com.mitebex.ldd.user.netservice.dataservice.LoginService;
import com.mitebex.ldd.user.netservice.exception.ApiException;
import com.mitebex.ldd.user.netservice.requstparams.RequestParams;
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.usermanager.UserConfig;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * 输入验证码
 */
public class VCodeIdActivity extends BaseActivity {
    private static final String TAG = "VCodeIdActivity";
    @BindView(R.id.tv_send_tel)
    TextView tvSendTel;
    @BindView(R.id.et_send_tel)
    EditText etSendTel;
    @BindView(R.id.tv_re_send)
    TextView tvResetCode;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * Created in initView; onClick and onDestroy use it, so they rely on initView having run.
     */
    private TimeCount time;
    /**
     * Code id paired with the SMS code; it starts from the intent and is replaced after each
     * successful resend, so the update call carries the id of the latest code.
     */
    private String vcodeid;
    private String phone;
    /**
     * New phone number from the intent, used for the masked message, for resending and for the
     * update call.
     */
    private String changetel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vcodeid;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        new TitleManager(this, getResources().getString(R.string
                .tv_input_new_phone), this);
        Intent intent = getIntent();
        vcodeid = intent.getStringExtra("vcodeid");
        phone = UserConfig.getInstance().getUserinfo().getPhone();
        changetel = intent.getStringExtra("changetel");
        // Keeps the first three characters and everything from index 7 on, so "13812345678"
        // becomes "138****5678"; the number needs at least seven characters.
        String s1 = changetel.substring(0, 3);
        String s2 = changetel.substring(7, changetel.length());
        String changeTel = s1 + "****" + s2;
        String msg = "短信验证码已发送到" + changeTel + ", 请注意查收。";
        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        // The Chinese prefix before the number is nine characters long. Indices 9 to 20 therefore
        // cover the eleven characters of a masked eleven-digit number and colour just that part
        // black.
        style.setSpan(new ForegroundColorSpan(Color.BLACK), 9, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvSendTel.setText(style);
        // 60000 ms in total, with one tick every 1000 ms.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    @OnClick({R.id.title_left_text, R.id.tv_re_send, R.id.btn_send})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.tv_re_send:
                // Restarting the timer makes the label unclickable right away, before the resend
                // request returns.
                time.start();
                reGetCode();
                break;
            case R.id.btn_send:
                String vcodenew = etSendTel.getText().toString().trim();
                updatePhone(vcodenew);
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    /**
     * Inner class so the countdown can reach the activity's resend label and timer.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clicks on the label are accepted again only after the countdown ends.
            tvResetCode.setClickable(true);
            String text = "<u>" + "重新发送" + "</u>";
            tvResetCode.setText(Html.fromHtml(text));
            time.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvResetCode.setClickable(false);
            // Integer division: 45500 ms left shows as 45.
            tvResetCode.setText(String.valueOf(millisUntilFinished / 1000) + "秒后可重发");
        }
    }

    private void reGetCode() {
        showNetDialog(getResources().getString(R.string.tv_loading));
        LoginService.getVCodeByNewPhone(RequestParams.getChangeNewTel(changetel)).subscribe(new DefaultHttpSubscriber<String>() {
            @Override
            public void onComplete(String resp, ApiException ex) {
                super.onComplete(resp, ex);
                dismissNetDialog();
                if (ex != null) {
                    toast(ex.getMessage());
                    return;
                }
                if (resp != null) {
                    toast(getResources().getString(R.string.tv_success_send_code));
                    // Later updatePhone calls send this new id.
                    vcodeid = resp;
                }
            }
        });
    }


    private void updatePhone(String vcodenew) {
        showNetDialog(getResources().getString(R.string.tv_loading));
        LoginService.updatePhone(RequestParams.getUpdateMobile(changetel, vcodenew, vcodeid)).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean ok, ApiException ex) {
                super.onComplete(ok, ex);
                dismissNetDialog();
                if (ex != null) {
                    toast(ex.getMessage());
                    return;
                }
                // Boolean.TRUE.equals treats a null response like false, leaving the screen open
                // without a message.
                if (Boolean.TRUE.equals(ok)) {
                    toast(getResources().getString(R.string.tv_success_update_pwd));
                    UserData userinfo = UserConfig.getInstance().getUserinfo();
                    // The stored user data is updated and saved so that reads through UserConfig
                    // return the new number.
                    userinfo.setPhone(changetel);
                    UserConfig.getInstance().saveUserInfo(userinfo);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish no longer touch this screen's views after it
        // is destroyed.
        time.cancel();
    }

}
