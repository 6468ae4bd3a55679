/*
 * Replaces network calls with canned JSON from app assets when an AssetManager is set in enable,
 * and passes requests through unchanged when it is null.
 */
package com.callerex.gsl.api.interceptor

import android.content.res.AssetManager
import android.util.Log
import com.callerex.gsl.GslSDK
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * 如果开启Mock模式，返回Mock假数据进行测试
 */
internal object MockInterceptor : Interceptor {
    private val MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8")
    var enable: AssetManager? = null

    override fun intercept(chain: Interceptor.Chain): Response = enable.let { assets ->
        if (assets == null)
            chain.proceed(chain.request())
        else
            assets.open("mock${chain.request().url().encodedPath()}.json")
                .use { it.readBytes() }.let { String(it) }.apply {
                    if (GslSDK.debug) {
                        Log.d("GSL_LOG", "${Thread.currentThread()} : $this")
                    }
                }.let {
                    // The network is never reached: a synthetic HTTP/1.1 200 response wraps the
                    // file content.
                    Response.Builder().apply {
                        body(ResponseBody.create(MEDIA_TYPE, it))
                        protocol(Protocol.HTTP_1_1)
                        request(chain.request())
                        message("OK")
                        code(200)
                    }.build()
                }
    }

}
