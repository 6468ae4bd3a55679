package com.callerex.gsl.gsl_saas.utils

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/**
 * The soft keyboard helpers of the live room, over blankj's KeyboardUtils. The listener gets the
 * keyboard's height in px (0 when it is hidden).
 */
object KeyBoardUtil {
    fun registerSoftInputChangedListener(activity: Activity, listener: (Int) -> Unit) {
        KeyboardUtils.registerSoftInputChangedListener(activity) { listener(it) }
    }

    fun unregisterSoftInputChangedListener(activity: Activity) {
        KeyboardUtils.unregisterSoftInputChangedListener(activity.window)
    }

    fun showSoftInput(view: View) {
        KeyboardUtils.showSoftInput(view)
    }

    fun hideSoftInput(view: View) {
        KeyboardUtils.hideSoftInput(view)
    }
}
