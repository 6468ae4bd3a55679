package com.callerex.gsl.common.util

/**
 * 异常处理快捷方法
 *
 * @param [T] 返回类型
 * @param default 异常快捷处理
 * @return 执行结果
 */
inline infix fun <T : Any?> (() -> T).tryOrDefault(default: (Exception) -> T): T {
    // Only Exception is caught. Errors such as OutOfMemoryError still propagate.
    return try {
        this()
    } catch (e: Exception) {
        default(e)
    }
}
