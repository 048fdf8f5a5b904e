/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a point in pixels or values. */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
