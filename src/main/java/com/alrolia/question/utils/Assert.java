/*
 * Throws an AssertionError when called on the Android main thread.
 */
package com.alrolia.question.utils;

import android.os.Looper;

public class Assert {
    public static void assertNotOnMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new AssertionError("必须在主线程中调用此方法");
        }
    }
}
