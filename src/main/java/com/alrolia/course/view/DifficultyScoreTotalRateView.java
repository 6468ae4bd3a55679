/*
 * Draws a pie chart of Value items on top of MPAndroidChart's PieChart and replaces its renderer
 * so that each slice gets a dot just outside the pie, a bent leader line and a two-line block with
 * its percentage and label. Callers pass a list of Value objects to setData, which wraps each one
 * in a PieEntry whose data field holds the Value. The renderer reads that Value back when drawing
 * labels and the center text. Highlighting a slice adds a lighter ring band outside it and shows
 * the slice's score and label in the middle. Labels are stacked per side and per half so that
 * neighbouring blocks stay at least one block height apart.
 */
package com.alrolia.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.core.graphics.ColorUtils;

import com.alrolia.course.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.collections.ArraysKt;

/**
 * Chart view whose data must come from setData(List<Value>), because the PieData overload throws.
 */
public class DifficultyScoreTotalRateView extends PieChart {
    /**
     * One slice of the chart. percent is both the slice value and the number printed as a
     * percentage, score is shown in the centre while the slice is highlighted, and color fills the
     * slice, its dot, its leader line and its highlight ring.
     */
    public static class Value {
        public final String label;
        public final float percent;
        public final float score;
        public final int color;

        public Value(String label, float percent, float score, int color) {
            this.label = label;
            this.percent = percent;
            this.score = score;
            this.color = color;
        }
    }

