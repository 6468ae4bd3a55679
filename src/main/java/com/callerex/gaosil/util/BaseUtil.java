/*
 * Keeps process-wide state: the Application context, which stays null until init runs, two public
 * flags, and a Handler bound to the main thread's looper.
 */
package com.callerex.gaosil.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

@SuppressLint("StaticFieldLeak")
public class BaseUtil {

    public static boolean active = true;
    public static boolean enabled = false;
    static Context appContext;

    public static void init(Application application) {
        BaseUtil.appContext = application;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
}
