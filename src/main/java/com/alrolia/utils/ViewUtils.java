package com.alrolia.utils;

import android.view.View;

/**
 * View geometry helpers.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * The view's vertical offset in its window, in pixels: its top edge measured from the window's
     * top, translation included. 0 while the view is not laid out or not attached.
     */
    public static float getOffset(View view) {
        if (view == null) {
            return 0f;
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
