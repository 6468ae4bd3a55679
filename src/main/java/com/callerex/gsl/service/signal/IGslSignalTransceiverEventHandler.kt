/*
 * Receives transceiver events; connection state changes have an empty default, and the other two
 * callbacks just defer to IGslEventHandler.
 */
package com.callerex.gsl.service.signal

import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.IGslEventHandler

/**
 * 信令服务回调
 *
 */
interface IGslSignalTransceiverEventHandler : IGslEventHandler {


    fun onConnectStateChanged(state: GslSignalTransceiverState) {}


    override fun onInitialized() {
        super.onInitialized()
    }

    override fun onError(e: GslException) {
        super.onError(e)
    }
}
