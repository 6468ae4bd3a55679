/*
 * Saves a practice record through the practice-record provider and reports either success or a
 * failure code to the view. A request mutex helper that is created once and reused is checked
 * before each submission, and its transformer is composed around the request.
 */
package com.alrolia.course.presenter;

import com.alrolia.ajzbase.helper.RequestMutexHelper;
import com.alrolia.ajzbase.interfaces.AObserver;
import com.alrolia.course.interfaces.ICoursePracticeRecordContract;
import com.alrolia.course.provider.CoursePracticeRecordProviderImpl;
import com.alrolia.network.APICodeException;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class CoursePracticeRecordPresenterImpl implements ICoursePracticeRecordContract.Presenter {

    private ICoursePracticeRecordContract.View mView;
    private RequestMutexHelper mMutexHelper = null;

    private ICoursePracticeRecordContract.Provider mProvider;
    public CoursePracticeRecordPresenterImpl(ICoursePracticeRecordContract.View mView) {
        this.mView = mView;
        mProvider = new CoursePracticeRecordProviderImpl();
    }

    @Override
    public void submitPracticeRecord(String questionIds, long exerciseId, final int pushId) {
        // The helper is created on first use and shared by later calls.
        if (mMutexHelper == null) {
            mMutexHelper = new RequestMutexHelper();
        }
        // When tryAcquire returns true, the method returns without sending a request.
        if (mMutexHelper.tryAcquire()) {
            return;
        }
        // Results are delivered on the main thread and bound to the view's lifecycle, with the
        // mutex transformer composed last.
        mProvider.savePracticeRecord(questionIds, exerciseId, pushId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mView.bindLifecycle())
                .compose(mMutexHelper.createTransformer())
                .subscribe(new AObserver<Object>() {
                    @Override
                    public void onComplete() {
                        mView.showSaveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure without an API code, such as a network error, is reported
                        // with code -1.
                        mView.showSaveError(e instanceof APICodeException ? ((APICodeException) e).getCode() : -1, e.getMessage());
                    }
                });
    }
}
