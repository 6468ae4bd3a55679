package com.callerex.gaosil.network

/**
 * 描述在网络请求/解析过程发生的错误
 */

class ObtainException(
    val message: String = "网络异常",
    /**
     * 错误码：自定义错误码或http状态码
     */
    val code: String = "-1"
)
