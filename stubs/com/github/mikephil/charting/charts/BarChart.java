// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// a bar chart (the library's BarLineChartBase folded in): axes scaled to the data, bars,
// x labels from the axis's ValueFormatter, a visible x range that scrolls with a drag, and a
// tap highlighting the nearest bar.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

/**
 * Draws bars against a left and a right y axis and one x axis, recomputing ranges, offsets and
 * pixel transforms when the data changes and scrolling the x range with a horizontal drag. Unlike
 * the library's BarChart, it has no double-tap zoom and no fling.
 */
public class BarChart extends Chart<BarData> implements BarDataProvider {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected YAxisRenderer mAxisRendererRight;
    protected XAxisRenderer mXAxisRenderer;
    /** dp */
    protected float mMinOffset;
    protected boolean mDragEnabled;
    protected boolean mScaleXEnabled;
    protected boolean mScaleYEnabled;
    protected float mVisibleXRangeMaximum;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mMinOffset = 15f;
        mDragEnabled = true;
        mScaleXEnabled = true;
        mScaleYEnabled = true;
        mVisibleXRangeMaximum = Float.NaN;
        mAxisLeft = new YAxis(AxisDependency.LEFT);
        mAxisRight = new YAxis(AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
        mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) return;
        if (mRenderer != null) mRenderer.initBuffers();
        calcMinMax();
        calculateOffsets();
        invalidate();
    }

    /**
     * The x axis spans exactly the entries' x minimum to maximum. The library's BarChart can
     * instead widen this range by half a bar width on each side when setFitBars is on, and that
     * option does not exist here.
     */
    protected void calcMinMax() {
        mData.calcMinMax();
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(AxisDependency.LEFT), mData.getYMax(AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(AxisDependency.RIGHT), mData.getYMax(AxisDependency.RIGHT));
    }

    @Override
    protected void calculateOffsets() {
        if (mData == null) return;
        mAxisRendererLeft.computeAxis(mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMaximum);
        mAxisRendererRight.computeAxis(mAxisRight.mAxisMinimum, mAxisRight.mAxisMaximum);
        mXAxisRenderer.computeSize();

        float offsetLeft = 0f, offsetRight = 0f, offsetTop = 0f, offsetBottom = 0f;
        float legendHeight = getLegendHeight();
        if (legendHeight > 0f) {
            if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP)
                offsetTop += legendHeight + mLegend.getYOffset();
            else if (mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.BOTTOM)
                offsetBottom += legendHeight + mLegend.getYOffset();
        }
        if (mAxisLeft.needsOffset())
            offsetLeft += mAxisLeft.getRequiredWidthSpace(mAxisRendererLeft.getPaintAxisLabels());
        if (mAxisRight.needsOffset())
            offsetRight += mAxisRight.getRequiredWidthSpace(mAxisRendererRight.getPaintAxisLabels());
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            float xLabelHeight = mXAxis.mLabelRotatedHeight + mXAxis.getYOffset();
            XAxis.XAxisPosition pos = mXAxis.getPosition();
            if (pos == XAxis.XAxisPosition.BOTTOM || pos == XAxis.XAxisPosition.BOTH_SIDED) offsetBottom += xLabelHeight;
            if (pos == XAxis.XAxisPosition.TOP || pos == XAxis.XAxisPosition.BOTH_SIDED) offsetTop += xLabelHeight;
        }
        offsetTop += getExtraTopOffset();
        offsetRight += getExtraRightOffset();
        offsetBottom += getExtraBottomOffset();
        offsetLeft += getExtraLeftOffset();
        float minOffset = Utils.convertDpToPixel(mMinOffset);
        mViewPortHandler.restrainViewPort(Math.max(minOffset, offsetLeft), Math.max(minOffset, offsetTop),
                Math.max(minOffset, offsetRight), Math.max(minOffset, offsetBottom));
        if (!Float.isNaN(mVisibleXRangeMaximum) && mVisibleXRangeMaximum > 0)
            mViewPortHandler.setScaleX(mXAxis.mAxisRange / mVisibleXRangeMaximum);
        else
            mViewPortHandler.setScaleX(1f);
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        mXAxisRenderer.computeAxis(mXAxis.mAxisMinimum, mXAxis.mAxisMaximum);

        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);

        int clipRestoreCount = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        mRenderer.drawData(canvas);
        if (valuesToHighlight()) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        canvas.restoreToCount(clipRestoreCount);
        mRenderer.drawExtras(canvas);

        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        mRenderer.drawValues(canvas);

        drawLegend(canvas);
        drawDescription(canvas);
        drawMarkers(canvas);
    }

    @Override
    protected boolean onDrag(float dx) {
        if (!mDragEnabled || mViewPortHandler.isFullyZoomedOutX()) return false;
        mViewPortHandler.setTransX(mViewPortHandler.getTransX() + dx);
        return true;
    }

    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null) return null;
        Highlight best = null;
        float bestDistance = Utils.convertDpToPixel(500f);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled() || !set.isVisible()) continue;
            Transformer trans = getTransformer(set.getAxisDependency());
            float[] touch = {x, y};
            trans.pixelsToValue(touch);
            BarEntry e = set.getEntryForXValue(touch[0], Float.NaN);
            if (e == null) continue;
            float[] px = {e.getX(), e.getY()};
            trans.pointValuesToPixel(px);
            float distance = Math.abs(px[0] - x);
            if (distance <= bestDistance) {
                if (best == null || distance < bestDistance) {
                    best = new Highlight(e.getX(), e.getY(), px[0], px[1], i, set.getAxisDependency());
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    @Override
    public Transformer getTransformer(AxisDependency which) {
        return which == AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer xAxisRenderer) {
        mXAxisRenderer = xAxisRenderer;
    }

    /** Shows at most this much of the x range at once; the rest scrolls. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        // The library turns this value into a minimum x scale that the user can still zoom past.
        // Here calculateOffsets sets the scale to the x axis range divided by this value on every
        // run, including the run each onDraw makes, so the visible range stays fixed at the
        // maximum. For example, an x range of 30 with a maximum of 10 gives scale 3, and a NaN or
        // non-positive maximum gives 1.
        mVisibleXRangeMaximum = maxXRange;
        if (mData != null) calculateOffsets();
        invalidate();
    }

    /** dp */
    public void setMinOffset(float minOffset) {
        mMinOffset = minOffset;
    }

    public float getMinOffset() {
        return mMinOffset;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Pinch zoom is not provided; this only records the setting. */
    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }
}
