/*
 * Completable source that tears down impl's MQTT client on the main thread. It calls
 * stopAutoReconnect, then closes the client according to the state. The emitter completes on
 * success or gets the exception. In every path the client reference ends up null.
 */
package com.callerex.gsl.service.signal.mqtt

import android.os.Looper
import com.callerex.gsl.common.util.mainHandler
import com.callerex.gsl.service.signal.GslSignalTransceiverState
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class RecycleSubscribe(private val impl: GslSignalTransceiverMqttImpl) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        // Subscription may happen on any thread, so the work is moved to mainHandler when not
        // already on the main looper.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post {
                recycleOnMain(emitter)
            }
        } else {
            recycleOnMain(emitter)
        }
    }

    private fun recycleOnMain(emitter: CompletableEmitter) {
        impl.stopAutoReconnect()
        when (impl.state) {
            // Only CONNECTED or CONNECTING hold a client to disconnect and close. Other states
            // only close the client, if any.
            GslSignalTransceiverState.CONNECTED, GslSignalTransceiverState.CONNECTING -> {
                try {
                    // The early return still runs the finally block, so client is cleared even
                    // when impl is not initialized.
                    if (!impl.initialized) {
                        emitter.onComplete()
                        return
                    }
                    impl.client!!.disconnectForcibly()
                    impl.client!!.close()
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                } finally {
                    impl.client = null
                }
            }
            else -> {
                try {
                    impl.client?.close()
                    emitter.onComplete()
                } catch (e: Exception) {
                    emitter.onError(e)
                } finally {
                    impl.client = null
                }
            }
        }
    }
}
