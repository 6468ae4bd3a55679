/*
 * Sends only ReportableEvent to Mixpanel through one MixpanelAPI instance created from the key,
 * and drops other Reportable types. Properties become a JSONObject when present. Callers can also
 * identify the user and register super properties directly on this reporter.
 */
package com.alrolia.report

import android.app.Application
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONObject

/**
 * MixPanel 分析
 *
 * @param context 上下文
 * @param key 项目key
 */
class MixPanelReporter(context: Application, key: String) : Reporter {

    private val mixpanel: MixpanelAPI = MixpanelAPI.getInstance(context, key)

    override fun report(reportable: Reportable<*>, properties: Map<String, String>?) {
        when (reportable) {
            is ReportableEvent -> reportEvent(reportable.key, properties)
        }
    }

    private fun reportEvent(key: String, properties: Map<String, String>?) {
        if (properties == null) {
            mixpanel.track(key)
        } else {
            mixpanel.track(key, JSONObject(properties))
        }
    }

    /**
     * 送出用户识别码
     *
     * @param identify 用户ID
     */
    fun identifyUser(identify: String) {
        mixpanel.identify(identify)
        // Sets the same id for both the event identity and the people profile identity.
        mixpanel.people.identify(identify)
    }

    /**
     * 注册一组将作为附加属性添加到每个事件的属性。
     *
     * @param superProperties 属性对象
     */
    fun registerSuperProperties(superProperties: JSONObject) {
        mixpanel.registerSuperProperties(superProperties)
    }
}
