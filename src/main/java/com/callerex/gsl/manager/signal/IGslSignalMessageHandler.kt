/*
 * Splits raw signal text of the form "type|body" into an integer message type and a body, then
 * routes the body to handlers chosen by that type, each of which parses it and consumes the
 * result. The nullable-returning handle reports malformed input or a failing callback as null,
 * while handles and the other handle throw GslException. Two extension functions wrap plain
 * lambdas as handlers that decode the body as JSON with Gson.
 */
package com.callerex.gsl.manager.signal

import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.util.JsonTo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * <p>消息处理接口<T>
 * <p>处理来自 Signal服务器 的消息
 */
public interface IGslSignalMessageHandler<in T : GslSignalMessage<*>> {

    /**
     * 收到消息时
     */
    public fun onMessage(message: @UnsafeVariance T)

    public fun parseMessage(src: String): @UnsafeVariance T

    // src 格式为 "消息类型|消息体"
    public companion object {

        /**
         * Splits at the first "|" only, so "3|a|b" gives type 3 and body "a|b"; a null source or
         * one without "|" gives null.
         */
        public fun <T> handle(src: String?, handler: (messageType: Int, body: String) -> T): T? {
            if (src == null) {
                return null
            }
            val a = src.indexOf("|")
            if (a == -1) {
                return null
            }

            // A prefix that is not an integer, such as "x|{}" or an empty prefix in "|{}", gives
            // null rather than an exception.
            val type = src.substring(0, a).toIntOrNull() ?: return null

            // Exceptions from the callback are swallowed, so a failing callback returns the same
            // null as malformed input.
            return try {
                val body = src.substring(a + 1)
                handler.invoke(type, body)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Each handler in the list parses the body on its own; the first failure is wrapped in
         * GslException with code -1 and stops the remaining handlers, and a null list means the
         * type is ignored.
         */
        public fun <T : IGslSignalMessageHandler<*>> handles(
            src: String,
            handlerGetter: (messageType: Int) -> List<T>?
        ) {
            val a = src.indexOf("|")
            if (a == -1) {
                throw GslException("消息数据异常:$src")
            }
            val type = src.substring(0, a).toIntOrNull() ?: run {
                throw GslException("消息类型异常:$src")
            }
            val body = src.substring(a + 1)
            val handlers = handlerGetter.invoke(type)
            handlers?.forEach {
                try {
                    // The cast lets each handler's own parseMessage result go straight into its
                    // own onMessage.
                    val handler = it as IGslSignalMessageHandler<GslSignalMessage<*>>
                    handler.onMessage(handler.parseMessage(body))
                } catch (e: Exception) {
                    throw GslException(-1, "消息解析异常", e)
                }
            }
        }

        /**
         * Routes to at most one handler; a null from handlerGetter silently drops the message.
         */
        public fun <T : IGslSignalMessageHandler<GslSignalMessage<*>>> handle(
            src: String,
            handlerGetter: (messageType: Int) -> T?
        ) {
            val a = src.indexOf("|")
            if (a == -1) {
                throw GslException("消息数据异常:$src")
            }
            val type = src.substring(0, a).toIntOrNull() ?: run {
                throw GslException("消息类型异常:$src")
            }
            val body = src.substring(a + 1)
            val handler = handlerGetter.invoke(type)

            handler?.run {
                try {
                    onMessage(parseMessage(body))
                } catch (e: Exception) {
                    throw GslException(-1, "消息解析异常", e)
                }
            }
        }
    }
}

/**
 * 将单参数函数转换为信令处理接口，按 T 解析信令消息
 */
inline fun <reified T : GslSignalMessage<*>> ((T) -> Unit).asIGslSignalMessageHandler(): IGslSignalMessageHandler<T> =
        object : IGslSignalMessageHandler<T> {

            // Each wrapper builds its own Gson with the JsonTo adapter factory registered.
            val gson: Gson = GsonBuilder().registerTypeAdapterFactory(JsonTo.TYPE_ADAPTER_FACTORY).create()

            override fun onMessage(message: T) {
                this@asIGslSignalMessageHandler.invoke(message)
            }

            override fun parseMessage(message: String): T {
                // T is reified, so its class is known at runtime, but any generic arguments of T
                // are not.
                return gson.fromJson(message, T::class.java)
            }
        }

/**
 * 将双参数函数转换为信令处理接口，按 TMessage<TBody> 解析信令消息，并把消息体作为第二个参数回调
 */
inline fun <reified TBody, reified TMessage : GslSignalMessage<out TBody>> ((TMessage, TBody?) -> Unit).asIGslSignalMessageHandler(): IGslSignalMessageHandler<TMessage> =
        object : IGslSignalMessageHandler<TMessage> {

            val gson: Gson = GsonBuilder().registerTypeAdapterFactory(JsonTo.TYPE_ADAPTER_FACTORY).create()

            // 供 Gson 使用的泛型类型 TMessage<TBody>
            val type: Type = object : ParameterizedType {
                override fun getActualTypeArguments(): Array<Type> {
                    // With TMessage = Foo and TBody = Bar this describes Foo<Bar>, letting Gson
                    // decode the body as Bar.
                    return arrayOf<Type>(TBody::class.java)
                }

                override fun getRawType(): Type {
                    return TMessage::class.java
                }

                override fun getOwnerType(): Type? {
                    return null
                }
            }

            override fun onMessage(message: TMessage) {
                // The body is read from the parsed message and may be null.
                this@asIGslSignalMessageHandler.invoke(message, message.body)
            }

            override fun parseMessage(message: String): TMessage {
                return gson.fromJson(message, type)
            }
        }
