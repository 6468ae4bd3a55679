/*
 * Toggles dark status-bar icons by delegating to the Window extension, and only on API 23 (M) and
 * above.
 */
@file:JvmName("ActivityExtensionsKt")

package com.alrolia.extensions

import android.app.Activity
import android.os.Build

/**
 * Activity 相关的接口
 */

fun Activity.setLightStatusBar(isLight: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.setLightStatusBar(isLight)
    }
}
