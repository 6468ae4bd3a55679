/*
 * A transparent layer that installs gesture detection on itself and relays single-tap, double-tap,
 * horizontal scroll, left or right vertical scroll and gesture-end events to one outside listener.
 * The relay is attached when the view is built and reads the listener field at event time, so the
 * listener can be set or replaced at any time. Events are dropped while it is null.
 */
package com.alrolia.liveplayer.view.gesture;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 控制栏手势控制层
 */
public final class LivePlayerGestureView extends RelativeLayout {

    private LivePlayerGestureView.OnVodGestureListener gestureListener = null;               //手势监听器

    /**
     * 控制栏手势控制监听器
     */
    public interface OnVodGestureListener {
        void onSingleTap();

        /**
         * y1 is the Y of the touch-down and y2 the current Y. Each call reports the total movement
         * since touch-down, not a step.
         */
        void onRightVerticalScroll(float y1, float y2);

        void onDoubleTap();

        void onLeftVerticalScroll(float y1, float y2);

        /**
         * Fires on finger-up or cancel only if the gesture scrolled, so plain taps never end a
         * gesture.
         */
        void onGestureEnd();

        /**
         * x1 is the X of the touch-down and x2 the current X.
         */
        void onHorizontalScroll(float x1, float x2);
    }

    public void setOutOnVodGestureListener(LivePlayerGestureView.OnVodGestureListener l) {
        gestureListener = l;
    }

    private void initGestureControl() {
        setBackgroundColor(Color.TRANSPARENT);
        // The control sets its own touch listener on this view and is reachable only through that
        // listener. A vertical scroll counts as left when the touch-down X is below (width − 100)
        // / 2, which is 490 for a 1080-wide view.
        LivePlayerGestureControl gestureControl = new LivePlayerGestureControl(getContext(), this);
        gestureControl.setGestureListener(new LivePlayerGestureView.OnVodGestureListener() {

            @Override
            public void onSingleTap() {
                if (null != gestureListener) {
                    gestureListener.onSingleTap();
                }
            }

            @Override
            public void onRightVerticalScroll(float y1, float y2) {
                if (null != gestureListener) {
                    gestureListener.onRightVerticalScroll(y1, y2);
                }
            }

            @Override
            public void onDoubleTap() {
                if (null != gestureListener) {
                    gestureListener.onDoubleTap();
                }
            }

            @Override
            public void onLeftVerticalScroll(float y1, float y2) {
                if (null != gestureListener) {
                    gestureListener.onLeftVerticalScroll(y1, y2);
                }
            }

            @Override
            public void onGestureEnd() {
                if (null != gestureListener) {
                    gestureListener.onGestureEnd();
                }
            }

            @Override
            public void onHorizontalScroll(float x1, float x2) {
                if (null != gestureListener) {
                    gestureListener.onHorizontalScroll(x1, x2);
                }
            }
        });

    }

    public LivePlayerGestureView(Context context) {
        super(context);
        initGestureControl();
    }

    public LivePlayerGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureControl();
    }

    public LivePlayerGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureControl();
    }

}
