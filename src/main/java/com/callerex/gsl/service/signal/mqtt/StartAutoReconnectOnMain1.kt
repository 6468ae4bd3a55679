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
 * At most one reconnect loop exists, tracked by impl.autoReconnectAction. A second start fails
 * through the callback.
 */
internal class StartAutoReconnectOnMain1(private val impl: GslSignalTransceiverMqttImpl, private val callback: GslCallback?) :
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
                        // The count is raised before each attempt. Starting from 0 with max 3,
                        // attempts 1 to 4 run before giving up.
                        if (impl.autoReconnectTry <= impl.autoReconnectTryMax) {
                            impl.state = GslSignalTransceiverState.CONNECT_LOST
                            // Reposting the same object keeps it the current action, so it passes
                            // runOnValid.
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
                    // The counter resets only on success, so the next loss counts from 1 again.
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
                            // A throw from connect counts as a failed attempt and takes the same
                            // retry path.
                            onFailure(null, e)
                        }
                    }
                }
            }
            // Even the first attempt waits autoReconnectTryDelay.
            impl.autoReconnectHandler.postDelayed(impl.autoReconnectAction!!, impl.autoReconnectTryDelay)
        }
    }
}
