/*
 * A bottom drawer layout that slides vertically by translationY between openTranslation (0) and
 * closeTranslation (height minus 36dp). Touches feed a GestureDetector: drags move the drawer and
 * taps toggle it. Nested scrolls from child views also move it. The open flag follows the latest
 * drag direction, and when the finger lifts or a nested scroll ends, the view animates to the end
 * that open names. The overridden setTranslationY keeps direct position changes inside that range.
 */
package com.callerex.gsl.gslsaascore.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callerex.gsl.gslsaascore.common.GslUtils;

public class ChatDrawerView extends ConstraintLayout implements GestureDetector.OnGestureListener {
    public ChatDrawerView(Context context) {
        this(context, null);
    }

    /**
     * getContext() is already set here, because field initializers run right after super(context,
     * attrs).
     */
    private final GestureDetector detector = new GestureDetector(getContext(), this);

    /**
     * Holds the intended resting end (true = openTranslation), taken from movement direction
     * rather than from the current position.
     */
    private boolean open = false;
    private float openTranslation = 0;
    private float closeTranslation = 0;
    private float lastTranslation = 0;

    public ChatDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The flag changes at once, before the animation finishes.
     */
    public void close() {
        this.animate().translationY(closeTranslation).start();
        open = false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // The drawer takes scrolls only while it is not fully open, consuming all of dy; e.g.
        // translation 300 with dy 20 moves it to 280 and marks it open.
        if (getTranslationY() != openTranslation) {
            setTranslationY(getTranslationY() - dy);
            consumed[1] = dy;

            if (dy > 0) open = true;
            if (dy < 0) open = false;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Scroll the child could not use moves the drawer; a negative leftover, as when pulling
        // down past the top of a list, lowers it and marks it closed.
        setTranslationY(getTranslationY() - dyUnconsumed);

        if (dyUnconsumed < 0) open = false;
        if (dyUnconsumed > 0) open = true;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture so the detector goes on to report scrolls and taps.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        open = !open;
        animate()
                .translationY(open ? openTranslation : closeTranslation)
                .start();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Adds the finger's offset from where the gesture began; upward movement lowers the
        // translation and sets open.
        setTranslationY(e2.getY() + getTranslationY() - e1.getY());

        if (getTranslationY() > lastTranslation) open = false;
        if (getTranslationY() < lastTranslation) open = true;
        lastTranslation = getTranslationY();

        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Leaves a 36dp strip visible; e.g. h 600px at density 3 gives 600 − 108 = 492. The view
        // then jumps without animation, except in the layout editor.
        this.closeTranslation = h - GslUtils.dp2px(getContext(), 36L);

        if (!isInEditMode()) {
            if (open) {
                setTranslationY(openTranslation);
            } else {
                setTranslationY(closeTranslation);
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return true;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);

        // Settles at the end picked by the last scroll direction.
        animate()
                .translationY(open ? openTranslation : closeTranslation)
                .start();
    }

    public void open() {
        this.animate().translationY(openTranslation).start();
        this.open = true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = detector.onTouchEvent(event);

        int action = event.getAction();
        // On lift or cancel the drawer snaps to an end, so a drag never leaves it part way.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            animate().translationY(open ? openTranslation : closeTranslation).start();
        }

        return result;
    }

    @Override
    public void setTranslationY(float translationY) {
        // Clamps into [openTranslation, closeTranslation]; e.g. with close 492, 600 becomes 492
        // and −50 becomes 0.
        super.setTranslationY(Math.max(openTranslation, Math.min(closeTranslation, translationY)));
    }
}
