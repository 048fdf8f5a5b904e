/*
 * Wraps one resource drawable and paints an optional red dot over its top-right corner. The
 * constructor sizes this drawable to the icon's intrinsic size, and any later bounds are copied
 * onto the icon, so both cover the same rect. draw paints the icon first and the dot on top;
 * setDrawBadge switches the dot and asks the host to redraw.
 */
package com.mitebex.ldd.user.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * 工作台图标：resId 的图片，需要时在右上角画红点。自带 bounds，可直接用于 setCompoundDrawables
 */
public class WorkItemBadgeDrawable extends Drawable {

    private final Drawable icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private boolean drawBadge;

    public WorkItemBadgeDrawable(Context context, int resId) {
        // mutate() gives this icon its own state, so alpha and colour filters set here don't reach
        // other drawables loaded from the same resource.
        icon = ContextCompat.getDrawable(context, resId).mutate();
        radius = DensityUtils.dp2px(context, 4);
        paint.setColor(Color.RED);
        setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
    }

    public void setDrawBadge(boolean drawBadge) {
        this.drawBadge = drawBadge;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        icon.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        icon.draw(canvas);
        // The centre sits one radius in from the right and top edges, which keeps the dot inside
        // the bounds: with bounds 0,0,48,48 and a 12px radius, it is centred at 36,12.
        if (drawBadge) canvas.drawCircle(getBounds().right - radius, getBounds().top + radius, radius, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return icon.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return icon.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        icon.setAlpha(alpha);
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        icon.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
