/*
 * Starts a connection only when impl is initialized and its state allows it. From UN_CONNECT or
 * DISCONNECTED it sets CONNECTING and calls client.connect, with a ConnectListener that finishes
 * the state change later. CONNECTED reports success at once. CONNECTING, CONNECT_LOST and
 * DISCONNECTING are rejected with an error, so only one connect attempt is in flight at a time.
 */
package com.callerex.gsl.service.signal.mqtt

import android.os.Looper
import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.asGslException
import com.callerex.gsl.common.util.mainHandler
import com.callerex.gsl.service.signal.GslSignalTransceiverState

internal class ConnectOnMain(private val impl: GslSignalTransceiverMqttImpl, private val callback: GslCallback?) : Runnable {
    override fun run() {
        if (impl.initialized) {
            when (impl.state) {
                GslSignalTransceiverState.UN_CONNECT, GslSignalTransceiverState.DISCONNECTED -> {
                    try {
                        // State is set before connect, so a second call arriving meanwhile takes
                        // the CONNECTING branch instead of connecting twice.
                        impl.state = GslSignalTransceiverState.CONNECTING
                        impl.client!!.connect(impl.options, null, ConnectListener(impl, callback))
                    } catch (e: Exception) {
                        // A synchronous throw from connect (for example a null client) rolls the
                        // state back so a later connect can retry.
                        impl.state = GslSignalTransceiverState.DISCONNECTED
                        impl.notifyException(e.asGslException(-1000201, "连接信令服务失败(01)"), callback)
                    }
                }
                GslSignalTransceiverState.CONNECTED -> {
                    // Success is delivered on the main thread, the same way ConnectListener
                    // delivers it.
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
            impl.notifyException(GslException("${impl.name}未初始化"), callback)
        }
    }
}
