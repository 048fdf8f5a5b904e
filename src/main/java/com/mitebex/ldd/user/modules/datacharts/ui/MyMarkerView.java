/*
 * Chart marker that shows the value for the highlighted point as a yuan amount taken from arr at
 * the point's x index, with a count from enpendmun added when that array is not empty, plus a
 * caption set through setTime. The caller must fill the arrays through their setters before a
 * point is highlighted, and getOffset places the popup centered just above the point.
 */
package com.mitebex.ldd.user.modules.datacharts.ui;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.mitebex.ldd.user.R;

public class MyMarkerView extends MarkerView {

    private TextView tvContent;
    private TextView tv_time;
    String DataTime;
    String time;
    public String[] getArr() {
        return arr;
    }

    public void setArr(String[] arr) {
        this.arr = arr;
    }

    /**
     * Indexed by the entry's x cast to int, so it needs an element for every x value the chart can
     * highlight; the empty default throws on any highlight.
     */
    String[] arr=new String[0];
    public int[] getEnpendmun() {
        return enpendmun;
    }

    public void setEnpendmun(int[] enpendmun) {
        this.enpendmun = enpendmun;
    }

    /**
     * Optional counts: while empty the count is left out; once set it must be at least as long as
     * arr's used indexes.
     */
    int[] enpendmun=new int[0];
    Context context;
    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        this.context=context;
        // The layout passed in must contain tvContent and tv_time, otherwise these are null and
        // refreshContent fails.
        tvContent = (TextView) findViewById(R.id.tvContent);
        tv_time=(TextView) findViewById(R.id.tv_time);

    }

    public String getDataTime() {
        return DataTime;
    }

    public void setDataTime(String dataTime) {
        DataTime = dataTime;
    }

    public void setTime(String time) {
        this.time = time;
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;
            // Shows the same time string for every entry; it is null until setTime is called.
            tv_time.setText(time);
            // A fractional x is truncated: x = 2.7 reads index 2.
            int position = (int) ce.getX();
            tvContent.setText( "￥" +arr[position]);
            if (enpendmun.length >0){
                // With arr[2] = "15.00" and enpendmun[2] = 3, the text becomes "￥15.00 (3节)",
                // replacing the text set just above.
                tvContent.setText( "￥" +arr[position]+" ("+enpendmun[position]+"节)");
            }
        } else {
            tv_time.setText(time);
            int position = (int) e.getX();
            tvContent.setText( "￥" +arr[position]);
            if (enpendmun.length >0){
                tvContent.setText( "￥" +arr[position]+" ("+enpendmun[position]+"节)");
            }

        }

        // Called after the text changes so MarkerView re-measures and lays out the marker with its
        // new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Width 100 and height 40 give (-50, -45): centered horizontally, with the bottom edge 5
        // pixels above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 5);
    }
}
