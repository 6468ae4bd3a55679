package com.callerex.gsl.common.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlin.reflect.KClass

/**
 * 全局 Gson 实例，注册了 JsonTo 的类型适配器
 *
 * @see JsonTo
 */
val gson: Gson = GsonBuilder()
    .registerTypeAdapterFactory(JsonTo.TYPE_ADAPTER_FACTORY)
    .create()

/**
 * 序列化 json
 *
 * @return 序列化后的 json 字符串
 */
fun Any.json(): String = gson.toJson(this)

/**
 * 反序列化
 *
 * @param [T] 反序列化为目标类型
 * @param type 目标类型
 * @return 目标类型
 */
fun <T : Any> String.parse(type: KClass<T>): T = gson.fromJson(this, type.java)
