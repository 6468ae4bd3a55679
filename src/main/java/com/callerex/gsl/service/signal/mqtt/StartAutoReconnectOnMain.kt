/*
 * Begins auto-reconnect when impl is initialized and no sequence is active. It stores a new
 * StartAutoReconnectListener as autoReconnectAction, which marks it valid, and schedules its first
 * attempt after autoReconnectTryDelay.
 */
package com.callerex.gsl.service.signal.mqtt

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException

internal class StartAutoReconnectOnMain(private val impl: GslSignalTransceiverMqttImpl, private val callback: GslCallback?) :
        Runnable {
    override fun run() {
        if (!impl.initialized) {
            callback?.onFailure(GslException("${impl.name}未初始化"))
        } else if (null != impl.autoReconnectAction) {
            callback?.onFailure(GslException("${impl.name}正在重连中"))
        } else {
            impl.autoReconnectAction = StartAutoReconnectListener(impl, callback)
            impl.autoReconnectHandler.postDelayed(impl.autoReconnectAction!!, impl.autoReconnectTryDelay)
        }
    }
}
