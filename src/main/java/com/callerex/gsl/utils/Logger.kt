/*
 * Returns a dynamic proxy for the given interface that logs each call's method name and arguments,
 * then forwards the call to the receiver and returns its result. Unlike daemon, exceptions are not
 * caught.
 */
package com.callerex.gsl.utils

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

fun <T: Any> T.logger(interfaces: KClass<T>): T{
    return Proxy.newProxyInstance(javaClass.classLoader, arrayOf<Class<*>>(interfaces.java), object : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? {
            // A call to a method with no parameters arrives with null args.
            return if(args == null){
                GslLog.d {
                    "invoke ${this@logger}.${method.name}()"
                }
                method.invoke(this@logger)
            }else {
                GslLog.d {
                    "invoke ${this@logger}.${method.name}(${args.joinToString(",")})"
                }
                method.invoke(this@logger, *args)
            }

        }
    }) as T
}
