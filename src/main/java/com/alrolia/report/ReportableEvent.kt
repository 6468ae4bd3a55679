package com.alrolia.report

/**
 * 用于上报轻量级事件的类
 *
 */
class ReportableEvent(val key: String) : Reportable<String>
