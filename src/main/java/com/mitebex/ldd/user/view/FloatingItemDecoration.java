package com.mitebex.ldd.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mitebex.ldd.user.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Divider between the rows of a vertical list, plus group titles: each position in the keys map
 * gets a title bar with its text above the row. While scrolling, the title of the group at the top
 * stays pinned over the list (unless turned off), pushed up by the next group's title.
 */
public class FloatingItemDecoration extends RecyclerView.ItemDecoration {
    /** Divider drawn above each row. */
    public static final int LINE_TOP = 1;
    /** Divider drawn below each row (the default). */
    public static final int LINE_BOTTOM = 2;

    private final Paint dividerPaint = new Paint();
    private final Paint titleBgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dividerWidth;
    private final int dividerHeight;
    private final int textPadding;
    private Map<Integer, String> keys = new HashMap<>();
    private int mTitleHeight;
    private boolean showFloatingHeaderOnScrolling = true;
    private int linePosition = LINE_BOTTOM;

    /**
     * @param dividerWidth  length of the divider in px from the list's left padding (the screen
     *                      width gives a full line)
     * @param dividerHeight thickness of the divider in dp
     */
    public FloatingItemDecoration(Context context, int dividerColor, float dividerWidth, float dividerHeight) {
        dividerPaint.setColor(dividerColor);
        this.dividerWidth = dividerWidth;
        this.dividerHeight = (int) dp(context, dividerHeight);
        textPadding = (int) dp(context, 15);
        mTitleHeight = (int) dp(context, 32);
        titleBgPaint.setColor(ContextCompat.getColor(context, R.color.view_title_bar));
        textPaint.setColor(ContextCompat.getColor(context, R.color.view_text_secondary));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    private static float dp(Context context, float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** The map is kept, not copied: refilling it and redrawing shows the new titles. */
    public void setKeys(Map<Integer, String> keys) {
        this.keys = keys == null ? new HashMap<Integer, String>() : keys;
    }

    public void setmTitleHeight(int titleHeight) {
        this.mTitleHeight = titleHeight;
    }

    public void setShowFloatingHeaderOnScrolling(boolean show) {
        this.showFloatingHeaderOnScrolling = show;
    }

    /** LINE_TOP or LINE_BOTTOM: which edge of each row carries the divider. */
    public void setDefultLinePosion(int position) {
        this.linePosition = position;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean titled = keys.containsKey(position);
        int top = titled ? mTitleHeight : 0;
        if (linePosition == LINE_TOP) {
            outRect.set(0, titled ? top : dividerHeight, 0, 0);
        } else {
            outRect.set(0, top, 0, dividerHeight);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        float lineRight = Math.min(right, left + dividerWidth);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int childTop = child.getTop() - lp.topMargin;
            String title = keys.get(position);
            if (title != null) {
                drawTitle(c, title, left, right, childTop - mTitleHeight);
            } else if (linePosition == LINE_TOP) {
                c.drawRect(left, childTop - dividerHeight, lineRight, childTop, dividerPaint);
            }
            if (linePosition != LINE_TOP) {
                int bottom = child.getBottom() + lp.bottomMargin;
                c.drawRect(left, bottom, lineRight, bottom + dividerHeight, dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!showFloatingHeaderOnScrolling || keys.isEmpty() || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String title = null;
        for (int p = position; p >= 0 && title == null; p--) {
            title = keys.get(p);
        }
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // The next group's title pushes the pinned one up as it arrives.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (keys.containsKey(parent.getChildAdapterPosition(child))) {
                int nextTitleTop = child.getTop() - mTitleHeight;
                if (nextTitleTop < top + mTitleHeight) {
                    top = Math.min(top, nextTitleTop - mTitleHeight);
                }
                break;
            }
        }
        drawTitle(c, title, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top);
    }

    private void drawTitle(Canvas c, String title, int left, int right, int top) {
        c.drawRect(left, top, right, top + mTitleHeight, titleBgPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = top + (mTitleHeight - fm.bottom - fm.top) / 2;
        c.drawText(title, left + textPadding, baseline, textPaint);
    }
}
