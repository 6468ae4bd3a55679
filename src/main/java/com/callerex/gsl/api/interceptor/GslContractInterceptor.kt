/*
 * Stamps each outgoing request with the SDK's common query parameters and a device-describing
 * user-agent header, then passes it down the chain. Token and appId are read from the global
 * configurator on every call, so later changes there apply to later requests.
 */
package com.callerex.gsl.api.interceptor

import android.os.Build
import com.blankj.utilcode.util.DeviceUtils
import com.callerex.gsl.GslGlobalConfigurator
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Gsl sdk公用的 API 接口拦截器
 */
internal object GslContractInterceptor : Interceptor {

    /**
     * 设备信息描述
     */
    private val userAgent: String = mapOf(
        "osType" to "12",
        "osVersion" to Build.VERSION.SDK_INT,
        "deviceId" to DeviceUtils.getUniqueDeviceId(),
        "deviceModel" to Build.MODEL
    ).entries.joinToString(" ") {
        "[${it.key}=${it.value}]"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val globalInfo = GslGlobalConfigurator.getInstance().globalInfo

        val request = chain.request()
        val url = request.url().newBuilder().apply {
            // RequestId, token and appId passed by the caller are kept, and only missing ones are
            // filled in; requestId comes from the current epoch millis.
            if (request.url().queryParameter("requestId") == null)
                setQueryParameter("requestId", System.currentTimeMillis().toString())
            if (request.url().queryParameter("token") == null)
                setQueryParameter("token", globalInfo.token)
            if (request.url().queryParameter("appId") == null)
                setQueryParameter("appId", globalInfo.appId.toString())

            // sdkType and sdkVersion are always set, replacing any value the caller passed.
            setQueryParameter("sdkType", "12")
            setQueryParameter("sdkVersion", "3.2.1")
        }.build()

        val build = request.newBuilder().apply {
            header("user-agent", userAgent)
            url(url)
        }.build()

        return chain.proceed(build)
    }
}
