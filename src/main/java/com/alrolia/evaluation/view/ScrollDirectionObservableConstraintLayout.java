/*
 * Reports the horizontal direction of a scroll gesture to an Observer. Each touch event first goes
 * through normal child dispatch and then to a GestureDetector. On the first scroll of a gesture,
 * the layout tells the parent not to intercept and fires onSwipeRight or onSwipeLeft once.
 */
package com.alrolia.evaluation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ScrollDirectionObservableConstraintLayout extends ConstraintLayout {

    public ScrollDirectionObservableConstraintLayout(Context context) {
        this(context, null);
    }

    public interface Observer {
        void onSwipeRight();

        void onSwipeLeft();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event before the detector, but the detector still sees it when a child
        // consumed it. The layout reports the event handled if either one did.
        final boolean superResult = super.dispatchTouchEvent(ev);
        final boolean detectorResult = gestureDetector.onTouchEvent(ev);
        return superResult || detectorResult;
    }

    public ScrollDirectionObservableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            private boolean scrolled;

            @Override
            public boolean onDown(MotionEvent e) {
                scrolled = false;
                // Resets the once-per-gesture flag. The down counts as handled only when an
                // observer is set, which keeps the gesture's later events coming to this layout
                // even if no child takes them.
                return observer != null;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                if (!scrolled) {
                    scrolled = true;
                    getParent().requestDisallowInterceptTouchEvent(true);

                    // Direction comes from the first scroll event only. For example, a down at x
                    // 100 and a current x of 112 gives right; a horizontal change of exactly zero
                    // fires neither callback.
                    if (observer != null && e2.getX() - e1.getX() > 0) {
                        observer.onSwipeRight();
                    } else if (observer != null && e2.getX() - e1.getX() < 0) {
                        observer.onSwipeLeft();
                    }
                }


                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                // A press held briefly without moving also stops the parent from intercepting.
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        });

        // With long press disabled, holding still before moving does not stop the detector from
        // reporting scrolls.
        gestureDetector.setIsLongpressEnabled(false);
    }

    private Observer observer;
    private final GestureDetector gestureDetector;

    public void setObserver(Observer observer) {
        this.observer = observer;
    }

}
