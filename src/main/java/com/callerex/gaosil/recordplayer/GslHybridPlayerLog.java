/*
 * Debug logging switch for the hybrid player: log drops every message until setEnabled(true) is
 * called, then writes each one at debug level through Android's Log.
 */
package com.callerex.gaosil.recordplayer;

import android.util.Log;

public class GslHybridPlayerLog {

    /**
     * Off by default; the tag is GslHybridPlayer.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void log(String msg) {
        if (!enabled) return;
        Log.d("GslHybridPlayer", msg);
    }
}
