package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.util.JsonTo
import com.callerex.gsl.manager.im.message.GslImTextMessage
import com.callerex.gsl.manager.signal.GslSignalMessage
import com.callerex.gsl.manager.signal.IGslSignalMessageHandler
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * Adapts a plain function into a handler, and every message is parsed as GslImTextMessage whatever
 * its type.
 */
internal class SignalMessageHandlerAdapter constructor(private val  handler: (GslSignalMessage<*>) -> Unit) : IGslSignalMessageHandler<GslSignalMessage<*>> {

    val gson : Gson

    /**
     * Each adapter holds its own Gson, built once at construction.
     */
    init {
        val builder = GsonBuilder()
        builder.a(JsonTo.TYPE_ADAPTER_FACTORY)
        gson = builder.a()
    }

    override fun onMessage(message: GslSignalMessage<*>) {
        handler.invoke(message)
    }

    override fun parseMessage(message: String): GslSignalMessage<*> = gson.a(message, GslImTextMessage::class.java)
}
