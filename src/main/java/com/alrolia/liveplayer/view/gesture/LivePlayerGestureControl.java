package com.alrolia.liveplayer.view.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手势控制
 */

class LivePlayerGestureControl {

    //用于手势相关操作
    private GestureDetector gestureDetector;
    //记录手指移动后的坐标,决定是水平滑动还是垂直滑动
    private ScrollOrder scrollOrder;
    /**
     * Set by the first scroll of a gesture. onGestureEnd fires on ACTION_UP or ACTION_CANCEL only when it is set,
     * so plain taps never end a gesture.
     */
    private boolean scrolled;
    private LivePlayerGestureView.OnVodGestureListener gestureListener = null;
    private View view;
    LivePlayerGestureControl(Context context, View view) {
        this.scrollOrder = ScrollOrder.IDLE;
        this.view = view;
        VodGestureListener gestureListener = new VodGestureListener();
        gestureDetector = new GestureDetector(context, gestureListener);
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returns true whenever a detector exists, consuming the whole touch stream so
                // move and up events keep arriving. The detector's own return value is ignored.
                boolean result = false;
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(event);
                    result = true;
                }
                // The direction lock and scrolled flag are reset only here, on ACTION_UP or
                // ACTION_CANCEL with a listener set.
                if ((event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL)
                        && LivePlayerGestureControl.this.gestureListener != null && scrolled) {
                    scrolled = false;
                    scrollOrder = ScrollOrder.IDLE;
                    LivePlayerGestureControl.this.gestureListener.onGestureEnd();
                }
                return result;
            }
        });
    }

    public void setGestureListener(LivePlayerGestureView.OnVodGestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }

    /**
     * 记录手势方向的枚举类
     * IDLE 未操作
     * HORIZONTAL 水平
     * LEFTVERTICAL 左侧垂直
     * RIGHTVERTICAL 右侧垂直
     */
    private enum ScrollOrder {
        IDLE, HORIZONTAL, LEFTVERTICAL, RIGHTVERTICAL
    }

    public class VodGestureListener extends GestureDetector.SimpleOnGestureListener {


        public boolean onDoubleTap(MotionEvent e) {
            if (gestureListener != null) {
                gestureListener.onDoubleTap();
            }
            return true;
        }

        public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y) {
            if (gestureListener == null) {
                return false;
            }
            scrolled = true;
            // Direction is fixed once per gesture from total displacement since the down event,
            // then kept until reset on ACTION_UP or ACTION_CANCEL.
            if (Math.abs(e2.getX() - e1.getX()) > Math.abs(e2.getY() - e1.getY())
                    && ScrollOrder.IDLE == scrollOrder) {
                scrollOrder = ScrollOrder.HORIZONTAL;
            } else if (ScrollOrder.IDLE == scrollOrder) {
                // The split sits 50 px left of centre, e.g. width 1080 gives (1080-100)/2 = 490,
                // so x < 490 counts as left.
                if (e1.getX() < (view.getWidth() - 100) / 2) {
                    scrollOrder = ScrollOrder.LEFTVERTICAL;
                } else {
                    scrollOrder = ScrollOrder.RIGHTVERTICAL;
                }
            }
            if (ScrollOrder.HORIZONTAL == scrollOrder) {
                gestureListener.onHorizontalScroll(e1.getX(), e2.getX());
            } else if (ScrollOrder.LEFTVERTICAL == scrollOrder) {
                gestureListener.onLeftVerticalScroll(e1.getY(), e2.getY());
            } else if (ScrollOrder.RIGHTVERTICAL == scrollOrder) {
                gestureListener.onRightVerticalScroll(e1.getY(), e2.getY());
            }
            return true;
        }

        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (null != gestureListener) {
                gestureListener.onSingleTap();
            }
            return true;
        }

        public boolean onDown(MotionEvent arg0) {
            return false;
        }
    }
}
