/*
 * Shows centred short toasts on the application context. It cancels the previous toast first, so
 * rapid calls replace the visible message instead of queueing behind it.
 */
package com.alrolia.ajzbase.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.SoftReference;

public class Toasts {
    /**
     * Held softly: once it has been collected, the previous toast is simply not cancelled.
     */
    private static SoftReference<Toast> lastToast;

    /*
     * 字符串资源类型
     */
    public static void showToastById(int resId) {
        String text = Utils.getApp().getString(resId);
        showToast(text);
    }

    /*
     * 字符串类型
     */
    public static void showToast(String text) {
        cancelLastToast();
        Toast toast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        lastToast = new SoftReference<>(toast);
        toast.show();
    }

    /**
     * 取消上一个显示的 Toast
     */
    private static void cancelLastToast() {
        if (lastToast != null) {
            Toast toast = lastToast.get();
            if (toast != null) {
                toast.cancel();
            }
        }
    }
}
