package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseExamRecordVO;

/**
 * Contract for loading exam info for a lesson and saving the exam record.
 */
public interface ICourseExamContract$Presenter {
    /**
     * CourseExamPresenterImpl passes roomId on as the provider's courseId argument.
     */
    void loadExamInfo(long roomId, long lessonId);

    void submitExamRecord(CourseExamRecordVO submit);
}
