package com.callerex.gsl.manager.signal

import com.callerex.gsl.common.util.JsonTo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * 将单参数函数转换为信令处理接口，按 T 解析信令消息
 */
inline fun <reified T : GslSignalMessage<*>> ((T) -> Unit).asIGslSignalMessageHandler(): IGslSignalMessageHandler<T> =
        object : IGslSignalMessageHandler<T> {

            // Each handler object builds its own Gson, with JsonTo.TYPE_ADAPTER_FACTORY registered
            // so these messages parse with the same adapters.
            val gson: Gson = GsonBuilder().registerTypeAdapterFactory(JsonTo.TYPE_ADAPTER_FACTORY).create()

            override fun onMessage(message: T) {
                this@asIGslSignalMessageHandler.invoke(message)
            }

            override fun parseMessage(message: String): T {
                // Only the raw class of T reaches Gson, so the body type can come only from T's
                // own declaration.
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
                // There is exactly one type argument, so TMessage must declare one type parameter.
                // For example, TBody = Foo gives Gson the type TMessage<Foo>.
                override fun getActualTypeArguments(): Array<Type> {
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
                // The body is passed exactly as parsed and can be null, which is why the second
                // parameter is TBody?.
                this@asIGslSignalMessageHandler.invoke(message, message.body)
            }

            override fun parseMessage(message: String): TMessage {
                return gson.fromJson(message, type)
            }
        }
