/*
 * Set as a touch listener on a scrollable text view; returning false lets the view still handle
 * every event itself.
 */
package com.mitebex.ldd.user.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * 让可滚动的 TextView / EditText 在外层滚动容器中自行滚动：能上下滚动时，拖动期间不让父控件拦截
 */
public class ScrollTextViewHelper implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.canScrollVertically(1) || v.canScrollVertically(-1)) {
            int action = event.getActionMasked();
            // UP and CANCEL release the parent again so later gestures can be intercepted.
            v.getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        return false;
    }
}
