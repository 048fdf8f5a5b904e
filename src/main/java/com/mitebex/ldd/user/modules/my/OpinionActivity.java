/*
 * Collects a feedback text and a contact entry and posts them to the server. A text watcher on the
 * feedback box keeps the cached opinion in step with the input and turns the submit button on or
 * off. The contact text is read only when submit is clicked. submitData then sends both through
 * LoginService and closes the screen once the server reports success. The base class drives setup
 * through getLayoutId, initView and initListener.
 */
package com.mitebex.ldd.user.modules.my;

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
import com.mitebex.ldd.user.netservice.subscriber.DefaultHttpSubscriber;
import com.mitebex.ldd.user.utils.StringUtil;
import com.mitebex.ldd.user.view.TitleManager;

/**
 * desc: 意见反馈
 */

public class OpinionActivity extends BaseActivity {
    private static final String TAG = "OpnionActivity";
    @BindView(R.id.et_opinion)
    EditText etOpinion;
    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.btn_process_detail)
    Button btnProcessDetail;

    private TitleManager titleManaget;
    /**
     * Last feedback text seen by the watcher; submitData sends this cached value rather than
     * reading the box again.
     */
    private String opinion;
    /**
     * Contact entry, read from the phone box at the moment submit is clicked.
     */
    private String contract;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initListener() {
        // Without this listener opinion stays null and the submit button's enabled state never
        // follows the input.
        etOpinion.addTextChangedListener(watcher);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_feedback), this);
    }

    @OnClick({R.id.btn_process_detail, R.id.title_left_text})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_process_detail:
                contract = etPhoneNo.getText().toString();
                submitData();
                break;
            case R.id.title_left_text:
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View view) {

    }

    private void submitData() {
        showNetDialog(getResources().getString(R.string.tv_submitting));
        // The callback checks the error first: any ApiException is shown as a toast and ends
        // handling there, so the screen finishes only when the server returns true.
        LoginService.saveFeedback(RequestParams.submitFaceback(opinion, contract)).subscribe(new DefaultHttpSubscriber<Boolean>() {
            @Override
            public void onComplete(Boolean result, ApiException ex) {
                super.onComplete(result, ex);
                // Dismissed before branching so the progress dialog closes on both the error path
                // and the success path.
                dismissNetDialog();
                if (ex != null) {
                    toast(ex.getMessage());
                    return;
                }
                if (result) {
                    toast(getResources().getString(R.string.tv_success_submit));
                    finish();
                }
            }
        });
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            opinion = etOpinion.getText().toString();
            // Runs after every edit, so clearing the box disables submit again and typing a single
            // character such as "a" enables it.
            if (StringUtil.isEmpty(opinion) || opinion.length() < 1) {
                btnProcessDetail.setEnabled(false);
            } else {
                btnProcessDetail.setEnabled(true);
            }
        }
    };


}
