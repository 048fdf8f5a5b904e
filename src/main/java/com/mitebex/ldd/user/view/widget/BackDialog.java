/*
 * Builds a two-button confirm dialog from the given texts and forwards a tap on either button to
 * one listener, as false for cancel or true for confirm.
 */
package com.mitebex.ldd.user.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mitebex.ldd.user.R;

/**
 * Description:确认/取消对话框
 */
public class BackDialog extends Dialog {
    private final TextView tvTip;
    private DialogListener listener;

    public interface DialogListener {
        void onClick(boolean confirm);
    }

    public BackDialog(Context context, String title, String tip, String cancel, String ok) {
        super(context, R.style.DialogNor);
        setContentView(R.layout.dialog_back);
        TextView tvTitle = findViewById(R.id.tv_back_title);
        tvTitle.setText(title);
        // A null or empty title hides the title view; setTip does the same for the tip and can
        // change it after construction.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvTip = findViewById(R.id.tv_back_tip);
        setTip(tip);
        TextView tvCancel = findViewById(R.id.tv_back_cancel);
        TextView tvOk = findViewById(R.id.tv_back_ok);
        tvCancel.setText(cancel);
        tvOk.setText(ok);
        // Taps do nothing without a listener, and neither button dismisses the dialog, so the
        // listener has to close it.
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(false);
            }
        });
        tvOk.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(true);
            }
        });
    }

    public void setTip(String tip) {
        tvTip.setText(tip);
        tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }
}
