/*
 * Runs the signaling channel inside a hidden WebView. init builds a query-string URL, loads either
 * the bundled page or the given page, and registers this object as the JavaScript bridge. Outgoing
 * Signals go through send, which serializes them to JSON and evaluates message(json) in the page
 * on the UI thread. Incoming messages arrive through message, are parsed into Signal objects and
 * passed to the IGslSignalCallBack. The connected flag changes only on status messages of
 * parentType 9999 and in release, and init must run before send, attach or callJs have a WebView
 * to act on.
 */
package com.callerex.gaosil.signaling

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ApplicationInfo
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.callerex.gaosil.extension.setVisible
import com.callerex.gaosil.helper.WebHelper
import com.callerex.gaosil.signaling.entity.Signal
import com.callerex.gaosil.util.LogUtil
import java.lang.ref.WeakReference
import java.net.URLEncoder
import org.json.JSONObject

/**
 * 描述 信令处理
 */
class GslSignalClient private constructor() : IGslSignalClient {

    private var webView: WebView? = null
    /**
     * Set true or false only by CONNECT_SUCCESS and CONNECT_FAILED messages, and cleared by
     * release; send reads it to decide whether to report -100.
     */
    private var connected = false
    private var callback: IGslSignalCallBack? = null
    private val jsPrefix = "javascript:"
    private val messageName = "message"
    private val signalPage = "file:///android_asset/gsl_signal.html"

    /**
     * Replaced by the activity passed to init; callJs posts its script through whichever activity
     * is held here.
     */
    private var activity = Activity()

    /**
     * Null before init and after release.
     */
    override fun getWebView() = webView


    /**
     * The constructor is private, so every client comes from here, and each call returns a new,
     * independent instance.
     */
    companion object {
        /**
         * 创建实例
         */
        fun create() = GslSignalClient()
    }

    /**
     * web端的暴露方法
     * @param json 按字符串格式提交
     */
    @JavascriptInterface
    fun message(json: String?) {
        // A null or malformed json throws inside this block, and the catch at the end only logs
        // it, so no callback fires for that message.
        try {
            LogUtil.logDebug("message 消息内容=" + json)
            var jb = JSONObject(json)
            val parentType = jb.optInt("parentType")
            val subType = jb.optString("subType")
            val targetGroupFlag =
                jb.optString("targetGroupFlag")
            val targetUserFlag = jb.optString("targetUserFlag")
            // A missing content becomes an empty string; when content is an object, optString
            // returns its JSON text.
            val content = jb.optString("content", "")
            val signal = Signal(
                parentType,
                subType,
                targetGroupFlag,
                targetUserFlag,
                content
            )
            signal.code = jb.optString("code")
            signal.roomId = jb.optString("roomId")
            signal.sendTime = jb.optString("sendTime")
            signal.userFlag = jb.optString("userFlag")
            signal.targetUserRole = jb.optString("targetUserRole")
            //调用外层的接收回调
            callback?.onSignalReceived(signal)

            // onSignalReceived has already run for every parsed message, so presence and status
            // messages reach their specific callbacks afterwards as well. For parentType 4,
            // content is itself JSON text holding a "user" object; if that object is absent, user
            // is null, and the exception lands in the catch without a join or leave callback.
            if (signal.parentType == 4) {

                when (signal.subType) {
                    "OFFLINE" -> {
                        LogUtil.logError("有用户退出房间")

                        val user = JSONObject(jb.optString("content", ""))
                            .optJSONObject("user")
                        val userFlag = user.optString("userFlag")
                        val groupFlag = user.optString("groupFlag")
                        val role = user.optString("role")
                        callback?.onSignalUserLeave(userFlag,groupFlag,role,json + "")
                    }
                    "ONLINE" -> {
                        LogUtil.logError("有用户进入房间")
                        val user = JSONObject(jb.optString("content", ""))
                            .optJSONObject("user")
                        val userFlag = user.optString("userFlag")
                        val groupFlag = user.optString("groupFlag")
                        val role = user.optString("role")
                        callback?.onSignalUserJoin(userFlag,groupFlag,role,json + "")
                    }
                    else -> {}
                }

            }
            // Status messages for the channel itself: the two CONNECT subtypes update connected
            // before notifying the listener.
            if (signal.parentType == 9999) {
                when (signal.subType) {
                    "CONNECT_FAILED" -> {
                        connected = false
                        LogUtil.logError("信令连接断开")
                        callback?.onSignalConnected(false)
                    }
                    "CONNECT_SUCCESS" -> {
                        connected = true
                        LogUtil.logError("信令连接成功")
                        callback?.onSignalConnected(true)
                    }
                    "ERROR" -> {
                        // The raw json is parsed again to read content as an object, so
                        // {"content":{"message":"x"}} reports -1001 with "x". A missing content or
                        // message falls back to the default text.
                        callback?.let {
                            it.onSignalError(
                                -1001,
                                JSONObject(json).optJSONObject("content")?.optString(
                                    "message"
                                ) ?: "未知错误"
                            )
                        }
                    }
                    "SEND_FAILED" -> {
                        LogUtil.logError("发送失败")
                        callback?.onSignalError(-201, "发送失败")
                    }
                    else -> {
                    }
                }

            }
        } catch (e: Exception) {
            LogUtil.logError("解析异常" + e.message)
        }
    }


