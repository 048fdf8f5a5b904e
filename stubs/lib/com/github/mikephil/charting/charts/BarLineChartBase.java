/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): a chart with x and y axes, a visible x window that can be scrolled and
 * zoomed, and the drawing of axes, data and marker. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    // Assigned in init(), which runs before field initializers here: none of these has one.
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    protected Paint mGridBackgroundPaint;
    protected boolean mDrawGridBackground;
    protected boolean mDragEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected boolean mPinchZoomEnabled;
    protected boolean mDoubleTapToZoomEnabled;
    protected float mVisibleXRangeMaximum;
    /** Zoom of the x axis, 1 = the whole range. */
    protected float mZoomX;
    protected float mLowestVisibleX;
    protected float mVisibleXRange;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mGridBackgroundPaint = new Paint();
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mDragEnabled = mScaleXEnabled = mScaleYEnabled = mPinchZoomEnabled = mDoubleTapToZoomEnabled = true;
        mVisibleXRangeMaximum = Float.MAX_VALUE;
        mZoomX = 1f;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        boolean empty = mData.getEntryCount() == 0;
        // Both y axes take the minimum and maximum of all data here, while the library gives each
        // axis only the data sets that depend on it; without entries the axes span 0 to 1.
        mXAxis.calculate(empty ? 0f : mData.getXMin(), empty ? 1f : mData.getXMax());
        mAxisLeft.calculate(empty ? 0f : mData.getYMin(), empty ? 1f : mData.getYMax());
        mAxisRight.calculate(empty ? 0f : mData.getYMin(), empty ? 1f : mData.getYMax());
        invalidate();
    }

    /** Fits the visible x window into the axis range and hands it to the transformers. */
    protected void prepareTransform() {
        float range = mXAxis.mAxisRange;
        // The library keeps zoom and scroll in the view port's matrix; here the window is just a
        // start and a width, rebuilt from mZoomX on each call: a range of 100 at zoom 4 shows 25,
        // and the start is held between the axis minimum and the maximum minus 25.
        mVisibleXRange = Math.min(range / mZoomX, mVisibleXRangeMaximum);
        if (!(mVisibleXRange > 0)) {
            mVisibleXRange = range;
        }
        mLowestVisibleX = Math.max(mXAxis.mAxisMinimum, Math.min(mXAxis.mAxisMaximum - mVisibleXRange, mLowestVisibleX));
        mLeftAxisTransformer.prepare(mLowestVisibleX, mVisibleXRange, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange);
        mRightAxisTransformer.prepare(mLowestVisibleX, mVisibleXRange, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange);
    }

    /** Room for the axis labels and the legend around the content. */
    protected void calculateOffsets() {
        float min = Utils.convertDpToPixel(10f);
        float left = 0f, right = 0f, top = 0f, bottom = getLegendHeight();
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            left += mAxisRendererLeft.getRequiredWidth();
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawLabelsEnabled()) {
            right += mAxisRendererRight.getRequiredWidth();
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float h = mXAxisRenderer.getRequiredHeight();
            XAxis.XAxisPosition p = mXAxis.getPosition();
            if (p == XAxis.XAxisPosition.TOP || p == XAxis.XAxisPosition.BOTH_SIDED) {
                top += h;
            }
            if (p == XAxis.XAxisPosition.BOTTOM || p == XAxis.XAxisPosition.BOTH_SIDED) {
                bottom += h;
            }
        }
        mViewPortHandler.restrainViewPort(Math.max(min, left), Math.max(min, top), Math.max(min, right), Math.max(min, bottom));
    }

    /** Lays out labels, content rectangle and value window for the current size. */
    protected void prepareFrame() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        calculateOffsets();
        prepareTransform();
        mXAxisRenderer.computeAxis(mLowestVisibleX, mLowestVisibleX + mVisibleXRange);
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        if (mData == null) {
            return;
        }
        prepareFrame();
        if (mDrawGridBackground) {
            c.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        mXAxisRenderer.renderGridLines(c);
        mAxisRendererLeft.renderGridLines(c);
        mAxisRendererRight.renderGridLines(c);
        int save = c.save();
        c.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(c);
        if (valuesToHighlight()) {
            mRenderer.drawHighlighted(c, mIndicesToHighlight);
        }
        c.restoreToCount(save);
        mRenderer.drawExtras(c);
        mXAxisRenderer.renderAxisLine(c);
        mAxisRendererLeft.renderAxisLine(c);
        mAxisRendererRight.renderAxisLine(c);
        mXAxisRenderer.renderAxisLabels(c);
        mAxisRendererLeft.renderAxisLabels(c);
        mAxisRendererRight.renderAxisLabels(c);
        mRenderer.drawValues(c);
        drawLegend(c);
        drawDescription(c);
        drawMarkers(c);
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) {
            return null;
        }
        prepareFrame();
        // The library's highlighter first finds the nearest x value and maps each set through its
        // own axis; here the entry with the smallest straight pixel distance wins, and every set
        // goes through the left axis transformer.
        Highlight best = null;
        double bestDist = Double.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isVisible() || !set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float[] p = {e.getX(), e.getY()};
                mLeftAxisTransformer.pointValuesToPixel(p);
                double d = Math.hypot(p[0] - x, p[1] - y);
                if (mViewPortHandler.isInBoundsX(p[0]) && d < bestDist) {
                    bestDist = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                    best.setDraw(p[0], p[1]);
                }
            }
        }
        return best;
    }

    /** Shows at most this much of the x range at once. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Scrolls so that the visible window starts at xValue (as far as the range allows). */
    public void moveViewToX(float xValue) {
        // The library posts this as a move job; here the start is stored at once and only clamped
        // at the next prepareTransform.
        mLowestVisibleX = xValue;
        invalidate();
    }

    /** Undoes all zooming and scrolling. */
    public void fitScreen() {
        mZoomX = 1f;
        mLowestVisibleX = mXAxis.mAxisMinimum;
        invalidate();
    }

    /** Zooms the x axis by factor, keeping the value under pixelX in place. */
    public void zoomX(float factor, float pixelX) {
        prepareTransform();
        float focus = mLeftAxisTransformer.getValuesByTouchPoint(pixelX, 0f).x;
        float share = (pixelX - mViewPortHandler.contentLeft()) / Math.max(1f, mViewPortHandler.contentWidth());
        // The library has no zoomX or scrollByPixels; the zoom here stays between 1 and 20, so a
        // factor of 2 at zoom 15 gives 20.
        mZoomX = Math.max(1f, Math.min(20f, mZoomX * factor));
        prepareTransform();
        mLowestVisibleX = focus - share * mVisibleXRange;
        invalidate();
    }

    /** Scrolls the visible window by a distance in pixels. */
    public void scrollByPixels(float dxPx) {
        prepareTransform();
        mLowestVisibleX += dxPx / Math.max(1f, mViewPortHandler.contentWidth()) * mVisibleXRange;
        invalidate();
    }

    public float getLowestVisibleX() {
        prepareTransform();
        return mLowestVisibleX;
    }

    public float getHighestVisibleX() {
        prepareTransform();
        return mLowestVisibleX + mVisibleXRange;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
        invalidate();
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    /** Kept for the callers; only the x axis zooms. */
    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }
}
