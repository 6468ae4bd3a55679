package com.callerex.gsl.manager.signal

import com.callerex.gsl.common.util.JsonTo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Each handler owns a Gson with JsonTo's adapter factory, and the lambda receives the body that
 * Gson filled in as TBody.
 */
public inline fun <reified TBody, reified TMessage : GslSignalMessage<TBody>> ((TMessage, TBody) -> Unit).asIGslSignalMessageHandler(): IGslSignalMessageHandler<TMessage> {
    return object : IGslSignalMessageHandler<TMessage> {
        val gson: Gson = GsonBuilder()
            .registerTypeAdapterFactory(JsonTo.TYPE_ADAPTER_FACTORY)
            .create()

        // TMessage<TBody>, damit Gson den generischen body auflösen kann
        val type: Type = object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                // Only TBody's raw class is supplied, so a generic TBody loses its own type
                // arguments.
                return arrayOf(TBody::class.java)
            }

            override fun getRawType(): Type {
                return TMessage::class.java
            }

            override fun getOwnerType(): Type? {
                return null
            }
        }

        override fun onMessage(message: TMessage) {
            this@asIGslSignalMessageHandler(message, message.body)
        }

        override fun parseMessage(message: String): TMessage {
            return gson.fromJson<TMessage>(message, type)
        }
    }
}

public inline fun <reified TMessage : GslSignalMessage<*>> ((TMessage) -> Unit).asIGslSignalMessageHandler(): IGslSignalMessageHandler<TMessage> {
    return object : IGslSignalMessageHandler<TMessage> {
        val gson: Gson = GsonBuilder()
            .registerTypeAdapterFactory(JsonTo.TYPE_ADAPTER_FACTORY)
            .create()

        override fun onMessage(message: TMessage) {
            this@asIGslSignalMessageHandler(message)
        }

        override fun parseMessage(message: String): TMessage {
            // With only the raw class, Gson cannot know the type argument of the body.
            return gson.fromJson(message, TMessage::class.java)
        }
    }
}

public inline fun <reified TBody, reified TMessage : GslSignalMessage<TBody>> IGslSignalManager.registerMessageHandler(
    messageType: Int,
    noinline handler: (TMessage, TBody) -> Unit,
    map: MutableMap<Int, IGslSignalMessageHandler<*>>? = null
): IGslSignalMessageHandler<TMessage> {
    // With a null map, earlier handlers for messageType stay registered.
    if (map != null) {
        // Unregisters the handler previously stored for messageType, so the map keeps at most one
        // live handler per type.
        val handler = map[messageType]
        if (handler != null)
            unregisterMessageHandler(messageType, handler)
    }
    val h = handler.asIGslSignalMessageHandler<TBody, TMessage>()
    registerMessageHandler(messageType, h)
    // Stored only after registration, so the map names the handler currently registered.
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
    val h = handler.asIGslSignalMessageHandler<TMessage>()
    registerMessageHandler(messageType, h)
    map?.set(messageType, h)
    return h
}
