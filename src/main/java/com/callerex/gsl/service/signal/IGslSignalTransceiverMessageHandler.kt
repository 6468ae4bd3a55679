/*
 * Callback receiving a subscribed topic and a message's text.
 */
package com.callerex.gsl.service.signal

/**
 * 信令消息回调
 *
 */
interface IGslSignalTransceiverMessageHandler {

    fun onMessage(topic: String, message: String)
}
