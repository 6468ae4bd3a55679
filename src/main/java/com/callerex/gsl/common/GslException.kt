/*
 * Exception type carrying an integer code, with helpers that turn any throwable into one.
 */
package com.callerex.gsl.common

open class GslException(
    val code: Int = UNKNOWN,
    message: String?,
    cause: Throwable?
) : Exception(message ?: "", cause, true, false) {
    constructor(): this(UNKNOWN)
    constructor(code: Int): this(code, null, null)
    constructor(e: Throwable): this(-1, null, e)
    constructor(message: String): this(-1, message, null)
    constructor(code: Int = UNKNOWN, cause: Throwable): this(code, null, cause)
    constructor(code: Int = UNKNOWN, message: String): this(code, message, null)

    override fun toString(): String = message ?: super.toString()

    companion object {
        const val UNKNOWN = -1
    }
}

/**
 * An existing GslException is returned unchanged, ignoring the given message and code; any other
 * throwable is wrapped as the cause with code -1.
 */
fun Throwable.asGslException(message: String): GslException = if (this is GslException) this else GslException(-1, message, this)

fun Throwable.asGslException(code: Int, message: String): GslException = if (this is GslException) this else GslException(code, message, this)
