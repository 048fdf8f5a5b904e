/*
 * Builder collects a title and a text, and create builds the dialog and writes them into its
 * views; the dialog's button closes it through dismiss.
 */
package com.mitebex.ldd.user.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mitebex.ldd.user.R;

/**
 * Message dialog with a title, a scrolling text and a button that closes it; built with Builder.
 */
public class CustomPopDialog extends Dialog {

    /**
     * Private, so dialogs are made through Builder.create.
     */
    private CustomPopDialog(Context context) {
        super(context);
        // Requesting the window feature has to come before setContentView, which Android refuses
        // otherwise.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_custom_pop_dialog);
        findViewById(R.id.view_pop_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String content;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public CustomPopDialog create() {
            // Each call makes a new dialog with the values set so far; a title or content never
            // set leaves its text view empty.
            CustomPopDialog dialog = new CustomPopDialog(context);
            ((TextView) dialog.findViewById(R.id.view_pop_dialog_title)).setText(title);
            ((TextView) dialog.findViewById(R.id.view_pop_dialog_content)).setText(content);
            return dialog;
        }
    }
}
