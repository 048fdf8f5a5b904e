/*
 * Lays the first child at the row's width and places every further child side by side past its
 * right edge, so the menus start hidden and appear as the view's own horizontal scroll grows.
 * slideTo, isOpen and settle read and move that scroll, bounded by the summed width of the visible
 * menus. The nested touch listener keeps one RecyclerView's swipe state: the row under the finger,
 * the row left open, where the press started and whether a drag was claimed. A press records
 * these, a sideways move claims the gesture, later moves slide the row and the release settles it.
 */
package com.mitebex.ldd.user.view.swipeitem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row whose first child fills it and whose further children (the menu buttons) wait off its
 * right edge; dragging the row left by OnSwipeItemTouchListener slides the menu in.
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sums the measured widths of children after the first that are not GONE, e.g. two 80 px
     * buttons give 160, the farthest slideTo can scroll.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                width += getChildAt(i).getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View main = getChildAt(0);
        // Measures the main child freely first, then fixes the row's width from it and the
        // parent's spec and measures it again exactly, so it fills the row; the height comes from
        // the main child alone.
        measureChild(main, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(main.getMeasuredWidth(), widthMeasureSpec);
        int height = main.getMeasuredHeight();
        main.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            // Menus may be at most as wide as the row and are forced to the row's height.
            measureChild(menu, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed in a row from x 0 without using l and t, so menus sit at x equal
            // to the row width and beyond, outside the visible area until scrolled.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /** Slides the menu by x px (0 = closed), within the menu's width. */
    void slideTo(int x) {
        // Clamps to 0..menuWidth, e.g. with a 160 px menu slideTo(200) scrolls 160 and
        // slideTo(-10) scrolls 0.
        scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
    }

    boolean isOpen() {
        return getScrollX() > 0;
    }

    void settle() {
        // Opens fully when more than half the menu shows, e.g. 90 of 160 px opens and 80 closes.
        slideTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0);
    }

    /**
     * Touch listener for a RecyclerView of SwipeItemLayout rows: a sideways drag on a row slides
     * its menu, release opens or closes it by half its width, and touching elsewhere closes an
     * open row. setEnable(false) closes it and stops swiping.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private boolean enable = true;
        /**
         * Row under the latest press, or null when that press missed a SwipeItemLayout.
         */
        private SwipeItemLayout current;
        /**
         * Row left open by the last release, so a later press elsewhere can close it.
         */
        private SwipeItemLayout open;
        private float downX;
        private float downY;
        /**
         * Scroll of current at press time; drags are measured from it, so an open row can be
         * pushed closed.
         */
        private int startScroll;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
            if (!enable && open != null) {
                open.slideTo(0);
                open = null;
            }
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!enable) {
                return false;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    downX = e.getX();
                    downY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    current = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A press anywhere other than the open row closes it and claims the whole
                    // gesture, so the press does not also reach the list's rows; dragging stays
                    // false, so onTouchEvent ignores the rest.
                    if (open != null && open != current) {
                        open.slideTo(0);
                        open = null;
                        return true;
                    }
                    startScroll = current == null ? 0 : current.getScrollX();
                    // A tap on the open row's content (left of its menu) closes it.
                    if (current != null && current.isOpen() && e.getX() < current.getWidth() - current.getScrollX()) {
                        current.slideTo(0);
                        open = null;
                        return true;
                    }
                    // Presses on an open row's menu reach this line and go on to the menu button,
                    // e.g. x 1000 on a 1080 px row scrolled 160, whose content ends at 920.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - downX;
                    // Only a move past the touch slop that is more horizontal than vertical claims
                    // the gesture; vertical moves stay with the list's scrolling.
                    if (current != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                        dragging = true;
                        // Stops the RecyclerView's own parent from taking the gesture back for the
                        // rest of the drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        // Returning true makes RecyclerView send the following events to
                        // onTouchEvent instead of the rows.
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!dragging || current == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // A finger moving left gives a negative dx and so a larger scroll, e.g. start
                    // 0 and 100 px left scrolls 100; slideTo keeps it in range.
                    current.slideTo(startScroll - (int) (e.getX() - downX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    current.settle();
                    // Remembers the row only if settling left it open.
                    open = current.isOpen() ? current : null;
                    dragging = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
