/*
 * The same helpers for Single, carrying the success value T. doOnLifecycle adds hooks only for the
 * lambdas given, and observeOnMain moves callbacks to the main thread. subscribe adapts optional
 * lambdas, and subscribeOnMain chains observeOnMain with a ready observer.
 */
package com.callerex.gsl.common.util

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 支持Kt风格的添加生命周期回调
 */
fun <T : Any> Single<T>.doOnLifecycle(
    onSubscribe: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
): Single<T> {
    var output = this
    if (onSubscribe != null) {
        // The Disposable is ignored; the hook only signals that subscription happened.
        output = output.doOnSubscribe { onSubscribe() }
    }
    if (onSuccess != null) {
        output = output.doOnSuccess(onSuccess)
    }
    if (onError != null) {
        output = output.doOnError(onError)
    }
    return output
}

/**
 * Single统一在UI线程中监听
 */
fun <T : Any> Single<T>.observeOnMain(): Single<T> = observeOn(AndroidSchedulers.mainThread())

/**
 * Kt风格的订阅回调
 */
fun <T : Any> Single<T>.subscribe(
    onSubscribe: (() -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null
) {
    // The Disposable is dropped, so this subscription cannot be cancelled from here.
    return subscribe(object : SingleObserver<T> {
        override fun onSubscribe(d: Disposable) {
            onSubscribe?.invoke()
        }

        override fun onSuccess(data: T) {
            onSuccess?.invoke(data)
        }

        override fun onError(e: Throwable) {
            // Without onError, an error is consumed with no action.
            onError?.invoke(e)
        }
    })
}

/**
 * Single观察在主线程，并订阅回调
 */
fun <T : Any> Single<T>.subscribeOnMain(
    observer: SingleObserver<in T>
) {
    // Only observation moves to the main thread; upstream work keeps whatever scheduler it already
    // has.
    observeOnMain().subscribe(observer)
}
