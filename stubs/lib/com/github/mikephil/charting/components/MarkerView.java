/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a marker made from a layout; subclasses fill it in refreshContent. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

public class MarkerView extends RelativeLayout implements IMarker {
    private MPPointF mOffset = new MPPointF(0f, 0f);
    private WeakReference<Chart> mChart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // Unlike the library, which also measures and lays out the inflated view here, this stub
        // only inflates it, so the marker has zero width and height until refreshContent runs.
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void setOffset(MPPointF offset) {
        mOffset = offset == null ? new MPPointF(0f, 0f) : offset;
    }

    @Override
    public MPPointF getOffset() {
        return mOffset;
    }

    public void setChartView(Chart chart) {
        mChart = new WeakReference<>(chart);
    }

    public Chart getChartView() {
        return mChart == null ? null : mChart.get();
    }

    /** The offset, moved so that the marker stays inside the chart. */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF o = getOffset();
        MPPointF r = new MPPointF(o.x, o.y);
        Chart chart = getChartView();
        if (posX + r.x < 0) {
            r.x = -posX;
        } else if (chart != null && posX + getWidth() + r.x > chart.getWidth()) {
            r.x = chart.getWidth() - posX - getWidth();
        }
        if (posY + r.y < 0) {
            r.y = -posY;
        } else if (chart != null && posY + getHeight() + r.y > chart.getHeight()) {
            r.y = chart.getHeight() - posY - getHeight();
        }
        return r;
    }

    /** Lays the marker out for its new content; subclasses set their texts first. */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF off = getOffsetForDrawingAtPoint(posX, posY);
        int save = canvas.save();
        canvas.translate(posX + off.x, posY + off.y);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
