/*
 * Draws a circular progress indicator inside the view's bounds: an optional filled disc, an
 * optional full-circle background track, and a foreground arc whose sweep grows with progress. The
 * constructor reads the start angle, the three colors, the ring thickness and the initial progress
 * from XML attributes. drawProgress overrides the ProgressView hook and draws every shape with one
 * shared Paint and one RectF. It sets the style and color of that Paint through obtainPaint before
 * each shape.
 */
package com.alrolia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

import com.alrolia.course.R;

/**
 * 环结构
 */
public class RingProgressView extends ProgressView {

    /**
     * Shared by all three shapes; its stroke width is the ring thickness, set once in the
     * constructor, while style and color are overwritten before every draw.
     */
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF progressBounds = new RectF();

    /**
     * Canvas angles run clockwise from the 3 o'clock direction, so the default of -90 starts the
     * ring at the top.
     */
    private int startAngle;
    private int fillColor;
    private int backgroundColor;
    private int foregroundColor;

    public RingProgressView(Context context){
        this(context, null);
    }

    public RingProgressView(Context context, AttributeSet attrs){
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RingProgressView);
        startAngle = a.getInteger(R.styleable.RingProgressView_progress_start_angel, -90);
        fillColor = a.getColor(R.styleable.RingProgressView_progress_fill_color, Color.TRANSPARENT);
        backgroundColor = a.getColor(R.styleable.RingProgressView_progress_background, Color.TRANSPARENT);
        foregroundColor = a.getColor(R.styleable.RingProgressView_progress_foreground, Color.TRANSPARENT);
        strokePaint.setStrokeWidth(a.getDimension(R.styleable.RingProgressView_progress_thickness, 0));

        setProgress(a.getInteger(R.styleable.RingProgressView_android_progress, 0));
        a.recycle();

        // A round cap gives the foreground arc rounded ends instead of square ones.
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void drawProgress(@NonNull Canvas canvas, @FloatRange(from = 0, to = 1) float progress){
        float halfStrokeWidth = strokePaint.getStrokeWidth() / 2;

        // The disc is inset by the full stroke width, so it fills only the ring's inner area. For
        // a 100px view with a 10px stroke, the ring's inner edge and the disc both sit at 10..90.
        if(fillColor != Color.TRANSPARENT){
            progressBounds.set(0, 0, getWidth(), getHeight());
            progressBounds.inset(strokePaint.getStrokeWidth(), strokePaint.getStrokeWidth());
            canvas.drawOval(progressBounds, obtainPaint(Paint.Style.FILL, fillColor));
        }

        // The stroke is centred on the path, so insetting by half its width keeps the whole ring
        // inside the view.
        progressBounds.set(halfStrokeWidth, halfStrokeWidth, getWidth() - halfStrokeWidth, getHeight() - halfStrokeWidth);
        if(backgroundColor != Color.TRANSPARENT){
            canvas.drawArc(progressBounds, startAngle, 360, false, obtainPaint(Paint.Style.STROKE, backgroundColor));
        }

        // The sweep is proportional to progress: 0.25 gives a 90-degree arc clockwise from
        // startAngle.
        canvas.drawArc(progressBounds, startAngle, 360f * progress, false, obtainPaint(Paint.Style.STROKE, foregroundColor));
    }

    /**
     * Mutates and returns the same shared Paint, so a returned Paint is only valid until the next
     * call.
     */
    private Paint obtainPaint(Paint.Style style, int color){
        strokePaint.setStyle(style);
        strokePaint.setColor(color);

        return strokePaint;
    }
}
