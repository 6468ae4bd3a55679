package com.alrolia.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells the listener when the soft keyboard opens or closes, judged from the visible part of the
 * activity's content view: the keyboard counts as shown while more than a quarter of it is covered.
 */
public class KeyboardStateObserver {

    public interface OnKeyboardVisibilityListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private final View content;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::onLayout;
    private OnKeyboardVisibilityListener listener;
    private boolean shown;

    public static KeyboardStateObserver from(Activity activity) {
        return new KeyboardStateObserver(activity);
    }

    private KeyboardStateObserver(Activity activity) {
        content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setKeyboardVisibilityListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public void release() {
        content.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        listener = null;
    }

    private void onLayout() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = content.getRootView().getHeight();
        boolean nowShown = height - visible.height() > height / 4;
        if (nowShown == shown) return;
        shown = nowShown;
        if (listener == null) return;
        if (shown) listener.onKeyboardShown();
        else listener.onKeyboardHidden();
    }
}
