/*
 * Marks an activity page's resume or pause by key, with the Context it belongs to; BaiDuReporter
 * turns Resume into a page start and Pause into a page end, and the other reporters ignore pages.
 */
package com.alrolia.report

import android.content.Context

/**
 * 单页事件用于对单个 activity 的页面事件上报
 *
 */
open class Page private constructor(val key: String) : Reportable<String> {

    companion object {

        @JvmStatic
        fun ofPause(context: Context, key: String) = Pause(context, key)

        @JvmStatic
        fun ofResume(context: Context, key: String) = Resume(context, key)
    }

    /**
     * Page 开始时间
     */
    class Resume(val context: Context, key: String) : Page(key)

    /**
     * Page 结束时间
     */
    class Pause(val context: Context, key: String) : Page(key)
}
