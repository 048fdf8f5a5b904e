/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a y axis, left or right of the data. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency mAxisDependency;
    /** Space above the highest and below the lowest value, in percent of the range. */
    private float mSpacePercentTop = 10f;
    private float mSpacePercentBottom = 10f;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mXOffset = com.github.mikephil.charting.utils.Utils.convertDpToPixel(5f);
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) {
            dataMax += 1f;
            dataMin -= 1f;
            range = 2f;
        }
        mAxisMinimum = dataMin - range / 100f * mSpacePercentBottom;
        mAxisMaximum = dataMax + range / 100f * mSpacePercentTop;
        mAxisRange = mAxisMaximum - mAxisMinimum;
    }
}
