/*
 * Retrofit declarations for course endpoints returning RxJava Single or Observable streams, plus
 * the request object for the paged v2 my-courses list.
 */
package com.alrolia.course.interfaces;

import androidx.annotation.Keep;

import com.alrolia.course.bean.CourseLessonResourceVO;
import com.alrolia.course.bean.api.course.student.v2.GetCourseByCourseId;
import com.alrolia.course.bean.api.course.student.v2.GetCourseLessonStatByCourseId;
import com.alrolia.network.APIvo;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface APICourse {
    @GET("api/course/student/v2/getCourseByCourseId")
    Single<GetCourseByCourseId> getCourseByCourseId(@Query("courseId") int courseId); // 根据课程id获取课程信息

    @GET("api/course/student/v2/chapterLocked")
    Single<Boolean> isChapterLocked(@Query("chapterId") int chapterId);

    /**
     * Takes long ids, whereas the other calls here take an int courseId, and emits the list
     * through an Observable rather than a Single.
     */
    @GET("api/course/getStudentLessonTaskList")
    Observable<List<CourseLessonResourceVO>> getStudentLessonTaskList(@Query("courseId") long courseId,
                                                                      @Query("lessonId") long lessonId);

    @GET("api/course/student/v2/getCourseLessonStatByCourseId")
    Single<GetCourseLessonStatByCourseId> getCourseLessonStat(@Query("courseId") int courseId);

    // 获取我的课程列表，v2
    @Keep
    class ApiCourseStudentV2MyCoursesRequestVO implements APIvo {
        public final int rateState = 3;
        public final int currentPageNo;                // 页码
        public final int pageSize;                    // 页大小
        public final Integer subject = null;        // 科目
        public final Integer courseSystem = null;    // 课程类别

        public ApiCourseStudentV2MyCoursesRequestVO(int currentPageNo, int pageSize) {
            this.currentPageNo = currentPageNo;
            this.pageSize = pageSize;
        }
    }
}
