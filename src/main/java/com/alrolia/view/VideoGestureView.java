/*
 * Turns touches on a video surface into tap and drag callbacks. Taps go to the single-tap and
 * double-tap listeners. Each drag is classified once as vertical on the left half, vertical on the
 * right half, or horizontal, and then reported to the listener registered for that type.
 * GestureHelper delivers the events. gestureType holds the current classification from the first
 * scroll step until GestureHelper's onScrolling callback ends the gesture and clears it. Progress
 * is reported as a signed fraction of the view's height or width, measured from the touch-down
 * point.
 */
package com.alrolia.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alrolia.utils.GestureHelper;

public class VideoGestureView extends View{

    private final GestureHelper gestureHelper;
    /**
     * Indexed by GestureType.ordinal(), one slot per type; a null slot means no listener for that
     * kind of drag.
     */
    private final GestureListener[] gestureListeners = new VideoGestureView.GestureListener[GestureType.values().length];
    private GestureType gestureType;
    private OnSingleTapListener singleTapListener;
    private OnDoubleTapListener doubleTapListener;

    public VideoGestureView(Context context){
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event){
        // All touch handling is delegated, and its result decides whether this view keeps
        // receiving the rest of the gesture.
        return gestureHelper.onTouchEvent(event);
    }

    public VideoGestureView(Context context, AttributeSet attrs){
        super(context, attrs);

        gestureHelper = new GestureHelper(context, new GestureHelper.Listener(){
            // Ends the current drag by notifying its listener and clearing gestureType, so the
            // next drag is classified afresh.
            @Override
            public void onScrolling(MotionEvent e1, MotionEvent e2, MotionEvent e){
                if(gestureType != null){
                    if(gestureListeners[gestureType.ordinal()] != null){
                        gestureListeners[gestureType.ordinal()].onGestureEnd();
                    }
                    gestureType = null;
                }
            }

            @Override
            public boolean onScrollStep(MotionEvent e1, MotionEvent lastE2, MotionEvent e2,
                                        float distanceX, float distanceY){
                // Classification happens only while no type is set. It compares the total
                // displacement from the down event e1, not the last step.
                if(gestureType == null){
                    float dx = Math.abs(e2.getX() - e1.getX());
                    float dy = Math.abs(e2.getY() - e1.getY());
                    // A mostly vertical drag is assigned by which half the touch began in. In a
                    // 400px-wide view, a drag from (100,300) to (110,360) has dx 10 < dy 60 and
                    // starts at x 100 < 200, giving VERTICAL_LEFT. Equal dx and dy, or a start
                    // exactly at the centre line, leaves the type unset, and classification is
                    // retried on the next step.
                    switch(Float.compare(dx, dy)){
                        case -1:
                            float x = e1.getX();
                            switch(Float.compare(x, getWidth() / 2F)){
                                case -1:
                                    gestureType = GestureType.VERTICAL_LEFT;
                                    break;
                                case 1:
                                    gestureType = GestureType.VERTICAL_RIGHT;
                                    break;
                            }
                            break;
                        case 1:
                            gestureType = GestureType.HORIZONTAL;
                            break;
                    }

                    // onGestureStart fires once per drag, on the step that first sets the type.
                    if(gestureType != null && gestureListeners[gestureType.ordinal()] != null){
                        gestureListeners[gestureType.ordinal()].onGestureStart();
                    }
                }

                if(gestureType != null){
                    // Vertical ratio is positive when dragging up: moving up 200px in an
                    // 800px-tall view gives 0.25. Horizontal ratio is positive when dragging
                    // right, as a fraction of the width.
                    float ratio = 0F;
                    switch(gestureType){
                        case VERTICAL_LEFT:
                        case VERTICAL_RIGHT:
                            ratio = (e1.getY() - e2.getY()) / getHeight();
                            break;
                        case HORIZONTAL:
                            ratio = (e2.getX() - e1.getX()) / getWidth();
                            break;
                    }

                    if(gestureListeners[gestureType.ordinal()] != null){
                        gestureListeners[gestureType.ordinal()].onGestureProgress(ratio);
                    }
                }
                // Every scroll step is consumed, even before a type has been chosen.
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e){
                if(doubleTapListener != null){
                    doubleTapListener.onDoubleTap();
                }

                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e){
                if(singleTapListener != null){
                    singleTapListener.onSingleTap();
                }

                return true;
            }
        });
    }

    public void setOnDoubleTapListener(OnDoubleTapListener doubleTapListener){
        this.doubleTapListener = doubleTapListener;
    }

    public void setOnSingleTapListener(OnSingleTapListener singleTapListener){
        this.singleTapListener = singleTapListener;
    }

    /**
     * Replaces any earlier listener for that type; passing null removes it.
     */
    public void setGestureListener(GestureType type, GestureListener listener){
        gestureListeners[type.ordinal()] = listener;
    }


    public enum GestureType{
        VERTICAL_LEFT, VERTICAL_RIGHT, HORIZONTAL
    }

    public interface GestureListener{
        void onGestureEnd();
        
        void onGestureProgress(float ratio);
        
        void onGestureStart();
    }

    public interface OnDoubleTapListener{
        void onDoubleTap();
    }

    public interface OnSingleTapListener{
        void onSingleTap();
    }
}
