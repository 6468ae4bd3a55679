/*
 * Writes error messages to Logcat under the GslPlayer tag, only after setEnabled(true); logging
 * starts off.
 */
package com.callerex.gaosil.util;

import android.util.Log;

public class GslPlayerLog {

    private static boolean enabled = false;

    public static void setEnabled(boolean enable){
        enabled = enable;
    }

    public static void logError(String msg) {
        if (!enabled) return;
        Log.e("GslPlayer", msg);
    }
}
