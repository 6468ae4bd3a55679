@file:JvmName("HttpClientKt")

package com.callerex.gaosil.network

import com.callerex.gaosil.util.ObjUtil

/**
 * 测试host是否合法，目前只进行http请求的非法判断，其他协议的自动识别为非法
 */
private fun isHttpUrl(host: String): Boolean {
    return ObjUtil.isNotEmpty(host) && (host.startsWith("http://") || host.startsWith(
        "https://"
    ))
}

private fun isNotHttpUrl(host: String): Boolean {
    return !isHttpUrl(host)
}

/**
 * Public check used by HttpClient; true for anything that is not an http or https url.
 */
fun isInvalidUrl(host: String): Boolean {
    return isNotHttpUrl(host)
}
