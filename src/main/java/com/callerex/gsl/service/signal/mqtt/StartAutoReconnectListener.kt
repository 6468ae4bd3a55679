/*
 * Drives one auto-reconnect sequence: as a Runnable it makes a connect attempt, and as the MQTT
 * listener it receives the result. Failures reschedule the same object on autoReconnectHandler
 * until the try limit is passed. A failure then settles on DISCONNECTED and reports the error.
 * Failure handling and attempts act only while impl.autoReconnectAction is still this object.
 */
package com.callerex.gsl.service.signal.mqtt

import android.util.Log
import com.callerex.gsl.GslSDK
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.service.signal.GslSignalTransceiverState
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

internal class StartAutoReconnectListener(private val impl: GslSignalTransceiverMqttImpl, private val callback: GslCallback?) :
        Runnable, IMqttActionListener {

    // Only acts while this object is still the current reconnect action.
    private fun runOnValid(function: () -> Unit) {
        if (impl.autoReconnectAction == this)
            function()
    }

    override fun onFailure(token: IMqttToken?, exception: Throwable) {
        runOnValid {
            // autoReconnectTry is incremented before each attempt, so with autoReconnectTryMax 3,
            // failures at tries 1, 2 and 3 reschedule, and the failure at try 4 gives up: four
            // attempts in all.
            if (impl.autoReconnectTry <= impl.autoReconnectTryMax) {
                impl.state = GslSignalTransceiverState.CONNECT_LOST
                impl.autoReconnectHandler.postDelayed(this, impl.autoReconnectTryDelay)
            } else {
                impl.state = GslSignalTransceiverState.DISCONNECTED
                val e = exception.asGslException(-1000203, "${impl.name}连接已断开")
                callback?.onFailure(e)
                impl.notifyException(e)
            }
        }
    }

    override fun onSuccess(token: IMqttToken?) {
        impl.state = GslSignalTransceiverState.CONNECTED
        callback?.onSuccess()
        // The counter is reset only on success, so the next sequence starts counting from zero
        // again.
        impl.autoReconnectTry = 0
    }

    override fun run() {
        runOnValid {
            try {
                impl.autoReconnectTry += 1
                if (GslSDK.debug) {
                    Log.d("GSL_LOG", "${Thread.currentThread()} : 重连${impl.autoReconnectTry}")
                }
                impl.state = GslSignalTransceiverState.CONNECTING
                impl.client!!.connect(impl.options, null, this)
            } catch (e: Exception) {
                // A synchronous throw counts as a failed attempt and goes through the same retry
                // or give-up logic.
                onFailure(null, e)
            }
        }
    }
}
