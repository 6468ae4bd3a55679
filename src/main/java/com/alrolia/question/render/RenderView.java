/*
 * Custom view that lays out render elements through a ruler, draws each placed fragment, and
 * routes touches to the element under the finger. onMeasure gives the ruler the width and every
 * element, then takes its height. onDraw and onDown both read the ruler's result, so they depend
 * on an earlier measure. A press keeps the hit element until the gesture ends, so scroll drags and
 * taps reach it.
 */
package com.alrolia.question.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.alrolia.question.R;
import com.alrolia.question.render.ruler.StreamingRenderRuler;
import com.alrolia.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class RenderView extends View implements GestureDetector.OnGestureListener {

    private final GestureDetector gestureDetector;

    private RenderRuler ruler = new StreamingRenderRuler();
    private final List<RenderElement> elements = new ArrayList<>();
    /**
     * Element under the current press; set in onDown and cleared when the finger lifts or the
     * gesture is cancelled.
     */
    private RenderElement pressedElement;

    public RenderView(Context context) {
        this(context, null);
    }

    public RenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The detector sees each event first and the press is cleared afterwards, so
        // onSingleTapUp, which fires during the same ACTION_UP, still sees the pressed element.
        boolean ret = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {
            if (pressedElement != null) {
                if (pressedElement.isReleasable()) {
                    invalidate();
                }
            }
            this.pressedElement = null;
        }
        return ret;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        // The first fragment whose bounds contain the point wins; returning false makes the down
        // event unhandled, so the view gets no further events of that gesture.
        for (RenderRuler.Meta meta : ruler.getResult()) {
            if (meta.bounds.contains(x, y)) {
                pressedElement = meta.element;
                if (pressedElement.isDraggable()) {
                    // Stops the parent from intercepting, so scroll moves reach this view and the
                    // element's drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    invalidate();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Logger.log(e + ":1" + pressedElement);
        performClick();
        if (pressedElement != null) {
            Logger.log(e + ":2" + pressedElement);
            if (pressedElement.isTappable()) {
                Logger.log(e + ":3" + pressedElement);
                // Re-measures and redraws after a tap on a tappable element, so a tap that changes
                // its size gets a new layout.
                requestLayout();
                invalidate();
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (pressedElement != null) {
            // The distances are the detector's deltas since the previous scroll event; the view
            // redraws only when the element reports a change.
            if (pressedElement.drag(distanceX, distanceY)) {
                invalidate();
            }
        }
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
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (isInEditMode()) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // In the layout editor the view takes the given width and a fixed height of 100
            // pixels.
            int height = 100;
            setMeasuredDimension(width, height);
        } else {
            int wideth = MeasureSpec.getSize(widthMeasureSpec);
            ruler.setWidth(MeasureSpec.getSize(widthMeasureSpec));
            for (RenderElement element : elements) {
                ruler.addElement(element);
            }
            // Height is the ruler's total after all elements are added, with any fraction dropped.
            int height = (int) ruler.getHeight();
            setMeasuredDimension(wideth, height);
        }
    }

    public void setElements(List<? extends RenderElement> elements) {
        this.elements.clear();
        if (elements != null) {
            // Copies the items into the view's own list, and null leaves it empty; requestLayout
            // then leads to a new measure.
            this.elements.addAll(elements);
        }
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isInEditMode()) {
            canvas.drawColor(getResources().getColor(R.color.ajzShade5));
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(24);
            canvas.drawText("EditMode", getWidth() / 2f, getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        } else {
            for (RenderRuler.Meta meta : ruler.getResult()) {
                meta.element.draw(canvas, meta.getStart(), meta.getEnd(), meta.bounds);
            }
        }
    }
}
