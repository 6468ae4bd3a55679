/*
 * Serves as one observer for RxJava Observable, Single and Completable streams and mirrors the
 * stream's lifecycle on an optional OverlayLayout: subscribing shows a loading overlay, an error
 * shows an error overlay whose retry action calls retry(), and completion or success hides the
 * overlay. The final callbacks route into overridable hooks in a fixed order, ending with
 * onTerminated.
 */
package com.alrolia.listener

import com.alrolia.view.OverlayLayout
import com.alrolia.view.overlay.LoadingOverlay
import com.alrolia.view.overlay.ThrowableOverlay
import io.reactivex.CompletableObserver
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * 附带默认加载逻辑的观察者
 *
 * 默认将数据 [Observable]、[Single]、[Completable] 的生命周期包装在 [LoadingOverlay] 中
 */
abstract class LoadingViewObserver<T> @JvmOverloads constructor(
    private val overlay: OverlayLayout?,
    private val loadingMessage: String? = "加载中"
) : Observer<T>, SingleObserver<T>, CompletableObserver {

    final override fun onComplete() {
        overlay?.hideOverlay()
        onCompleted()
        onTerminated()
    }

    /**
     * The error overlay replaces the loading one rather than hiding it, so the error stays visible
     * after onTerminated.
     */
    final override fun onError(e: Throwable) {
        overlay?.showOverlay(createErrorOverlay(e))
        handleError(e)
        onTerminated()
    }

    final override fun onSubscribe(disposable: Disposable) {
        overlay?.showOverlay(createLoadingOverlay(loadingMessage))
        onStarted()
    }

    /**
     * For a Single the value is handled before the overlay is hidden, then onCompleted and
     * onTerminated run, in the same order as onComplete.
     */
    final override fun onSuccess(t: T & Any) {

        this.handleValue(t)

        overlay?.hideOverlay()

        onCompleted()

        onTerminated()
    }

    /**
     * Each emitted item goes to handleValue while the loading overlay stays up until onComplete or
     * onError arrives.
     */
    final override fun onNext(t: T & Any) {
        this.handleValue(t)
    }

    /**
     * 加载结束（成功或失败）后调用
     */
    protected open fun onTerminated() {

    }

    /**
     * 开始后调用
     *
     * 重写此方法以开始特定逻辑
     */
    protected open fun onStarted() {

    }

    /**
     * 收到结果时调用
     *
     */
    protected open fun handleValue(t: T) {

    }

    /**
     * 创建错误覆盖物
     */
    open fun createErrorOverlay(e: Throwable): ThrowableOverlay {
        return ThrowableOverlay(
            throwable = e,
            retry = {
                this.retry()
            }
        )
    }

    /**
     * 创建加载覆盖物
     *
     * @param message 加载信息
     */
    open fun createLoadingOverlay(message: String?): LoadingOverlay {
        return LoadingOverlay(name = message)
    }

    /**
     * 处理错误
     *
     * 重写此方法以处理错误
     */
    protected open fun handleError(e: Throwable) {

    }

    /**
     * 加载成功后调用
     *
     * 重写此方法以处理结果
     */
    protected open fun onCompleted() {

    }

    /**
     * 重试
     *
     * 重写此方法以实现重试逻辑
     */
    protected abstract fun retry()
}
