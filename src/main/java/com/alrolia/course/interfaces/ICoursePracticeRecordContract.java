package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;

import io.reactivex.Observable;

public interface ICoursePracticeRecordContract {
    interface Presenter {
        /**
         * Provider.savePracticeRecord takes the same value types in the same order: String, long, int.
         */
        void submitPracticeRecord(String type, long prodChaId, int result);
    }

    interface Provider {
        /**
         * Emits a plain Object, so callers can only tell success from failure.
         */
        Observable<Object> savePracticeRecord(String souTid, long prodChaId, int souTypId);
    }

    interface View extends IRxLifecycleView {
        void showSaveSuccess();

        void showSaveError(int code, String message);
    }
}
