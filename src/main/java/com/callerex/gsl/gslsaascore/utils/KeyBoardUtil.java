/*
 * Thin static wrappers over blankj's KeyboardUtils for Java callers. They add no state of their
 * own, so a registered listener stays with blankj until it is unregistered for the same activity.
 */
package com.callerex.gsl.gslsaascore.utils;

import android.app.Activity;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Soft keyboard helpers over blankj's KeyboardUtils.
 */
public class KeyBoardUtil {

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }

    public static void registerSoftInputChangedListener(Activity activity, final OnSoftInputChangedListener listener) {
        // The method reference adapts this interface to blankj's listener and passes the height
        // through unchanged.
        KeyboardUtils.registerSoftInputChangedListener(activity, listener::onSoftInputChanged);
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        // Removal goes by the activity's window.
        KeyboardUtils.unregisterSoftInputChangedListener(activity.getWindow());
    }

    public static void showSoftInput(EditText editText) {
        KeyboardUtils.showSoftInput(editText);
    }

    public static void hideSoftInput(EditText editText) {
        KeyboardUtils.hideSoftInput(editText);
    }
}
