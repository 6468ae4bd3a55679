package com.callerex.gaosil.signaling

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import com.callerex.gaosil.signaling.entity.Signal

/**
 * init needs non-empty appId, token, userFlag and roomId. attach shows the view, send posts
 * signals, and release tears it down. getConnected reports only whether the WebView exists, not
 * the signal connection.
 */
interface IGslSignalClient {

    /**
     * 获取WebView
     */
    fun getWebView(): WebView?

    /**
     * 初始化
     * @param activity
     * @param signalUrl 加载的URL
     * @param appId
     * @param token
     * @param userFlag
     * @param roomId
     * @param liveId
     * @param params 额外的参数
     * @param callback 信令的回调
     */
    fun init(
        activity: Activity,
        signalUrl: String,
        appId: String,
        token: String, userFlag: String, roomId: String,
        liveId: String,
        params: Map<String, String>?,
        callback: IGslSignalCallBack?
    )

    /**
     * 信令WebView是否已创建
     */
    fun getConnected(): Boolean

    /**
     * 发送信令
     * @param entity 信令
     * @param silent 是否不提示
     */
    fun send(entity: Signal, silent: Boolean = false)

    /**
     * 释放
     */
    fun release()

    /**
     * 关联到外层视图
     * @param container
     */
    fun attach(container: ViewGroup)
}
