/*
 * Draws a scrollable bar chart of rates from 0 to 1 as percentages, with rounded bars, and a tap
 * marker that frames the chosen bar and shows a callout listing its question numbers. Data enters
 * only through setData(List<Value>), which turns each Value into a bar whose x is the list index
 * and whose payload is the Value itself. The x-axis formatter and the marker both read that
 * payload back from data set 0. The custom renderer draws the library's bars and highlight into a
 * layer, clears them, then draws rounded bars from the same bar buffers.
 */
package com.alrolia.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.alrolia.course.R;
import com.github.mikephil.charting.buffer.AbstractBuffer;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public class DifficultyScoreGetRateView extends BarChart {
    /**
     * Shared radius for bar corners, the marker frame, the callout corners and the callout's
     * pointer size.
     */
    private final float cornerRadius = Utils.convertDpToPixel(4f);
    /**
     * Minimum bar height, so a rate of 0 still shows a thin sliver above the base.
     */
    final float barBottomInset = Utils.convertDpToPixel(2f);
    private final int barColor = getResources().getColor(R.color.ajzGreen);
    /**
     * How far the marker frame reaches below the bar base, so it encloses the redrawn x label.
     */
    final float markerHeight = Utils.convertDpToPixel(22f);
    final float markerPadding = Utils.convertDpToPixel(15f);
    final float strokeWidth = Utils.convertDpToPixel(1f);
    /**
     * Reused for every bar in drawDataSet so drawing allocates no rectangles.
     */
    final RectF barRect = new RectF();

    public DifficultyScoreGetRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The top offset leaves room for the marker frame and value label, and the bottom offset
        // leaves room for the callout under the x-axis.
        this.setExtraTopOffset(22f);
        this.setExtraBottomOffset(82f);

        //y轴绘制
        mAxisLeft.setAxisMinimum(0f);
        mAxisLeft.setAxisMaximum(1.001f);
        mAxisLeft.setDrawAxisLine(false);
        // With granularity 1, the labels fall on 0 and 1, which the formatter shows as 0% and
        // 100%.
        mAxisLeft.setGranularity(1.0f);
        mAxisLeft.setGridColor(getResources().getColor(R.color.ajzShade4));
        mAxisLeft.setTextColor(getResources().getColor(R.color.ajzShade2));
        mAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Turns a rate into a whole percent, for example 0.35 into "35%".
                return String.format(Locale.getDefault(), "%.0f%%", value * 100);
            }
        });

        mAxisRight.setEnabled(false);

        //x轴绘制
        mXAxis.setGranularity(1.0f);
        mXAxis.setDrawGridLines(false);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mXAxis.setTextColor(getResources().getColor(R.color.ajzShade1));
        mXAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is the entry index, because setData uses the list position as x. For
                // example, x = 2 gives the third Value's label.
                BarEntry entry = getData().getDataSetByIndex(0).getEntryForIndex((int) value);
                Value val = (Value) entry.getData();
                return val.label;
            }
        });

        this.setScaleEnabled(false);
        mLegend.setEnabled(false);
        mDescription.setEnabled(false);

        //设置下bar的样式
        setRenderer(new BarChartRenderer(this, mAnimator, mViewPortHandler) {
            @Override
            protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
                //默认柱子绘制到图层后清除，再绘制圆角柱子
                c.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
                super.drawDataSet(c, dataSet, index);
                c.drawColor(0, PorterDuff.Mode.CLEAR);
                c.restore();

                AbstractBuffer buffer = mBarBuffers[index];
                // Each bar takes four floats: left, top, right, bottom. The top is raised to at
                // least barBottomInset above the base; for a zero bar whose top and bottom are
                // both 300, the top becomes 300 minus 2dp. The bottom is pushed down by
                // cornerRadius so the lower rounded corners fall below the bar's base.
                for (int pos = 0; pos < buffer.buffer.length; pos += 4) {
                    barRect.set(
                            buffer.buffer[pos],
                            Math.min(buffer.buffer[pos + 1], buffer.buffer[pos + 3] - barBottomInset),
                            buffer.buffer[pos + 2],
                            buffer.buffer[pos + 3] + cornerRadius
                    );
                    c.drawRoundRect(barRect, cornerRadius, cornerRadius, mRenderPaint);
                }
            }

            @Override
            public void drawHighlighted(Canvas c, Highlight[] indices) {
                // The library's highlight is drawn into a throwaway layer and cleared, so it never
                // shows. The marker supplies the visible highlight instead.
                c.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
                super.drawHighlighted(c, indices);
                c.drawColor(0, PorterDuff.Mode.CLEAR);
                c.restore();
            }
        });

        setMarker(new IMarker() {
            private Highlight highlight;
            private RectF barBounds = new RectF();
            private RectF markerBounds = new RectF();
            Paint paint = new Paint();
            final RectF labelRect = new RectF();
            final Path path = new Path();
            final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Height of one callout text line plus 4dp. It is added once per line to the callout
            // height.
            final float lineHeight;

            {
                paint.setStrokeWidth(strokeWidth);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(getResources().getDisplayMetrics().scaledDensity * 11f);
                lineHeight = (textPaint.descent() - textPaint.ascent()) + Utils.convertDpToPixel(4f);
            }

            @Override
            public void refreshContent(Entry e, Highlight a) {
                // Only the highlight is kept; draw uses it to find the entry again.
                highlight = a;
            }

            @Override
            public void draw(Canvas canvas, float posX, float posY) {
                BarData barData = getData();
                IBarDataSet dataSet = (IBarDataSet) barData.getDataSetByIndex(0);
                BarEntry entry = (BarEntry) dataSet.getEntryForXValue(highlight.getX(), highlight.getY());
                Value val = (Value) (entry.getData());
                // The bar is built in value units: centred on the entry's x, bar width wide, from
                // the rate down to 0. For x = 2, it spans about 1.837 to 2.163. The transformer
                // then converts it to pixels, scaled by the animation's Y phase.
                barBounds.set(
                        entry.getX() - barData.getBarWidth() / 2,
                        entry.getY(),
                        entry.getX() + barData.getBarWidth() / 2,
                        0
                );
                DifficultyScoreGetRateView.this.getTransformer(dataSet.getAxisDependency()).rectToPixelPhase(barBounds, getAnimator().getPhaseY());
                // The frame is the bar widened by markerPadding on each side. It runs from half a
                // stroke below the view top, so the border isn't cut, to markerHeight below the
                // bar base.
                markerBounds.set(
                        barBounds.left - markerPadding,
                        strokeWidth / 2,
                        barBounds.right + markerPadding,
                        barBounds.bottom + markerHeight - strokeWidth / 2
                );
                paint.setColor(Color.WHITE);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(markerBounds, cornerRadius, cornerRadius, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(getResources().getColor(R.color.ajzShade4));
                canvas.drawRoundRect(markerBounds, cornerRadius, cornerRadius, paint);

                // The bar is redrawn because the white fill covers it. A zero rate gets the same
                // inset sliver as the renderer. Clipping to the bar and extending the bottom by
                // cornerRadius leaves only the top corners rounded.
                paint.setColor(barColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.save();
                if (val.rate == 0) {
                    barBounds.top = barBounds.bottom - barBottomInset;
                }
                canvas.clipRect(barBounds);
                barBounds.bottom += cornerRadius;
                canvas.drawRoundRect(barBounds, cornerRadius, cornerRadius, paint);
                barBounds.bottom -= cornerRadius;
                // For a zero rate, the top goes back to the base, so the value label sits just
                // above the axis.
                if (val.rate == 0) {
                    barBounds.top = barBounds.bottom;
                }
                canvas.restore();

                // The value label sits 4.5dp above the bar top. The x label is redrawn in the axis
                // paint, because the frame's white fill hides the original.
                canvas.drawText(dataSet.getValueFormatter().getBarLabel(entry), barBounds.centerX(), barBounds.top - Utils.convertDpToPixel(4.5f), getRenderer().getPaintValues());
                Paint xPaint = getRendererXAxis().getPaintAxisLabels();
                canvas.drawText(val.label, barBounds.centerX(), mViewPortHandler.contentBottom() + mXAxis.getYOffset() - xPaint.ascent(), xPaint);

                String questionNumbersLine1 = CollectionsKt.joinToString(val.questionNumbers, "、", "包含题目：", "", 6, "", null);
                float line1Width = measureTextWidth(textPaint, questionNumbersLine1);
                String questionNumbersLine2 = "";
                if (val.questionNumbers.size() > 6) {
                    questionNumbersLine2 = CollectionsKt.joinToString(val.questionNumbers.subList(6, val.questionNumbers.size()), "、", "", "", 6, "...", null);
                }
                float line2Width = measureTextWidth(textPaint, questionNumbersLine2);
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(Utils.convertDpToPixel(1f));
                textPaint.setColor(getResources().getColor(R.color.ajzShade4));
                // The callout is the wider line plus 66dp of horizontal space.
                float boxWidth = Math.max(line1Width, line2Width) + Utils.convertDpToPixel(66f);

                labelRect.set(markerBounds.centerX() - boxWidth / 2, markerBounds.bottom + cornerRadius + cornerRadius, markerBounds.centerX() + boxWidth / 2, markerBounds.bottom + cornerRadius + cornerRadius + Utils.convertDpToPixel(16f));
                labelRect.bottom += lineHeight;
                if (!"".equals(questionNumbersLine2)) {
                    labelRect.bottom += lineHeight;
                }

                if (labelRect.left < 0) {
                    labelRect.offset(-labelRect.left, 0);
                }

                if (labelRect.right > getWidth()) {
                    labelRect.offset(getWidth() - labelRect.right, 0);
                }

                // The outline is a rounded rectangle with a small pointer at its top. The pointer
                // stays at the frame's centre even after the box is shifted sideways. The outline
                // is stroked with textPaint in the border colour.
                path.reset();
                path.moveTo(markerBounds.centerX(), labelRect.top - cornerRadius);
                path.lineTo(markerBounds.centerX() + cornerRadius, labelRect.top);
                path.lineTo(labelRect.right - cornerRadius, labelRect.top);
                path.quadTo(labelRect.right, labelRect.top, labelRect.right, labelRect.top + cornerRadius);
                path.lineTo(labelRect.right, labelRect.bottom - cornerRadius);
                path.quadTo(labelRect.right, labelRect.bottom, labelRect.right - cornerRadius, labelRect.bottom);
                path.lineTo(labelRect.left + cornerRadius, labelRect.bottom);
                path.quadTo(labelRect.left, labelRect.bottom, labelRect.left, labelRect.bottom - cornerRadius);
                path.lineTo(labelRect.left, labelRect.top + cornerRadius);
                path.quadTo(labelRect.left, labelRect.top, labelRect.left + cornerRadius, labelRect.top);
                path.lineTo(markerBounds.centerX() - cornerRadius, labelRect.top);
                path.close();
                canvas.drawPath(path, textPaint);

                // textPaint is set back to fill before drawing text. Each baseline is centred on
                // its target height by subtracting half of descent plus ascent. One line sits at
                // half the height, and two lines sit at 33% and 66%.
                textPaint.setStrokeWidth(0);
                textPaint.setStyle(Paint.Style.FILL);
                textPaint.setColor(getResources().getColor(R.color.ajzShade1));
                if ("".equals(questionNumbersLine2)) {
                    canvas.drawText(questionNumbersLine1, labelRect.centerX(), labelRect.top + labelRect.height() * 0.5f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                } else {
                    canvas.drawText(questionNumbersLine1, labelRect.centerX(), labelRect.top + labelRect.height() * 0.33f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                    canvas.drawText(questionNumbersLine2, labelRect.centerX(), labelRect.top + labelRect.height() * 0.66f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
                }
            }
        });

        if (isInEditMode()) {
            populateSampleData();
        }
    }

    /**
     * Builds 21 sample bars. Bar i is labelled i plus "级", has rate i × 0.05 (0 to 1.0) and lists
     * question numbers 0 to i−1.
     */
    private void populateSampleData() {
        List<Value> values = new ArrayList<>();
        for (int i = 0; i <= 20; i++) {
            List<Integer> numbers = new ArrayList<>();
            for (int j = 0; j < i; j++) {
                numbers.add(j);
            }
            values.add(new Value(i + "级", i * 0.05f, numbers));
        }
        setData(values);
        invalidate();
    }

    @Override
    public void setData(BarData data) {
        // Blocks direct BarData input, because the formatters and marker cast each entry's data to
        // Value. The list overload reaches the library through super.setData, so it skips this
        // override.
        throw new UnsupportedOperationException("use setData(List<Value> values)");
    }

    private float measureTextWidth(Paint paint, String text) {
        // The text width is the sum of each character's width.
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        return ArraysKt.sum(widths);
    }

    /**
     * Each value's index becomes its x, and the Value is attached as entry data for the formatters
     * and marker.
     */
    public void setData(List<Value> values) {
        List<BarEntry> dataSet = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            Value value = values.get(i);
            dataSet.add(new BarEntry(i, value.rate, value));
        }


        BarData data = new BarData();
        data.setBarWidth(0.32608697f);
        BarDataSet barDataSet = new BarDataSet(dataSet, null);
        barDataSet.setColor(barColor);
        barDataSet.setValueFormatter(new ValueFormatter() {
            @Override
            public String getBarLabel(BarEntry entry) {
                return String.format(Locale.getDefault(), "%.0f%%", entry.getY() * 100);
            }
        });
        barDataSet.setValueTextSize(11f);
        data.addDataSet(barDataSet);
        super.setData(data);
        // Applied after super.setData so the limit of about 5.6 visible bars uses the loaded
        // data's x range. Any further bars are reached by scrolling.
        this.setVisibleXRangeMaximum(5.6f);
        this.invalidate();
    }

    /**
     * One bar: label names it on the x-axis, rate (0 to 1) is its height and percent, and
     * questionNumbers fill the callout. The list is kept by reference.
     */
    public static class Value {
        public final String label;
        public final float rate;
        public final List<Integer> questionNumbers;

        public Value(String label, float rate, List<Integer> questionNumbers) {
            this.label = label;
            this.rate = rate;
            this.questionNumbers = questionNumbers;
        }
    }
}
