/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): the drawing phases (0..1) that an animation runs from 0 to 1. */
package com.github.mikephil.charting.animation;

import android.animation.ValueAnimator;

/**
 * Unlike MPAndroidChart's ChartAnimator, this stub offers no easing overloads and no combined
 * animateXY, only plain animateX and animateY.
 */
public class ChartAnimator {
    private final ValueAnimator.AnimatorUpdateListener mListener;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;

    public ChartAnimator(ValueAnimator.AnimatorUpdateListener listener) {
        mListener = listener;
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, false);
    }

    private void animate(int durationMillis, boolean x) {
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(durationMillis);
        a.addUpdateListener(v -> {
            if (x) {
                mPhaseX = (float) v.getAnimatedValue();
            } else {
                mPhaseY = (float) v.getAnimatedValue();
            }
            if (mListener != null) {
                mListener.onAnimationUpdate(v);
            }
        });
        a.start();
    }

    public float getPhaseX() {
        return mPhaseX;
    }

    public void setPhaseX(float phase) {
        mPhaseX = phase;
    }

    public float getPhaseY() {
        return mPhaseY;
    }

    public void setPhaseY(float phase) {
        mPhaseY = phase;
    }
}
