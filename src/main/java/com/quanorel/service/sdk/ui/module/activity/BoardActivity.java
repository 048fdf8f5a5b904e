/*
 * Shows a message form with problem text, name, email and phone fields, and sends it through
 * IngageIM.messageToServicecase. All labels and hints are localized with MultiLanStringUtil. A
 * text watcher on the problem field enables the submit button only for non-blank content and caps
 * the content at maxLength characters. On submit, error styling is reset and at least one of email
 * or phone is required. Each non-empty email or phone is then checked by matchEmail or matchNum,
 * which turn the field red and show its error label on failure. A centered popup covers the
 * request and is dismissed in both callbacks; a "0" status returns RESULT_OK and closes the page.
 */
package com.quanorel.service.sdk.ui.module.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.EmptyEntity;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.utils.ToastUtil;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;
import com.quanorel.service.sdk.ui.widgets.PopupCreaterNew;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 留言板页面
 */
public class BoardActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et_email;
    private EditText et_call;
    private EditText problem_content;
    private EditText et_name;
    private TextView tv_current;
    /**
     * Character cap enforced in afterTextChanged; tv_current shows the raw length of the problem
     * text, including any whitespace.
     */
    private int maxLength = 200;
    private TextView spaceHolder;
    private Button btn_submit;
    private TextView wrong_email;
    private TextView wrong_call;
    private TextView tv_call_email;
    private TextView tv_email_call;
    private TextView tv_board_problem;
    private TextView tv_board_name;
    private TextView tv_board_email;
    private TextView tv_board_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xsy_activity_board);
        initView();

    }

    /**
     * 初始化 页面控件
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        initTitle();
        problem_content = (EditText) findViewById(R.id.problem_content);
        spaceHolder = (TextView) findViewById(R.id.spaceHolder);
        tv_current = (TextView) findViewById(R.id.tv_current);
        et_name = (EditText) findViewById(R.id.et_name);
        et_name.setOnClickListener(this);
        tv_email_call = (TextView) findViewById(R.id.tv_email_call);
        tv_email_call.setOnClickListener(this);
        et_email = (EditText) findViewById(R.id.et_email);
        et_email.setOnClickListener(this);
        wrong_email = (TextView) findViewById(R.id.wrong_email);
        wrong_email.setOnClickListener(this);
        tv_call_email = (TextView) findViewById(R.id.tv_call_email);
        tv_call_email.setOnClickListener(this);
        et_call = (EditText) findViewById(R.id.et_call);
        et_call.setOnClickListener(this);
        wrong_call = (TextView) findViewById(R.id.wrong_call);
        wrong_call.setOnClickListener(this);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);
        // onTextChanged stores the new text and toggles the counter and button, then
        // afterTextChanged updates the counter and trims any input over maxLength.
        problem_content.addTextChangedListener(new TextWatcher() {
            private CharSequence text;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                text = s;
                // Whitespace-only content counts as empty. For example, "   " hides the counter
                // and disables submit, even though afterTextChanged still writes 3 into the hidden
                // counter.
                if (s.toString().trim().length() == 0) {
                    tv_current.setVisibility(View.GONE);
                    spaceHolder.setVisibility(View.GONE);
                    btn_submit.setEnabled(false);
                    btn_submit.setBackgroundColor(ContextCompat.getColor(BoardActivity.this, R.color.xsy_bg_dedede));
                } else {
                    tv_current.setVisibility(View.VISIBLE);
                    spaceHolder.setVisibility(View.VISIBLE);
                    btn_submit.setEnabled(true);
                    btn_submit.setBackgroundColor(ContextCompat.getColor(BoardActivity.this, R.color.xsy_btn_able));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.length();
                tv_current.setText(length + "");
                // Cursor positions are read before trimming, because the deletion range is based
                // on them.
                selectionStart = problem_content.getSelectionStart();
                selectionEnd = problem_content.getSelectionEnd();
                // Over the cap, the character before the cursor is removed, up to the selection
                // end. For example, typing a 201st character at the end deletes the range
                // 200..201. Calling setText then re-runs this watcher, so the counter and button
                // reflect the trimmed text.
                if (text.length() > maxLength) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    problem_content.setText(editable);
                    problem_content.setSelection(tempSelection);
                }
            }
        });
        tv_board_problem = (TextView) findViewById(R.id.tv_board_problem);
        // Labels and hints are set here from MultiLanStringUtil rather than taken from the layout,
        // so they follow the SDK's selected language.
        tv_board_problem.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_problem_Required));
        tv_board_name = (TextView) findViewById(R.id.tv_board_name);
        tv_board_name.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_Full_name));
        tv_board_email = (TextView) findViewById(R.id.tv_board_email);
        tv_board_email.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_mail));
        tv_board_num = (TextView) findViewById(R.id.tv_board_num);
        tv_board_num.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_Telephone));
        problem_content.setHint(MultiLanStringUtil.getString(R.string.xsycscsdk_problem_description));
        et_name.setHint(MultiLanStringUtil.getString(R.string.xsycscsdk_Please_enter_your_name));
        tv_email_call.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_Mail_and_phone_at_least_one_item));
        et_email.setHint(MultiLanStringUtil.getString(R.string.xsycscsdk_Please_enter_your_mail));
        wrong_email.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_Please_enter_the_correct_mailbox));
        tv_call_email.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_Mail_and_phone_at_least_one_item));
        et_call.setHint(MultiLanStringUtil.getString(R.string.xsycscsdk_Please_enter_your_phone));
        wrong_call.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_Please_enter_the_correct_phone_number));
        btn_submit.setText(MultiLanStringUtil.getString(R.string.xsycscsdk_Submission));

    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        // The title icon is hidden. The right area uses INVISIBLE so it keeps its space and the
        // title stays in place. The back arrow just finishes the page.
        findViewById(R.id.title_icon).setVisibility(View.GONE);
        findViewById(R.id.right_ll).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.title_name)).setText(MultiLanStringUtil.getString(R.string.xsycscsdk_leave_a_message));
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 提交留言
     */
    private void submit() {
        // Every input is trimmed, so an email or phone made only of spaces is treated as missing.
        String email = et_email.getText().toString().trim();
        String name = et_name.getText().toString().trim();
        String call = et_call.getText().toString().trim();
        String content = problem_content.getText().toString().trim();
        // Highlights and error labels from an earlier attempt are cleared first, so only the
        // current failures show.
        tv_call_email.setTextColor(ContextCompat.getColor(BoardActivity.this, R.color.xsy_star_orange_normal));
        tv_email_call.setTextColor(ContextCompat.getColor(BoardActivity.this, R.color.xsy_star_orange_normal));
        et_email.setBackgroundResource(R.drawable.xsy_evaluate_feedback);
        et_call.setBackgroundResource(R.drawable.xsy_evaluate_feedback);
        wrong_call.setVisibility(View.GONE);
        wrong_email.setVisibility(View.GONE);
        // With both email and phone empty, both "at least one" hints turn red and no request is
        // sent.
        if (TextUtils.isEmpty(email) && TextUtils.isEmpty(call)) {
            tv_call_email.setTextColor(ContextCompat.getColor(BoardActivity.this, R.color.xsy_wrong_Red));
            tv_email_call.setTextColor(ContextCompat.getColor(BoardActivity.this, R.color.xsy_wrong_Red));
            return;
        } else if (!TextUtils.isEmpty(email)) {
            if (!TextUtils.isEmpty(call)) {
                // A non-short-circuit | runs both validators, so a bad email and a bad phone are
                // both marked in one pass.
                if (!matchEmail(email) | !matchNum(call)) {
                    return;
                }
            } else if (!matchEmail(email)) {
                return;
            }
        } else if (!TextUtils.isEmpty(call)) {
            if (!matchNum(call)) {
                return;
            }
        }
            // Reached only when every non-empty contact field passed validation. Content is not
            // rechecked here; the button is enabled only while the content is non-blank.
            final PopupCreaterNew submiting = new PopupCreaterNew(this, R.layout.xsy_submit_pop, R.id.activity_board);
            submiting.showCenterDialog(btn_submit);
            // Sends the trimmed content, email, name and phone; a missing email or phone is sent
            // as an empty string. The popup is dismissed in both callbacks below.
            IngageIM.getInstance().messageToServicecase(content, 3, email, name, call, new Interf.OnMessageToServicecaseListener() {
                @Override
                public void onResponse(EmptyEntity emptyEntity) {
                    submiting.dismiss();
                    // Status "0" means success: the page returns RESULT_OK and closes. Any other
                    // status shows the server's msg and keeps the form.
                    if ("0".equals(emptyEntity.status)) {
                        ToastUtil.showShort(R.string.xsycscsdk_Submission_of_success);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showShort(emptyEntity.msg);
                    }
                }

                @Override
                public void onFailure(int status, String error) {
                    // On a transport failure, a generic failure toast is shown and the form stays
                    // filled so the user can retry.
                    submiting.dismiss();
                    ToastUtil.showShort(R.string.xsycscsdk_Submission_failure);
                }
            });
    }

    private boolean matchEmail(String email) {
        // 生成正则对象
        String emailRegex = "^[A-Za-z0-9._-]+@[A-Za-z0-9_-]+(\\.[A-Za-z0-9_-]+)+$";
        Pattern emailPattern = Pattern.compile(emailRegex, Pattern.COMMENTS);// 正则表达式是否匹配
        Matcher matcher = emailPattern.matcher(email);
        if (!matcher.find()) {
            et_email.setBackgroundResource(R.drawable.xsy_evaluate_feedback_red);
            wrong_email.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts a mobile number or a landline. A mobile is 11 digits with one of the listed
     * prefixes, e.g. "13812345678". A landline has an optional "0" area code of 3–4 digits plus a
     * hyphen, a 7–8 digit number starting 2–9, and an optional 1–4 digit extension, e.g.
     * "010-62345678-12".
     */
    private boolean matchNum(String call) {
        // 生成正则对象,并忽略大小写
        String landlineRegex = "^(0[0-9]{2,3}-)?([2-9][0-9]{6,7})+(-[0-9]{1,4})?$";
        String mobileRegex = "^(13[0-9]|14[579]|15[0-3,5-9]|17[0135678]|18[0-9])\\d{8}$";
        Pattern landlinePattern = Pattern.compile(landlineRegex, Pattern.CASE_INSENSITIVE);
        Pattern mobilePattern = Pattern.compile(mobileRegex, Pattern.CASE_INSENSITIVE);// 正则表达式是否匹配

        Matcher landlineMatcher = landlinePattern.matcher(call);
        Matcher mobileMatcher = mobilePattern.matcher(call);
        // The mobile pattern is tried first; the landline pattern runs only if it fails. The field
        // is marked red only when both fail.
        if (!mobileMatcher.find() && !landlineMatcher.find()) {
            et_call.setBackgroundResource(R.drawable.xsy_evaluate_feedback_red);
            wrong_call.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        // Several views register this listener, but only the submit button triggers any action.
        if (v.getId() == R.id.btn_submit) {
            submit();
        }

    }

    /**
     * 物理返回键 返回
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the page, and the event is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();

        }

        return super.onKeyDown(keyCode, event);
    }
}
