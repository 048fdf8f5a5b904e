/*
 * Draws one dashed stroke across the view's vertical centre, from the left padding to the right
 * padding, light grey and one dp thick by default; both setters change the paint and redraw.
 */
package com.mitebex.ldd.user.wideget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal dashed line through the middle of the view.
 */
public class GzDashLine extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public GzDashLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(density);
        // Dashes of 4 dp with 3 dp gaps, e.g. 8 px and 6 px at density 2; they keep these sizes
        // when setLineHeight changes only the thickness.
        paint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
    }

    public void setDashColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Thickness of the line in px. */
    public void setLineHeight(int height) {
        // Takes px, unlike the 1 dp default.
        paint.setStrokeWidth(height);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt on each draw so it follows the current size and padding.
        float y = getHeight() / 2f;
        path.reset();
        path.moveTo(getPaddingLeft(), y);
        path.lineTo(getWidth() - getPaddingRight(), y);
        canvas.drawPath(path, paint);
    }
}
