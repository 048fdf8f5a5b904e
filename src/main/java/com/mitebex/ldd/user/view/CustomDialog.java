/*
 * Builds a centred, fixed-width standard dialog with an optional title, scrollable content, an OK
 * button and a Cancel button. An extra view can also be inflated into a fixed container. Callers
 * configure the Builder first (labels, content, listener, pay details) and then call create(),
 * because create reads those fields once while wiring the views. showType chooses what the extra
 * view holds: 1 is a text field whose text becomes the reason passed to confirm, and 2 is a list
 * of payment details. When a listener is set, OK reports through confirm(String) and Cancel
 * through cancel(). Both buttons dismiss the dialog.
 */
package com.mitebex.ldd.user.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.ldd.user.R;
import com.mitebex.ldd.user.modules.work.adapter.OrderPayAdapter;
import com.mitebex.ldd.user.modules.work.ui.OrderPayDetail;
import com.mitebex.ldd.user.utils.Utils;
import com.mitebex.ldd.user.utils.ViewUtils;

import java.util.List;

public  class CustomDialog extends Dialog {
    private static final String TAG = "CustomDialog";

    public CustomDialog(Context context) {
        super(context);
    }
    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
    public  static class Builder {
        private Context context;
        private String title;
        private String content;
        private Button btnCancel;
        private String cancel;
        private String add;
        private TextView tvTitle;
        private TextView tvContent;
        private Button btnOk;
        private View vDDiv;
        /**
         * Holds the latest text of the input field from showType 1. It is updated on every edit
         * and read when OK is pressed.
         */
        private String reason;
        private PasswordEditText etContent;
        private LinearLayout fixedLayout;
        private List<OrderPayDetail> orderPayDetails;

        DialogListener dialogListener;

        /**
         * Chooses which extra view initAddView sets up. 1 gives the reason input field, 2 gives
         * the payment-detail list, and any other value leaves the inflated layout unwired.
         */
        public int showType = 1;
        /**
         * -1 means no extra layout is added to the fixed container, and initAddView is skipped.
         */
        public int resLayoutId = -1;
        public Builder(Context context, int showType, int resLayoutId) {
            this.context = context;
            this.showType = showType;
            this.resLayoutId = resLayoutId;
        }
        public String getTitle() {
            return title;
        }
        public String getContent() {
            return content;
        }

        /**
         * Stores the title and both button labels. An empty cancel label later hides the Cancel
         * button, and an empty title hides the header.
         */
        public void setTitle(String title, String cancel, String add) {
            this.title = title;
            this.cancel = cancel;
            this.add = add;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public CustomDialog create() {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme

            final CustomDialog dialog = new CustomDialog(context, R.style.dialog);
            View layout = null;
            if (layoutInflater != null) {
                layout = layoutInflater.inflate(R.layout.dialog_std_layout, null);
            }
            dialog.addContentView(layout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawable(new BitmapDrawable());
            lp.gravity = Gravity.CENTER;
            // The dialog is 74% of the screen width. For example, a 1080 px wide screen gives
            // (int)(1080 * 0.74) = 799 px.
            lp.width = (int) (Utils.getScreenWidth(context)*0.74f); // 宽度
            dialog.getWindow().setAttributes(lp);
            dialog.setContentView(layout);
            dialog.setCanceledOnTouchOutside(false);

          fixedLayout = layout.findViewById(R.id.ll_fixed_layout);

            // The extra layout is inflated into the fixed container before initAddView runs, so
            // the views that initAddView looks up exist by then.
            if (resLayoutId != -1) {
                fixedLayout.addView(layoutInflater.inflate(resLayoutId, null));
                initAddView(layout);
            }

         tvTitle = layout.findViewById(R.id.tv_header_title);
            tvContent = layout.findViewById(R.id.tv_content);
            btnCancel = layout.findViewById(R.id.btn_cancel);
            btnOk = layout.findViewById(R.id.btn_ok);
            vDDiv = layout.findViewById(R.id.v_d_div);

            // With no cancel label, the Cancel button and its divider are hidden, and OK takes a
            // background shaped for standing alone at the bottom.
            if (TextUtils.isEmpty(cancel)) {
                btnCancel.setVisibility(View.GONE);
                vDDiv.setVisibility(View.GONE);
                btnOk.setBackgroundResource(R.drawable.shape_btn_bottom_4);
            }

            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            }
            tvTitle.setText(title);
            btnCancel.setText(cancel);
            btnOk.setText(add);

            // Content is shown only when it is non-empty. The scrolling movement method lets long
            // text scroll inside the view.
            tvContent.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
            tvContent.setMovementMethod(new ScrollingMovementMethod());

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogListener != null) {
                        dialogListener.cancel();
                    }
                    dialog.dismiss();
                }
            });

            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the text from the input field, or null if nothing was typed or there
                    // is no field. callData turns both cases into an empty string.
                    callData(reason);
                    dialog.dismiss();
                }
            });
            tvTitle.setText(title);
            tvContent.setText(content);
            return dialog;
        }

        private void initAddView(View layout) {
            switch (showType) {
                case 1:
                    intPushOrderLayout(layout);
                    break;
                case 2:// 支付详情
                    initPayDetailView(layout);
                    break;
            }

        }


        /**
         * Lists the details from setOrderPayDetails, so they must be set before create() is called
         * for showType 2.
         */
        private void initPayDetailView(View layout) {
            RecyclerView rvDialog = layout.findViewById(R.id.rv_dialog);
            OrderPayAdapter payAdapter = new OrderPayAdapter(this.orderPayDetails);
            ViewUtils.initRv(rvDialog,payAdapter,context);

        }

        private void intPushOrderLayout(View layout) {
            etContent = layout.findViewById(R.id.et_add_content);
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    reason = etContent.getText().toString();
                }
            });
            // Limits the reason input to 20 characters.
            etContent.setEtFilterLenth(20);
        }
        /**
         * With a listener set, null or empty text is reported as "" and any other text is passed
         * as it is. Without a listener, nothing is reported.
         */
        private void callData(String str) {
            if (dialogListener != null) {
                if (!TextUtils.isEmpty(str)) {
                    dialogListener.confirm(str);
                } else {
                    dialogListener.confirm("");
                }
            }
        }
    public  void setOrderPayDetails (List<OrderPayDetail> orderPayDetails){
        this.orderPayDetails = orderPayDetails;
    }
   public  void setDialogListener(DialogListener dialogListener){
        this.dialogListener = dialogListener;
   }
   /**
    * etContent is found only by intPushOrderLayout. Call this only after create() with showType 1
    * and a layout id other than -1.
    */
   public  void setEtContentVisible (boolean visible){
        etContent.setVisibility(visible?View.VISIBLE:View.GONE);
   }
  public interface DialogListener {
     void confirm(String data);
     void confirm();
     void cancel();
    }
}

}
