package com.alrolia.network

import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The stream is bound to the lifecycle before switching threads, so the observer runs on the main
 * thread until the lifecycle ends it.
 */
fun <T : Any> Single<T>.subscribeOnMain(lifecycle: LifecycleProvider<*>, observer: SingleObserver<in T>) =
        compose(lifecycle.bindToLifecycle<T>()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)

/**
 * The token comes after the switch to the main thread, so a newer request also drops a result that
 * is already on its way there.
 */
fun <T : Any> Single<T>.subscribeOnMain(transformer: RequestToken, observer: SingleObserver<in T>) =
        observeOn(AndroidSchedulers.mainThread()).compose(transformer as SingleTransformer<T, T>).subscribe(observer)

/**
 * This returns an unsubscribed Single, and nothing runs until the caller subscribes.
 */
fun <T : Any> Single<T>.doOnSuccessOnMain(lifecycle: LifecycleProvider<*>, consumer: (T) -> Unit) =
        compose(lifecycle.bindToLifecycle<T>()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess(consumer::invoke)!!
