/*
 * Builds one text record per call and writes it to Logcat only when GslSDK.debug is set. The
 * record covers the Retrofit method, the HTTP method and URL, the headers, the request body, the
 * response body or failure, and the elapsed time. Successful responses are fully buffered so the
 * body can be logged and still returned to the caller.
 */
package com.callerex.gsl.api.interceptor

import android.util.Log
import com.callerex.gsl.GslSDK
import okhttp3.Interceptor
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import retrofit2.Invocation

/**
 * Gsl sdk API 接口请求与响应日志拦截器
 */
internal class LogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val api = StringBuilder()

        val request = chain.request()
        // Present only for requests made through Retrofit; otherwise the first line of the record
        // reads null.
        val oTag = request.tag(Invocation::class.java)

        var body: RequestBody? = null

        api.append(oTag?.method())
        api.append(String.format("\n%7s : ", request.method()))
        api.append(request.url())

        val headers = request.headers().takeIf { it.size() > 0 }
        headers?.apply { api.append("\n   HEAD : "); api.append(toMultimap()) }

        // The body is logged only when its length is known and positive; an unknown length (-1) or
        // an empty body is skipped.
        if (request.body()?.also { body = it }?.contentLength().takeIf { (it ?: -1L) > 0 } != null) {
            api.append("\n   BODY : ")
            api.append(body?.contentType())
            api.append(" : ")
            api.append(Buffer().also { buffer -> body!!.writeTo(buffer); }.readUtf8())
        }
        var start = System.currentTimeMillis()
        var response: Response
        try {
            response = chain.proceed(request).let {
                if (it.isSuccessful) {
                    val responseBody = it.body()!!
                    val byte = responseBody.bytes()

                    api.append("\nRESPONSE : ")
                    api.append(String(byte))

                    // 响应体只能读取一次，读取后重新构建响应
                    it.newBuilder()
                        .body(ResponseBody.create(responseBody.contentType(),byte))
                        .build()
                } else {
                    // Error responses are returned untouched, so their bodies are never read here.
                    api.append("\nFAILURE : ")
                    api.append("(${it.code()})")
                    api.append(it.message())
                    it
                }
            }
        } catch (ex: Exception) {
            api.append("\nFAILURE : ")
            api.append(ex)
            throw ex
        } finally {
            // Runs both on success and on exceptions, which are rethrown after being recorded, so
            // every call is timed and logged.
            api.append("\n FINISH : ")
            api.append(System.currentTimeMillis() - start)
            if (GslSDK.debug) {
                Log.d("GSL_LOG", "${Thread.currentThread()} : API $api")
            }
        }
        return response
    }
}
