// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// draws the bars of each data set (grouped bars stand side by side at their own x), the bar
// highlight and the value labels above the bars.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.buffer.BarBuffer;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer extends DataRenderer {
    protected BarDataProvider mChart;
    /** One buffer a data set: four pixel floats a bar (left, top, right, bottom) after drawDataSet. */
    protected BarBuffer[] mBarBuffers;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.mChart = chart;
        mHighlightPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void initBuffers() {
        BarData barData = mChart.getBarData();
        if (barData == null) {
            mBarBuffers = new BarBuffer[0];
            return;
        }
        mBarBuffers = new BarBuffer[barData.getDataSetCount()];
        for (int i = 0; i < mBarBuffers.length; i++)
            mBarBuffers[i] = new BarBuffer(barData.getDataSetByIndex(i).getEntryCount() * 4);
    }

    private boolean buffersStale(BarData barData) {
        if (mBarBuffers == null || mBarBuffers.length != barData.getDataSetCount()) return true;
        for (int i = 0; i < mBarBuffers.length; i++)
            if (mBarBuffers[i].size() != barData.getDataSetByIndex(i).getEntryCount() * 4) return true;
        return false;
    }

    @Override
    public void drawData(Canvas c) {
        BarData barData = mChart.getBarData();
        if (barData == null) return;
        // Rebuilds out-of-date buffers on each draw, whereas the library relies on initBuffers
        // being called when the data changes.
        if (buffersStale(barData)) initBuffers();
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet set = barData.getDataSetByIndex(i);
            if (set.isVisible()) drawDataSet(c, set, i);
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        // Draws plain filled rectangles only, without the bar shadows or borders the library can
        // draw.
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        BarBuffer buffer = mBarBuffers[index];
        buffer.setPhases(mAnimator.getPhaseX(), mAnimator.getPhaseY());
        buffer.setBarWidth(mChart.getBarData().getBarWidth());
        buffer.feed(dataSet);
        trans.pointValuesToPixel(buffer.buffer);

        final boolean isSingleColor = dataSet.getColors().size() == 1;
        if (isSingleColor) mRenderPaint.setColor(dataSet.getColor());
        for (int j = 0; j + 3 < buffer.size(); j += 4) {
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) continue;
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break;
            if (!isSingleColor) mRenderPaint.setColor(dataSet.getColor(j / 4));
            c.drawRect(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], mRenderPaint);
        }
    }

    @Override
    public void drawValues(Canvas c) {
        BarData barData = mChart.getBarData();
        // Leaves out the library's check that the shown entry count is below the chart's maximum
        // visible value count, so labels are drawn at any zoom.
        if (barData == null || mBarBuffers == null || buffersStale(barData)) return;
        final float valueOffsetPlus = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < barData.getDataSetCount(); i++) {
            IBarDataSet dataSet = barData.getDataSetByIndex(i);
            if (!dataSet.isVisible() || !dataSet.isDrawValuesEnabled() || dataSet.getEntryCount() == 0) continue;
            mValuePaint.setTextSize(dataSet.getValueTextSize());
            float valueTextHeight = Utils.calcTextHeight(mValuePaint, "8");
            ValueFormatter formatter = dataSet.getValueFormatter();
            if (formatter == null) continue;
            BarBuffer buffer = mBarBuffers[i];
            for (int j = 0; j + 3 < buffer.size() && j / 4 < dataSet.getEntryCount() * mAnimator.getPhaseX(); j += 4) {
                float x = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2f;
                if (!mViewPortHandler.isInBoundsRight(x)) break;
                if (!mViewPortHandler.isInBoundsLeft(x)) continue;
                BarEntry entry = dataSet.getEntryForIndex(j / 4);
                // Values of zero or more always go above the bar and negative ones below it; the
                // library puts them inside the bar when drawing values above bars is turned off.
                float y = entry.getY() >= 0 ? buffer.buffer[j + 1] - valueOffsetPlus : buffer.buffer[j + 3] + valueTextHeight + valueOffsetPlus;
                mValuePaint.setColor(dataSet.getValueTextColor(j / 4));
                c.drawText(formatter.getBarLabel(entry), x, y, mValuePaint);
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData barData = mChart.getBarData();
        if (barData == null || indices == null) return;
        for (Highlight high : indices) {
            if (high == null) continue;
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (e == null) continue;
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            float half = barData.getBarWidth() / 2f;
            float y = e.getY();
            // The rectangle always spans from zero to y, with no handling of the stack index or
            // stack ranges the library uses for stacked bars.
            mBarRect.set(e.getX() - half, y >= 0 ? y : 0, e.getX() + half, y >= 0 ? 0 : y);
            trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
            high.setDraw(mBarRect.centerX(), mBarRect.top);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
    }
}
