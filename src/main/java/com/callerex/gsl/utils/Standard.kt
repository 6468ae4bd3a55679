/*
 * Runs a block and, if it throws an Exception, logs it through GslLog.e and returns a fallback:
 * default's result, or null.
 */
package com.callerex.gsl.utils

/***
 * 静默报告异常，异常退出后将返回[default]返回值
 */
inline fun <T>trySilent(crossinline run: () -> T, default: (Exception) -> T): T{
    return try {
        run.invoke()
    }catch (e: Exception){
        // 捕获异常并报告
        GslLog.e(e)
        default(e)
    }
}

inline fun <T> trySilent(crossinline run: () -> T): T?{
    return try{
        run.invoke()
    }catch (e: java.lang.Exception){
        GslLog.e(e)
        null
    }
}
