/*
 * Clips the image's drawing to a rounded rectangle the size of the view, rebuilt on every draw so
 * it follows size changes.
 */
package com.mitebex.ldd.user.wideget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mitebex.ldd.user.R;

/**
 * ImageView with rounded corners (layout attribute cornerImageRadius, 4dp by default).
 */
public class CornerImageView extends AppCompatImageView {
    private final Path clip = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public CornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CornerImageView);
        radius = a.getDimension(R.styleable.CornerImageView_cornerImageRadius,
                4 * context.getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // The clip is set before the image draws and removed by restore, so only the image is
        // rounded, not what the view draws after onDraw.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
