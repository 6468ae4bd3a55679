/*
 * A text view that draws itself as a proportion bar. The left ratio of its width is filled with
 * the fill color. Its text is then drawn centered vertically, either just right of the fill or
 * right-aligned at the far edge when it does not fit. onDraw does not call the superclass, so
 * TextView's own text drawing is skipped, and the compound drawable padding serves as the text's
 * side gap.
 */
package com.alrolia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alrolia.practice.R;

public class ProportionView extends AppCompatTextView {
    private float ratio = 0;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProportionView(Context context) {
        super(context);
    }


    public ProportionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor sets the fill color; the one-argument constructor leaves the
        // paint's default.
        setFillColor(getResources().getColor(R.color.ajzBlue));

        if (isInEditMode()) {
            ratio = (float) (Math.random() * 0.8 + 0.1);
        }
    }

    public ProportionView setRatio(float ratio) {
        this.ratio = ratio;
        invalidate();
        return this;
    }

    private float measureTextWidth(Paint paint, CharSequence text) {
        int length = text.length();
        float[] widths = new float[length];
        paint.getTextWidths(text, 0, text.length(), widths);
        float textWidth = 0;
        for (int i = 0; i < length; i++) {
            textWidth += widths[i];
        }
        return textWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float offsetX = ratio * getWidth();
        canvas.drawRect(0, 0, offsetX, getHeight(), fillPaint);
        TextPaint paint = getPaint();
        CharSequence text = getText();
        if (!TextUtils.isEmpty(text)) {
            // Example: width 300, ratio 0.5 and padding 8 mean text up to 134px wide starts at x
            // 158, while wider text ends at x 292.
            if (getWidth() - offsetX - 2 * getCompoundDrawablePadding() >= measureTextWidth(paint, text)) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(text, 0, text.length(), offsetX + getCompoundDrawablePadding(), (getHeight() / 2f) - ((paint.descent() + paint.ascent()) / 2f), paint);
            } else {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(text, 0, text.length(), getWidth() - getCompoundDrawablePadding(), (getHeight() / 2f) - ((paint.descent() + paint.ascent()) / 2f), paint);
            }
        }
    }

    public ProportionView setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
        return this;
    }
}
