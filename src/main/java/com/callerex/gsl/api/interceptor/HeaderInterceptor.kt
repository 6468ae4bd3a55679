/*
 * Holds a thread-safe set of custom headers that callers may change at any time, and adds them to
 * each request passing through.
 */
package com.callerex.gsl.api.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.ConcurrentHashMap

/**
 * Gsl sdk API 接口自定义头拦截器
 */
internal class HeaderInterceptor : Interceptor {
    private val headers: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * A null value removes the key, since ConcurrentHashMap cannot hold null values.
     */
    fun addHeader(key: String, s: String?) {
        if (s != null) headers[key] = s else headers.remove(key)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // Inside apply this calls the builder's addHeader, which appends to headers already on the
        // request rather than replacing them.
        val build = chain.request().newBuilder()
            .apply { headers.forEach { addHeader(it.key, it.value) } }
            .build()
        return chain.proceed(build)
    }
}
