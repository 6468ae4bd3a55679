package com.alrolia.course.interfaces;

public interface ICoursePracticeRecordContract$Presenter {
    /**
     * Provider.savePracticeRecord takes the same value types in the same order: String, long, int.
     */
    void submitPracticeRecord(String type, long prodChaId, int result);
}
