/*
 * Fetches one course's lesson statistics from the network and adapts the response into the
 * read-only Course model, with nested chapter and lesson objects. getCourseInfo requests the stats
 * and maps each emitted response into a CourseImpl, whose constructor builds every chapter, and
 * each chapter builds its own lessons. Each level keeps a reference to its parent, and missing
 * response values fall back to zero, empty strings or a field's default.
 */
package com.alrolia.course.provider

import com.alrolia.course.bean.api.course.student.v2.GetCourseLessonStatByCourseId
import com.alrolia.course.interfaces.APICourse
import com.alrolia.course.interfaces.ExamState
import com.alrolia.course.interfaces.ICourseContract.CourseType
import com.alrolia.course.interfaces.LessonType
import com.alrolia.course.struct.Course
import com.alrolia.course.struct.CourseField
import com.alrolia.course.struct.LessonField
import com.alrolia.course.struct.Subassembly
import com.alrolia.course.struct.courseLiveProcessNum
import com.alrolia.course.struct.courseTotalLiveNum
import com.alrolia.course.struct.lessonExamState
import com.alrolia.course.struct.lessonHaveContent
import com.alrolia.course.struct.lessonHaveHandout
import com.alrolia.course.struct.lessonPaperSubassemblyKeyId
import com.alrolia.course.struct.lessonPaperVersionId
import com.alrolia.course.struct.lessonScore
import com.alrolia.network.API
import io.reactivex.Single

object SimpleCourseInfoProvider {
    /**
     * A new service object is created on every call, and a failed request reaches subscribers as
     * an error without the mapping step running.
     */
    fun getCourseInfo(courseId: Int): Single<Course>
            = API.BUSINESS.create(APICourse::class.java)
                .getCourseLessonStat(courseId)
                .map(::CourseImpl)

    private class CourseImpl(course: GetCourseLessonStatByCourseId): Course {
        // Missing courseInfo gives id 0 and an empty name instead of a failure, so a partial
        // response still produces a Course.
        override val id: Int = course.courseInfo?.courseId ?: 0
        override val name: String = course.courseInfo?.courseName ?: ""
        override val type: CourseType = CourseType.fromType(course.courseInfo?.watchType)
        private val progressRate: Float = course.courseProcessRate
        private val masterLevel: Float = course.courseMasterLevel
        // True only when haveChapter is exactly 1; a null courseInfo or a value such as 2 gives
        // false.
        private val haveChapter: Boolean = course.courseInfo?.haveChapter == 1
        // Chapters receive this before endTime and fieldValues are initialised, so chapter and
        // lesson constructors may only store the parent, not read its properties.
        override val chapters: List<Course.Chapter> =
            course.chapters?.map { RecordingCourseChapterImpl(this, it) } ?: listOf()

        init {
            // courseValidityStart is read but not used
            course.courseInfo?.courseValidityStart
        }

        override val endTime: Long = course.courseInfo?.courseValidityEnd ?: 0

        // When the response leaves a value null, the entry uses the field's own default, which is
        // also what getFieldValue returns for fields absent from the map.
        private val fieldValues: Map<CourseField<*>, Any> = mapOf(
            courseTotalLiveNum to (course.courseInfo?.totalLiveNum ?: courseTotalLiveNum.value),
            courseLiveProcessNum to (course.courseInfo?.liveProcessNum ?: courseLiveProcessNum.value)
        )
        override val progress: Float
            get() = progressRate

        override val score: Float
            get() = masterLevel

        override val isFinished: Boolean
            get() = haveChapter

        // Looks the field up in fieldValues and otherwise returns its default; the unchecked cast
        // holds only because each key is stored with a value of its own type.
        override fun <T> getFieldValue(field: CourseField<T>): T
                = (fieldValues[field] ?: field.value) as T
    }

    private class RecordingCourseChapterImpl(
        override val course: Course,
        chapter: GetCourseLessonStatByCourseId.ChaptersBean
    ): Course.Chapter {
        override val id: Int = chapter.chapterInfo?.id ?: 0
        override val name: String = chapter.chapterInfo?.chapterName ?: ""

        /**
         * Negative rates are clamped, so -1 becomes 0 while 0.4 stays 0.4; lesson and course
         * progress are not clamped.
         */
        private val progressRate: Float = maxOf(0f, chapter.chapterProcessRate)
        override val lessons: List<Course.Chapter.Lesson> = chapter.lessons?.map { RecordingCourseChapterLessonImpl(this, it) } ?: emptyList()
        private var position = 0
        override val order: Int
            get() = position
        override val progress: Float
            get() = progressRate
    }

    private class RecordingCourseChapterLessonImpl(
        override val chapter: Course.Chapter,
        lesson: GetCourseLessonStatByCourseId.ChaptersBean.LessonsBean
    ): Course.Chapter.Lesson {
        override val id: Int = lesson.lessonInfo?.id ?: 0
        override val name: String = lesson.lessonInfo?.itemName ?: ""

        private val progressRate: Float = lesson.lessonProcessRate
        override val progress: Float
            get() = progressRate

        private val teacherUid: Long = lesson.lessonInfo?.itemTeacherUid ?: 0
        private val teacherName: String = lesson.lessonInfo?.itemTeacherName ?: ""
        override val teacher: String
            get() = teacherName
        override val watchTime: Long
            get() = teacherUid

        override val type: LessonType = LessonType.fromTypeAndOrigin(
            lesson.lessonInfo?.itemType,
            lesson.lessonInfo?.origin
        )
        /**
         * Starts empty and mutable; nothing in this class adds to it.
         */
        override val subassemblies: ArrayList<Subassembly> = arrayListOf()
        private val nowTime: Long = lesson.lessonInfo?.nowTime ?: System.currentTimeMillis()
        override val duration: Long
            get() = nowTime

        override val startTime: Long = lesson.lessonInfo?.itemStartTime ?: 0
        override val endTime: Long = lesson.lessonInfo?.itemEndTime ?: 0

        /**
         * Flags become true for any value other than 0, so a haveContent of 2 counts as content;
         * the exam state uses the field default only when lessonInfo itself is missing.
         */
        private val fieldValues: Map<LessonField<*>, Any> = mapOf(
            lessonPaperVersionId to lesson.paperVersionId,
            lessonHaveContent to (lesson.haveContent != 0),
            lessonHaveHandout to (lesson.haveHandout != 0),
            lessonExamState to (lesson.lessonInfo?.let { ExamState.fromType(it.examState) } ?: lessonExamState.value),
            lessonScore to lesson.score,
            lessonPaperSubassemblyKeyId to lesson.paperSubassemblyKeyId
        )

        /**
         * Same lookup as the course's getFieldValue: a field outside these six returns
         * field.value.
         */
        override fun <T> getFieldValue(field: LessonField<T>): T
                = (fieldValues[field] ?: field.value) as T
    }
}
