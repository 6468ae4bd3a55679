package com.alrolia.course.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * An ImageSpan whose drawable is centred vertically on the line's text (between the font's ascent
 * and descent) instead of sitting on the baseline.
 */
public class CenterAlignImageSpan extends ImageSpan {

    public CenterAlignImageSpan(@NonNull Drawable drawable) {
        super(drawable);
    }

    public CenterAlignImageSpan(@NonNull Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        int width = drawable.getBounds().width();
        int height = drawable.getBounds().height();
        if (fm != null) {
            Paint.FontMetricsInt fontFm = paint.getFontMetricsInt();
            int textHeight = fontFm.descent - fontFm.ascent;
            if (height > textHeight) {
                // Grow the line evenly above and below so the taller image still fits centred.
                int centre = fontFm.ascent + textHeight / 2;
                fm.ascent = centre - height / 2;
                fm.descent = fm.ascent + height;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            } else {
                fm.ascent = fontFm.ascent;
                fm.descent = fontFm.descent;
                fm.top = fontFm.top;
                fm.bottom = fontFm.bottom;
            }
        }
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // y is the baseline; the text's visual centre is halfway between ascent and descent.
        int textCentre = y + (fm.descent + fm.ascent) / 2;
        int transY = textCentre - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
