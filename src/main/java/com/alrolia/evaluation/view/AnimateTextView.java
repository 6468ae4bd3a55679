/*
 * Slides between the previous and the new text vertically. setText records the text being
 * replaced, and animateText animates progress from 1 or -1 down to 0. onDraw shifts the current
 * text by progress times the view height and draws the previous text one full height away, so the
 * two move together. When progress reaches 0, only the new text remains.
 */
package com.alrolia.evaluation.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Property;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * @implNote 用动画形式设置TextView的Text
 */
public class AnimateTextView extends AppCompatTextView {
    /**
     * Offset measured in view heights. Positive puts the new text below and the old text above,
     * negative does the reverse, and 0 draws normally.
     */
    private float progress = 0f;
    private CharSequence previousText = "";
    /**
     * Animator of the latest animateText call, cancelled when a new one starts.
     */
    private ObjectAnimator animator;

    public AnimateTextView(Context context) {
        super(context);
    }

    public AnimateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            canvas.translate(0, getHeight() * progress);
            super.onDraw(canvas);
            // The net shift is height*(progress-1), one height above the new text. For example, at
            // progress 0.5 the new text sits half a height down and the old text half a height up.
            canvas.translate(0, -getHeight());
            TextPaint paint = getPaint();
            // This baseline centres the previous text vertically in the view height; the text is
            // drawn at x 0 with the view's own paint.
            float baseLine = (getHeight() / 2F) - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(previousText, 0, previousText.length(), 0, baseLine, paint);
        } else if (progress < 0) {
            canvas.translate(0, getHeight() * progress);
            super.onDraw(canvas);
            // The net shift is height*(progress+1), so the old text sits one height below the new
            // text, which is above the view.
            canvas.translate(0, getHeight());
            TextPaint paint = getPaint();
            float baseLine = (getHeight() / 2F) - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(previousText, 0, previousText.length(), 0, baseLine, paint);
        } else {
            super.onDraw(canvas);
        }
    }


    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Capturing getText before the superclass replaces it is what lets onDraw show the old
        // text while the animation runs.
        previousText = getText();
        super.setText(text, type);
    }

    public void animateText(CharSequence text, boolean up) {
        setText(text);
        // With up true, the new text starts one height below and rises; with up false, it starts
        // one height above and drops.
        float from = up ? 1 : -1;
        // Cancelling stops the previous animator from writing progress while the new one runs.
        if (animator != null) {
            animator.cancel();
        }
        // The Property writes progress directly and invalidates on each set, so every animation
        // frame triggers onDraw.
        animator = ObjectAnimator.ofFloat(this, new Property<AnimateTextView, Float>(Float.class, null) {
            @Override
            public Float get(AnimateTextView animateTextView) {
                return animateTextView.progress;
            }

            @Override
            public void set(AnimateTextView animateTextView, Float value) {
                animateTextView.progress = value;
                animateTextView.invalidate();
            }
        }, new float[]{from, 0});
        animator.start();
    }
}
