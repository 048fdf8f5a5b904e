// Stand-in for drag-select-recyclerview's old API (com.afollestad.dragselectrecyclerview): a RecyclerView in which,
// once setDragSelectActive(true, index) is called (usually from a long press), dragging the finger over rows selects
// the range from that row to the row under the finger, until the finger lifts.
package com.afollestad.dragselectrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class DragSelectRecyclerView extends RecyclerView {
    private boolean dragActive;
    private int initial, min, max;

    public DragSelectRecyclerView(Context context) {
        super(context);
    }

    public DragSelectRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DragSelectRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private DragSelectRecyclerViewAdapter<?> dragAdapter() {
        return getAdapter() instanceof DragSelectRecyclerViewAdapter ? (DragSelectRecyclerViewAdapter<?>) getAdapter() : null;
    }

    /** Starts (or stops) drag selection at initialIndex, selecting that row. Returns whether drag selection is on. */
    public boolean setDragSelectActive(boolean active, int initialIndex) {
        DragSelectRecyclerViewAdapter<?> adapter = dragAdapter();
        if (!active || adapter == null || initialIndex < 0) {
            dragActive = false;
            return false;
        }
        dragActive = true;
        initial = min = max = initialIndex;
        adapter.setSelected(initialIndex, true);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!dragActive || dragAdapter() == null) return super.dispatchTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                View child = findChildViewUnder(e.getX(), e.getY());
                int index = child == null ? NO_POSITION : getChildAdapterPosition(child);
                if (index != NO_POSITION) {
                    min = Math.min(min, index);
                    max = Math.max(max, index);
                    dragAdapter().selectRange(initial, index, min, max);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragActive = false;
                break;
        }
        return true;
    }
}
