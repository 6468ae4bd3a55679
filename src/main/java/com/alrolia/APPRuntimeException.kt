/*
 * Unchecked counterpart of APPException. The message comes from the detail, else the cause's
 * message, else a default text. An APPThrowable cause is replaced by its own cause, and its
 * describe is merged with the new one.
 */
package com.alrolia

open class APPRuntimeException : RuntimeException, APPThrowable {

    final override val describe: String?

    override fun getLocalizedMessage(): String = "$message; //$describe"

    constructor(throwable: Throwable?) : this(null, null, throwable)

    constructor(describe: String?) : this(describe, null, null)

    constructor(describe: String?, throwable: Throwable?) : this(describe, null, throwable)

    constructor(describe: String?, detailMessage: String?, throwable: Throwable?) :
            super(detailMessage ?: throwable?.message ?: "发生了小意外", throwable.unwrapCause()) {
        this.describe = throwable.combineDescribe(describe)
    }
}
