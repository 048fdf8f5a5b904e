/*
 * Lets the user compose a rejection reason and hands it back to the calling screen. initView reads
 * the numeric "type" extra to pick a preset reason list and shows that list in a RecyclerView.
 * Tapping a preset appends it to the text field, and a live character count updates as the text
 * changes. onClick returns the trimmed text under the "reason" extra with result code 1000, or
 * refuses empty input with a toast.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.base.BaseActivity;
import com.mitebex.ldd.user.modules.work.adapter.ApprovalReasonAdapter;
import com.mitebex.ldd.user.modules.work.bean.ApprovalReasonBean;
import com.mitebex.ldd.user.utils.ViewUtils;
import com.mitebex.ldd.user.view.PasswordEditText;
import com.mitebex.ldd.user.view.TitleManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ApprovalRefusedActivity extends BaseActivity {

    private static final String TAG = ApprovalRefusedActivity.class.getCanonicalName();

    @BindView(R.id.et_reason)
    PasswordEditText etReason;
    @BindView(R.id.rv_reason)
    RecyclerView rvReason;
    @BindView(R.id.btn_reset)
    Button btnReset;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.tv_font_limit)
    TextView tvFontLimit;

    /**
     * Filled once in initView from the type. It stays empty for a type other than 0, 1 or 2, which
     * leaves the list blank.
     */
    private List<ApprovalReasonBean> approvalReasonBeans = new ArrayList<>();
    private TitleManager titleManaget;
    private ApprovalReasonAdapter approvalReasonAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_approval_reason;
    }

    @Override
    protected void initView() {
        // The shared layout has a reset button that this screen does not use.
        btnReset.setVisibility(View.GONE);
        // Expected to hold a number; a missing or non-numeric extra makes Integer.parseInt below
        // throw, ending initView.
        String type = getIntent().getStringExtra("type");
        etReason.setEtFilterLenth(50);
        Log.e(TAG, "initView: " + type);

        switch (Integer.parseInt(type)) {
            // Types 0 and 1 share the same presets.
            case 0:
            case 1:
                approvalReasonBeans.add(new ApprovalReasonBean("推单价格过低!"));
                approvalReasonBeans.add(new ApprovalReasonBean("推卡内容不正确!"));
                approvalReasonBeans.add(new ApprovalReasonBean("推课内容不正确!"));
                approvalReasonBeans.add(new ApprovalReasonBean("推课数量不正确"));
                break;

            case 2:
                approvalReasonBeans.add(new ApprovalReasonBean("订单内容有错!"));
                approvalReasonBeans.add(new ApprovalReasonBean("需更换的销售员不正确!"));
                approvalReasonBeans.add(new ApprovalReasonBean("替换的销售员不正确!"));
                approvalReasonBeans.add(new ApprovalReasonBean("订单已结算，无法更换!"));
                approvalReasonBeans.add(new ApprovalReasonBean("无需更换!"));
                break;

        }
        titleManaget = new TitleManager(this, getResources().getString(R.string.tv_approval_reason), this);
        approvalReasonAdapter = new ApprovalReasonAdapter(approvalReasonBeans);
        ViewUtils.initRv(rvReason, approvalReasonAdapter, this);

        approvalReasonAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Appends the tapped reason straight onto the field's Editable with no separator, then
            // trims and sets it back. For example, with "abc" typed, tapping a preset gives "abc"
            // followed directly by the preset text, and tapping the same preset twice repeats it.
            String trim = etReason.getText().append(((ApprovalReasonBean) Objects.requireNonNull(adapter.getItem(position))).reason).toString().trim();
            etReason.setText(trim);
        });

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the untrimmed text, so three spaces show "3/50" even though OK
                // would reject them; an empty field shows "0/50".
                boolean isLength = !TextUtils.isEmpty(s.toString());
                tvFontLimit.setText(isLength ? s.toString().length() + "/50" : "0/50");
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getData() {

    }

    /**
     * Reached through the listeners set in the view binding. The back text only closes the screen
     * and sets no result.
     */
    @OnClick({R.id.title_left_text, R.id.btn_ok})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_text:
                finish();
                break;
            case R.id.btn_ok:
                String trim = etReason.getText().toString().trim();
                // Whitespace-only text trims to empty, so the toast appears and no result is set.
                if (TextUtils.isEmpty(trim)) {
                    toast("请添加理由");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("reason", trim);
                // The caller must check for result code 1000 and read the "reason" string extra.
                setResult(1000, intent);
                finish();
                break;
        }
    }

    @Override
    protected void otherViewClick(View v) {

    }
}
