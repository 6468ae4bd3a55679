/*
 * Retryable runtime exception whose message defaults to a fixed network-error text, not the
 * cause's message.
 */
package com.alrolia

open class APPNetworkException(describe: String?, detailMessage: String?, throwable: Throwable?) :
        APPRetryException(describe, detailMessage ?: "网络异常", throwable) {
    constructor(throwable: Throwable?) : this(null, null, throwable)

    constructor(describe: String?) : this(describe, null, null)
}
