package com.alrolia.course.provider;

import com.alrolia.course.interfaces.APIPractice;
import com.alrolia.course.interfaces.ICoursePracticeRecordContract;
import com.alrolia.network.API;

import io.reactivex.Observable;

/**
 * Saving a record goes through generateExerciseId, with questionIds, exerciseId and pushId
 * passed unchanged.
 */
public class CoursePracticeRecordProviderImpl implements ICoursePracticeRecordContract.Provider {
    @Override
    public Observable<Object> savePracticeRecord(String questionIds, long exerciseId, int pushId) {
        return API.BUSINESS.create(APIPractice.class).generateExerciseId(questionIds,
                exerciseId,
                pushId);
    }
}
