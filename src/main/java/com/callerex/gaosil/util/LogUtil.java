/*
 * Writes error and debug messages to Logcat under the GslPlatform tag, but only once
 * setEnabled(true) has been called.
 */
package com.callerex.gaosil.util;

import android.util.Log;

public class LogUtil {

    private static boolean enabled = false;

    public static void setEnabled(boolean enable){
        enabled = enable;
    }

    public static void logError(String msg) {
        if (!enabled) return;
        Log.e("GslPlatform", msg);
    }

    public static void logDebug(String msg) {
        if (!enabled) return;
        Log.d("GslPlatform", msg);
    }
}