    public DifficultyScoreTotalRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // disable two built-in chart components
        mLegend.setEnabled(false);
        mDescription.setEnabled(false);
        // Leaves 36 units of extra room on the left and right of the pie, where the outside labels
        // are drawn.
        setExtraOffsets(36, 0, 36, 0);
        // Keeps the library's slice drawing but replaces how highlights, value labels, the hole
        // and the center text are drawn.
        setRenderer(new PieChartRenderer(this, mAnimator, mViewPortHandler) {

            // Scratch rectangle for the highlight ring, filled again from the circle box for each
            // highlight.
            final RectF pieBounds = new RectF();
            final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final Paint leaderLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final Paint labelRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final Paint percentRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final Paint labelLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            final Paint percentLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Horizontal and vertical distance from a slice's dot to the point where its leader
            // line bends to horizontal.
            final float linePadding = Utils.convertDpToPixel(4);
            // Length of the horizontal part of each leader line; the text block is aligned to its
            // far end.
            final float labelWidth = Utils.convertDpToPixel(80);
            private TextPaint centerScorePaint;
            private TextPaint centerUnitPaint;

            {
                // Stroke style with round caps makes drawPoint paint a round dot 4dp across.
                pointPaint.setStyle(Paint.Style.STROKE);
                pointPaint.setStrokeCap(Paint.Cap.ROUND);
                pointPaint.setStrokeWidth(Utils.convertDpToPixel(4));
                leaderLinePaint.setStrokeWidth(Utils.convertDpToPixel(1));
                // Text sizes use scaledDensity so they follow the user's font scale; the left and
                // right paints differ only in alignment, so text always sits against the outer end
                // of its line.
                labelRightPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
                labelRightPaint.setColor(getResources().getColor(R.color.ajzShade1));
                labelRightPaint.setTextAlign(Paint.Align.RIGHT);
                labelLeftPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
                labelLeftPaint.setColor(getResources().getColor(R.color.ajzShade1));
                labelLeftPaint.setTextAlign(Paint.Align.LEFT);
                percentRightPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
                percentRightPaint.setColor(getResources().getColor(R.color.ajzShade2));
                percentRightPaint.setTextAlign(Paint.Align.RIGHT);
                percentLeftPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
                percentLeftPaint.setColor(getResources().getColor(R.color.ajzShade2));
                percentLeftPaint.setTextAlign(Paint.Align.LEFT);
                // Alignment and color of the center paints are set on every draw, because
                // drawCenterText switches the unit paint between LEFT and CENTER.
                centerScorePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                centerUnitPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                centerScorePaint.setTextSize(Utils.convertDpToPixel(18));
                centerUnitPaint.setTextSize(Utils.convertDpToPixel(12));
            }

            // Draws the library's own highlight first and then a ring band around each highlighted
            // slice. The pie bounds grow by 10dp and the ring is 8dp wide, so the band runs from
            // 2dp to 10dp outside the pie edge.
            @Override
            public void drawHighlighted(Canvas c, Highlight[] indices) {
                super.drawHighlighted(c, indices);
                if (indices != null) {
                    for (Highlight e1 : indices) {
                        IDataSet dataSet = DifficultyScoreTotalRateView.this.getData().getDataSetByIndex(0);
                        // The highlight's x is the entry index within the single data set.
                        int index = (int) e1.getX();
                        float[] drawAngles = DifficultyScoreTotalRateView.this.getDrawAngles();
                        // Start angle equals the rotation angle plus the sweeps of all earlier
                        // slices. For example, a rotation of 270 with earlier sweeps of 90 and 60
                        // gives 420 for index 2, and drawArc accepts angles past 360.
                        float angle = DifficultyScoreTotalRateView.this.getRotationAngle();
                        for (int j = 0; j < e1.getX(); j++) {
                            angle += drawAngles[j];
                        }
                        float sliceAngle = drawAngles[index];
                        pieBounds.set(DifficultyScoreTotalRateView.this.getCircleBox());
                        pieBounds.inset(-Utils.convertDpToPixel(10), -Utils.convertDpToPixel(10));
                        // Masking with 0x80ffffff keeps only the top bit of the alpha, so an
                        // opaque slice color becomes about half transparent; compositing it over
                        // opaque white (-1) gives an opaque tint about halfway to white.
                        int color = ColorUtils.compositeColors(dataSet.getColor(index) & 0x80ffffff, -1);
                        // mHighlightPaint is the library's highlight paint and is also used by
                        // super.drawHighlighted, so it is recolored for each highlight.
                        mHighlightPaint.setColor(color);
                        drawDonutArc(c, pieBounds, Utils.convertDpToPixel(8), angle, sliceAngle, mHighlightPaint);
                    }
                }
            }

            // Replaces the library's value text with outside labels. Midpoint angles are in canvas
            // degrees, with 0 at three o'clock and growing clockwise. Slices are split by side and
            // sorted outward from the horizontal. Each slice gets a dot, a leader line and a text
            // block whose line is pushed away from the previous line on its stack whenever it
            // would come closer than labelHeight.
            @Override
            public void drawValues(Canvas c) {
                float beginAngle = DifficultyScoreTotalRateView.this.getRotationAngle();
                IDataSet dataSet = DifficultyScoreTotalRateView.this.getData().getDataSet();
                float[] drawAngles = DifficultyScoreTotalRateView.this.getDrawAngles();
                float[] midAngles = new float[drawAngles.length];
                for (int i = 0; i < drawAngles.length; i++) {
                    // The midpoint is reduced modulo 360 so the side tests below still work after
                    // rotation, while beginAngle itself keeps growing unreduced.
                    midAngles[i] = (beginAngle + drawAngles[i] / 2.f) % 360;
                    beginAngle += drawAngles[i];
                }
                List<Integer> bottomIndices = new ArrayList<>();
                List<Integer> rightIndices = new ArrayList<>();
                List<Integer> leftIndices = new ArrayList<>();
                for (int i = 0; i < drawAngles.length; i++) {
                    // Midpoints from 90 up to 270 have a negative cosine, so their dot lies left
                    // of the centre; all the others go to the right side.
                    if (midAngles[i] >= 90 && midAngles[i] < 270) {
                        leftIndices.add(i);
                    } else {
                        rightIndices.add(i);
                    }
                    // Midpoints from 180 up to 360 have a negative sine, and since y grows
                    // downward their dot lies above the centre; these labels stack upward and the
                    // others stack downward.
                    if (midAngles[i] >= 180 && midAngles[i] < 360) {
                        bottomIndices.add(i);
                    }
                }
                // Slices closest to nine o'clock come first, so labels nearest the horizontal take
                // their positions before those further up or down.
                Collections.sort(leftIndices, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return Float.compare(Math.abs(midAngles[o1] - 180), Math.abs(midAngles[o2] - 180));
                    }
                });
                Collections.sort(rightIndices, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        // (mid + 180) % 360 - 180 falls in [-180, 180), so its absolute value is
                        // the distance from three o'clock. For example, 350 gives 10 and 20 gives
                        // 20.
                        return Float.compare(Math.abs((midAngles[o1] + 180) % 360 - 180), Math.abs((midAngles[o2] + 180) % 360 - 180));
                    }
                });
                // Dots sit 6dp outside the pie radius.
                float r = DifficultyScoreTotalRateView.this.getRadius() + Utils.convertDpToPixel(6);
                // A block is the percentage line plus the label line, so stacked blocks are spaced
                // by the sum of both text heights.
                float labelHeight = labelRightPaint.descent() - labelRightPaint.ascent() + (percentRightPaint.descent() - percentRightPaint.ascent());
                // left and right hold the current line positions of the left side's upper and
                // lower stacks. Starting them half a block below and above the centre places the
                // first upper line at most half a block above the centre and the first lower line
                // at least half a block below it, so the two stacks stay one block height apart.
                float left = DifficultyScoreTotalRateView.this.getCircleBox().centerY() + labelHeight / 2.f;
                float right = DifficultyScoreTotalRateView.this.getCircleBox().centerY() - labelHeight / 2.f;
                // the right side starts from the same positions as the left side but moves independently
                float rightUpper = left;
                float rightLower = right;
                for (int j = 0; j < rightIndices.size(); j++) {
                    int index = rightIndices.get(j);
                    Value value = (Value) ((PieEntry) dataSet.getEntryForIndex(index)).getData();
                    pointPaint.setColor(dataSet.getColor(index));
                    leaderLinePaint.setColor(dataSet.getColor(index));
                    float x, y;
                    {
                        double angle = midAngles[index] * Math.PI / 180;
                        // The offset is truncated to whole pixels before it is added to the
                        // centre.
                        x = DifficultyScoreTotalRateView.this.getCircleBox().centerX() + (int) (r * Math.cos(angle));
                        y = DifficultyScoreTotalRateView.this.getCircleBox().centerY() + (int) (r * Math.sin(angle));
                    }
                    c.drawPoint(x, y, pointPaint);
                    if (bottomIndices.contains(index)) {
                        // Upper stack: if the slice's own line (y - linePadding) would be within
                        // one block height of the previous line, the line moves one block height
                        // up from the previous one instead. For example, with labelHeight 40, a
                        // previous line at 280 and an own line at 246, the gap of 34 is too small,
                        // so the line goes to 240.
                        if (rightUpper - (y - linePadding) < labelHeight) {
                            rightUpper -= labelHeight;
                        } else {
                            rightUpper = y - linePadding;
                        }
                        c.drawLine(x, y, x + linePadding, rightUpper, leaderLinePaint);
                        // The line end is clamped to the view width so the right-aligned text ends
                        // inside the view.
                        float right1 = Math.min(x + linePadding + labelWidth, DifficultyScoreTotalRateView.this.getWidth());
                        c.drawLine(x + linePadding, rightUpper, right1, rightUpper, leaderLinePaint);
                        // The percentage is rounded to a whole number with no scaling (12.6
                        // becomes 13%) and sits with its bottom on the line, while the label below
                        // hangs with its top on the line.
                        c.drawText(String.format(Locale.getDefault(), "%.0f%%", value.percent), right1, rightUpper - labelRightPaint.descent(), labelRightPaint);
                        c.drawText(value.label, right1, rightUpper - percentRightPaint.ascent(), percentRightPaint);
                    } else {
                        // Lower stack mirrors the upper one, moving down by at least one block
                        // height from the previous line.
                        if (y + linePadding - rightLower < labelHeight) {
                            rightLower += labelHeight;
                        } else {
                            rightLower = y + linePadding;
                        }
                        c.drawLine(x, y, x + linePadding, rightLower, leaderLinePaint);
                        float right1 = Math.min(x + linePadding + labelWidth, DifficultyScoreTotalRateView.this.getWidth());
                        c.drawLine(x + linePadding, rightLower, right1, rightLower, leaderLinePaint);
                        c.drawText(String.format(Locale.getDefault(), "%.0f%%", value.percent), right1, rightLower - labelRightPaint.descent(), labelRightPaint);
                        c.drawText(value.label, right1, rightLower - percentRightPaint.ascent(), percentRightPaint);
                    }
                }
                // The left side repeats the right-side steps in mirror image: the bend goes left,
                // the line end is clamped at 0 and the text is left-aligned from it.
                for (int j = 0; j < leftIndices.size(); j++) {
                    int index = leftIndices.get(j);
                    Value value = (Value) ((PieEntry) dataSet.getEntryForIndex(index)).getData();
                    pointPaint.setColor(dataSet.getColor(index));
                    leaderLinePaint.setColor(dataSet.getColor(index));
                    float x, y;
                    {
                        double angle = midAngles[index] * Math.PI / 180;
                        x = DifficultyScoreTotalRateView.this.getCircleBox().centerX() + (int) (r * Math.cos(angle));
                        y = DifficultyScoreTotalRateView.this.getCircleBox().centerY() + (int) (r * Math.sin(angle));
                    }
                    c.drawPoint(x, y, pointPaint);
                    if (bottomIndices.contains(index)) {
                        if (left - (y - linePadding) < labelHeight) {
                            left -= labelHeight;
                        } else {
                            left = y - linePadding;
                        }
                        c.drawLine(x, y, x - linePadding, left, leaderLinePaint);
                        float x1 = Math.max(x - linePadding - labelWidth, 0);
                        c.drawLine(x - linePadding, left, x1, left, leaderLinePaint);
                        c.drawText(String.format(Locale.getDefault(), "%.0f%%", value.percent), x1, left - labelLeftPaint.descent(), labelLeftPaint);
                        c.drawText(value.label, x1, left - percentLeftPaint.ascent(), percentLeftPaint);
                    } else {
                        if (y + linePadding - right < labelHeight) {
                            right += labelHeight;
                        } else {
                            right = y + linePadding;
                        }
                        c.drawLine(x, y, x - linePadding, right, leaderLinePaint);
                        float x1 = Math.max(x - linePadding - labelWidth, 0);
                        c.drawLine(x - linePadding, right, x1, right, leaderLinePaint);
                        c.drawText(String.format(Locale.getDefault(), "%.0f%%", value.percent), x1, right - labelLeftPaint.descent(), labelLeftPaint);
                        c.drawText(value.label, x1, right - percentLeftPaint.ascent(), percentLeftPaint);
                    }
                }
            }

            // Left empty so no hole fill is painted over the middle of the pie.
            @Override
            protected void drawHole(Canvas c) {
            }

            // Draws nothing unless a slice is highlighted. Otherwise it shows the first
            // highlighted slice's score with the unit beside it, centred as a pair, and the
            // slice's label on the row below. It reads the Value from the entry, not from the
            // chart's center text.
            @Override
            protected void drawCenterText(Canvas c) {
                Highlight[] indices = DifficultyScoreTotalRateView.this.getHighlighted();
                if (indices == null || indices.length == 0) {
                    return;
                }
                Value value = (Value) DifficultyScoreTotalRateView.this.getData().getDataSet().getEntryForIndex((int) indices[0].getX()).getData();
                String score = String.format(Locale.getDefault(), "%.0f", value.score);
                float scoreWidth = measureTextWidth(centerScorePaint, score);
                String unit = "分";
                float unitWidth = measureTextWidth(centerUnitPaint, unit);

                // Half the height difference between the two text sizes. Adding it to both
                // baselines places the bottom of the score row and the top of the label row at the
                // same height, that far below the canvas centre.
                float scoreBaseLineOffset = ((centerScorePaint.descent() - centerScorePaint.ascent())
                        - (centerUnitPaint.descent() - centerUnitPaint.ascent())) / 2;
                centerScorePaint.setTextAlign(Paint.Align.LEFT);
                centerUnitPaint.setTextAlign(Paint.Align.LEFT);
                centerScorePaint.setColor(0xFF191F25);
                centerUnitPaint.setColor(0xFF191F25);
                // The score starts at w/2 - (scoreWidth + unitWidth)/2 and the unit follows it, so
                // the pair is centred. For example, widths 30 and 12 put the score at w/2 - 21 and
                // the unit at w/2 + 9. Both use the score's baseline, so the smaller unit rests on
                // the same line.
                c.drawText(score, c.getWidth() / 2.f - scoreWidth + (scoreWidth - unitWidth) / 2, c.getHeight() / 2.f - centerScorePaint.descent() + scoreBaseLineOffset, centerScorePaint);
                c.drawText(unit, c.getWidth() / 2.f + (scoreWidth - unitWidth) / 2, c.getHeight() / 2.f - centerScorePaint.descent() + scoreBaseLineOffset, centerUnitPaint);
                // Alignment switches to CENTER for the label, which is why LEFT is set again at
                // the start of every call.
                centerUnitPaint.setTextAlign(Paint.Align.CENTER);
                centerUnitPaint.setColor(0xFF596D86);
                c.drawText(value.label, c.getWidth() / 2.f, c.getHeight() / 2.f - centerUnitPaint.ascent() + scoreBaseLineOffset, centerUnitPaint);
            }
        });
        // Sample slices are loaded only in the layout editor preview.
        if (isInEditMode()) {
            loadSampleData();
        }
    }

    /**
     * Six equal slices with scores from 0 to 50 in steps of 10, colored from a fixed palette.
     */
    private void loadSampleData() {
        List<DifficultyScoreTotalRateView.Value> values = new ArrayList<>();
        int[] color = new int[]{0xFF2FC25B, 0xFF1790FF, 0xFFFACC14, 0xFF9A27E7, 0xFFFFA617, 0xFF15C2C1};
        for (int i = 0; i < 6; i++) {
            values.add(new Value(i + "级", 1.f / 6, i * 10, color[i % 6]));
        }
        setData(values);
        invalidate();
    }

    /**
     * Blocked so that entry data always holds Value objects, which the renderer reads back from
     * each entry.
     */
    @Override
    public void setData(PieData data) {
        throw new UnsupportedOperationException("use setData(List<Value> values)");
    }

    /**
     * Width of the text as the sum of the advance widths of its characters.
     */
    private float measureTextWidth(Paint paint, String text) {
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        return ArraysKt.sum(widths);
    }

    /**
     * Each Value becomes an entry whose value is percent, whose label is its position and whose
     * data is the Value itself. Colors are added in the same order, so dataSet.getColor(index)
     * matches the entry. super.setData is called directly, which bypasses the throwing override.
     */
    public void setData(List<DifficultyScoreTotalRateView.Value> values) {
        List<PieEntry> dataEntries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            Value value = values.get(i);
            dataEntries.add(new PieEntry(value.percent, String.valueOf(i), value));
            colors.add(value.color);
        }
        PieDataSet dataSet = new PieDataSet(dataEntries, null);
        dataSet.setColors(colors);
        PieData pieData = new PieData(dataSet);
        dataSet.setSliceSpace(0f);
        super.setData(pieData);
        invalidate();
    }

    /**
     * Keeps the chart's center text in step with the selection: the score with no decimals,
     * followed by the unit, then the label on a new line. The text is cleared when the highlight
     * is null.
     */
    @Override
    public void highlightValue(Highlight highlight, boolean callListener) {
        super.highlightValue(highlight, callListener);
        if (highlight != null) {
            int index = (int) highlight.getX();
            Value value = (Value) getData().getDataSet().getEntryForIndex(index).getData();
            setCenterText(String.format(Locale.getDefault(), "%.0f分\n%s", value.score, value.label));
        } else {
            setCenterText("");
        }
    }

    /**
     * Draws a ring segment by filling a wedge from the rect's centre and then erasing its inner
     * part. The erase runs in an offscreen layer; otherwise DST_OUT would also cut through the
     * slices already drawn beneath.
     */
    private void drawDonutArc(Canvas c, RectF rect, float donutInsetWidth, float begin, float sweep, Paint paint) {
        int layer = c.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        // paint is used for other drawing too, so its transfer mode is put back afterwards.
        Xfermode backupXfermode = paint.getXfermode();
        c.drawArc(rect, begin, sweep, true, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        RectF donutRect = new RectF(rect);
        donutRect.inset(donutInsetWidth, donutInsetWidth);
        // A full circle inset by donutInsetWidth erases everything inside it, leaving a band
        // donutInsetWidth thick; with the highlight's 10dp-larger rect and 8dp inset, only the
        // part outside radius + 2dp remains.
        c.drawArc(donutRect, 0, 360, true, paint);
        paint.setXfermode(backupXfermode);
        c.restoreToCount(layer);
    }
}
