/*
 * Disconnects the client when impl is initialized and connected, and reports the outcome to the
 * callback. stopAutoReconnect is called first, in every initialized case. DISCONNECTED,
 * CONNECT_LOST and UN_CONNECT count as already disconnected and succeed without touching the
 * client. CONNECTING and DISCONNECTING are rejected. CONNECTED moves to DISCONNECTING until the
 * asynchronous listener settles on DISCONNECTED or falls back to CONNECTED.
 */
package com.callerex.gsl.service.signal.mqtt

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.service.signal.GslSignalTransceiverState
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class DisconnectOnMain(private val impl: GslSignalTransceiverMqttImpl, private val callback: GslCallback?) : Runnable {
    override fun run() {
        if (impl.initialized) {
            // This runs before the state is read, so it takes effect even when the call then
            // succeeds or fails without disconnecting.
            impl.stopAutoReconnect()
            when (impl.state) {
                GslSignalTransceiverState.DISCONNECTED, GslSignalTransceiverState.CONNECT_LOST, GslSignalTransceiverState.UN_CONNECT -> {
                    callback?.onSuccess()
                }
                GslSignalTransceiverState.CONNECTING -> {
                    impl.notifyException(GslException("正在连接中请稍后再试(10)"), callback)
                }
                GslSignalTransceiverState.DISCONNECTING -> {
                    impl.notifyException(GslException("正在断开连接中请稍后再试(11)"), callback)
                }
                GslSignalTransceiverState.CONNECTED -> {
                    try {
                        // Marking DISCONNECTING first makes concurrent connect or disconnect
                        // requests fail until the listener resolves it.
                        impl.state = GslSignalTransceiverState.DISCONNECTING
                        impl.client!!.disconnect(null, object : IMqttActionListener {
                            override fun onFailure(token: IMqttToken, e: Throwable) {
                                // A failed disconnect leaves the connection up, so the state
                                // returns to CONNECTED rather than staying DISCONNECTING.
                                impl.state = GslSignalTransceiverState.CONNECTED
                                impl.notifyException(e.asGslException("断连信令服务失败(12)"), callback)
                            }

                            override fun onSuccess(asyncActionToken: IMqttToken) {
                                impl.state = GslSignalTransceiverState.DISCONNECTED
                                callback?.onSuccess()
                            }
                        })
                    } catch (e: java.lang.Exception) {
                        // A synchronous throw from disconnect restores CONNECTED for the same
                        // reason as an asynchronous failure.
                        impl.state = GslSignalTransceiverState.CONNECTED
                        impl.notifyException(e.asGslException("断连信令服务失败(13)"), callback)
                    }
                }
            }
        } else {
            impl.notifyException(GslException("${impl.name}未初始化"), callback)
        }
    }
}
