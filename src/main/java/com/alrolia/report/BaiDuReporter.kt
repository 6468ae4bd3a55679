/*
 * Forwards reports to Baidu Mobile Stats: the constructor configures and starts StatService once,
 * then report dispatches on the Reportable subtype to exception, event, page start/end or timed
 * event start/end calls, and ignores any other type. Properties are reduced to one label string by
 * labelOf, while plain events also pass the whole map. Reported throwables are wrapped so their
 * printed trace carries the current userId.
 */
package com.alrolia.report

import android.content.Context
import com.baidu.mobstat.StatService
import java.io.PrintStream
import java.io.PrintWriter

/**
 * 百度分析
 *
 * @param context 上下文
 * @param channel 渠道号
 * @param key appKey
 */
class BaiDuReporter(private val context: Context,
                    private val channel: String,
                    private val key: String,
                    debug: Boolean) : Reporter {

    /**
     * The setter pushes each new value to StatService, and the throwable wrapper reads this field
     * only when a trace is printed, so a later change also shows in traces printed afterwards.
     */
    var userId: String? = null
        set(value) {
            field = value
            StatService.setUserId(context, value)
        }

    init {
        StatService.setAppKey(key)
        StatService.setAppChannel(context, channel, true)
        StatService.setOn(context, if (debug) 1 else 1)
        StatService.setLogSenderDelayed(if (debug) 0 else 30)
        StatService.setDebugOn(debug)
        StatService.setAuthorizedState(context, true)
        StatService.enableDeviceMac(context, true)
        StatService.start(context)
    }

    override fun report(reportable: Reportable<*>, properties: Map<String, String>?) {
        when (reportable) {
            is ReportableThrowable -> reportThrowable(reportable.throwable)
            is ReportableEvent -> reportEvent(reportable.key, properties)
            is Page -> reportPage(reportable, properties)
            is Continuous -> reportContinuous(reportable, properties)
        }
    }

    /**
     * 在堆栈的第一行之后附加当前用户 ID
     */
    private inner class AppendUserInfoThrowable(private val throwable: Throwable) : Throwable(throwable) {

        override fun printStackTrace(s: PrintStream) {
            // Only the first println the wrapped throwable makes, its header line, is followed by
            // the user line; every later line passes through unchanged.
            throwable.printStackTrace(object : PrintStream(s) {

                private var firstLine = true

                override fun println(x: Any) {
                    super.println(x)
                    if (firstLine) {
                        firstLine = false
                        super.println("\t@ $userId")
                    }
                }
            })
        }

        override fun printStackTrace(s: PrintWriter) {
            throwable.printStackTrace(object : PrintWriter(s) {

                private var firstLine = true

                override fun println(x: Any) {
                    super.println(x)
                    if (firstLine) {
                        firstLine = false
                        super.println("\t@ $userId")
                    }
                }
            })
        }

        /**
         * Returning this skips capturing the wrapper's own stack, since the printed trace always
         * comes from the wrapped throwable.
         */
        override fun fillInStackTrace(): Throwable = this
    }

    private fun reportThrowable(throwable: Throwable) {
        StatService.recordException(context, AppendUserInfoThrowable(throwable))
    }

    private fun reportContinuous(continuous: Continuous, properties: Map<String, String>?) {
        if (continuous is Continuous.Start) {
            StatService.onEventStart(context, continuous.key, properties.labelOf())
        } else if (continuous is Continuous.End) {
            StatService.onEventEnd(context, continuous.key, properties.labelOf())
        }
    }

    private fun reportPage(page: Page, properties: Map<String, String>?) {
        if (page is Page.Resume) {
            // Uses the context carried by the page rather than the reporter's context, and
            // properties are not sent for pages.
            StatService.onPageStart(page.context, page.key)
        } else if (page is Page.Pause) {
            StatService.onPageEnd(page.context, page.key)
        }
    }

    private fun reportEvent(key: String, properties: Map<String, String>?) {
        if (properties == null) {
            // With a null map the label falls back to the fixed placeholder text.
            StatService.onEvent(context, key, properties.labelOf())
        } else {
            StatService.onEvent(context, key, properties.labelOf(), 1, properties)
        }
    }

    /**
     * Prefers the "label" entry, then the whole map's toString, then the placeholder: {label=a,
     * x=1} gives "a", {x=1} gives "{x=1}", and null gives the placeholder.
     */
    private fun Map<String, String>?.labelOf(): String {
        var label = this?.get("label")
        if (label == null) {
            label = this?.toString()
        }
        return label ?: "未设置数据"
    }
}
