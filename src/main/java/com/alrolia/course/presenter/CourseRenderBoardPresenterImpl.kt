/*
 * Sends a board-render request for a CourseRenderBoardVO and discards the outcome. renderBoard
 * subscribes on io, observes on the main thread and is bound to the view's lifecycle, with empty
 * success and error handlers, so the view is never told whether rendering succeeded.
 */
package com.alrolia.course.presenter

import com.alrolia.course.bean.CourseRenderBoardVO
import com.alrolia.course.interfaces.ICourseRenderBoardContract
import com.alrolia.course.provider.CourseRenderBoardProviderImpl
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 类的用途：渲染板书处理类
 */
class CourseRenderBoardPresenterImpl(private var view: ICourseRenderBoardContract.View) : ICourseRenderBoardContract.Presenter {
    override fun renderBoard(boardVO: CourseRenderBoardVO) {
        // 请求结果不做处理
        provider!!.requestRenderBoard(boardVO)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .compose(view.bindLifecycle<Any>())
            .subscribe(object : SingleObserver<Any> {
                override fun onSubscribe(d: Disposable) {}

                override fun onSuccess(o: Any) {}

                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Declared below renderBoard but assigned in init during construction, so it is set before
     * renderBoard can be called.
     */
    private var provider: ICourseRenderBoardContract.Provider? = null

    init {
        provider = CourseRenderBoardProviderImpl()
    }
}
