/*
 * Dialog in the dialog_black style showing a header tip, a middle tip and an OK button. Tip text
 * is kept in fields so setTip works whether it is called before or after the dialog is created. A
 * tap on OK reports to the optional DialogListener and then dismisses the dialog.
 */
package com.mitebex.ldd.user.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitebex.ldd.user.R;

public class LoginDialog extends Dialog{
    @BindView(R.id.tv_header_tip)
    TextView tvHeaderTip;
    @BindView(R.id.tv_mid_tip)
    TextView tvMidTip;
    @BindView(R.id.btn_ok)
    Button btnOk;
    /**
     * Placeholder texts shown if setTip is never called.
     */
    private String headerTip="header";
    private String midTip="middle";
    public LoginDialog(Context context) {
        super(context, R.style.dialog_black);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置内容区域
        setContentView(R.layout.dialog_login_layout);
        //绑定
        ButterKnife.bind(this);
        btnOk.setOnClickListener(listener);
        if (tvHeaderTip!=null){tvHeaderTip.setText(headerTip);}
        if (tvMidTip!=null){tvMidTip.setText(midTip);}
    }
    /***
     * 设置标题
     * @param headerTip
     * @param midTip
     */
    public void setTip(String headerTip,String midTip){
        this.headerTip = headerTip;
        this.midTip = midTip;
        // Before onCreate the views are still null, so only the fields are stored and onCreate
        // applies them when the dialog is first shown.
        if (tvHeaderTip!=null){tvHeaderTip.setText(headerTip);}
        if (tvMidTip!=null){tvMidTip.setText(midTip);}
    }


    /**
     * 接口
     */
    public interface DialogListener{
        /** 点击 */
        void onClick(boolean isDetermine);
    }
    /** 监听 */
    private DialogListener dialogListener;

    private View.OnClickListener listener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialogListener!=null){
                // This listener is attached only to btnOk, so as wired here the callback always
                // receives true.
                dialogListener.onClick(view.getId()==R.id.btn_ok);
            }
            // Dismisses on every click, after the callback and even when no listener is set.
            dismiss();
        }
    };
    /** 设置监听 */
    public void setDialogListener(DialogListener dialogListener){
        this.dialogListener=dialogListener;
    }

}
