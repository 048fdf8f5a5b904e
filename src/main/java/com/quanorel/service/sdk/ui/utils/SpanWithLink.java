/*
 * Styles a link in text with a chosen colour and underline, and opens it in a browser on click.
 */
package com.quanorel.service.sdk.ui.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.quanorel.service.sdk.ui.R;

public class SpanWithLink extends URLSpan {
    Context context;
    String link;
    int color;
    boolean underLine = false;

    public SpanWithLink(String url) {
        super(url);
    }

    /**
     * Defaults to the shared blue and no underline.
     */
    public SpanWithLink(String url, String link, Context context) {
        super(url);
        this.color = context.getResources().getColor(R.color.xsy_common_blue);
        this.context = context;
        this.link = link;
    }

    public SpanWithLink(String url, String link, Context context, int color, boolean underLine) {
        super(url);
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

    /**
     * A new colour shows on the next redraw, since updateDrawState reads the field each time.
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void onClick(View widget) {
        // Overriding onClick replaces URLSpan's own handling, so the page opened is link, not the
        // url passed to super.
        EasyIntent.openBrownser(context, link);
    }
}
