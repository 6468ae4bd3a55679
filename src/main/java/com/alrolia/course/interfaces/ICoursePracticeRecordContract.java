/*
 * Splits saving a practice record three ways: Presenter takes the submission, Provider returns the
 * save as an Observable, and the lifecycle-bound View shows success or a coded error.
 */
package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;

import io.reactivex.Observable;

public interface ICoursePracticeRecordContract {
    interface Presenter {
        void submitPracticeRecord(String questionIds, long exerciseId, int pushId);
    }

    interface Provider {
        Observable<Object> savePracticeRecord(String questionIds, long exerciseId, int pushId);
    }

    interface View extends IRxLifecycleView {
        void showSaveSuccess();

        void showSaveError(int code, String message);
    }
}
