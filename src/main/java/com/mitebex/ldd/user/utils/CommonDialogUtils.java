/*
 * Builds modal confirmation dialogs from XML layouts and reports button clicks through
 * DialogListener. getInstance shares one object, but the dialog methods keep no state between
 * calls and build a fresh Dialog each time. Neither dialog closes on the back key or an outside
 * touch, so it goes away only through its buttons. Each button dismisses the dialog before it
 * calls the listener.
 */
package com.mitebex.ldd.user.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitebex.ldd.user.R;

public class CommonDialogUtils {

    public static CommonDialogUtils dialog_instance;
    DialogListener dialogListener;


    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static CommonDialogUtils getInstance() {
        if (dialog_instance == null)
            dialog_instance = new CommonDialogUtils();
        return dialog_instance;
    }


    /**
     * 单按钮的简单提示框
     *
     * @param context   上下文
     * @param listener  以上确定的监听
     * @param title     标题文本
     * @param content   描述文本
     * @param conformTx 确认按钮显示的文本
     */
    public void simpleDialog(Context context, DialogListener listener, String title, String content
            , String conformTx) {
        final Dialog dialog = new Dialog(context, R.style.selectorDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.simple_common_dialog, null);

        RelativeLayout okLayout = dialogView.findViewById(R.id.layout_ok);
        TextView conformTextTV = dialogView.findViewById(R.id.tv_confirm);
        TextView titleTV = dialogView.findViewById(R.id.tv_title);
        TextView contentTV = dialogView.findViewById(R.id.tv_content);

        // An empty or null title or content hides its TextView. The text is still set below, but a
        // hidden view shows nothing.
        titleTV.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentTV.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        titleTV.setText(title);
        contentTV.setText(content);
        conformTextTV.setText(conformTx);

        dialog.setContentView(dialogView);
        // With both cancel paths turned off, the OK button is the only way out of this dialog, and
        // listener.cancel is never called from it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!dialog.isShowing())
            dialog.show();

        //确认按钮的点击
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback, so the listener can open another
                // dialog without this one still on screen. The listener must be non-null, or the
                // click throws after the dialog has already closed.
                dialog.dismiss();
                listener.confirm();
            }
        });

    }


    /**
     * 复杂型的双按钮提示框
     *
     * @param context       上下文
     * @param listener      以上确定的监听
     * @param title         标题文本
     * @param content       描述文本
     * @param cancelTxt     取消按钮显示文本
     * @param confirmText   确认按钮显示文本
     */
    public void complexDialog(Context context, DialogListener listener, String title, String content
            , String cancelTxt, String confirmText) {
        final Dialog dialog = new Dialog(context, R.style.selectorDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.complex_common_dialog, null);

        LinearLayout cancanLayout = dialogView.findViewById(R.id.ll_cancle);
        LinearLayout okLayout = dialogView.findViewById(R.id.ll_confirm);
        TextView titleTV = dialogView.findViewById(R.id.tv_title);
        TextView contentTV = dialogView.findViewById(R.id.tv_content);

        titleTV.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        contentTV.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        titleTV.setText(title);
        contentTV.setText(content);

        TextView cancanTextTV = dialogView.findViewById(R.id.tv_cancle);
        cancanTextTV.setText(cancelTxt);

        TextView conformTextTV = dialogView.findViewById(R.id.tv_confirm);
        conformTextTV.setText(confirmText);

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The click listeners are set after show(). This still works because clicks are delivered
        // on the UI thread after this method has returned.
        dialog.show();

        //取消按钮的点击
        cancanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // This cancel button is the only place among these dialogs that calls
                // listener.cancel.
                listener.cancel();
            }
        });

        //确认按钮的点击
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.confirm();
            }
        });

    }

    /**
     * 回调 dialog点击事件
     */
    public interface DialogListener {
        /**
         * Callers of simpleDialog receive only confirm(); cancel() comes only from the cancel
         * button of complexDialog.
         */
        void confirm();

        void cancel();
    }
}
