/*
 * Draws a five-column score table: a header row on a tinted rounded background, then one row per
 * Value with its position, type, level, total and score. setData copies the list and asks for a
 * new measure and a redraw. onMeasure sizes the height to the header plus all rows, and onDraw
 * lays out the grid from the same rowHeight. The constructor loads four sample rows, so the table
 * shows them until setData is called.
 */
package com.alrolia.course.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class QuestionScoreGetView extends View {
    public static class Value {
        final String type;
        final String level;
        final float totalScore;
        final float score;

        public Value(String type, String level, float totalScore, float score) {
            this.type = type;
            this.level = level;
            this.totalScore = totalScore;
            this.score = score;
        }
    }

    public final float cornerRadius = dpToPx(4);
    public final float strokeWidth = dpToPx(1);
    public final float rowHeight = dpToPx(36);
    private Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Value> values = new ArrayList<>();
    private final RectF bounds = new RectF();
    private final String[] headers = new String[]{"题号", "题型", "难度", "总分", "得分"};
    /**
     * Default-locale formatter, so whole numbers print without decimals: 10 shows as 10 and 10.1
     * as 10.1.
     */
    private final NumberFormat numberFormat = NumberFormat.getInstance();

    public QuestionScoreGetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStrokeWidth(strokeWidth);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFFBB38);
        backgroundPaint.setColor(0x40FFBB38);
        textPaint.setTextSize(dpToPx(14));
        textPaint.setTextAlign(Paint.Align.CENTER);
        loadSampleData();
    }

    private float dpToPx(int dp) {
        return dp * getResources().getDisplayMetrics().density + 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), rowHeight);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);

        // The width is split into five equal columns. Lines are drawn at each column boundary
        // short of the right edge and at each row boundary short of the bottom edge.
        float columnWidth = getWidth() / 5.f;

        for (float i = columnWidth; i < getWidth(); i += columnWidth) {
            canvas.drawLine(i, 0, i, getHeight(), linePaint);
        }

        for (float i = rowHeight; i < getHeight(); i += rowHeight) {
            canvas.drawLine(0, i, getWidth(), i, linePaint);
        }

        // Inset by half the stroke so the whole border stroke falls inside the view.
        bounds.set(0, 0, getWidth(), getHeight());
        bounds.inset(strokeWidth / 2, strokeWidth / 2);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, linePaint);

        for (int i = 0; i < headers.length; i++) {
            drawCellText(canvas, i * columnWidth + columnWidth / 2, rowHeight / 2, headers[i], 0xFF233143);
        }

        for (int i = 0; i < values.size(); i++) {
            Value value = values.get(i);
            // Row i is centred at rowHeight * (i + 1.5), below the header; for example, a
            // rowHeight of 100 px puts the first data row's centre at 150.
            drawCellText(canvas, columnWidth / 2, rowHeight + i * rowHeight + rowHeight / 2, String.valueOf(i + 1), 0xFF233143);
            drawCellText(canvas, columnWidth + columnWidth / 2, rowHeight + i * rowHeight + rowHeight / 2, value.type, 0xFF233143);
            drawCellText(canvas, columnWidth * 2 + columnWidth / 2, rowHeight + i * rowHeight + rowHeight / 2, value.level, 0xFF233143);
            drawCellText(canvas, columnWidth * 3 + columnWidth / 2, rowHeight + i * rowHeight + rowHeight / 2, NumberFormat.getInstance().format(value.totalScore), 0xFF233143);
            float score = value.score;
            // Exact float comparison: the score is green only when it equals totalScore, red when
            // it is zero and amber otherwise, so the sample row scoring 10 out of 10.1 is amber.
            int scoreColor = score == value.totalScore ? 0xFF2ED775 : score == 0 ? 0xFFFF5353 : 0xFFFFBB38;
            drawCellText(canvas, columnWidth * 4 + columnWidth / 2, rowHeight + i * rowHeight + rowHeight / 2, numberFormat.format(value.score), scoreColor);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is the header plus one row per value and replaces whatever height the spec asked
        // for, while the width stays as measured.
        int height = (int) ((values.size() + 1) * rowHeight);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public void setData(List<Value> values) {
        this.values.clear();
        this.values.addAll(values);
        // Layout is requested because the height depends on the row count, and a redraw because
        // the same count keeps the same size.
        requestLayout();
        invalidate();
    }

    private void loadSampleData() {
        List<Value> values = new ArrayList<>();
        values.add(new Value("单选", "一级", 10, 10));
        values.add(new Value("不定项", "二级", 10.1f, 10));
        values.add(new Value("填空", "四级", 10, 0));
        values.add(new Value("简答", "九级", 10, 5));
        setData(values);
    }

    /**
     * Centres text on the given point: centre alignment handles x, and moving the baseline by half
     * of ascent plus descent handles y. For example, an ascent of -30 and a descent of 8 give a
     * baseline 11 below centerY.
     */
    private void drawCellText(Canvas c, float centerX, float centerY, String text, int color) {
        textPaint.setColor(color);
        float baseLine = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        c.drawText(text, centerX, baseLine, textPaint);
    }
}
