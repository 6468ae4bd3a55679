/*
 * Keeps the registered reporters, in the order they were added, and Report sends every call to
 * each of them.
 */
package com.alrolia.report

/**
 * 用于管理每个统计的类
 *
 */
object ReporterManager {

    val reporters = arrayListOf<Reporter>()

    /**
     * 向管理类中添加统计实现类
     */
    fun addReporter(reporter: Reporter) {
        reporters.add(reporter)
    }
}
