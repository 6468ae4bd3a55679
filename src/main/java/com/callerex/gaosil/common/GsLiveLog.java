/*
 * Static logging gate that forwards messages to Android Log under the "GsLive" tag at four levels,
 * and drops each message while the shared flag is off.
 */
package com.callerex.gaosil.common;

import android.util.Log;

public class GsLiveLog {

    /**
     * Defaults to false, so nothing is logged until setEnabled(true) is called.
     */
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        GsLiveLog.enabled = enabled;
    }

    public static void error(String log) {
        if (!enabled) return;
        Log.e("GsLive", log);
    }

    public static void info(String log) {
        if (!enabled) return;
        Log.i("GsLive", log);
    }

    public static void warn(String log) {
        if (!enabled) return;
        Log.w("GsLive", log);
    }

    public static void debug(String log) {
        if (!enabled) return;
        Log.d("GsLive", log);
    }
}
