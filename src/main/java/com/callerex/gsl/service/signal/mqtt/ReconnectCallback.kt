/*
 * Wraps a GslCallback, forwarding success unchanged and re-wrapping any failure under code
 * -1000202; a null callback drops both.
 */
package com.callerex.gsl.service.signal.mqtt

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException

internal class ReconnectCallback(private val callback: GslCallback?) : GslCallback {
    override fun onFailure(e: GslException) {
        callback?.onFailure(GslException(-1000202, e))
    }

    override fun onSuccess() {
        callback?.onSuccess()
    }
}
