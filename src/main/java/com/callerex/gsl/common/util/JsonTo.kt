/*
 * Lets Gson carry JsonTo wrappers whose value is either raw JSON text or a typed object.
 * TYPE_ADAPTER_FACTORY answers only for JsonTo and reads the type argument once per requested type
 * to choose text mode or a typed adapter; write goes by the value's runtime class instead. The
 * factory takes effect only once it is registered on the Gson builder.
 */
package com.callerex.gsl.common.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.ParameterizedType

/**
 * 包装一个按 JSON 收发的值（如信令消息体）。
 *
 * 目标类型为 String 或未确定（原始类型、类型变量）时，读到的 JSON 对象/数组以其原始 JSON 文本返回，
 * 写出时以 { 或 [ 开头的字符串按原始 JSON 写出；其它类型按 Gson 正常（反）序列化，
 * 读到字符串形式的 JSON 时先解析其内容。
 */
class JsonTo<T>(val value: T?) {

    companion object {
        @JvmField
        val TYPE_ADAPTER_FACTORY: TypeAdapterFactory = object : TypeAdapterFactory {
            @Suppress("UNCHECKED_CAST")
            override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
                // Returning null lets Gson fall through to its other factories for all other
                // types.
                if (type.rawType != JsonTo::class.java) return null
                // A raw JsonTo has no type argument, so this is null; null is neither a Class nor
                // a ParameterizedType, so text mode applies.
                val valueType = (type.type as? ParameterizedType)?.actualTypeArguments?.get(0)
                val asText = valueType !is Class<*> && valueType !is ParameterizedType
                        || valueType == String::class.java || valueType == Any::class.java
                val elements = gson.getAdapter(JsonElement::class.java)
                val typed = if (asText) null else gson.getAdapter(TypeToken.get(valueType)) as TypeAdapter<Any?>
                return object : TypeAdapter<JsonTo<Any?>>() {
                    override fun write(out: JsonWriter, value: JsonTo<Any?>?) {
                        val v = value?.value
                        when {
                            v == null -> out.nullValue()
                            // Example: the String {"a":1} is written as a JSON object, while the
                            // String hello goes out as the JSON string "hello".
                            v is String && v.trimStart().let { it.startsWith("{") || it.startsWith("[") } ->
                                elements.write(out, JsonParser.parseString(v))
                            else -> (gson.getAdapter(v.javaClass) as TypeAdapter<Any?>).write(out, v)
                        }
                    }

                    override fun read(reader: JsonReader): JsonTo<Any?> {
                        if (typed != null) {
                            // Example with a data class type: the string token "{\"x\":1}" has its
                            // text parsed into that type, and an object token is read directly.
                            return JsonTo(if (reader.peek() == JsonToken.STRING) typed.fromJson(reader.nextString()) else typed.read(reader))
                        }
                        val element = elements.read(reader)
                        return JsonTo(when {
                            element == null || element.isJsonNull -> null
                            // Primitives come back unquoted: the number 5 and the string "5" both
                            // give "5".
                            element.isJsonPrimitive -> element.asString
                            else -> element.toString()
                        })
                    }
                } as TypeAdapter<R>
            }
        }
    }
}
