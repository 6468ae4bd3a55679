/*
 * Kotlin helpers for Completable. doOnLifecycle adds side-effect hooks only for the lambdas given.
 * observeOnMain moves later callbacks to the Android main thread. subscribe wraps optional lambdas
 * in a CompletableObserver.
 */
package com.callerex.gsl.common.util

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 支持Kt风格的添加生命周期回调
 */
fun Completable.doOnLifecycle(
    onSubscribe: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null,
): Completable {
    var output = this
    if (onSubscribe != null) {
        // The Disposable is ignored; the hook only signals that subscription happened.
        output = output.doOnSubscribe { onSubscribe() }
    }
    if (onComplete != null) {
        output = output.doOnComplete(onComplete)
    }
    if (onError != null) {
        output = output.doOnError(onError)
    }
    return output
}

/**
 * Completable统一在UI线程中监听
 */
fun Completable.observeOnMain(): Completable = observeOn(AndroidSchedulers.mainThread())

/**
 * Kt风格的订阅回调
 */
fun Completable.subscribe(
    onSubscribe: (() -> Unit)? = null,
    onComplete: (() -> Unit)? = null,
    onError: ((Throwable) -> Unit)? = null
) {
    // The Disposable is not kept, so this subscription cannot be cancelled from here.
    return subscribe(object : CompletableObserver {
        override fun onSubscribe(d: Disposable) {
            onSubscribe?.invoke()
        }

        override fun onComplete() {
            onComplete?.invoke()
        }

        // Without onError, an error is consumed with no action.
        override fun onError(e: Throwable) {
            onError?.invoke(e)
        }
    })
}
