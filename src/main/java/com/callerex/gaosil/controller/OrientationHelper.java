/*
 * Throttles orientation sensor callbacks, forwarding the angle to a single registered listener at
 * most once per 300 milliseconds.
 */
package com.callerex.gaosil.controller;

import android.content.Context;
import android.view.OrientationEventListener;

/**
 * 方向帮助类
 */
public class OrientationHelper extends OrientationEventListener {

    private OnOrientationChangeListener mListener;

    private long mLastChangeTime;

    public OrientationHelper(Context context) {
        super(context);
    }

    /**
     * 设置屏幕方向改变监听器
     */
    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        long now = System.currentTimeMillis();
        // 距上次回调不足300毫秒时忽略
        if (now - mLastChangeTime < 300) return;

        if (mListener != null) mListener.onOrientationChange(orientation);
        // The timestamp advances on each call that passes the check, even when no listener is set.
        // For example, calls at 0, 200 and 350 ms after a passed call forward 0 and 350 and drop
        // 200.
        mLastChangeTime = now;
    }

    public interface OnOrientationChangeListener {
        void onOrientationChange(int orientation);
    }
}
