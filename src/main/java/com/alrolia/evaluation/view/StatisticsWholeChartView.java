/*
 * Shows four bars (me, total, highest, average) with MPAndroidChart's BarChart, colouring the
 * first bar and its axis label differently from the rest. The constructor sets up axes and offsets
 * and installs two renderers: an x-axis one that picks each label's colour by its text, and a bar
 * one that draws a shadowed horizontal line across the full width at the top of the first bar.
 * setValues supplies the data, and LabelFormatter turns x positions 0-3 into the label texts.
 */
package com.alrolia.evaluation.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alrolia.evaluation.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.util.Arrays;
import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Bar chart comparing the user's score with the total, highest and average scores
 */
public class StatisticsWholeChartView extends BarChart {
    /**
     * Index i in labels, barColors and labelColors belongs to the bar at x = i.
     */
    private final String[] labels = {"我", "总分", "最高分", "平均分"};
    private final int[] barColors = {getResources().getColor(R.color.colorFF3200),
            getResources().getColor(R.color.color454553),
            getResources().getColor(R.color.color454553),
            getResources().getColor(R.color.color454553),};
    private final int[] labelColors = {getResources().getColor(R.color.colorFF3200),
            getResources().getColor(R.color.colorBEBEC1),
            getResources().getColor(R.color.colorBEBEC1),
            getResources().getColor(R.color.colorBEBEC1),};

    public StatisticsWholeChartView(Context context) {
        this(context, null);
    }

    public StatisticsWholeChartView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // On many Android versions a shadow layer on a line is drawn only in software rendering.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        YAxis yAxis = getAxisLeft();
        yAxis.setEnabled(false);
        // Starting at 0 keeps bar heights proportional to their values.
        yAxis.setAxisMinimum(0f);

        XAxis xAxis = getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new LabelFormatter());
        // Each equals half the 4/6 bar width, so the x range runs from -1/3 to 10/3, just wide
        // enough for the bars at x 0 and 3.
        xAxis.setSpaceMin(1f /3);
        xAxis.setSpaceMax(1f /3);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setGranularity(1f);

        // Reads the default label offset in pixels before overriding it. With the usual 5 dp
        // default, the bottom extra offset becomes 14 - 5 = 9 dp, matching the label's move from 5
        // to 14 dp below the bars.
        float labelHeight = xAxis.getYOffset();
        xAxis.setYOffset(14f);
        setExtraOffsets(0, getMinOffset(), 0, 14 - Utils.convertPixelsToDp(labelHeight));

        setXAxisRenderer(new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer) {
            @Override
            protected void drawLabel(Canvas c, String label, float x, float y, MPPointF anchor, float angleDegrees) {
                // mAxisLabelPaint is shared by all labels, so a text that matches none of them
                // (such as "") keeps the previous label's colour.
                for (int i = 0; i < labels.length; i++) {
                    if (labels[i].equals(label)) {
                        mAxisLabelPaint.setColor(labelColors[i]);
                        break;
                    }
                }

                super.drawLabel(c, label, x, y, anchor, angleDegrees);
            }
        });

        // Comes after getMinOffset was read for the top extra offset, so the top keeps the old
        // minimum margin while other sides drop theirs.
        setMinOffset(0);
        setRenderer(new BarChartRenderer(this, mAnimator, mViewPortHandler) {
            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                linePaint.setStrokeWidth(3);
                linePaint.setColor(barColors[0]);
                linePaint.setShadowLayer(3, 3, 3, barColors[0]);
            }

            @Override
            protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
                super.drawDataSet(c, dataSet, index);
                // buffer[1] is the top y of the first bar ("me"), so the line marks that score
                // across all four bars.
                c.drawLine(0, mBarBuffers[0].buffer[1], c.getWidth(), mBarBuffers[0].buffer[1], linePaint);
            }
        });

        setScaleEnabled(false);
        setTouchEnabled(false);

        getLegend().setEnabled(false);
        getAxisRight().setEnabled(false);
        getDescription().setEnabled(false);
    }

    public void setValues(float me, float total, float top, float average) {
        List<BarEntry> entries = Arrays.asList(
                new BarEntry(0, me),
                new BarEntry(1, total),
                new BarEntry(2, top),
                new BarEntry(3, average));
        BarDataSet barDataSet = new BarDataSet(entries, null);
        barDataSet.setColors(barColors);
        barDataSet.setValueTextSize(20f);
        // ArraysKt.toList turns the int[] into the List<Integer> this setter takes, so each value
        // label has its bar's colour.
        barDataSet.setValueTextColors(ArraysKt.toList(barColors));
        BarData barData = new BarData(barDataSet);
        // Width 4/6 leaves a 1/3 gap between neighbouring bars one x unit apart.
        barData.setBarWidth(4f / 6);
        setData(barData);
    }

    private class LabelFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            // The granularity of 1 keeps values on whole numbers; any position outside 0..3 gets
            // an empty label.
            int index = (int) value;
            if (index >= 0 && index < labels.length) {
                return labels[index];
            } else {
                return "";
            }
        }
    }
}
