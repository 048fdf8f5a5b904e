/* Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): draws lines (straight, stepped or smooth), their fill, dots, values and
 * the highlight lines. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.Locale;

/**
 * Turns each visible set's entries into pixels, taking only the share of entries that the
 * animation's x phase has reached and scaling y by its y phase. Unlike MPAndroidChart, this stub
 * maps every set through the left axis's transformer whatever its axis dependency, and draws
 * CUBIC_BEZIER like HORIZONTAL_BEZIER, with midpoint control points and no cubic intensity. It
 * also fills down to the content bottom instead of the fill formatter's line. Values are printed
 * with one decimal instead of through the set's value formatter.
 */
public class LineChartRenderer extends DataRenderer {
    protected LineDataProvider mChart;
    protected final Paint mCirclePaintInner = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    protected Transformer trans() {
        return mChart.getTransformer(YAxis.AxisDependency.LEFT);
    }

    /** The data set's points in pixels (x0, y0, x1, y1, ...), as far as the animation has come. */
    private float[] pixels(ILineDataSet set) {
        int n = (int) Math.ceil(set.getEntryCount() * Math.max(0f, Math.min(1f, mAnimator.getPhaseX())));
        float[] p = new float[n * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            p[2 * i] = e.getX();
            p[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans().pointValuesToPixel(p);
        return p;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = mChart.getLineData();
        for (ILineDataSet set : data.getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet set) {
        float[] p = pixels(set);
        if (p.length == 0) {
            return;
        }
        Path line = new Path();
        line.moveTo(p[0], p[1]);
        for (int i = 2; i < p.length; i += 2) {
            float px = p[i - 2];
            float py = p[i - 1];
            if (set.getMode() == LineDataSet.Mode.STEPPED) {
                line.lineTo(p[i], py);
                line.lineTo(p[i], p[i + 1]);
            } else if (set.getMode() == LineDataSet.Mode.LINEAR) {
                line.lineTo(p[i], p[i + 1]);
            } else {
                float mid = (px + p[i]) / 2f;
                line.cubicTo(mid, py, mid, p[i + 1], p[i], p[i + 1]);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(p[p.length - 2], mViewPortHandler.contentBottom());
            fill.lineTo(p[0], mViewPortHandler.contentBottom());
            fill.close();
            drawFilledPath(c, fill, set);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        c.drawPath(line, mRenderPaint);
    }

    protected void drawFilledPath(Canvas c, Path fill, ILineDataSet set) {
        Drawable d = set.getFillDrawable();
        if (d != null) {
            int save = c.save();
            c.clipPath(fill);
            RectF r = mViewPortHandler.getContentRect();
            d.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
            d.draw(c);
            c.restoreToCount(save);
            return;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(set.getFillColor());
        mRenderPaint.setAlpha(set.getFillAlpha());
        c.drawPath(fill, mRenderPaint);
        mRenderPaint.setAlpha(255);
    }

    @Override
    public void drawExtras(Canvas c) {
        drawCircles(c);
    }

    protected void drawCircles(Canvas c) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawCirclesEnabled()) {
                continue;
            }
            float[] p = pixels(set);
            mRenderPaint.setColor(set.getCircleColor());
            mCirclePaintInner.setColor(set.getCircleHoleColor());
            for (int i = 0; i < p.length; i += 2) {
                if (!mViewPortHandler.isInBoundsX(p[i])) {
                    continue;
                }
                c.drawCircle(p[i], p[i + 1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()) {
                    c.drawCircle(p[i], p[i + 1], set.getCircleHoleRadius(), mCirclePaintInner);
                }
            }
        }
    }

    @Override
    public void drawValues(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (!set.isVisible() || !set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setColor(set.getValueTextColor());
            mValuePaint.setTextSize(set.getValueTextSize());
            float[] p = pixels(set);
            for (int i = 0; i < p.length; i += 2) {
                if (mViewPortHandler.isInBoundsX(p[i])) {
                    String text = String.format(Locale.US, "%.1f", set.getEntryForIndex(i / 2).getY());
                    c.drawText(text, p[i], p[i + 1] - set.getCircleRadius() * 1.75f, mValuePaint);
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        LineData data = mChart.getLineData();
        for (Highlight h : indices) {
            ILineDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            Entry e = data.getEntryForHighlight(h);
            if (set == null || e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float[] p = {e.getX(), e.getY() * mAnimator.getPhaseY()};
            trans().pointValuesToPixel(p);
            h.setDraw(p[0], p[1]);
            mHighlightPaint.setColor(set.getHighLightColor());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                c.drawLine(p[0], mViewPortHandler.contentTop(), p[0], mViewPortHandler.contentBottom(), mHighlightPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                c.drawLine(mViewPortHandler.contentLeft(), p[1], mViewPortHandler.contentRight(), p[1], mHighlightPaint);
            }
        }
    }
}
