/*
 * Binds a reactive stream to a lifecycle and lets each new request routed through one token cancel
 * the one before it. The stored Disposable is shared by all three apply overloads, so an
 * Observable, a Single and a Completable sent through the same token also cancel each other. The
 * field is cleared when an Observable completes or fails, when a Single emits either result, and
 * when a Completable fails. A token therefore belongs to one stream of requests whose older
 * results are no longer wanted.
 */
package com.alrolia.network

import com.trello.rxlifecycle3.LifecycleProvider
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable

class RequestToken(private val lifecycle: LifecycleProvider<*>) : ObservableTransformer<Any, Any>, SingleTransformer<Any, Any>, CompletableTransformer {

    private var disposable: Disposable? = null

    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = upstream
            .compose(lifecycle.bindToLifecycle<Any>())
            .doOnSubscribe { disposable?.dispose(); disposable = it }
            .doOnEach(object : Observer<Any> {
                override fun onComplete() {
                    disposable?.dispose()
                    disposable = null
                }

                override fun onError(e: Throwable) {
                    disposable?.dispose()
                    disposable = null
                }

                override fun onSubscribe(d: Disposable) {
                    disposable?.dispose()
                    disposable = d
                }

                override fun onNext(t: Any) {
                }
            })!!

    override fun apply(upstream: Single<Any>): SingleSource<Any> = upstream
            .compose(lifecycle.bindToLifecycle<Any>())
            .doOnSubscribe { disposable?.dispose(); disposable = it }
            .doOnEvent { _, _ -> disposable?.dispose(); disposable = null }!!

    override fun apply(upstream: Completable): CompletableSource = upstream
            .compose(lifecycle.bindToLifecycle<Any>())
            .doOnSubscribe { disposable?.dispose(); disposable = it }
            .doOnError { disposable?.dispose(); disposable = null }!!
}
