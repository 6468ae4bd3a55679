package com.callerex.gaosil.helper

import android.annotation.SuppressLint
import android.webkit.WebSettings
import android.webkit.WebView

/**
 * WebView 设置
 */
object WebHelper {

    /**
     * The signal page needs script, DOM storage and, when loaded from the app's assets, file access.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @JvmStatic
    fun initWebView(webView: WebView) {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = true
            javaScriptCanOpenWindowsAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
    }
}
