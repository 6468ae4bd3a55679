/*
 * Draws a donut chart of grade counts on MPAndroidChart's PieChart and paints a glowing ring over
 * one selected slice. setDistribution builds one grey slice per count and selects the center item
 * without animation. Taps arrive through the chart's value-selected callback and go to selectItem,
 * which stores that slice's angles in startAngle/endAngle, either directly or through two
 * ObjectAnimators. onDraw lets the chart render first, then drawHighlight paints the ring for
 * those angles into a cached offscreen bitmap, adds a blurred outer glow and copies the result
 * over the chart.
 */
package com.alrolia.evaluation.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.Property;

import com.alrolia.evaluation.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class StatisticsGradeDistributionView extends PieChart {
    /**
     * Ring and glow colour for the selected slice, and the single colour every slice gets in
     * setDistribution.
     */
    private int selectedColor = getResources().getColor(R.color.colorFF3200),
            unselectedColor = getResources().getColor(R.color.color454553);

    /**
     * Index of the highlighted slice; -1 means none, and drawHighlight then draws nothing.
     */
    private int currentItem = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Softly referenced so the offscreen bitmap can be reclaimed under memory pressure;
     * obtainBuffer rebuilds it when it is gone.
     */
    private SoftReference<Pair<Canvas, Bitmap>> bufferRef;
    private MaskFilter blurFilter;
    /**
     * Degrees along the pie's cumulative angles, widened by 1 on each side; after wrap-around in
     * selectItem they can lie outside 0..360.
     */
    private float startAngle, endAngle;
    private RectF circleRect;
    private OnItemSelectedListener itemSelectedListener;
    /**
     * 0-based index
     */
    private int centerItem = -1;

    public StatisticsGradeDistributionView(Context context) {
        super(context);

        paint.setColor(selectedColor);
        blurFilter = new BlurMaskFilter(16, BlurMaskFilter.Blur.OUTER);
        circleRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawHighlight(canvas);
    }

    public void setCurrentItem(int item) {
        selectItem(item, true);
    }

    @Deprecated @Override
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        throw new UnsupportedOperationException();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        this.itemSelectedListener = itemSelectedListener;
    }

    private void drawHighlight(Canvas canvas) {
        // Nothing to mark before the view has a size and data (a 0x0 bitmap can't be made).
        if (getWidth() <= 0 || getHeight() <= 0 || getData() == null || currentItem < 0) {
            return;
        }
        Pair<Canvas, Bitmap> buffer = obtainBuffer(getWidth(), getHeight());
        buffer.first.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        circleRect.set(getCircleBox());
        // Grows the pie box by 8 px on every side, so the ring reaches past the slice's outer
        // edge.
        circleRect.inset(-8, -8);
        paint.setMaskFilter(null);
        // For radius 100 and hole 50%, the inset is 50 + 16 = 66, so the ring spans radii 42 to
        // 108. The -90 shift lines angle 0 up with the top of the circle, where the chart's
        // default 270° rotation starts the first slice.
        drawDonutArc(buffer.first, circleRect, getRadius() * getHoleRadius() /100 + 16,
                startAngle - 90, endAngle - startAngle, paint);
        paint.setMaskFilter(blurFilter);
        // Re-draws the ring's alpha with the OUTER blur, which adds a soft halo only outside the
        // shape, in the selected colour.
        buffer.first.drawBitmap(buffer.second.extractAlpha(), 0, 0, paint);
        canvas.drawBitmap(buffer.second, 0, 0, null);
    }

    /**
     * centerItem is a 0-based slice index; each int in contents becomes one slice in order.
     */
    public void setDistribution(int centerItem, int... contents) {
        this.centerItem = centerItem;

        List<PieEntry> entries = new ArrayList<>();
        for (int content : contents) {
            entries.add(new PieEntry(content));
        }
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColor(unselectedColor);
        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(0.5f);
        dataSet.setDrawValues(false);
        setHoleColor(Color.TRANSPARENT);

        PieData data = new PieData();
        data.addDataSet(dataSet);
        setData(data);

        // Runs after setData because selectItem reads the new entry count and absolute angles.
        selectItem(centerItem, false);
    }

    public StatisticsGradeDistributionView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(selectedColor);
        blurFilter = new BlurMaskFilter(16, BlurMaskFilter.Blur.OUTER);
        circleRect = new RectF();

        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        setTransparentCircleRadius(0f);
        setRotationEnabled(false);
        setHoleRadius(50);
        // setExtraOffsets takes dp and converts back to pixels, so each side gets a 12 px margin.
        float padding = Utils.convertPixelsToDp(24f) / 2;
        setExtraOffsets(padding, padding,
                padding, padding);

        super.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (itemSelectedListener != null) {
                    // For a pie chart the highlight's x is the slice index. The listener fires
                    // only on a change, but selection only moves at all when a listener has been
                    // set.
                    if (currentItem != h.getX()) {
                        itemSelectedListener.onItemSelected((int) h.getX());
                    }
                    selectItem((int) h.getX(), true);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    public void selectItem(int item, boolean animate) {
        // Does nothing for the slice that is already current, for a negative or out-of-range
        // index, or when no data is set.
        if (item != currentItem && item >= 0 && getData() != null && item < getData().getEntryCount()) {
            // Clears the library's own highlight so only the custom ring marks the slice.
            highlightValue((Highlight) null);

            if (item == centerItem) {
                setCenterText("我在这里");
            } else {
                setCenterText(null);
            }

            float[] absoluteAngles = getAbsoluteAngles();
            // getAbsoluteAngles holds each slice's cumulative end angle; for counts 1, 1, 2 they
            // are 90, 180, 360, so item 1 gives start 89 and end 181.
            final float newStartAngle = (item == 0 ? 0 : absoluteAngles[item - 1]) - 1;
            final float newEndAngle = absoluteAngles[item] + 1;
            if (!animate) {
                startAngle = newStartAngle;
                endAngle = newEndAngle;
                invalidate();
            } else {
                // Shifts the old angles by 360 so the animation takes the shorter way round: old
                // center 350 and new center 10 differ by 340, so the old angles drop by 360, the
                // center becomes -10, and the ring sweeps 20° instead of 340°.
                final float oldCenterAngle = (endAngle - startAngle)/2 + startAngle;
                final float newCenterAngle = (newEndAngle - newStartAngle) / 2 + newStartAngle;
                if (newCenterAngle > oldCenterAngle) {
                    if (newCenterAngle - oldCenterAngle > 180) {
                        startAngle = startAngle + 360;
                        endAngle = endAngle + 360;
                    }
                } else {
                    if (oldCenterAngle - newCenterAngle > 180) {
                        startAngle = startAngle - 360;
                        endAngle = endAngle - 360;
                    }
                }

                ObjectAnimator startAngleAnimator = ObjectAnimator.ofFloat(this,
                        new Property<StatisticsGradeDistributionView, Float>(Float.class, null) {
                            @Override
                            public Float get(StatisticsGradeDistributionView object) {
                                return startAngle;
                            }

                            @Override
                            public void set(StatisticsGradeDistributionView object, Float value) {
                                startAngle = value;
                                invalidate();
                            }
                        }, newStartAngle);
                ObjectAnimator endAngleAnimator = ObjectAnimator.ofFloat(this,
                        new Property<StatisticsGradeDistributionView, Float>(Float.class, null) {
                            @Override
                            public Float get(StatisticsGradeDistributionView object) {
                                return endAngle;
                            }

                            @Override
                            public void set(StatisticsGradeDistributionView object, Float value) {
                                endAngle = value;
                                invalidate();
                            }
                        }, newEndAngle);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(startAngleAnimator, endAngleAnimator);
                animatorSet.start();
            }

            // Set at once, even while an animation is still running, so a repeated tap on the same
            // slice is ignored.
            currentItem = item;
        }
    }

    /**
     * Returns a cached offscreen canvas and bitmap of the given size
     */
    public Pair<Canvas, Bitmap> obtainBuffer(int width, int height) {
        // A cached buffer is reused only while its bitmap matches the requested size; otherwise a
        // new ARGB_8888 one is created. Width and height must be positive, which drawHighlight
        // checks first.
        Pair<Canvas, Bitmap> result = bufferRef != null ? bufferRef.get() : null;
        if (result != null) {
            if (width != result.second.getWidth() || height != result.second.getHeight()) {
                result = null;
            }
        }
        if (result == null) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            result = new Pair<>(canvas, bitmap);
            bufferRef = new SoftReference<>(result);
        }
        return result;
    }

    private void drawDonutArc(Canvas canvas, RectF outerOval, float donutWidth, float startAngle, float sweepAngle, Paint paint) {
        // The separate layer confines the DST_OUT erase to this ring, leaving whatever the canvas
        // held before untouched.
        int saveCount = canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        Xfermode oldXfermode = paint.getXfermode();
        // Draw the full arc first, forming a pie slice
        canvas.drawArc(outerOval, startAngle, sweepAngle, true, paint);
        // Create the donut hole
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        RectF donutInnerOval = new RectF(outerOval);
        donutInnerOval.inset(donutWidth, donutWidth);
        canvas.drawArc(donutInnerOval, 0, 360, true, paint);
        // Restores the old mode so the shared paint is not left erasing on the next draw.
        paint.setXfermode(oldXfermode);
        canvas.restoreToCount(saveCount);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
