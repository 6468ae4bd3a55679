/*
 * GestureDetector that also reports when a gesture ends: after the base detector handles each
 * event, an up or cancel action calls the listener's handleGestureEnd. The listener keeps copies
 * of the down event and the latest scroll step, passes them to onScrollStart, onScrollStep and
 * onScrolling, and frees them when the gesture ends.
 */
package com.alrolia.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureHelper extends GestureDetector {

    private final Listener listener;

    public GestureHelper(Context context, Listener listener) {
        super(context, listener);
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consumed = super.onTouchEvent(ev);
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.handleGestureEnd(ev);
                break;
        }
        return consumed;
    }

    public static class Listener extends SimpleOnGestureListener {

        private MotionEvent downEvent;
        private MotionEvent scrollEvent;

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event, so a view that returns this result keeps
            // receiving the gesture's later events.
            return true;
        }

        @Override
        public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (scrollEvent == null) {
                // Copies are obtained because the detector may reuse the events it passes in. On
                // the first step, the previous step equals the current event.
                downEvent = MotionEvent.obtain(e1);
                scrollEvent = MotionEvent.obtain(e2);
                onScrollStart(e1, e2);
            }
            boolean result = onScrollStep(downEvent, scrollEvent, e2, distanceX, distanceY);
            scrollEvent.recycle();
            scrollEvent = MotionEvent.obtain(e2);
            return result;
        }

        private void handleGestureEnd(MotionEvent endEvent) {
            // Only a gesture that scrolled calls onScrolling and frees the copies; onGestureEnd
            // runs for every up or cancel.
            if (scrollEvent != null) {
                onScrolling(downEvent, scrollEvent, endEvent);
                downEvent.recycle();
                scrollEvent.recycle();
                downEvent = null;
                scrollEvent = null;
            }
            onGestureEnd();
        }

        public void onGestureEnd() {
        }

        public void onScrollStart(MotionEvent downEvent, MotionEvent stepEvent) {
        }

        public void onScrolling(MotionEvent downEvent, MotionEvent lastStepEvent, MotionEvent cancelEvent) {
            // The default implementations of onScrolling and onScrollStep throw
            // NullPointerException, so a listener that sees scrolls must override both.
            throw null;
        }

        public boolean onScrollStep(MotionEvent downEvent, MotionEvent lastStepEvent, MotionEvent stepEvent, float distanceX, float distanceY) {
            throw null;
        }
    }
}
