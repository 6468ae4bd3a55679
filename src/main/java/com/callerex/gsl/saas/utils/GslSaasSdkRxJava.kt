/*
 * Adapts an RxJava CompletableEmitter to the SDK callback, so success completes the emitter and
 * failure signals its error.
 */
package com.callerex.gsl.saas.utils

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import io.reactivex.CompletableEmitter

internal fun CompletableEmitter.asGslCallback(): GslCallback = object : GslCallback {

	override fun onSuccess() {
		onComplete()
	}

	override fun onFailure(e: GslException) {
		onError(e)
	}
}
