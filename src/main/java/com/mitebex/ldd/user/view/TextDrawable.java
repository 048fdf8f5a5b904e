/*
 * Wraps a TextPaint and a StaticLayout that relayout rebuilds whenever the text, size or alignment
 * changes. Colour, alpha and colour filter only change the paint and trigger a redraw. The layout
 * is exactly as wide as the text's desired width, so the intrinsic width and height are the text's
 * own size. draw centres that layout inside whatever bounds the drawable is given.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.graphics.drawable.Drawable;

/**
 * A drawable that draws a line of text, e.g. a "¥" or a label as an EditText's compound drawable.
 * Its minimum size is the size of the text.
 */
public class TextDrawable extends Drawable {
    private final Context context;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Never null, because setText maps null to empty text; relayout relies on this to call
     * length().
     */
    private CharSequence text = "";
    private Layout.Alignment align = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Built in the constructor through setTextSize, so it is non-null before any size query or
     * draw.
     */
    private StaticLayout layout;

    public TextDrawable(Context context) {
        this.context = context;
        // The default is 15sp, and this call also builds the first layout.
        setTextSize(15);
    }

    public void setText(CharSequence text) {
        this.text = text == null ? "" : text;
        relayout();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        // Converts sp to px using the current display metrics, so the user's font scale applies;
        // for example, 15sp at a scaled density of 3 is 45 px.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                context.getResources().getDisplayMetrics()));
        relayout();
    }

    public void setTextAlign(Layout.Alignment align) {
        this.align = align;
        relayout();
    }

    private void relayout() {
        // The width is rounded up so the last glyph is not cut. Math.max(1, …) below keeps it at
        // least 1 px for empty text.
        int width = (int) Math.ceil(Layout.getDesiredWidth(text, paint));
        // With includePad off, the height is the line's ascent-to-descent span without extra font
        // padding.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setAlignment(align).setIncludePad(false).build();
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return layout.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return layout.getHeight();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        canvas.save();
        // Centres the layout in the bounds: for example, bounds 100 px wide and a 40 px layout
        // start drawing at left + 30.
        canvas.translate(b.left + (b.width() - layout.getWidth()) / 2f, b.top + (b.height() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, since the glyphs leave transparent pixels around them.
        return PixelFormat.TRANSLUCENT;
    }
}
