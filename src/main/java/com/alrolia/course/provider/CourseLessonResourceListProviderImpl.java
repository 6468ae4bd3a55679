/*
 * Supplies the resource list of a course lesson by building the APICourse service on each call and
 * returning its Observable without caching or mapping.
 */
package com.alrolia.course.provider;

import com.alrolia.course.interfaces.ICourseLessonResourceListContract;

import com.alrolia.course.bean.CourseLessonResourceVO;
import com.alrolia.course.interfaces.APICourse;
import com.alrolia.network.API;

import io.reactivex.Observable;

import java.util.List;

/**
 * Pass-through: lesson resources come straight from getStudentLessonTaskList, with courseId first,
 * then lessonId.
 */
public class CourseLessonResourceListProviderImpl implements ICourseLessonResourceListContract.Provider {

    @Override
    public Observable<List<CourseLessonResourceVO>> fetchLessonResources(long courseId, long lessonId) {
        return API.BUSINESS.create(APICourse.class).getStudentLessonTaskList(courseId, lessonId);
    }
}
