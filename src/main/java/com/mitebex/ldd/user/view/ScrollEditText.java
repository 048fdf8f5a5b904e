/*
 * An EditText for use inside a scrolling parent: it keeps touches while its text can still scroll
 * and hands them back once its scroll reaches the top or bottom. onMeasure computes mOffsetHeight,
 * the bottom scroll value; onScrollChanged sets mBottomFlag at that value or at 0.
 * dispatchTouchEvent then cancels the rest of the gesture, until the next ACTION_DOWN clears the
 * flag.
 */
package com.mitebex.ldd.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class ScrollEditText extends EditText {
    private boolean mBottomFlag = false;//是否已经到达底部
    private int mOffsetHeight;//底部偏移高度

    public ScrollEditText(Context context) {
        super(context);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text height plus padding minus view height, e.g. 600 + 40 - 400 = 240; zero or less when
        // all the text fits.
        mOffsetHeight = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mBottomFlag = false;
                break;
        }
        if (mBottomFlag) {
            // Turning the event into ACTION_CANCEL ends this view's own handling, so the parent
            // can scroll instead.
            ev.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        // Until an end is reached, each touch keeps the parent from intercepting.
        if (!mBottomFlag) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return ret;
    }

    @Override
    protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
        // vert is 0 at the top, so reaching either end releases the parent and sets the flag.
        if (vert == mOffsetHeight || vert == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            mBottomFlag = true;
        }
    }

    private void init() {
    }

}
