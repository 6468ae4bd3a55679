package com.alrolia.report

/**
 * 每种统计统计的打点基类
 */
interface Reporter {

    /**
     * 每种统计的打点的具体实现
     *
     * @param reportable 打点的类型
     * @param properties 打点时所需要附带的键值对
     */
    fun report(reportable: Reportable<*>, properties: Map<String, String>?)
}
