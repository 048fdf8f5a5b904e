/*
 * Detects taps on a TextView's left and right compound drawables and reports them to a listener.
 * The constructor installs a touch listener on the view. On each finger-up event, that listener
 * rebuilds each drawable's hit rectangle from the drawable's bounds and the view's padding and
 * width. It then calls onLeft or onRight when the release point falls inside the matching
 * rectangle.
 */
package com.mitebex.ldd.user.utils;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class DrawableUtil {
    private final static String TAG = DrawableUtil.class.getSimpleName();
    /**
     * Indices into getCompoundDrawables(), which returns the left, top, right and bottom drawables
     * in that order.
     */
    private final int LEFT = 0;
    private final int RIGHT = 2;
    private TextView mTextView;
    private OnDrawableListener listener;

    public DrawableUtil(TextView mTextView, OnDrawableListener listener) {
        this.mTextView = mTextView;
        // This replaces any touch listener the view already had; the listener field is assigned
        // afterwards, which is harmless because it is only read inside touch events.
        this.mTextView.setOnTouchListener(mOnTouchListener);
        this.listener = listener;
    }
    public interface OnDrawableListener {
        void onLeft(View v, Drawable left);

        void onRight(View v, Drawable right);
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null) {
                    float x = event.getX();
                    float y = event.getY();
                    float[] xy = new float[]{x, y};

                    Drawable left = mTextView.getCompoundDrawables()[LEFT];
                    if (left != null) {
                        Rect leftRect = new Rect(left.getBounds());
                        // The left rectangle is placed at the top-left padding corner, so a
                        // drawable that is drawn vertically centered in a tall view is hit-tested
                        // at the top of the view.
                        leftRect.offsetTo(v.getPaddingLeft(), v.getPaddingTop());
                        if (leftRect.contains((int) xy[0], (int) xy[1])) {
                            listener.onLeft(v, left);
                            Log.e(TAG, "onTouch: left");
                        }
                    }

                    Drawable right = mTextView.getCompoundDrawables()[RIGHT];
                    if (right != null) {
                        Rect rightRect = new Rect(right.getBounds());
                        // The right rectangle hugs the view's right edge without subtracting right
                        // padding; both checks always run, so overlapping rectangles fire both
                        // callbacks.
                        rightRect.offsetTo(v.getWidth() - rightRect.width(), v.getPaddingTop());

                        if (rightRect.contains((int) xy[0], (int) xy[1])) {
                            Log.e(TAG, "onTouch: right");
                            listener.onRight(v, right);
                        }
                    }
                }
            }

            // Returning false does not consume the event, so the TextView's own click and text
            // handling still receive it.
            return false;
        }
    };
}
