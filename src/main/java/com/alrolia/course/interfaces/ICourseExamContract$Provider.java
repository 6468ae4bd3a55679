package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseExamInfoVO;
import com.alrolia.course.bean.CourseExamRecordVO;

import io.reactivex.Observable;

public interface ICourseExamContract$Provider {
    Observable<CourseExamInfoVO> fetchExamInfo(long courseId, long lessonId);

    /**
     * Emits the saved record's id, which the presenter passes to showRecordId.
     */
    Observable<Long> saveExamRecord(CourseExamRecordVO record);
}
