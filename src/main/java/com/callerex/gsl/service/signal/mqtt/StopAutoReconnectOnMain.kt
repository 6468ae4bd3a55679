/*
 * Cancels pending attempts of the current reconnect action and clears it, so later listener
 * results fail runOnValid.
 */
package com.callerex.gsl.service.signal.mqtt

internal class StopAutoReconnectOnMain(private val impl: GslSignalTransceiverMqttImpl) : Runnable {
    override fun run() {
        val runnable = impl.autoReconnectAction
        if (null != runnable) {
            impl.autoReconnectHandler.removeCallbacks(runnable)
            impl.autoReconnectAction = null
        }
    }
}
