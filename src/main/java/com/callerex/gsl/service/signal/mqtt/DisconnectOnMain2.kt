package com.callerex.gsl.service.signal.mqtt

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.service.signal.GslSignalTransceiverState
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class DisconnectOnMain2(private val impl: GslSignalTransceiverMqttImpl, private val callback: GslCallback?) : Runnable {
    override fun run() {
        if (impl.initialized) {
            // Cancelling any scheduled retry first keeps a reconnect from undoing this disconnect.
            impl.stopAutoReconnect()
            when (impl.state) {
                // These states have no live connection, so disconnecting already counts as done.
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
                        // While DISCONNECTING, other connect or disconnect requests are refused.
                        impl.state = GslSignalTransceiverState.DISCONNECTING
                        impl.client!!.disconnect(null, object : IMqttActionListener {
                            override fun onFailure(token: IMqttToken, e: Throwable) {
                                impl.notifyException(e.asGslException("断连信令服务失败(12)"), callback)
                            }

                            override fun onSuccess(asyncActionToken: IMqttToken) {
                                impl.state = GslSignalTransceiverState.DISCONNECTED
                                callback?.onSuccess()
                            }
                        })
                    } catch (e: java.lang.Exception) {
                        // The disconnect call failed outright, so state goes back to CONNECTED
                        // rather than staying DISCONNECTING.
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
