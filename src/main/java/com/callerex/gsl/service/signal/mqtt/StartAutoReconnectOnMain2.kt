package com.callerex.gsl.service.signal.mqtt

import android.util.Log
import com.callerex.gsl.GslSDK
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.service.signal.GslSignalTransceiverState
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * Fails if not initialized or if a loop is already scheduled. Otherwise it installs a new action
 * as the only current one.
 */
internal class StartAutoReconnectOnMain2(private val impl: GslSignalTransceiverMqttImpl, private val callback: GslCallback?) :
        Runnable {
    override fun run() {
        if (!impl.initialized) {
            callback?.onFailure(GslException("${impl.name}未初始化"))
        } else if (null != impl.autoReconnectAction) {
            callback?.onFailure(GslException("${impl.name}正在重连中"))
        } else {
            impl.autoReconnectAction = object : Runnable, IMqttActionListener {
                // Only acts while this object is still the current reconnect action.
                private fun runOnValid(function: () -> Unit) {
                    if (impl.autoReconnectAction == this)
                        function()
                }

                override fun onFailure(token: IMqttToken?, exception: Throwable) {
                    runOnValid {
                        // Retries while the count is within the max. For example, with max 2 and a
                        // count starting at 0, the third failed attempt stops the loop.
                        if (impl.autoReconnectTry <= impl.autoReconnectTryMax) {
                            impl.state = GslSignalTransceiverState.CONNECT_LOST
                            // Posting this, not a new object, keeps runOnValid passing for the
                            // next attempt.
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
                    impl.autoReconnectTry = 0
                }

                override fun run() {
                    runOnValid {
                        try {
                            // Counted before connect, so an attempt that throws is counted too.
                            impl.autoReconnectTry += 1
                            if (GslSDK.debug) {
                                Log.d("GSL_LOG", "${Thread.currentThread()} : 重连${impl.autoReconnectTry}")
                            }
                            impl.state = GslSignalTransceiverState.CONNECTING
                            impl.client!!.connect(impl.options, null, this)
                        } catch (e: Exception) {
                            // A synchronous failure goes through onFailure like an asynchronous
                            // one.
                            onFailure(null, e)
                        }
                    }
                }
            }
            // The first attempt is delayed like the retries.
            impl.autoReconnectHandler.postDelayed(impl.autoReconnectAction!!, impl.autoReconnectTryDelay)
        }
    }
}
