/*
 * Uploads batched buried-point data by serializing each Deliverable, joining the results into one
 * JSON array and POSTing it with an OkHttp client built once per worker instance. Release and
 * Debug run the same logic against two endpoints under GslSDK.apiHost, while Mock never touches
 * the network.
 */
package com.callerex.gsl.common.express

import com.blankj.utilcode.util.NetworkUtils
import com.callerex.gsl.GslSDK
import com.callerex.gsl.api.interceptor.LogInterceptor
import com.callerex.gsl.utils.GslLog
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * 批量打点数据上传工作。对指定地址发送 HTTP POST 请求，上传打点数据信息。
 *
 * @param url 上传的目标地址
 *
 */
open class GslBuriedPointReportWorker(private val url: String) : GslExpress.Worker {

    /** Okhttp3 内部 Client */
    private val okClient: OkHttpClient = run {
        // Every request goes through LogInterceptor, with a 10-second connect timeout and a
        // 30-second read timeout.
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(LogInterceptor())
        builder.connectTimeout(10L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.build()
    }

    /**
     * Returns true whenever a response comes back, whatever its HTTP status, and false only when
     * building or executing the call throws.
     */
    override fun deliver(data: List<GslExpress.Deliverable>): Boolean {
        // 将打点队列中的数据序列化后进行上传
        val body = RequestBody.create(
            MediaType.get("application/json"),
            data.joinToString(",", "[", "]") { it.serialize() }
        )
        val builder = Request.Builder()
        builder.url(url)
        builder.post(body)
        val request = builder.build()
        try {
            // execute blocks the calling thread, and use closes the response on both return paths.
            okClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    GslLog.d { "打点上传失败:$response" }; return true
                } else {
                    GslLog.d { "打点上传成功" }; return true
                }
            }
        } catch (e: Exception) {
            GslLog.e(e) { "打点上传异常" }; return false
        }
    }

    /**
     * 检测是否可以上传
     */
    override fun deliverable() = NetworkUtils.isConnected()


    /** 生产环境实现 */
    class Release : GslBuriedPointReportWorker("${GslSDK.apiHost}log/multi/gsl_fe?strict=false")

    /** 测试环境实现 */
    class Debug : GslBuriedPointReportWorker("${GslSDK.apiHost}log/multi/gsl_test?strict=false")


    class Mock : GslExpress.Worker {
        override fun deliver(data: List<GslExpress.Deliverable>): Boolean {
            // Reports success for about 99% of calls, since random() yields values in [0, 1).
            if (Math.random() > 0.01) {
                GslLog.d { "GslBuriedPointReportWorker#上传成功" }
                return true
            } else {
                GslLog.d { "GslBuriedPointReportWorker#上传失败" }; return false
            }
        }

        override fun deliverable(): Boolean {
            return true
        }

    }

}
