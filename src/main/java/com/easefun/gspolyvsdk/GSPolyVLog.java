package com.easefun.gspolyvsdk;

import android.util.Log;

/**
 * Log of the courseware video driver; off unless the driver is initialised in debug mode.
 */
public class GSPolyVLog {

    public static boolean isOpen = false;

    public static void d(String tag, String msg) {
        if (isOpen) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isOpen) Log.e(tag, msg);
    }
}
