package com.alrolia.course.interfaces;

import io.reactivex.Observable;

public interface ICoursePracticeRecordContract$Provider {
    /**
     * Emits a plain Object, so callers can only tell success from failure.
     */
    Observable<Object> savePracticeRecord(String souTid, long prodChaId, int souTypId);
}
