/*
 * Runnable that invokes a ConnectListener's callback onSuccess when posted.
 */
package com.callerex.gsl.service.signal.mqtt

internal class ConnectListenerSuccess(private val listener: ConnectListener) : Runnable {
    override fun run() {
        listener.callback?.onSuccess()
    }
}
