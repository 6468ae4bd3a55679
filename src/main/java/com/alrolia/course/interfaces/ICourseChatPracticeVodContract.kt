/*
 * Contract for a lesson's chat replay. The provider loads the lesson's teacher and pages of room
 * chat messages. The view receives the messages together with student info, a whitelist of ids and
 * the teacher, or else an error.
 */
package com.alrolia.course.interfaces

import com.alrolia.commonbase.interfaces.IRxLifecycleView
import com.alrolia.course.bean.CourseGetTeacherByLessionVO
import com.alrolia.course.bean.CourseLiveChatInfoBeanVO
import com.alrolia.course.bean.CourseLiveStudentInfoVO

import io.reactivex.Single

interface ICourseChatPracticeVodContract {
    interface View : IRxLifecycleView {
        fun showChatData(
            data: List<CourseLiveChatInfoBeanVO>,
            student: CourseLiveStudentInfoVO,
            whiteList: List<Long>,
            teacher: CourseGetTeacherByLessionVO
        )

        fun showChatError(t: Throwable)
    }

    interface Provider {
        /**
         * The teacher is looked up by lesson id, while chat messages are looked up by room id.
         */
        fun loadTeacher(lessonId: Long): Single<CourseGetTeacherByLessionVO>
        /**
         * The isDesc flag chooses the message order; fromIndex and pageSize pass through unchanged.
         */
        fun loadChatMessages(
            roomId: Long,
            isDesc: Boolean,
            fromIndex: Int,
            pageSize: Int
        ): Single<List<CourseLiveChatInfoBeanVO>>
    }
}
