/*
 * Wraps Android's Log behind one process-wide switch, so callers can leave logging calls in place
 * and silence or enable them all together.
 */
package com.callerex.gsl.common.util;

import android.util.Log;

/**
 * All output goes under the single tag "GslSaas" and is dropped until setLogEnable(true) is
 * called, because logging starts off.
 */
public class GslLog {

    /**
     * Read on every call by all five level methods, so a change applies to the next message.
     */
    private static boolean LOG_ENABLE = false;
    private static final String TAG = "GslSaas";

    public static void d(String msg) {
        // The caller still builds the message string even when logging is off, because arguments
        // are evaluated before this check.
        if (!LOG_ENABLE) {
            return;
        }
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (!LOG_ENABLE) {
            return;
        }
        Log.e(TAG, msg);
    }


    public static void i(String msg) {
        if (!LOG_ENABLE) {
            return;
        }
        Log.i(TAG, msg);
    }

    /**
     * Can be called repeatedly; passing false silences later calls again.
     */
    public static void setLogEnable(boolean enableLog) {
        LOG_ENABLE = enableLog;
    }

    public static void v(String msg) {
        if (!LOG_ENABLE) {
            return;
        }
        Log.v(TAG, msg);
    }

    public static void w(String msg) {
        if (!LOG_ENABLE) {
            return;
        }
        Log.w(TAG, msg);
    }
}
