/*
 * Wraps an object in a dynamic proxy for one interface, so each call is logged through GslLog.d
 * and forwarded to the object. An exception thrown by the call is reported and swallowed, and the
 * proxy returns null, or zero for primitive returns.
 */
package com.callerex.gsl.utils

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

/***
 * 为对象生成接口守护代理，
 * 调用经由代理转发到原对象，调用出现异常时上报并返回 null（基本类型返回其默认值）
 *
 * 如果传入的不是接口，直接返回原对象
 */
fun <T: Any> daemon(target: T, interfaces: KClass<T>): T{
    // A KClass that is not an interface cannot be proxied, so the target is returned unwrapped.
    if(! interfaces.java.isInterface){
        GslLog.report(e = null, log = {
            "$interfaces" + "不是接口,无法生成守护代理"
        }); return target
    }
    return Proxy.newProxyInstance(target.javaClass.classLoader, arrayOf<Class<*>>(interfaces.java), object : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
            return try {
                if(args == null){
                    GslLog.d {
                        "invoke ${target}.${method.name}()"
                    }
                    method.invoke(target)
                }else {
                    GslLog.d {
                        "invoke ${target}.${method.name}(${args.joinToString(",")})"
                    }
                    method.invoke(target, *args)
                }
            }catch (e: Exception){
                // Method.invoke wraps the target's own exception in an InvocationTargetException,
                // so that wrapper is what gets reported.
                GslLog.report(e)
                primitiveDefault(method.returnType)
            }
        }
    }) as T
}

/**
 * A primitive return cannot be null, so each primitive maps to its zero and every other type gets
 * null.
 */
private fun primitiveDefault(type: Class<*>): Any? = when (type) {
    Boolean::class.javaPrimitiveType -> false
    Char::class.javaPrimitiveType -> '\u0000'
    Byte::class.javaPrimitiveType -> 0.toByte()
    Short::class.javaPrimitiveType -> 0.toShort()
    Int::class.javaPrimitiveType -> 0
    Long::class.javaPrimitiveType -> 0L
    Float::class.javaPrimitiveType -> 0f
    Double::class.javaPrimitiveType -> 0.0
    else -> null
}
