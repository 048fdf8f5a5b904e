/*
 * For each adapter position it works out by arithmetic whether the cell is in the last column or
 * the last row. Only where it is not does it reserve lineWidth on the right or bottom in
 * getItemOffsets and paint the same strip in onDraw. The column is taken as position modulo the
 * column count, which matches a grid where each cell takes one span.
 */
package com.mitebex.ldd.user.view.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lines of one colour between the cells of a grid: right of every cell except the last column and
 * below every cell except the last row. The column count is the grid layout manager's; spanCount
 * stands in when the list has another layout manager.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The fallback column count, used when the list has no GridLayoutManager.
     */
    private final int spanCount;
    private final int lineWidth;
    private final Paint paint = new Paint();

    /** Lines 1 px wide. */
    public GridItemDecoration(int spanCount, int color) {
        this(spanCount, color, 1);
    }

    public GridItemDecoration(int spanCount, int color, int lineWidth) {
        this.spanCount = spanCount;
        this.lineWidth = lineWidth;
        paint.setColor(color);
    }

    private int columns(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : spanCount;
    }

    private boolean lastColumn(int position, int columns) {
        // For example, with 3 columns, positions 2, 5 and 8 end their rows.
        return (position + 1) % columns == 0;
    }

    private boolean lastRow(int position, int columns, int count) {
        // The last row starts at the count minus the size of the final row. For example, 7 items
        // in 3 columns leave 1 item in the last row, so it starts at position 6; 6 items leave a
        // full row, so it starts at position 3.
        return position >= count - (count % columns == 0 ? columns : count % columns);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position, such as rows being removed, get no gap.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int columns = columns(parent);
        // Cells in the last column get no right gap, and cells in the last row get no bottom gap.
        outRect.set(0, 0, lastColumn(position, columns) ? 0 : lineWidth,
                lastRow(position, columns, state.getItemCount()) ? 0 : lineWidth);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The column count is read once per draw; the item count comes from the state of the
        // layout being drawn.
        int columns = columns(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (!lastColumn(position, columns)) {
                // The vertical strip also runs lineWidth below the cell, so it meets the
                // horizontal strip at the corner.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + lineWidth,
                        child.getBottom() + lineWidth, paint);
            }
            if (!lastRow(position, columns, state.getItemCount())) {
                // The horizontal strip spans the cell's own width just below it.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(),
                        child.getBottom() + lineWidth, paint);
            }
        }
    }
}
