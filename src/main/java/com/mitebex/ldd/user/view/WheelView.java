/*
 * A ScrollView holding one vertical LinearLayout of fixed-height TextView rows, one per entry in a
 * padded list that setItems builds. selectedIndex indexes that padded list and is kept between
 * offset and size - offset - 1, so it always names a real item. After a finger lifts, settleCheck
 * polls scrollY every 50 ms until it stops changing, then snapTo rounds to the nearest row,
 * scrolls there and reports. refreshRows recolours the row at the middle after every scroll
 * change.
 */
package com.mitebex.ldd.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mitebex.ldd.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: offset empty rows above and below, 2 * offset + 1 rows visible, and
 * the middle row between two lines is the selection. When a scroll settles, or a row is tapped,
 * the wheel snaps to a row and reports it: the index counts the offset rows (first item = offset).
 * setSeletion moves the wheel without reporting.
 */
public class WheelView extends ScrollView {
    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    private final LinearLayout rows;
    /**
     * 40dp in pixels; the rows, the measured height and the two selection lines all use it.
     */
    private final int itemHeight;
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    /**
     * An index into the padded list; with the default offset of 1 it is the first item.
     */
    private int selectedIndex = 1;
    private OnWheelViewListener listener;
    private final Runnable settleCheck = new Runnable() {
        // -1 means no check is in progress, so the first run always sees a change and polls again
        // before snapping.
        private int lastY = -1;

        @Override
        public void run() {
            if (getScrollY() != lastY) {
                lastY = getScrollY();
                postDelayed(this, 50);
            } else {
                lastY = -1;
                // Rounds to the nearest row: for example, 40dp rows of 120 px and scrollY 130 give
                // round(1.08) = 1, plus offset 1, so index 2.
                snapTo(Math.round(getScrollY() / (float) itemHeight) + offset, true);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        setBackground(new SelectionLines());
    }

    /** Number of empty rows above and below the items; set it before setItems. */
    public void setOffset(int offset) {
        // Changing it after setItems leaves the padding, the clamping and the measured height out
        // of step with the rows until setItems runs again.
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // Replaces any earlier list; the caller's entries are copied into items, and the caller's
        // list object is not kept.
        items.clear();
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        rows.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            row.setSingleLine(true);
            row.setText(items.get(i));
            // Only real items get a click listener, so taps on padding rows do nothing.
            if (i >= offset && i < items.size() - offset) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snapTo(index, true);
                    }
                });
            }
            rows.addView(row);
        }
        // Clamps the previous selection into the new range; for example, offset 1 and three items
        // give 5 entries and a range of 1 to 3. This call does not scroll; the wheel stays where
        // it was until setSeletion or a snap.
        selectedIndex = Math.max(offset, Math.min(selectedIndex, items.size() - offset - 1));
        refreshRows();
        requestLayout();
    }

    /** Moves to item position (0 = first item) without reporting. */
    public void setSeletion(int position) {
        // Out-of-range positions are clamped by snapTo rather than rejected.
        snapTo(position + offset, false);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private void snapTo(int index, boolean report) {
        // With no real items, only padding, there is nothing to select, so nothing moves or
        // reports.
        if (items.size() <= 2 * offset) {
            return;
        }
        // For example, offset 2 and five items give 9 entries: index 12 clamps to 6, so y is 4
        // rows down.
        selectedIndex = Math.max(offset, Math.min(index, items.size() - offset - 1));
        final int y = (selectedIndex - offset) * itemHeight;
        scrollTo(0, y);
        // Scrolls again once the queued messages run, because ScrollView clamps scrollTo to its
        // content height and the rows may not be measured yet.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
        // Recolours at once; onScrollChanged recolours again when the scroll actually moves.
        refreshRows();
        if (report && listener != null) {
            listener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    private void refreshRows() {
        // Uses the same rounding as settleCheck, so the highlighted row is the one a snap would
        // choose.
        int center = Math.round(getScrollY() / (float) itemHeight) + offset;
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
                    i == center ? R.color.view_text : R.color.view_text_secondary));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshRows();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to 2 * offset + 1 rows whatever the parent allows; for example,
        // offset 1 gives three rows, 120dp.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (2 * offset + 1), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a lift starts a settle check. A fling keeps scrolling after it, and the 50 ms
        // polling waits for it to stop.
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // Removing any pending check first keeps only one in the queue when several lifts come
            // close together.
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, 50);
        }
        return super.onTouchEvent(ev);
    }

    /** The two lines around the middle row; a background does not scroll with the content. */
    private class SelectionLines extends Drawable {
        private final Paint paint = new Paint();

        SelectionLines() {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.view_accent));
            paint.setStrokeWidth(2);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Places the lines at the top and bottom of the middle row; for example, offset 1 with
            // 40dp rows puts them at 40dp and 80dp.
            float top = itemHeight * offset;
            canvas.drawLine(0, top, getBounds().width(), top, paint);
            canvas.drawLine(0, top + itemHeight, getBounds().width(), top + itemHeight, paint);
        }

        /**
         * Alpha and colour filter are ignored, so the lines always draw in the accent colour.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
