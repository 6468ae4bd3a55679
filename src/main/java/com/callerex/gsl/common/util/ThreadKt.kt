package com.callerex.gsl.common.util

import android.os.Handler
import android.os.Looper

/**
 * 主线程Handler
 */
val mainHandler = Handler(Looper.getMainLooper())

/**
 * 切换并延时到主线程执行方法
 *
 * @param time 延时毫秒
 * @param action 主线程执行方法
 */
fun runOnMain(
    time: Long = 0,
    action: () -> Unit
) {
    // 需要延时执行，直接投递
    if (time != 0L) {
        // Any nonzero delay, even a negative one, is always posted rather than run inline.
        mainHandler.postDelayed({ action() }, time)
        return
    }
    when {
        // 切换到主线程执行
        Looper.getMainLooper() != Looper.myLooper() -> { mainHandler.post { action() } }
        // 在主线程中直接执行
        else -> action()
    }
}
