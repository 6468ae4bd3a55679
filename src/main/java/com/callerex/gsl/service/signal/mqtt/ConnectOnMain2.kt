package com.callerex.gsl.service.signal.mqtt

import android.os.Looper
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.common.util.mainHandler
import com.callerex.gsl.service.signal.GslSignalTransceiverState
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttToken

/**
 * Only UN_CONNECT or DISCONNECTED lead to a connect call. The other states fail or succeed
 * immediately. The number in parentheses identifies which branch produced the error.
 */
internal class ConnectOnMain2(private val impl: GslSignalTransceiverMqttImpl, private val callback: GslCallback?) : Runnable {
    override fun run() {
        if (impl.initialized) {
            when (impl.state) {
                GslSignalTransceiverState.UN_CONNECT, GslSignalTransceiverState.DISCONNECTED -> {
                    try {
                        // Setting CONNECTING first makes an overlapping request land in the
                        // CONNECTING branch instead of issuing another connect.
                        impl.state = GslSignalTransceiverState.CONNECTING
                        // A null client makes !! throw, which the catch turns into failure (01).
                        impl.client!!.connect(impl.options
                                , null, object : IMqttActionListener {
                            override fun onFailure(token: IMqttToken, e: Throwable) {
                                // DISCONNECTED, not UN_CONNECT, so a retry is accepted.
                                impl.state = GslSignalTransceiverState.DISCONNECTED
                                impl.notifyException(e.asGslException(-1000201, "连接信令服务失败(00)"), callback)
                            }

                            override fun onSuccess(asyncActionToken: IMqttToken) {
                                impl.state = GslSignalTransceiverState.CONNECTED
                                impl.behavior.post("connected")
                                // The success callback always runs on the main looper, whichever
                                // thread the listener was called on.
                                if (Looper.getMainLooper() != Looper.myLooper()) {
                                    mainHandler.post {
                                        callback?.onSuccess()
                                    }
                                } else {
                                    callback?.onSuccess()
                                }
                            }
                        })
                    } catch (e: Exception) {
                        // Roll back CONNECTING, or every later connect would be refused with (02).
                        impl.state = GslSignalTransceiverState.DISCONNECTED
                        impl.notifyException(e.asGslException(-1000201, "连接信令服务失败(01)"), callback)
                    }
                }
                // Already connected, so success is reported without contacting the server.
                GslSignalTransceiverState.CONNECTED -> {
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        mainHandler.post {
                            callback?.onSuccess()
                        }
                    } else {
                        callback?.onSuccess()
                    }
                }
                GslSignalTransceiverState.CONNECTING -> {
                    impl.notifyException(GslException(-1000201, "正在连接中请稍后再试(02)"), callback)
                }
                GslSignalTransceiverState.CONNECT_LOST -> {
                    impl.notifyException(GslException(-1000201, "正在自动重连请稍后再试(03)"), callback)
                }
                GslSignalTransceiverState.DISCONNECTING -> {
                    impl.notifyException(GslException(-1000201, "正在断开连接中请稍后再试(04)"), callback)
                }
            }
        } else {
            // Not initialized: fails before the state is read.
            impl.notifyException(GslException("${impl.name}未初始化"), callback)
        }
    }
}
