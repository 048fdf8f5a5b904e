/*
 * Replacement span that draws its text at its own size and color inside a stroked rounded
 * rectangle. getSize sets the paint's text size and records the size difference and widths in
 * fields. draw reads those fields to place the border and text, so getSize must run before draw
 * for the same text.
 */
package com.mitebex.ldd.user.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * 带圆角描边背景的文字Span
 */
public class GzTxtDrawableSpan extends ReplacementSpan {

    private int bgColor;
    private int strokeSize;
    private int textColor;
    private int textSize;
    private int radius;

    public GzTxtDrawableSpan(int bgColor, int strokeSize, int textColor, int textSize, int radius) {
        this.bgColor = bgColor;
        this.strokeSize = strokeSize;
        this.textColor = textColor;
        this.textSize = textSize;
        this.radius = radius;
    }

    /**
     * Written by getSize and read by draw, so one instance used for several ranges holds only the
     * values of the last range measured.
     */
    private int mSize;
    private float originTextH;
    private float nowTextH;
    private float diffH;
    private int diffSize;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The paint's current size is measured before it is changed; afterwards the paint keeps
        // textSize.
        originTextH = (paint.descent() - paint.ascent());
        paint.setTextSize(textSize);
        nowTextH = (int) (paint.descent() - paint.ascent());
        // This is half the drop in line height minus 4 px. Example: 40 px shrinking to 24 px gives
        // 4, and draw shifts the box and text up by 4 px so the smaller text sits nearer the
        // line's middle.
        diffH = ((originTextH - nowTextH) / 2) - 4;
        diffSize = (int) paint.measureText("  ");
        // The reserved width is the text width plus the width of two spaces at the new size.
        mSize = (int) paint.measureText(text, start, end) + diffSize;
        return mSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int color = paint.getColor();
        float strokeWidth = paint.getStrokeWidth();
        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeSize);
        paint.setAntiAlias(true);
        float left = x + 2.5f;
        // mSize minus diffSize is the bare text width, so the border ends 2 * radius past the text
        // width.
        float right = x + mSize + radius * 2 - diffSize;
        float reduceH = -1 * diffH;
        // The border runs from 2 px above the ascent to 2 px below the descent around the
        // baseline, raised by diffH.
        float top_float = paint.ascent() + y - 2 + reduceH;
        float bottom_float = paint.descent() + y + 2 + reduceH;
        RectF borderRect = new RectF(left, top_float, right, bottom_float);
        canvas.drawRoundRect(borderRect, radius, radius, paint);
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(strokeWidth);
        // The text starts one radius in from x, so it is inset from the left side of the border.
        canvas.drawText(text, start, end, x + radius, y + reduceH, paint);
        // Color and stroke width are restored, but the fill style and text size set here stay on
        // the paint.
        paint.setColor(color);
    }
}
