/*
 * Clickable text span that draws its text without an underline and can force a text color in place
 * of the link color.
 */
package com.mitebex.ldd.user.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * ClickableSpan
 * 1.可去除下划线
 * 2.可从外界设置颜色
 */
public abstract class GzClickableSpan extends ClickableSpan {

	/**
	 * -1 means the link color is kept; because -1 is opaque white as an ARGB int, opaque white
	 * cannot be forced.
	 */
	private int txtColor = -1;

	public GzClickableSpan() {
		super();
	}

	public GzClickableSpan(int color) {
		super();
		txtColor = color;
	}

	@Override
    public void updateDrawState(TextPaint ds) {
        // The superclass first applies the link color and an underline, and both are then
        // overridden here.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        if (txtColor != -1)
            ds.setColor(txtColor);
    }

}
