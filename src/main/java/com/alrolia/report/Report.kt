package com.alrolia.report

/**
 * 上报统计的类
 *
 */
object Report {

    /**
     * 打点
     *
     * @param reportable 打点的类型
     * @param properties 打点时所需要附带的键值对
     */
    @JvmOverloads
    fun report(reportable: Reportable<*>, properties: Map<String, String>? = null) {
        // Reporters are called in registration order. With none registered, nothing is reported.
        // An exception from one stops the rest.
        ReporterManager.reporters.forEach {
            it.report(reportable, properties)
        }
    }

    /**
     * 打点
     *
     * @param reportable 打点的类型
     * @param data 打点时所需要附带的键值对
     */
    fun report(reportable: Reportable<*>, vararg data: KV) {
        // A repeated KV key keeps the last value. An empty vararg gives an empty map, not null.
        val properties = HashMap<String, String>()
        data.forEach {
            properties[it.key] = it.value.toString()
        }
        report(reportable, properties)
    }

    /**
     * 打点
     *
     * @param key 标识名
     * @param properties 打点时所需要附带的键值对
     */
    @JvmOverloads
    fun reportEvent(key: String, properties: Map<String, String>? = null) {
        report(ReportableEvent(key), properties)
    }

    /**
     * 打点
     *
     * @param key 标识名
     * @param data 打点时所需要附带的键值对
     */
    fun reportEvent(key: String, vararg data: KV) {
        // Null values become the text "null". A repeated key keeps the last value.
        val properties = HashMap<String, String>()
        data.forEach {
            properties[it.key] = it.value.toString()
        }
        reportEvent(key, properties)
    }

    /**
     * 打点
     *
     * @param key 需要上报的 Throwable
     * @param properties 打点时所需要附带的键值对
     */
    @JvmOverloads
    fun reportThrowable(key: Throwable, properties: Map<String, String>? = null) {
        report(ReportableThrowable(key), properties)
    }
}
