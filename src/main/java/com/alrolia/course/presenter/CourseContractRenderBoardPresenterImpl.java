/*
 * Sends a render board error report through the provider it creates itself, with the request
 * running on an IO thread and delivery on the main thread. The subscription is bound to the view's
 * lifecycle, and every observer callback is empty, so neither success nor failure reaches the
 * view.
 */
package com.alrolia.course.presenter;

import com.alrolia.course.bean.CourseRenderBoardVO;
import com.alrolia.course.interfaces.ICourseContractRenderBoard;
import com.alrolia.course.provider.CourseContractRenderBoardProviderImpl;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CourseContractRenderBoardPresenterImpl implements ICourseContractRenderBoard.Presenter {

    private ICourseContractRenderBoard.View view;
    private ICourseContractRenderBoard.Provider provider;

    public CourseContractRenderBoardPresenterImpl(ICourseContractRenderBoard.View view) {
        this.view = view;
        this.provider = new CourseContractRenderBoardProviderImpl();
    }

    @Override
    public void reportError(CourseRenderBoardVO vo) {
        // subscribeOn still moves the upstream request onto the IO scheduler even though it comes
        // after observeOn, because RxJava applies subscribeOn wherever it sits in the chain.
        provider.sendErrorReport(vo).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(view.bindLifecycle())
                .subscribe(new SingleObserver<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }
}
