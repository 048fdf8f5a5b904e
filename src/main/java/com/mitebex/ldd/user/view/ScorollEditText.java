/*
 * An EditText that, while a finger moves on it, asks its parent not to intercept touch events, so
 * the parent does not take over a drag that starts on the field.
 */
package com.mitebex.ldd.user.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * @Title: ScorollEditText
 */

@SuppressLint("AppCompatCustomView")
public class ScorollEditText extends EditText {
    public ScorollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ScorollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScorollEditText(Context context) {
        super(context);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The request is renewed on every move event of a drag; down and up events go straight to
        // normal handling.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            /**getPartent
             * 返回viewGroup  父控件
             * requestDisallowInterceptTouchEvent   不要让父控件 拦截点击的时间
             *
             */
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }



}