    /**
     * The callback is stored before validation so that checkParams can report -104 to it. On
     * failure no WebView is created.
     */
    @SuppressLint("JavascriptInterface")
    override fun init(
        activity: Activity,
        signalUrl: String,
        appId: String,
        token: String,
        userFlag: String,
        roomId: String,
        liveId: String,
        params: Map<String, String>?,
        callback: IGslSignalCallBack?
    ) {
        //参数校验
        this.callback = callback
        if (!checkParams(appId, token, userFlag, roomId)) {
            return
        }

        this.activity = activity
        this.callback = callback
        //创建WebView实例
        this.webView = WebView(activity.applicationContext).apply {
            this.visibility = View.GONE
        }
        //设置内核
        WebHelper.initWebView(webView!!)
        webView?.webViewClient = GslWebViewClient(callback)
        // After these clients, the page gets this object as window.android, and page scripts
        // deliver messages by calling android.message(json).
        webView?.webChromeClient = GslChromeViewClient(callback)
        //注册供js调用的接口
        webView?.addJavascriptInterface(this, "android")

        //API19以上才有远程调试功能
        if (Build.VERSION.SDK_INT >= 19 && (activity.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // 启用以通过chrome://inspect进行调试
            WebView.setWebContentsDebuggingEnabled(true)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //使每一种类型的媒体（音频或视频）均可自动播放，而无需用户手势。默认值为 false，要求用户手势。
            webView?.settings?.mediaPlaybackRequiresUserGesture = false
        }

        //加载url
        // A ws(s):// signal address is reached through the bundled page, which relays the bridge's
        // messages over a WebSocket to it; an http(s) address is a signal page of its own.
        val webSocket = signalUrl.startsWith("ws://") || signalUrl.startsWith("wss://")
        val url = (if (TextUtils.isEmpty(signalUrl) || webSocket) {
            signalPage
        } else signalUrl) + "?appId=" + URLEncoder.encode(appId, "UTF-8") + "&token=" + URLEncoder.encode(token, "UTF-8") +
                "&userFlag=" + URLEncoder.encode(userFlag, "UTF-8") + "&groupFlag=all" + "&roomId=" + URLEncoder.encode(roomId, "UTF-8") + "&liveId=" + URLEncoder.encode(liveId, "UTF-8") +
                "&role=student" + (if (webSocket) "&ws=" + URLEncoder.encode(signalUrl, "UTF-8") else "")
        // 传入参数
        var paramsUrl = ""
        // Extra pairs are appended in the map's iteration order, with keys and values as given.
        params?.entries?.forEach {
            paramsUrl += "&" + it.key + "=" + it.value
        }
        var mUrl = url
        if (!TextUtils.isEmpty(paramsUrl)) {
            mUrl += paramsUrl
        }
        // Only the URL-encoded token is masked in the log; the loaded URL still carries it.
        LogUtil.logDebug("开始加载URL= " + mUrl.replace("token=" + URLEncoder.encode(token, "UTF-8"), "token=***"))
        webView?.loadUrl(mUrl)


    }


    /**
     * 判断信令WebView是否已创建
     */
    override fun getConnected() = webView != null


    /**
     * Detaches the view from any parent before destroying it. Because callback is nulled, any
     * message arriving afterwards is parsed but notifies no one.
     */
    override fun release() {
        (webView?.parent as? ViewGroup)?.removeView(webView)
        webView?.removeAllViews()
        webView?.destroy()
        callback = null
        webView = null
        connected = false
    }


    /**
     * Only these four values are checked; signalUrl and liveId may be empty.
     */
    private fun checkParams(
        appId: String,
        token: String,
        userFlag: String,
        roomId: String
    ): Boolean {
        if (appId.isEmpty()
            || token.isEmpty()
            || userFlag.isEmpty()
            || roomId.isEmpty()
        ) {
            callback?.onSignalError(-104, "参数错误")
            return false
        }
        return true
    }


    /**
     * When connected is false, the error goes to the listener unless silent is true; the log line
     * is written either way.
     */
    override fun send(entity: Signal, silent: Boolean) {
        try {

            //未连接
            if (!connected) {
                LogUtil.logError(Signal.toString() + ".ERROR_UNCONNECTED   信令未连接")
                if (!silent) {
                    callback?.onSignalError(-100, "信令未连接")
                }
            }
            // With org.json, put with a null value removes the key, so null Signal fields are left
            // out of the sent object.
            val json = JSONObject()
                .put("code", entity.code)
                .put("parentType", entity.parentType)
                .put("subType", entity.subType)
                .put("roomId", entity.roomId)
                .put("userFlag", entity.userFlag)
                .put("content", entity.content)
                .put("targetGroupFlag", entity.targetGroupFlag)
                .put("targetUserFlag", entity.targetUserFlag)
                .put("targetUserRole", entity.targetUserRole)
                .put("sendTime", entity.sendTime)
            LogUtil.logError("发送信令===》$json")

            // For example, this evaluates javascript:message({"code":...}), passing the JSON text
            // to the page as an object literal.
            callJs(messageName, json)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 通过WebView调用JS的方法
     * @param method JS方法名
     * @param params 方法参数
     */
    fun callJs(method: String, params: Any) {
        val executeCode = "$jsPrefix$method($params)"
        // WebView calls have to run on the UI thread, while send and the bridge callback may come
        // from other threads.
        activity.runOnUiThread {
            if (Build.VERSION.SDK_INT >= 19) {
                webView?.evaluateJavascript(executeCode, null)
            } else {
                webView?.loadUrl(executeCode)
            }
        }
    }

    /**
     * The view is added using the container's own layout params. Before init or after release,
     * webView is null and nothing happens.
     */
    override fun attach(container: ViewGroup) {
        webView?.run {
            setVisible(true)
            container.addView(this, container.layoutParams)
        }
    }


    /**
     * WebViewClient就是帮助WebView处理各种通知、请求事件的
     */
    private class GslWebViewClient(back: IGslSignalCallBack?) : WebViewClient() {
        // 使用弱引用防止因内存泄露无法回收
        private val callbackRef: WeakReference<IGslSignalCallBack> = WeakReference(back)

        /**
         * 加载页面出现网络错误时
         */
        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            // This overload is called for failed sub-resources as well as the main page, so any
            // failing request reports -102.
            super.onReceivedError(view, request, error)
            LogUtil.logError("wb 无法连接服务器 ")
            callbackRef.get()?.onSignalError(-102, "无法连接服务器")
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler?,
            error: SslError?
        ) {
            // Any certificate error cancels the load, and the listener is not told.
            handler?.cancel()
        }

    }

    /**
     * Overrides nothing, so the page gets the default chrome handling.
     */
    private class GslChromeViewClient(back: IGslSignalCallBack?) :
        WebChromeClient()
}
