/*
 * Defines the signal module contract: a transceiver, message sending and per-type handler
 * registration. The companion delegates every member to the object returned by daemon for
 * GslSignalManager. The two inline extensions turn lambdas into IGslSignalMessageHandler instances
 * and can track one handler per message type in a map the caller supplies.
 */
package com.callerex.gsl.manager.signal

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.IGslModule
import com.callerex.gsl.service.signal.IGslSignalTransceiver
import com.callerex.gsl.utils.daemon

interface IGslSignalManager : IGslModule<IGslSignalEventHandler> {

    companion object : IGslSignalManager by daemon(
        GslSignalManager,
        IGslSignalManager::class
    )

    val transceiver: IGslSignalTransceiver?

    val signalTransceiver: IGslSignalTransceiver?
        get() = transceiver

    fun sendMessage(message: GslSignalMessage<*>, callback: GslCallback? = null)

    fun registerMessageHandler(type: Int, handler: IGslSignalMessageHandler<*>)

    fun unregisterMessageHandler(type: Int, handler: IGslSignalMessageHandler<*>)

}

public inline fun <reified TBody, reified TMessage : GslSignalMessage<TBody>> IGslSignalManager.registerMessageHandler(
    messageType: Int,
    noinline handler: (TMessage, TBody?) -> Unit,
    map: MutableMap<Int, IGslSignalMessageHandler<*>>? = null
): IGslSignalMessageHandler<TMessage> {
    // With a map, the handler stored for this type is unregistered first and then replaced, so
    // repeated calls keep one active handler per type. Without a map, earlier handlers stay
    // registered.
    if (map != null) {
        val handler = map[messageType]
        if (handler != null)
            unregisterMessageHandler(messageType, handler)
    }
    val h = handler.asIGslSignalMessageHandler<TBody, TMessage>()
    registerMessageHandler(messageType, h)
    map?.set(messageType, h)
    return h
}

public inline fun <reified TMessage : GslSignalMessage<*>> IGslSignalManager.registerMessageHandler(
    messageType: Int,
    noinline handler: (TMessage) -> Unit,
    map: MutableMap<Int, IGslSignalMessageHandler<*>>? = null
): IGslSignalMessageHandler<TMessage> {
    if (map != null) {
        val handler = map[messageType]
        if (handler != null)
            unregisterMessageHandler(messageType, handler)
    }
    // Same replacement rule as above, for handlers that receive only the message.
    val h = handler.asIGslSignalMessageHandler<TMessage>()
    registerMessageHandler(messageType, h)
    map?.set(messageType, h)
    return h
}
