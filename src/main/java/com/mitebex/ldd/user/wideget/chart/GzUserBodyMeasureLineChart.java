package com.mitebex.ldd.user.wideget.chart;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

/**
 * The line chart of one body measure over time: one line with dots, optionally filled below.
 */
public class GzUserBodyMeasureLineChart extends LineChart {

    public GzUserBodyMeasureLineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows entries as the chart's only line.
     *
     * @param fill drawable painted below the line when drawFilled
     */
    public void setData(ArrayList<Entry> entries, int lineColor, @DrawableRes int fill, String label,
                        int circleColor, boolean drawFilled) {
        float density = getResources().getDisplayMetrics().density;
        LineDataSet set = new LineDataSet(entries, label);
        set.setColor(lineColor);
        set.setLineWidth(2f);
        set.setCircleColor(circleColor);
        set.setCircleRadius(4f);
        set.setDrawValues(false);
        set.setDrawFilled(drawFilled);
        if (drawFilled) {
            set.setFillDrawable(ContextCompat.getDrawable(getContext(), fill));
        }
        setData(new LineData(set));
        notifyDataSetChanged();
        invalidate();
    }
}
