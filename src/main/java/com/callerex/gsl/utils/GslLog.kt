/*
 * Logging facade in which every method writes to the Android log under one tag, prefixed with the
 * current thread. Nothing is written unless GslSDK.debug is set, and the message lambdas are
 * evaluated only in that case.
 */
package com.callerex.gsl.utils

import android.util.Log
import com.callerex.gsl.GslSDK

object GslLog {
    private const val TAG = "GSL_LOG"
    fun d(log: () -> String){
        if(GslSDK.debug) Log.d(TAG, Thread.currentThread().toString() + " : " + log())
    }
    fun e(e: Throwable){
        if(GslSDK.debug) Log.e(TAG, Thread.currentThread().toString() + " : " + Log.getStackTraceString(e))
    }
    /**
     * Logs exactly as e(Throwable) does; the two are interchangeable here.
     */
    fun report(e: Throwable){
        if(GslSDK.debug) Log.e(TAG, Thread.currentThread().toString() + " : " + Log.getStackTraceString(e))
    }
    fun e(e: Throwable? = null, log: () -> String){
        if(GslSDK.debug) Log.e(TAG, Thread.currentThread().toString() + " : " + log(), e)
    }
    fun report(e: Throwable? = null, log: () -> String){
        if(GslSDK.debug) Log.e(TAG, Thread.currentThread().toString() + " : " + log(), e)
    }
}
