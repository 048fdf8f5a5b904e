/*
 * Image span that centers its drawable on the vertical center of the surrounding text instead of
 * the baseline. getSize stretches the line metrics to fit the drawable around the font's center,
 * and draw translates the drawable to that same center, optionally lifted by offsetBottom pixels.
 */
package com.mitebex.ldd.user.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class GzImgVerticalCenterSpan extends ImageSpan {

	/**
	 * A positive value moves the drawable up by that many pixels when drawn; the Drawable
	 * constructor leaves it at 0.
	 */
	private int offsetBottom = 0;

	public GzImgVerticalCenterSpan(Context context, int resId, int offBottom) {
		super(context, resId);
		this.offsetBottom = offBottom;
	}

	public GzImgVerticalCenterSpan(Drawable b) {
        super(b);
    }

    public GzImgVerticalCenterSpan(Context context, int resId) {
        this(context, resId, 0);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
            Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            int fontHeight = (int) (fontMetrics.descent - fontMetrics.ascent);
            int drHeight = rect.bottom - rect.top;
            int centerY = (int) (fontMetrics.ascent + fontHeight / 2);

            // Example: ascent -30 and descent 10 give a font height of 40 and a centerY of -10; a
            // 20-pixel drawable sets ascent to -20 and descent to 0, so the line fits the image.
            fm.ascent = centerY - drHeight / 2;
            fm.descent = centerY + drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }
        // The width taken is the bounds' right edge, which equals the drawable width only when its
        // left bound is 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
            float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fm = paint.getFontMetricsInt();

        // Example: baseline y 100, integer ascent -30, descent 10 and a 20-pixel drawable give 100
        // + 10 - 20 - 10 = 80. The drawable then spans 80 to 100, centered at 90, the text's
        // center, before offsetBottom is subtracted.
        int transY = y + fm.descent - (fm.descent - fm.ascent) / 2
                - (drawable.getBounds().bottom - drawable.getBounds().top) / 2 - offsetBottom;
        canvas.translate(x, transY);

        drawable.draw(canvas);
        canvas.restore();
    }

}
