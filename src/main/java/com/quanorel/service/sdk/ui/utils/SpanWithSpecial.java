/*
 * Gives a range of text a colour and an optional underline as a clickable span whose click does
 * nothing, so the span only styles the text.
 */
package com.quanorel.service.sdk.ui.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quanorel.service.sdk.ui.R;

public class SpanWithSpecial extends ClickableSpan {
    Context context;
    int color;
    boolean underLine = false;

    public SpanWithSpecial() {
    }

    /**
     * Uses the shared blue colour and no underline. The three-argument form takes both from the
     * caller.
     */
    public SpanWithSpecial(Context context) {
        this.color = context.getResources().getColor(R.color.xsy_common_blue);
        this.context = context;
    }

    public SpanWithSpecial(Context context, int color, boolean underLine) {
        this.context = context;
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

    }
}
