/*
 * Finds the reason screen's five views by id and assigns them to the activity's fields. Clicks on
 * the OK button and the title's left text are routed to the activity's onClick. unbind clears all
 * of this and throws if called twice.
 */
package com.mitebex.ldd.user.modules.work.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.view.PasswordEditText;

public class ApprovalRefusedActivity_ViewBinding implements Unbinder {
    private ApprovalRefusedActivity target;

    /**
     * Held only so unbind can detach the listeners; title_left_text has no activity field.
     */
    private View viewBtnOk;

    private View viewTitleLeftText;

    @UiThread
    public ApprovalRefusedActivity_ViewBinding(ApprovalRefusedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so a layout missing any of these ids fails here with
     * IllegalStateException rather than later with a null field.
     */
    @UiThread
    public ApprovalRefusedActivity_ViewBinding(final ApprovalRefusedActivity target, View source) {
        this.target = target;

        View view;
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", PasswordEditText.class);
        target.rvReason = Utils.findRequiredViewAsType(source, R.id.rv_reason, "field 'rvReason'", RecyclerView.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
        viewBtnOk = view;
        // Debounced, so a quick second tap on OK is dropped while the first click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvFontLimit = Utils.findRequiredViewAsType(source, R.id.tv_font_limit, "field 'tvFontLimit'", TextView.class);
        view = Utils.findRequiredView(source, R.id.title_left_text, "method 'onClick'");
        viewTitleLeftText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ApprovalRefusedActivity target = this.target;
        // target becomes null on the first unbind, which makes a repeated call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReason = null;
        target.rvReason = null;
        target.btnReset = null;
        target.btnOk = null;
        target.tvFontLimit = null;

        // Listeners are cleared after the fields, so these views no longer reference the activity
        // through the anonymous listeners.
        viewBtnOk.setOnClickListener(null);
        viewBtnOk = null;
        viewTitleLeftText.setOnClickListener(null);
        viewTitleLeftText = null;
    }
}
