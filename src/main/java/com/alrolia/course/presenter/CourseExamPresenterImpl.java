/*
 * Loads exam information and submits exam records through the provider, running each request on an
 * IO thread and passing results to the view on the main thread. Each operation has its own
 * RequestMutexHelper, created on first use; its tryAcquire result decides whether a call returns
 * early, and its transformer is composed into that operation's chain. Subscriptions follow the
 * view's lifecycle through bindLifecycle.
 */
package com.alrolia.course.presenter;

import com.alrolia.course.interfaces.ICourseExamContract;

import com.alrolia.APPNetworkException;
import com.alrolia.ajzbase.helper.RequestMutexHelper;
import com.alrolia.ajzbase.interfaces.AObserver;
import com.alrolia.course.bean.CourseExamInfoVO;
import com.alrolia.course.bean.CourseExamRecordVO;
import com.alrolia.course.provider.CourseExamProviderImpl;
import com.alrolia.network.APICodeException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseExamPresenterImpl implements ICourseExamContract.Presenter {
    private ICourseExamContract.View view;
    private ICourseExamContract.Provider provider;

    private RequestMutexHelper loadMutex;

    private RequestMutexHelper submitMutex;

    public CourseExamPresenterImpl(ICourseExamContract.View view) {
        this.view = view;
        this.provider = new CourseExamProviderImpl();
    }

    @Override
    public void loadExamInfo(long cid, long lid) {
        // Created lazily and kept for later calls, so every load shares one helper;
        // submitExamRecord uses a separate one, and a pending load does not stop a submit.
        if (loadMutex == null) {
            loadMutex = new RequestMutexHelper();
        }
        // a request of this kind is still running
        if(loadMutex.tryAcquire()){
            return;
        }
        provider.fetchExamInfo(cid, lid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<CourseExamInfoVO>bindLifecycle())
                .compose(loadMutex.<CourseExamInfoVO>createTransformer())
                .subscribe(new AObserver<CourseExamInfoVO>() {
                    @Override
                    public void onError(Throwable e) {
                        // Only APPNetworkException is reported with code 403; APICodeException and
                        // every other error use -1. In each case the exception's message is passed
                        // through unchanged.
                        if (e instanceof APICodeException) {
                            view.showLoadError(-1, e.getMessage());
                        }
                        else if (e instanceof APPNetworkException) {
                            view.showLoadError(403, e.getMessage());
                        }
                        else {
                            view.showLoadError(-1, e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(CourseExamInfoVO obj) {
                        view.showExamInfo(obj);
                    }
                });
    }

    @Override
    public void submitExamRecord(CourseExamRecordVO submit) {
        if (submitMutex == null) {
            submitMutex = new RequestMutexHelper();
        }
        // a request of this kind is still running
        if(submitMutex.tryAcquire()){
            return;
        }
        provider.saveExamRecord(submit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<Long>bindLifecycle())
                .compose(submitMutex.<Long>createTransformer())
                .subscribe(new AObserver<Long>() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Unlike loading, submit errors are not split by type: every failure goes
                        // to the view with code -1 and its message.
                        view.showSubmitError(-1, throwable.getMessage());
                    }

                    @Override
                    public void onSuccess(Long recordId) {
                        // The Long emitted by saveExamRecord is handed to the view as the saved
                        // record's id.
                        view.showRecordId(recordId);
                    }
                });
    }
}
