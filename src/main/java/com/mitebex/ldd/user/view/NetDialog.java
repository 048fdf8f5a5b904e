/*
 * Loading dialog in the DialogNor style built from dialog_net; setTip changes its text and
 * stopLoading simply dismisses it.
 */
package com.mitebex.ldd.user.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mitebex.ldd.user.R;

/**
 * Description:网络请求中的加载框
 */
public class NetDialog extends Dialog {
    private final TextView tvTip;

    public NetDialog(Context context) {
        super(context, R.style.DialogNor);
        setContentView(R.layout.dialog_net);
        tvTip = findViewById(R.id.tv_net_tip);
    }

    public void setTip(String tip) {
        tvTip.setText(tip);
    }

    public void stopLoading() {
        dismiss();
    }
}
