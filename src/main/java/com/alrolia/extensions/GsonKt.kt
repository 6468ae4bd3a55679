/*
 * Builds one shared Gson with extra adapter factories and adds extensions that serialize any value
 * and parse JSON strings or trees into a given Class or KClass.
 */
@file:JvmName("GsonKt")

package com.alrolia.extensions

import com.alrolia.enhance.gson.JsonTo
import com.alrolia.enhance.gson.SafeIntegerAdapterFactory
import com.alrolia.enhance.gson.Verify
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import kotlin.reflect.KClass

/**
 * Json 格式化相关的功能。
 */
// 平时使用的
val gson: Gson = GsonBuilder().apply { 
    // 字段验证以及类型转换
    registerTypeAdapterFactory(Verify.AdapterFactory())
    // Gson asks factories registered later first, so reordering these changes which factory
    // handles a type that several accept.
    registerTypeAdapterFactory(JsonTo.AdapterFactory())
    registerTypeAdapterFactory(SafeIntegerAdapterFactory())
}.create()

/**
 * Also works on null, which Gson serializes as "null".
 */
val Any?.json: String
    get() = gson.toJson(this)

infix fun <T> Class<T>.inflate(json: String): T = gson.fromJson<T>(json, this)

/**
 * JvmName gives Java callers a distinct name for the JsonElement overload.
 */
@JvmName("inflate2") 
infix fun <T> Class<T>.inflate(json: JsonElement): T = gson.fromJson<T>(json, this)

/**
 * The KClass overloads convert to a Java Class and delegate, so every parse goes through the
 * shared gson.
 */
infix fun <T : Any> KClass<T>.inflate(json: String): T = java inflate json

@JvmName("inflate2")
infix fun <T : Any> KClass<T>.inflate(json: JsonElement): T = java inflate json
