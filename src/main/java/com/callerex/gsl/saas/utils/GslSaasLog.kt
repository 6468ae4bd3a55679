/*
 * Logging entry points for the SDK; messages are passed as lambdas, so a string is built only if a
 * method invokes the lambda.
 */
package com.callerex.gsl.saas.utils

internal object GslSaasLog {

	private const val TAG = "GSL_SAAS"

	inline fun d(log: () -> String) {
	}

	fun e(e: Throwable) {
	}

	fun e(e: Throwable? = null, log: () -> String) {
	}

	fun report(e : Throwable) {
	}

	fun report(e: Throwable? = null, log: () -> String) {
	}
}
