/*
 * Checked exception carrying an optional describe text beside its message. Wrapping another
 * APPThrowable adopts that exception's cause and joins the two describe texts. The localized
 * message adds describe after the message.
 */
package com.alrolia

open class APPException : Exception, APPThrowable {

    final override val describe: String?

    override fun getLocalizedMessage(): String = "$message; //$describe"

    constructor(throwable: Throwable?) : this(null, null, throwable)

    constructor(describe: String?) : this(describe, null, null)

    constructor(describe: String?, detailMessage: String?) : this(describe, detailMessage, null)

    constructor(describe: String?, detailMessage: String?, throwable: Throwable?) :
            super(detailMessage ?: throwable?.message ?: "发生了小意外", throwable.unwrapCause()) {
        this.describe = throwable.combineDescribe(describe)
    }

}
