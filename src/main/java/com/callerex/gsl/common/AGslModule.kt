/*
 * Base for SDK modules that run an asynchronous Completable setup and teardown, tracked by the
 * initialized flag. Subclasses declare resources through the NonNullRes and NullableRes delegates,
 * which register themselves so recycle can run their recyclers and clear them, and add extra
 * teardown steps with doOnRecycle. Events reach registered handlers through one dynamic proxy,
 * eventer, which fans each call out to a snapshot of the handler list on the main thread. Errors
 * go to the optional callback and to the handlers' onError.
 */
package com.callerex.gsl.common

import android.os.Build
import android.os.Looper
import android.util.Log

import com.callerex.gsl.GslSDK
import com.callerex.gsl.common.util.mainHandler
import com.callerex.gsl.common.util.subscribe

import io.reactivex.Completable

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

abstract class AGslModule<T : IGslEventHandler>(
    val name: String,
    eventHandlerForType: KClass<T>
) : IGslModule<T> {

    companion object {
        const val TAG = "AGslModule"
    }

    /**
     * Set only after the subclass Completable completes and reset at the end of recycle, so a
     * repeated initialize reports success at once without rerunning setup.
     */
    var initialized = false
        private set

    /**
     * Actions run in recycle after the resource recyclers, in the order added; one that throws
     * does not stop the rest.
     */
    fun doOnRecycle(action: ()->Unit){
        recycleActions.add(action)
    }

    /**
     * Filled by each Res constructor, so every delegate a subclass creates is swept by recycle;
     * entries are never removed.
     */
    private val resources = ArrayList<Res<*>>()
    private val recycleActions = ArrayList<()->Unit>()

    /**
     * Registers itself in resources when constructed; on teardown the recycler receives the
     * non-null value before it is cleared.
     */
    open inner class Res<V>(var value: V?, var recycler: ((V) -> Unit)? = null) {
        init {
            resources.add(this)
        }
    }

    inner class NonNullRes<V>(
        value: V? = null,
        finalizer: ((V) -> Unit)? = null,
        private val initializer: () -> V
    ) : Res<V>(value, finalizer) {
        /**
         * Creates the value on first read and caches it; after recycle nulls it, the next read
         * calls initializer again.
         */
        operator fun getValue(thisRef: Any?, property: KProperty<*>): V =
            value ?: initializer().also { value = it }

        inline operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
            this.value = value
        }
    }

    inner class NullableRes<V>(value: V? = null, recycler: ((V) -> Unit)? = null) :
        Res<V>(value, recycler) {
        inline operator fun getValue(thisRef: Any?, property: KProperty<*>): V? = value

        inline operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V?) {
            this.value = value
        }
    }


    /**
     * Subclass setup; its completion marks the module initialized and fires onInitialized on the
     * handlers.
     */
    protected abstract fun initialize(): Completable
    protected open fun recycle(): Completable = Completable.complete()

    final override fun initialize(callback: GslCallback?) {
        if (GslSDK.debug) {
            Log.d("GSL_LOG", "${Thread.currentThread()} : initialize")
        }
        // Already initialized: report success without subscribing again.
        if (initialized) {
            callback?.onSuccess()
        } else {
            initialize().subscribe(onComplete = {
                initialized = true
                eventer.onInitialized()
                callback?.onSuccess()
            }, onError = {
                notifyException(it.asGslException("初始化${name}失败"), callback)
            })
        }
    }

    final override fun recycle(callback: GslCallback?) {
        if (GslSDK.debug) {
            Log.d("GSL_LOG", "${Thread.currentThread()} : recycle")
        }
        if (initialized) {
            recycle().subscribe(onComplete = {
                for (res in resources) {
                    // Null values are skipped; each non-null value goes to its recycler, if any,
                    // then is cleared. This also clears eventHandlersDelegate, so handlers
                    // registered before recycle are dropped and a fresh proxy is built on next
                    // use.
                    res.value?.let { v ->
                        @Suppress("UNCHECKED_CAST")
                        (res.recycler as ((Any?) -> Unit)?)?.invoke(v)
                        res.value = null
                    }
                }
                val exception = GslException("释放资源失败")
                var failed = false
                recycleActions.forEach {
                    try{
                        it.invoke()
                    }catch (e: Exception){
                        failed = true
                        // addSuppressed exists only from API 19, so on older devices the failure
                        // is reported without the causes attached.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                            exception.addSuppressed(e)
                        }
                        e.printStackTrace()
                    }
                }
                initialized = false
                if (failed) {
                    notifyException(exception, callback)
                } else {
                    callback?.onSuccess()
                }
            }, onError = {
                notifyException(it.asGslException(name), callback)
            })
        } else {
            // Not initialized: nothing to tear down, so report success.
            callback?.onSuccess()
        }
    }

    /**
     * Held as a resource, so the proxy is created lazily and is part of the recycle sweep like
     * subclass resources.
     */
    private val eventHandlersDelegate =
        NonNullRes(initializer = {
            ProxyInterfaces(eventHandlerForType.java)
        })
    private val eventHandlers by eventHandlersDelegate
    override fun registerEventHandler(handler: T) {
        eventHandlers.registerInterface(handler)
    }

    override fun unregisterEventHandler(handler: T) {
        eventHandlers.unregisterInterface(handler)
    }

    /**
     * Calling a method on this proxy delivers it to every registered handler.
     */
    val eventer get() = eventHandlers.caller

    open fun notifyException(e: GslException, callback: GslCallback? = null) {
        if (GslSDK.debug) {
            Log.e("GSL_LOG", "${Thread.currentThread()} : notifyException:$e", e)
        }
        // The callback runs on the main thread: posted when called from elsewhere, direct
        // otherwise.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            mainHandler.post { callback?.onFailure(e) }
        } else {
            callback?.onFailure(e)
        }
        eventer.onError(e)
    }

    public override fun toString() = name

    /**
     * Runs action only after a successful initialize; otherwise reports a not-initialized error to
     * the callback and handlers.
     */
    protected fun requestInitialized(callback: GslCallback? = null, action: () -> Unit) {
        if (initialized) {
            action()
        } else {
            notifyException(GslException("${name}未初始化"), callback)
        }
    }

    // Proxy that forwards every call to all registered handlers on the main thread.
    inner class ProxyInterfaces<T : Any>(type: Class<T>) {
        val interfaces = ArrayList<T>()

        constructor(type: KClass<T>) : this(type.java)

        /**
         * Only interfaces whose methods all return void are accepted, since the proxy's invoke
         * returns nothing and cannot give a caller a result.
         */
        init {
            if (!type.isInterface){
                throw IllegalArgumentException("参数handlerClass必须为接口")
            }
            type.methods.find {
                it.returnType !== Void.TYPE
            }?.run {
                throw IllegalArgumentException("参数handlerClass不支持带有返回值的方法")
            }
        }

        @Suppress("UNCHECKED_CAST")
        val caller: T =
            Proxy.newProxyInstance(
                ProxyInterfaces::class.java.classLoader,
                arrayOf(type),
                object : InvocationHandler {
                    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?) {
                        // Off the main thread the whole fan-out is posted to mainHandler and runs
                        // later; on the main thread handlers run before invoke returns.
                        if (Looper.getMainLooper() != Looper.myLooper()) {
                            mainHandler.post(object: Runnable{
                                override fun run() {
                                    // Iterates a copy so handlers can register or unregister
                                    // during dispatch without breaking the loop.
                                    for (listener in ArrayList(interfaces)) {
                                        try {
                                            if (args == null) {
                                                method.invoke(listener)
                                            } else {
                                                method.invoke(listener, *args)
                                            }
                                        } catch (e: Exception) {
                                            // A handler failure is reported through
                                            // notifyException, except while dispatching onError
                                            // itself, where it is only printed so an error cannot
                                            // trigger another onError dispatch.
                                            if (method.name != "onError") {
                                                notifyException(e.asGslException(name))
                                            } else {
                                                e.printStackTrace()
                                            }
                                        }
                                    }
                                }
                            })
                        }else{
                            for (listener in ArrayList(interfaces)) {
                                try {
                                    if (args == null) {
                                        method.invoke(listener)
                                    } else {
                                        method.invoke(listener, *args)
                                    }
                                } catch (e: Exception) {
                                    if (method.name != "onError") {
                                        notifyException(e.asGslException(name))
                                    } else {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                    }
                }
            ) as T

        fun registerInterface(impl: T) {
            interfaces.add(impl)
        }

        fun unregisterInterface(impl: T) {
            interfaces.remove(impl)
        }

        val empty: Boolean get() = interfaces.isEmpty()
    }
}
