/*
 * Lesson resource listing: the Provider emits the resources for a course and lesson id as one
 * Observable list, and the View shows a loading state, that list, or an error message.
 */
package com.alrolia.course.interfaces;

import com.alrolia.commonbase.interfaces.IRxLifecycleView;
import com.alrolia.course.bean.CourseLessonResourceVO;
import io.reactivex.Observable;
import java.util.List;

public interface ICourseLessonResourceListContract {
    interface Provider {
        Observable<List<CourseLessonResourceVO>> fetchLessonResources(long courseId, long lessonId);
    }

    interface View extends IRxLifecycleView {
        void showResources(List<CourseLessonResourceVO> resources);

        void showError(String message);

        void showLoading();
    }
}
