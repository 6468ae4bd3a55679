/*
 * Logs each proxied call under the DEBUG tag as Declaring.method(args), then forwards it to target
 * by reflection and returns its result; a null args array means a call with no arguments.
 */
package com.callerex.gsl.gslsaascore.utils

import android.util.Log

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

internal class LogInvocationHandler(
    private val target: Any
) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any>?): Any? =
        if (args != null) {
            // SkipLog is read from target's class, so it must annotate the implementing method,
            // not the interface method.
            if (target.javaClass.getMethod(method.name, *method.parameterTypes.copyOf()).getAnnotation(SkipLog::class.java) == null)
                Log.d("DEBUG", "${method.declaringClass.simpleName}.${method.name}(${args.joinToString(",")})")
            method.invoke(target, *args.copyOf())
        } else {
            if (target.javaClass.getMethod(method.name, *method.parameterTypes.copyOf()).getAnnotation(SkipLog::class.java) == null)
                Log.d("DEBUG", "${method.declaringClass.simpleName}.${method.name}()")
            method.invoke(target)
        }
}
