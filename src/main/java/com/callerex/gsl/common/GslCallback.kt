/*
 * Callback for asynchronous operations with a success and a failure outcome, plus helpers that
 * build one from optional lambdas.
 */
package com.callerex.gsl.common

interface GslCallback {
    fun onSuccess()
    fun onFailure(it: GslException)

    companion object {
        // onFinally runs after whichever outcome fires: onEvent(onFailure = f, onFinally = g)
        // calls f(e) then g() on failure, and only g() on success.
        fun onEvent(
            onSuccess: (() -> Unit)? = null,
            onFailure: ((error: GslException) -> Unit)? = null,
            onFinally: (() -> Unit)? = null
        ): GslCallback {
            return object : GslCallback {
                override fun onSuccess() {
                    onSuccess?.invoke()
                    onFinally?.invoke()
                }

                override fun onFailure(it: GslException) {
                    onFailure?.invoke(it)
                    onFinally?.invoke()
                }
            }
        }

        // Each helper fills one slot and leaves the others as no-ops.
        fun onSuccess(onSuccess: () -> Unit) = onEvent(onSuccess = onSuccess)
        fun onFailure(onFailure: (error: GslException) -> Unit) = onEvent(onFailure = onFailure)
        fun onFinally(onFinally: () -> Unit) = onEvent(onFinally = onFinally)
    }
}
