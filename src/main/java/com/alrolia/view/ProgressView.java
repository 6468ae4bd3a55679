/*
 * Abstract base for views that show a progress fraction from 0 to 1 and leave the drawing to
 * drawProgress. Every setter ends in setProgressAnimated, which ignores values outside that range.
 * Otherwise it either animates from the current value through an ObjectAnimator or sets the value
 * at once. Each change, including every animation frame, reaches setProgressInner, which informs
 * the listener and invalidates the view.
 */
package com.alrolia.view;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import com.alrolia.course.R;

public abstract class ProgressView extends View {
    private ProgressListener listener;

    private float progress;

    private final ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, new Property<ProgressView, Float>(Float.class, null) {
        @Override
        public Float get(ProgressView object) {
            return progress;
        }

        @Override
        public void set(ProgressView object, Float value) {
            setProgressInner(value);
        }
    }, 0);

    public ProgressView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("unused")
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        // android:progress is read as a percentage: 50 becomes 0.5.
        setProgress(attributes.getInteger(R.styleable.ProgressView_android_progress, 0));
        attributes.recycle();
    }

    private void setProgressInner(float progress) {
        this.progress = progress;
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
        invalidate();
    }

    @SuppressWarnings("unused")
    public final float getProgress() {
        return progress;
    }

    @SuppressLint("WrongCall")
    @Override
    protected final void onDraw(Canvas canvas) {
        // Final, so subclasses draw only through drawProgress with the current value.
        drawProgress(canvas, progress);
    }

    protected abstract void drawProgress(Canvas canvas, float progress);

    public final void setProgress(int progress) {
        // Divides by 100, so 100 gives 1.0, while 150 gives 1.5, which is then ignored.
        setProgress(progress / 100f);
    }

    public final void setProgress(float progress) {
        setProgressAnimated(progress, 0);
    }

    public final void setProgressAnimated(float progress, int duration) {
        // Out-of-range values are dropped silently and the current progress is kept.
        if (progress < 0 || progress > 1) {
            return;
        }
        if (duration > 0) {
            progressAnimator.cancel();
            progressAnimator.setDuration(duration);
            progressAnimator.setFloatValues(this.progress, progress);
            progressAnimator.start();
        } else {
            // A running animation is cancelled so it cannot overwrite the immediate value.
            progressAnimator.cancel();
            setProgressInner(progress);
        }
    }

    public final void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onProgressChanged(float progress);
    }
}
