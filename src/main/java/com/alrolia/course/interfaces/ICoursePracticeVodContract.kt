package com.alrolia.course.interfaces

import com.alrolia.commonbase.interfaces.IRxLifecycleView
import com.alrolia.course.bean.CourseLessonQuestionPushVO
import com.alrolia.course.bean.CourseLessonVodInfoVO

import io.reactivex.Single

interface ICoursePracticeVodContract {
    interface View : IRxLifecycleView {
        fun showVodUrl(url: String?)

        fun showQuestions(questions: List<CourseLessonQuestionPushVO>)

        fun showError(t: Throwable)
    }

    interface Provider {

        /**
         * Both ids are nullable, so implementations must accept a missing room or lesson id.
         */
        fun loadVodInfo(roomId: Long?, lessonId: Long?): Single<CourseLessonVodInfoVO>
    }

    interface Presenter {
        /**
         * Starts loading the lesson's video and question pushes.
         */
        fun loadLesson(lessonId: Long)

        fun getExerciseId(): Long
    }
}
