package com.alrolia.course.interfaces;

import com.alrolia.course.bean.CourseLessonResourceVO;

import io.reactivex.Observable;

import java.util.List;

public interface ICourseLessonResourceListContract$Provider {
    /**
     * The presenter shows a failure with API code 102 as an empty list, not as an error.
     */
    Observable<List<CourseLessonResourceVO>> fetchLessonResources(long courseId, long lessonId);
}
