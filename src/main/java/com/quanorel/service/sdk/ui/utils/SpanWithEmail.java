/*
 * Styles an email address in text as a clickable span. On click it offers a two-choice dialog:
 * copy the address to the clipboard, or cancel. The copied text is the link given at construction.
 */
package com.quanorel.service.sdk.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quanorel.service.sdk.ui.R;
import com.quanorel.service.sdk.ui.utils.multiLan.MultiLanStringUtil;

import java.util.ArrayList;

public class SpanWithEmail extends ClickableSpan {
    Context context;
    String link;
    int color;
    boolean underLine = false;

    public SpanWithEmail(String url) {
    }

    /**
     * This form uses the shared blue colour and no underline. The five-argument form takes both
     * from the caller.
     */
    public SpanWithEmail(String url, String link, Context context) {
        this.color = context.getResources().getColor(R.color.xsy_common_blue);
        this.context = context;
        this.link = link;
    }

    public SpanWithEmail(String url, String link, Context context, int color, boolean underLine) {
        this.context = context;
        this.link = link;
        this.color = color;
        this.underLine = underLine;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underLine);
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // Labels and listeners are added in the same order, copy then cancel, so each label sits
        // at the same index as its action.
        final ArrayList<String> labels = new ArrayList<String>();
        labels.add(MultiLanStringUtil.getString(R.string.xsycscsdk_copy));
        labels.add(MultiLanStringUtil.getString(R.string.xsycscsdk_common_title_cancel));

        final ArrayList<View.OnClickListener> actions = new ArrayList<>();

        View.OnClickListener copyAction = new View.OnClickListener() {
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context. CLIPBOARD_SERVICE);
                // Uses the text clipboard's setText, which replaces whatever the clipboard held.
                cmb.setText(link);
            }
        };

        actions.add(copyAction);

        View.OnClickListener cancelAction = new View.OnClickListener() {
            public void onClick(View v) {

            }
        };

        actions.add(cancelAction);

        // The dialog is shown on the activity reached from the clicked view rather than on the
        // stored context.
        Activity ac = DialogUtil.getActivityFromView(widget);
        DialogUtil.dialogWechatLongClick(ac,
                labels, actions);
    }
}
