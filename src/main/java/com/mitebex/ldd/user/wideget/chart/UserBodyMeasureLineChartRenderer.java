/*
 * Draws a line chart's points either the library's usual way or, once setOnlyDrawRingDot(true) is
 * called, as rings. For each visible set with circles enabled, the entries shown so far by the
 * animation are turned into pixels. Each point inside the view's horizontal bounds then gets a
 * white disc with a stroked ring in the set's circle colour on top.
 */
package com.mitebex.ldd.user.wideget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Line renderer that can draw each point as a ring (white inside, the line set's circle colour
 * around) instead of a filled dot.
 */
public class UserBodyMeasureLineChartRenderer extends LineChartRenderer {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LineChart chart;
    private boolean onlyDrawRingDot;

    public UserBodyMeasureLineChartRenderer(Context context, LineChart chart, ChartAnimator animator,
                                            ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
        this.chart = chart;
        ring.setStyle(Paint.Style.STROKE);
        // The ring stroke is 2 dp in pixels, so at density 3 it is 6 px, centred on the circle
        // radius.
        ring.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnlyDrawRingDot(boolean onlyDrawRingDot) {
        this.onlyDrawRingDot = onlyDrawRingDot;
    }

    @Override
    protected void drawCircles(Canvas c) {
        if (!onlyDrawRingDot) {
            super.drawCircles(c);
            return;
        }
        // The parent's render paint becomes the white fill for every set drawn below.
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(Color.WHITE);
        for (ILineDataSet set : chart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled()) {
                continue;
            }
            ring.setColor(set.getCircleColor());
            // The set's points in pixels (x0, y0, x1, y1, ...), as far as the animation has come.
            float[] p = new float[(int) Math.ceil(set.getEntryCount() * mAnimator.getPhaseX()) * 2];
            for (int i = 0; i < p.length; i += 2) {
                p[i] = set.getEntryForIndex(i / 2).getX();
                p[i + 1] = set.getEntryForIndex(i / 2).getY() * mAnimator.getPhaseY();
            }
            // Converts the pairs in place, with the left-axis transformer for every set.
            chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(p);
            for (int i = 0; i < p.length; i += 2) {
                if (mViewPortHandler.isInBoundsX(p[i])) {
                    // The disc goes first and the ring over it, so the white fill does not hide
                    // the ring.
                    c.drawCircle(p[i], p[i + 1], set.getCircleRadius(), mRenderPaint);
                    c.drawCircle(p[i], p[i + 1], set.getCircleRadius(), ring);
                }
            }
        }
    }
}
