/*
 * Sends only ReportableEvent to Flurry, and report drops every other Reportable type. The agent is
 * built once in the constructor with the given key, and when properties are present they go along
 * with the event.
 */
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

    init {
        FlurryAgent.Builder().apply {
            withCaptureUncaughtExceptions(false)
            withContinueSessionMillis(10000)
            withLogLevel(2)
            withLogEnabled(debug)
        }.build(context, key)
    }

    override fun report(reportable: Reportable<*>, properties: Map<String, String>?) {
        when (reportable) {
            is ReportableEvent -> reportEvent(reportable.key, properties)
        }
    }

    private fun reportEvent(key: String, properties: Map<String, String>?) {
        if (properties == null) {
            FlurryAgent.logEvent(key)
        } else {
            FlurryAgent.logEvent(key, properties)
        }
    }

}
