/*
 * Turns a window's light status-bar mode on or off, and only on API 23 and above.
 */
@file:JvmName("WindowExtensionsKt")

package com.alrolia.extensions

import android.os.Build
import android.view.View
import android.view.Window

import com.alrolia.utils.BitUtils

/**
 * Window 层扩展方法
 */

fun Window.setLightStatusBar(isLight: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Recomputes systemUiVisibility from its current value with BitUtils, choosing the add or
        // remove call on the light status-bar flag by isLight; callers that use the Window
        // directly get the same API guard as the Activity helper.
        decorView.systemUiVisibility = if (isLight)
            BitUtils.addFlags(decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        else BitUtils.removeFlags(decorView.systemUiVisibility, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
    }
}
