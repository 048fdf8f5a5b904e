/*
 * Collects a star count from the EvaluateStar view and a trimmed comment, then submits both
 * through IngageIM.evaluate. A toast reports either outcome, but only success sets the result and
 * closes the screen, so after a failure the visitor can submit again.
 */
package com.quanorel.service.sdk.ui.module.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quanorel.service.sdk.IngageIM;
import com.quanorel.service.sdk.interfaces.Interf;
import com.quanorel.service.sdk.model.out.EmptyEntity;
import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.module.evaluateStar.EvaluateStar;
import com.quanorel.service.sdk.ui.utils.ToastUtil;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;

/**
 * Rates the agent chat (stars and a comment); answers RESULT_OK once the rating is stored.
 */
public class EvaluateActivity extends AppCompatActivity {
    /**
     * Stays 0 until a star is tapped; each tap overwrites it with the latest count, and submit
     * refuses 0.
     */
    private int star;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xsy_activity_evaluate);
        ((TextView) findViewById(R.id.title_name)).setText(MultiLanStringUtil.getString(R.string.xsycscsdk_To_evaluate));
        findViewById(R.id.back).setOnClickListener(v -> finish());
        ((EvaluateStar) findViewById(R.id.evaluate_star)).setOnStarClickListener(s -> star = s);
        findViewById(R.id.evaluate_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        if (star == 0) {
            ToastUtil.showShort(MultiLanStringUtil.getString(R.string.xsycscsdk_choose_star));
            return;
        }
        // Only the star count is required, so the trimmed comment may be empty.
        String content = ((EditText) findViewById(R.id.evaluate_content)).getText().toString().trim();
        IngageIM.getInstance().evaluate(star, content, new Interf.OnEvaluateListener() {
            @Override
            public void onResponse(EmptyEntity emptyEntity) {
                ToastUtil.showShort(R.string.xsycscsdk_Submission_of_success);
                // Set before finish so the caller receives RESULT_OK; closing by the back button
                // leaves the default result instead.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                ToastUtil.showShort(R.string.xsycscsdk_Submission_failure);
            }
        });
    }
}
