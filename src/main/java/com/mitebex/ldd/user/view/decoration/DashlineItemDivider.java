/*
 * Reserves 2 px below each row. On each draw, it strokes a horizontal dashed path 1 px under the
 * bottom of every visible child except the last adapter item, spanning the list's width inside its
 * padding.
 */
package com.mitebex.ldd.user.view.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grey dashed line below every row of a vertical list except the last.
 */
public class DashlineItemDivider extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public DashlineItemDivider() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        paint.setStrokeWidth(2);
        // Dashes are 8 px long with 6 px gaps, starting at phase 0.
        paint.setPathEffect(new DashPathEffect(new float[]{8, 6}, 0));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Every row, the last one included, gets the 2 px gap, but only rows other than the last
        // get a line drawn in it.
        outRect.set(0, 0, 0, 2);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Compares against the state's item count, so the skipped row is the last one of the
            // data being laid out.
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) {
                continue;
            }
            // The centre of the 2 px gap, so the 2 px stroke fills it exactly from the bottom edge
            // to 2 px below.
            float y = child.getBottom() + 1;
            // One Path is reused for every row and reset before each line.
            path.reset();
            path.moveTo(parent.getPaddingLeft(), y);
            path.lineTo(parent.getWidth() - parent.getPaddingRight(), y);
            c.drawPath(path, paint);
        }
    }
}
