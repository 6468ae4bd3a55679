package com.alrolia.report

import android.app.Application
import com.flurry.android.FlurryAgent

/**
 * Flurry 分析
 *
 * @param context 上下文
 * @param key appKey
 */
class FlurryReporter(context: Application, key: String, debug: Boolean) : Reporter {

    /**
     * Builder options are applied before the final call that takes the context and key.
     */
    init {
        FlurryAgent.Builder().apply {
            a(false)
            a(10000)
            a(2)
            b(debug)
        }.a(context, key)
    }

    /**
     * Only plain events are forwarded. Throwables, pages and continuous events are ignored here.
     */
    override fun report(reportable: Reportable<*>, properties: Map<String, String>?) {
        when (reportable) {
            is ReportableEvent -> reportEvent(reportable.key, properties)
        }
    }

    private fun reportEvent(key: String, properties: Map<String, String>?) {
        if (properties == null) {
            FlurryAgent.a(key)
        } else {
            FlurryAgent.a(key, properties)
        }
    }

}
