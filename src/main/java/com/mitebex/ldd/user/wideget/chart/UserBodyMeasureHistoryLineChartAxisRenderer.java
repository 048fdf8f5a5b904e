/*
 * Replaces drawLabels so labels come from the entries of data set 0: each entry's x is mapped to a
 * pixel through the left axis transformer and labelled where it falls inside the viewport.
 */
package com.mitebex.ldd.user.wideget.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * X axis that labels every point of the chart's first line (through the axis' value formatter)
 * instead of evenly spaced axis values, so each measurement shows its own date.
 */
public class UserBodyMeasureHistoryLineChartAxisRenderer extends com.github.mikephil.charting.renderer.XAxisRenderer {
    private final LineChart chart;

    public UserBodyMeasureHistoryLineChartAxisRenderer(LineChart chart) {
        // The left axis transformer turns x values into pixels; drawLabels reads it as mTrans.
        super(chart.getViewPortHandler(), chart.getXAxis(), chart.getTransformer(YAxis.AxisDependency.LEFT));
        this.chart = chart;
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        LineData data = chart.getLineData();
        // Draws no labels when there is no data or no formatter.
        if (data == null || data.getDataSetCount() == 0 || mXAxis.getValueFormatter() == null) {
            return;
        }
        ILineDataSet set = data.getDataSetByIndex(0);
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float x = (float) mTrans.getPixelForValues(e.getX(), 0f).x;
            // Skips points outside the view's horizontal bounds, e.g. after zooming or scrolling,
            // so labels are drawn only for visible points.
            if (mViewPortHandler.isInBoundsX(x)) {
                drawLabel(c, mXAxis.getValueFormatter().getFormattedValue(e.getX(), mXAxis), x, pos, anchor, 0f);
            }
        }
    }
}
