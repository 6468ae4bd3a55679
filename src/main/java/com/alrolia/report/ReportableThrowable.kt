package com.alrolia.report

/**
 * 用于上报 Exception 的类
 *
 */
class ReportableThrowable(key: Throwable) : Reportable<Throwable> {
    /**
     * BaiDuReporter is the only reporter here that handles this type.
     */
    val throwable: Throwable = key
}
