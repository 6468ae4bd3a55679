/*
 * Declares the signal transceiver contract: connect, disconnect and reconnect with optional
 * completion callbacks, topic publishing, and per-topic subscription through message handlers,
 * with events delivered to an IGslSignalTransceiverEventHandler through IGslModule.
 */
package com.callerex.gsl.service.signal

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.IGslModule

/**
 * 信令服务接口
 *
 */
interface IGslSignalTransceiver : IGslModule<IGslSignalTransceiverEventHandler> {

    object Factory {
        fun getSignalTransceiver(param: GslSignalTransceiverParam): IGslSignalTransceiver {
            // The param's engine field decides which implementation is built, and the same param
            // is passed to its constructor.
            return param.engine.getSignalTransceiver(param)
        }
    }

    val state: GslSignalTransceiverState

    val autoReconnect: Boolean

    fun connect(callback: GslCallback? = null)

    fun disconnect(callback: GslCallback? = null)

    fun reconnect(callback: GslCallback? = null)

    /**
     * 发送消息
     */
    fun publishMessage(topic: String, message: String, callback: GslCallback? = null)

    /**
     * 订阅消息
     */
    fun subscribe(topic: String, handler: IGslSignalTransceiverMessageHandler)

    /**
     * 取消订阅
     */
    fun unsubscribe(topic: String, handler: IGslSignalTransceiverMessageHandler)
}
