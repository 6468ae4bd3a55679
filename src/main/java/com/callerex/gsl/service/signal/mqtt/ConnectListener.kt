/*
 * Handles the result of an asynchronous MQTT connect by updating the shared impl.state. A failure
 * sets DISCONNECTED and reports through impl.notifyException. A success sets CONNECTED, posts
 * "connected" to impl.behavior, and then calls the callback's onSuccess on the main thread.
 */
package com.callerex.gsl.service.signal.mqtt

import android.os.Looper
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.common.util.mainHandler
import com.callerex.gsl.service.signal.GslSignalTransceiverState
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class ConnectListener(private val impl: GslSignalTransceiverMqttImpl, internal val callback: GslCallback?) : IMqttActionListener {
    override fun onFailure(token: IMqttToken, e: Throwable) {
        impl.state = GslSignalTransceiverState.DISCONNECTED
        impl.notifyException(e.asGslException(-1000201, "连接信令服务失败(00)"), callback)
    }

    override fun onSuccess(asyncActionToken: IMqttToken) {
        impl.state = GslSignalTransceiverState.CONNECTED
        impl.behavior.post("connected")
        // Off the main looper, success is deferred to mainHandler through ConnectListenerSuccess,
        // so the callback always runs on the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post(ConnectListenerSuccess(this))
        } else {
            callback?.onSuccess()
        }
    }
}
