/*
 * Decides whether video may play on the current network, asking once for consent before using
 * mobile data. The answer is kept in mobileDataAllowed for the life of the process.
 */
package com.alrolia.course.popups

import android.content.Context
import com.alrolia.course.R
import com.alrolia.popups.AJZDialog
import com.blankj.utilcode.util.NetworkUtils

/**
 * 发送请求前
 * 检查网络和用户设置
 */
object Reminder {

    var mobileDataAllowed: Boolean? = null
        private set

    fun requestPlayVideo(context: Context, callback: (canPlay: Boolean) -> Unit) {
        val isAvailable = NetworkUtils.isConnected()

        if (!isAvailable) {
            // A null value counts as not allowed.
            callback.invoke(mobileDataAllowed == true)
            return
        }

        val isTypeWiFi = NetworkUtils.isWifiConnected()

        if (isTypeWiFi || mobileDataAllowed == true) {
            callback.invoke(mobileDataAllowed == true)
        } else {
            AJZDialog.Builder(context).apply {
                setMessage(context.getString(R.string.course_live_network_msg))
                setPositiveButton(context.getString(R.string.course_live_sure)) { _, _ ->
                    mobileDataAllowed = true
                    callback.invoke(true)
                }
                setNegativeButton(context.getString(R.string.course_live_cancel))
                show()
            }
        }
    }
}
