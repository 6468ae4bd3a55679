/*
 * Loads a lesson's resource list through the provider and shows it in the view, first putting the
 * view into a loading state. A lazily created RequestMutexHelper is checked before each load, and
 * its transformer is composed into the chain. Errors carrying API code 102 end in an empty list,
 * and other errors end in an error message.
 */
package com.alrolia.course.presenter;

import com.alrolia.course.interfaces.ICourseLessonResourceListContract;

import com.alrolia.ajzbase.helper.RequestMutexHelper;
import com.alrolia.ajzbase.interfaces.AObserver;
import com.alrolia.course.bean.CourseLessonResourceVO;
import com.alrolia.course.provider.CourseLessonResourceListProviderImpl;
import com.alrolia.network.APICodeException;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;

public class CourseLessonResourceListPresenterImpl {
    private final ICourseLessonResourceListContract.View view;
    private final ICourseLessonResourceListContract.Provider provider;

    private RequestMutexHelper loadMutex;

    public CourseLessonResourceListPresenterImpl(ICourseLessonResourceListContract.View view) {
        this.view = view;
        this.provider = new CourseLessonResourceListProviderImpl();
    }

    public void loadResources(long courseId, long lessonId) {
        if (loadMutex == null) {
            loadMutex = new RequestMutexHelper();
        }
        // a request of this kind is still running
        if (loadMutex.tryAcquire()) {
            return;
        }
        // This runs only after the mutex check passes, so a call that returns early does not show
        // loading again.
        view.showLoading();
        // No subscribeOn is applied here, so the fetch runs on whatever thread the provider's
        // stream uses; only delivery is moved to the main thread.
        provider.fetchLessonResources(courseId, lessonId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.<List<CourseLessonResourceVO>>bindLifecycle())
                .compose(loadMutex.<List<CourseLessonResourceVO>>createTransformer())
                .subscribe(new AObserver<List<CourseLessonResourceVO>>() {
                    @Override
                    public void onError(Throwable e) {
                        // API code 102 is shown as an empty resource list
                        if (e instanceof APICodeException && ((APICodeException) e).getCode() == 102) {
                            // Code 102 goes through the same showResources path as a successful
                            // load, just with an empty list.
                            view.showResources(Collections.<CourseLessonResourceVO>emptyList());
                        } else {
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(List<CourseLessonResourceVO> data) {
                        view.showResources(data);
                    }
                });
    }
}
