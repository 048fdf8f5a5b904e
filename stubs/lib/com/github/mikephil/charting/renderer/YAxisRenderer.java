/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): draws a y axis on its side of the content. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws a y axis's labels, grid lines and axis line on its dependency's side. Unlike
 * MPAndroidChart, labels always sit outside the content whatever the label position setting, and
 * no zero line is drawn.
 */
public class YAxisRenderer extends AxisRenderer {
    protected YAxis mYAxis;

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        super(viewPortHandler, trans, yAxis);
        mYAxis = yAxis;
    }

    private boolean left() {
        return mYAxis.getAxisDependency() == YAxis.AxisDependency.LEFT;
    }

    /** Width the labels need beside the content. */
    public float getRequiredWidth() {
        applyStyle();
        float w = 0f;
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            w = Math.max(w, mAxisLabelPaint.measureText(mYAxis.getFormattedLabel(i)));
        }
        return w + mYAxis.getXOffset() * 2f;
    }

    @Override
    public void renderAxisLabels(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawLabelsEnabled()) {
            return;
        }
        applyStyle();
        float x = left() ? mViewPortHandler.contentLeft() - mYAxis.getXOffset()
                : mViewPortHandler.contentRight() + mYAxis.getXOffset();
        MPPointF anchor = new MPPointF(left() ? 1f : 0f, 0.5f);
        for (int i = 0; i < mYAxis.mEntries.length; i++) {
            drawLabel(c, mYAxis.getFormattedLabel(i), x, mTrans.getPixelForValues(0f, mYAxis.mEntries[i]).y, anchor, 0f);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawGridLinesEnabled()) {
            return;
        }
        applyStyle();
        for (float v : mYAxis.mEntries) {
            float y = mTrans.getPixelForValues(0f, v).y;
            c.drawLine(mViewPortHandler.contentLeft(), y, mViewPortHandler.contentRight(), y, mGridPaint);
        }
    }

    @Override
    public void renderAxisLine(Canvas c) {
        if (!mYAxis.isEnabled() || !mYAxis.isDrawAxisLineEnabled()) {
            return;
        }
        applyStyle();
        float x = left() ? mViewPortHandler.contentLeft() : mViewPortHandler.contentRight();
        c.drawLine(x, mViewPortHandler.contentTop(), x, mViewPortHandler.contentBottom(), mAxisLinePaint);
    }
}
