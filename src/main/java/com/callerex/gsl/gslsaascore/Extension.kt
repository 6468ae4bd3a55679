/*
 * Top-level helpers for logging under one shared tag, wrapping code so exceptions become null, and
 * showing centered short toasts.
 */
package com.callerex.gsl.gslsaascore

import android.content.Context
import android.util.Log
import android.view.Gravity
import com.callerex.gsl.gslsaascore.utils.ToastUtil

fun logD(msg: String) {
    Log.d("saas===", msg)
}
fun logE(err: String) {
    Log.e("saas===", err)
}
/**
 * Returns the block's result, or null if it throws any Exception; an Error still propagates.
 */
fun <R> catch(block: () -> R) = try {
    block()
} catch (e: Exception) {
    null
}

fun toast(context: Context, msg: String) {
    ToastUtil.showShort(context, msg, Gravity.CENTER)
}

fun toastCenter(context: Context, msg: String) {
    ToastUtil.showShort(context, msg, Gravity.CENTER)
}
