// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// works out where an axis's labels go (round steps, at least the granularity apart) and holds
// the axis paints.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class AxisRenderer extends Renderer {
    protected AxisBase mAxis;
    protected Transformer mTrans;
    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;
    protected Paint mAxisLinePaint;

    public AxisRenderer(ViewPortHandler viewPortHandler, Transformer trans, AxisBase axis) {
        super(viewPortHandler);
        this.mTrans = trans;
        this.mAxis = axis;
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint = new Paint();
        mGridPaint.setColor(Color.GRAY);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mAxisLinePaint = new Paint();
        mAxisLinePaint.setColor(Color.BLACK);
        mAxisLinePaint.setStrokeWidth(1f);
        mAxisLinePaint.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintAxisLabels() {
        return mAxisLabelPaint;
    }

    public Paint getPaintGrid() {
        return mGridPaint;
    }

    public Paint getPaintAxisLine() {
        return mAxisLinePaint;
    }

    public Transformer getTransformer() {
        return mTrans;
    }

    /** Sets the axis's label positions for the shown range min..max. */
    public void computeAxis(float min, float max) {
        // Uses min and max as given, unlike MPAndroidChart, whose computeAxis also takes an
        // inverted flag and, when the chart is zoomed, replaces min and max with the values at the
        // content edges before computing.
        computeAxisValues(min, max);
    }

    protected void computeAxisValues(float min, float max) {
        int labelCount = mAxis.getLabelCount();
        double range = Math.abs(max - min);
        if (labelCount == 0 || range <= 0 || Double.isInfinite(range)) {
            mAxis.mEntries = new float[]{};
            mAxis.mEntryCount = 0;
            return;
        }
        double interval = Utils.roundToNextSignificant(range / labelCount);
        if (mAxis.isGranularityEnabled()) interval = Math.max(interval, mAxis.getGranularity());
        double intervalMagnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if (intervalMagnitude > 0 && (int) (interval / intervalMagnitude) > 5) {
            double rounded = Math.floor(10 * intervalMagnitude);
            if (rounded != 0.0) interval = rounded;
        }
        boolean center = mAxis.isCenterAxisLabelsEnabled();
        double first = interval == 0.0 ? 0.0 : Math.ceil(min / interval) * interval;
        if (center) first -= interval;
        double last = interval == 0.0 ? 0.0 : Math.nextUp(Math.floor(max / interval) * interval);
        int n = 0;
        if (interval != 0.0 && last != first) {
            for (double f = first; f <= last; f += interval) n++;
        } else if (last == first) {
            n = 1;
        }
        mAxis.mEntryCount = n;
        mAxis.mEntries = new float[n];
        double f = first;
        for (int i = 0; i < n; i++, f += interval) mAxis.mEntries[i] = (float) (f == 0.0 ? 0.0 : f);
        mAxis.mDecimals = interval < 1 ? (int) Math.ceil(-Math.log10(interval)) : 0;
        // Shifts mEntries in place by half an interval, whereas the library leaves mEntries as
        // computed and writes the shifted values to mCenteredEntries.
        if (center) {
            float offset = (float) interval / 2f;
            for (int i = 0; i < n; i++) mAxis.mEntries[i] += offset;
        }
    }

    public abstract void renderAxisLabels(Canvas c);

    public abstract void renderGridLines(Canvas c);

    public abstract void renderAxisLine(Canvas c);
}
