/*
 * Performs asynchronous HTTP GET requests through one shared OkHttp client and hands each outcome
 * to the success or error callback. get rejects non-http(s) URLs before any request is made, then
 * enqueues the call. The response goes through handleResponse, which turns a 200 into the body
 * text and any other status into an ObtainException.
 */
package com.callerex.gaosil.network

import com.callerex.gaosil.util.LogUtil
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * 网络请求组件
 */

object HttpClient {

    /**
     * Built once in init and shared by every request, so its timeouts and TLS settings apply to
     * all calls.
     */
    private val client: OkHttpClient

    init {
        // Connect, read and write are each capped at 15 seconds; the socket factory, trust manager
        // and hostname verifier all come from HttpsUtil.
        with(OkHttpClient.Builder()) {
            connectTimeout(15L, TimeUnit.SECONDS)
            readTimeout(15L, TimeUnit.SECONDS)
            writeTimeout(15L, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
            followRedirects(true)
            followSslRedirects(true)
            val sslParams = HttpsUtil.getSslSocketFactory()
            this.sslSocketFactory(sslParams.sSLSocketFactory, sslParams.trustManager)
            this.hostnameVerifier(HttpsUtil.SafeHostnameVerifier())
            client = this.build()
        }
    }

    fun get(
        url: String,
        success: (result: String) -> Unit,
        error: (e: ObtainException) -> Unit
    ) {
        // An invalid url is logged and reported through error, without making a request.
        if (isInvalidUrl(url)) {
            LogUtil.logError("host非法!")
            error(ObtainException("host非法!", "app_exception"))
            return
        }
        try {
            val request = Request.Builder().url(url).build()
            // enqueue returns at once and both callbacks run on an OkHttp worker thread, so
            // callers that need the UI thread must switch to it themselves.
            client.newCall(request).enqueue(object : Callback {
                override fun onResponse(call: Call, response: Response) {
                    handleResponse(response, success, error)
                }

                override fun onFailure(call: Call, e: IOException) {
                    // Network-level failures carry code -2; a null exception message becomes the
                    // text null through string concatenation.
                    error(ObtainException(e.message + "", "-2"))
                }
            })
        } catch (e: Exception) {
            // Catches failures while building the request, such as a URL OkHttp cannot parse, and
            // reports them as app_exception.
            error(
                ObtainException(
                    e.message ?: "客户端遇到Exception", "app_exception"
                )
            )
        }

    }

    fun handleResponse(
        response: Response,
        success: (result: String) -> Unit,
        error: (e: ObtainException) -> Unit
    ) {
        try {
            // Only 200 counts as success: a 201, 204 or 404 also goes to error, with the status as
            // the code (for example "404") and the default message.
            if (200 != response.code()) {
                response.close()
                error(ObtainException(code = response.code().toString()))
                return
            }
            // string() reads the whole body and closes it; a missing body yields an empty string
            // rather than an error.
            val result: String = response.body()?.string() ?: ""
            success(result)
        } catch (e: Exception) {
            // If reading the body fails, or success itself throws, the error callback receives the
            // exception text with code unknown_exception.
            error(
                ObtainException(
                    e.toString(),
                    "unknown_exception"
                )
            )
        }
    }
}
