// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, JitPack only; the registry does not serve it):
// draws the slices (ring segments around the hole), the highlighted slice grown by the
// selection shift, the slice values, the hole and the centre text.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class PieChartRenderer extends DataRenderer {
    protected PieChart mChart;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    private TextPaint mCenterTextPaint;
    private final Path mPathBuffer = new Path();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(Utils.convertDpToPixel(12f));
        mCenterTextPaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(13f));
        mValuePaint.setColor(Color.WHITE);
    }

    public Paint getPaintHole() {
        return mHolePaint;
    }

    public Paint getPaintTransparentCircle() {
        return mTransparentCirclePaint;
    }

    public TextPaint getPaintCenterText() {
        return mCenterTextPaint;
    }

    @Override
    public void initBuffers() {
    }

    private float innerRadius() {
        return mChart.isDrawHoleEnabled() ? mChart.getRadius() * (mChart.getHoleRadius() / 100f) : 0f;
    }

    @Override
    public void drawData(Canvas c) {
        // Draws straight onto the given canvas, whereas the library draws the slices into an
        // off-screen bitmap and copies that bitmap in drawExtras.
        if (mChart.getData() == null) return;
        IPieDataSet set = mChart.getData().getDataSet();
        if (set != null && set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
    }

    protected void drawDataSet(Canvas c, IPieDataSet dataSet) {
        float angle = mChart.getRotationAngle();
        float[] drawAngles = mChart.getDrawAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float inner = innerRadius();
        int visible = 0;
        for (int j = 0; j < dataSet.getEntryCount(); j++)
            if (Math.abs(dataSet.getEntryForIndex(j).getY()) > 1e-6f) visible++;
        float sliceSpace = visible <= 1 ? 0f : dataSet.getSliceSpace();
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            float sliceAngle = drawAngles[j];
            if (Math.abs(sliceAngle) > 1e-6f && !mChart.needsHighlight(j)) {
                mRenderPaint.setColor(dataSet.getColor(j));
                drawSlice(c, center, radius, inner, angle, sliceAngle, sliceSpace);
            }
            angle += sliceAngle * mAnimator.getPhaseX();
        }
    }

    /** A ring segment (a wedge when inner is 0) from start, sweeping sweep degrees clockwise. */
    protected void drawSlice(Canvas c, MPPointF center, float radius, float inner, float start, float sweep, float sliceSpace) {
        float spaceAngle = radius > 0 ? (float) Math.toDegrees(sliceSpace / radius) : 0f;
        if (spaceAngle < sweep) {
            start += spaceAngle / 2f;
            sweep -= spaceAngle;
        }
        sweep *= mAnimator.getPhaseY();
        RectF outer = new RectF(center.x - radius, center.y - radius, center.x + radius, center.y + radius);
        RectF in = new RectF(center.x - inner, center.y - inner, center.x + inner, center.y + inner);
        mPathBuffer.reset();
        if (sweep >= 360f - 1e-3f) {
            mPathBuffer.setFillType(Path.FillType.EVEN_ODD);
            mPathBuffer.addCircle(center.x, center.y, radius, Path.Direction.CW);
            if (inner > 0) mPathBuffer.addCircle(center.x, center.y, inner, Path.Direction.CCW);
        } else {
            mPathBuffer.setFillType(Path.FillType.WINDING);
            mPathBuffer.arcTo(outer, start, sweep, true);
            if (inner > 0) mPathBuffer.arcTo(in, start + sweep, -sweep);
            else mPathBuffer.lineTo(center.x, center.y);
            mPathBuffer.close();
        }
        c.drawPath(mPathBuffer, mRenderPaint);
    }

    @Override
    public void drawValues(Canvas c) {
        if (mChart.getData() == null) return;
        IPieDataSet dataSet = mChart.getData().getDataSet();
        if (dataSet == null || !dataSet.isDrawValuesEnabled() || dataSet.getValueFormatter() == null) return;
        ValueFormatter formatter = dataSet.getValueFormatter();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float labelRadius = (radius + innerRadius()) / 2f;
        // Without a hole the label sits at 0.6 of the radius, while the library places it at the
        // radius minus 3.6 tenths of it.
        if (innerRadius() == 0f) labelRadius = radius * 0.6f;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        float rotation = mChart.getRotationAngle();
        mValuePaint.setTextSize(dataSet.getValueTextSize());
        for (int j = 0; j < dataSet.getEntryCount() && j < drawAngles.length; j++) {
            if (drawAngles[j] == 0f) continue;
            PieEntry entry = dataSet.getEntryForIndex(j);
            double mid = Math.toRadians(rotation + absoluteAngles[j] - drawAngles[j] / 2f);
            float x = (float) (center.x + labelRadius * Math.cos(mid));
            float y = (float) (center.y + labelRadius * Math.sin(mid));
            mValuePaint.setColor(dataSet.getValueTextColor(j));
            // Passes the raw y even when the chart uses percent values, where the library passes
            // the percentage of the y sum; entry labels and value lines outside the slices are not
            // drawn.
            c.drawText(formatter.getPieLabel(entry.getY(), entry), x, y + Utils.calcTextHeight(mValuePaint, "Q") / 3f, mValuePaint);
        }
    }

    @Override
    public void drawExtras(Canvas c) {
        drawHole(c);
        drawCenterText(c);
    }

    protected void drawHole(Canvas c) {
        if (!mChart.isDrawHoleEnabled()) return;
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float holeRadius = radius * (mChart.getHoleRadius() / 100f);
        if (Color.alpha(mHolePaint.getColor()) > 0) c.drawCircle(center.x, center.y, holeRadius, mHolePaint);
        float transparentRadius = radius * (mChart.getTransparentCircleRadius() / 100f);
        // Draws the transparent ring at its set alpha, whereas the library scales that alpha by
        // both animation phases.
        if (Color.alpha(mTransparentCirclePaint.getColor()) > 0 && transparentRadius > holeRadius) {
            mPathBuffer.reset();
            mPathBuffer.setFillType(Path.FillType.EVEN_ODD);
            mPathBuffer.addCircle(center.x, center.y, transparentRadius, Path.Direction.CW);
            mPathBuffer.addCircle(center.x, center.y, holeRadius, Path.Direction.CCW);
            c.drawPath(mPathBuffer, mTransparentCirclePaint);
        }
    }

    protected void drawCenterText(Canvas c) {
        CharSequence text = mChart.getCenterText();
        if (!mChart.isDrawCenterTextEnabled() || text == null || text.length() == 0) return;
        MPPointF center = mChart.getCenterCircleBox();
        // Splits on line breaks only and never wraps, unlike the library, which lays the text out
        // in a box fitted to the hole.
        String[] lines = text.toString().split("\n");
        Paint.FontMetrics fm = mCenterTextPaint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float y = center.y - lineHeight * lines.length / 2f - fm.ascent;
        for (String line : lines) {
            c.drawText(line, center.x, y, mCenterTextPaint);
            y += lineHeight;
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (mChart.getData() == null || indices == null) return;
        float[] drawAngles = mChart.getDrawAngles();
        float[] absoluteAngles = mChart.getAbsoluteAngles();
        MPPointF center = mChart.getCenterCircleBox();
        float radius = mChart.getRadius();
        float inner = innerRadius();
        for (Highlight h : indices) {
            if (h == null) continue;
            int index = (int) h.getX();
            if (index < 0 || index >= drawAngles.length) continue;
            IPieDataSet set = mChart.getData().getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) continue;
            float start = mChart.getRotationAngle() + (index == 0 ? 0f : absoluteAngles[index - 1]) * mAnimator.getPhaseX();
            mRenderPaint.setColor(set.getColor(index));
            drawSlice(c, center, radius + set.getSelectionShift(), inner, start, drawAngles[index], set.getSliceSpace());
        }
    }
}
