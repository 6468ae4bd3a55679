/*
 * Runtime exception whose message always ends with a fixed please-retry suffix after the base
 * message.
 */
package com.alrolia

open class APPRetryException(describe: String?, detailMessage: String?, throwable: Throwable?) :
        APPRuntimeException(describe, detailMessage, throwable) {

    constructor(describe: String?, detailMessage: String?) : this(describe, detailMessage, null)

    override val message: String
        get() = super.message + "，请重试"

}
