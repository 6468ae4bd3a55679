/*
 * Draws ProgressView's fraction as a horizontal bar: an optional rounded track across the whole
 * view, then a rounded fill from the left edge to width times progress, shaded by a linear
 * gradient from startColor to endColor. A radius of -1, the default when progress_radius is
 * absent, stands for half the height and is resolved on the first size change.
 */
package com.alrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.alrolia.course.R;

public class HorizontalProgressView extends ProgressView {
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float radius;

    private int backgroundColor;
    private int startColor;
    private int endColor;

    public HorizontalProgressView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public HorizontalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalProgressView);
        setProgressRadius(a.getDimension(R.styleable.HorizontalProgressView_progress_radius, -1));
        setProgressBackground(a.getColor(R.styleable.HorizontalProgressView_progress_background, 0));
        int progressColor = a.getColor(R.styleable.HorizontalProgressView_progress_foreground, 0);
        // Start and end colors default to progress_foreground, so a single color gives a solid
        // bar.
        setGradientColors(a.getColor(R.styleable.HorizontalProgressView_progress_foreground_start, progressColor),
                a.getColor(R.styleable.HorizontalProgressView_progress_foreground_end, progressColor));
        a.recycle();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @SuppressWarnings("SameParameterValue")
    public void setGradientColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the -1 value is replaced, so the radius stays at half the first height: 24px high
        // gives 12px and a pill shape.
        if (this.radius == -1) {
            this.radius = h / 2;
        }
    }

    public void setProgressBackground(int color) {
        this.backgroundColor = color;
        invalidate();
    }

    public void setProgressRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void drawProgress(Canvas canvas, float progress) {
        // A transparent background draws no track.
        if (backgroundColor != Color.TRANSPARENT) {
            backgroundPaint.setColor(backgroundColor);
            rect.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        }

        // At progress 0 no fill is drawn.
        if (progress > 0) {
            // The gradient spans only the filled width, so both colors always show: at width 200
            // and progress 0.25 it runs from x 0 to 50.
            progressPaint.setShader(new LinearGradient(0, getHeight() / 2, getWidth() * progress, getHeight() / 2, new int[]{startColor, endColor}, new float[]{0f, 1f}, Shader.TileMode.CLAMP));
            rect.set(0, 0, getWidth() * progress, getHeight());
            canvas.drawRoundRect(rect, radius, radius, progressPaint);
        }
    }
}
