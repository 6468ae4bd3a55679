/*
 * Fetches a course from the network service and turns the response beans into a read-only tree of
 * course, chapters, lessons and subassemblies. requestCourseData maps each response into
 * CourseImpl, whose init builds its chapters; each chapter builds its lessons, and each lesson
 * builds its subassemblies by matching a type string. Every child keeps the parent that created
 * it, passed as `this` while the parent's init is still running, so a child must only store that
 * reference and never read the parent's properties during construction. Missing bean fields become
 * 0, empty strings or empty lists, so the tree holds no nulls except where a field type allows it.
 */
package com.alrolia.course.provider

import com.alrolia.course.bean.api.course.student.v2.GetCourseByCourseId
import com.alrolia.course.bean.api.course.student.v2.GetCourseByCourseId.ChaptersBean
import com.alrolia.course.bean.api.course.student.v2.GetCourseByCourseId.ChaptersBean.LessonsBean
import com.alrolia.course.bean.api.course.student.v2.GetCourseByCourseId.ChaptersBean.LessonsBean.SubassemblysBean
import com.alrolia.course.bean.api.course.student.v2.GetCourseByCourseId.ChaptersBean.LessonsBean.SubassemblysBean.SubassemblyDetailListBean
import com.alrolia.course.interfaces.APICourse
import com.alrolia.course.interfaces.ExamState
import com.alrolia.course.interfaces.ICourseContract
import com.alrolia.course.interfaces.LessonType
import com.alrolia.course.struct.Course
import com.alrolia.course.struct.Subassembly
import com.alrolia.network.API
import io.reactivex.Single
import kotlin.math.max

object RecordingCourseInfoProvider {

    /**
     * Returns the service's Single unchanged, so the emitted Boolean is exactly what
     * isChapterLocked reports for this chapter id.
     */
    fun isBoughtByChapterId(chapterId: Int): Single<Boolean> =
        API.BUSINESS.create(APICourse::class.java).isChapterLocked(chapterId)

    /**
     * Each emitted response is wrapped in a CourseImpl, which builds the whole tree eagerly in a
     * single pass.
     */
    fun requestCourseData(courseId: Int): Single<Course> =
        API.BUSINESS.create(APICourse::class.java).getCourseByCourseId(courseId)
            .map { CourseImpl(it) }

    /**
     * Copies values out of the bean in init and keeps no reference to it afterwards.
     */
    private class CourseImpl(course: GetCourseByCourseId) : Course {
        override val id: Int
        override val name: String
        override val type: ICourseContract.CourseType
        override val score: Float
        override val progress: Float
        override val isFinished: Boolean
        override val chapters: List<Course.Chapter>
        override val endTime: Long

        init {
            id = course.courseInfo?.courseId ?: 0
            name = course.courseInfo?.courseName ?: ""
            type = ICourseContract.CourseType.fromType(course.courseInfo?.watchType)
            progress = course.courseProcessRate
            score = course.courseMasterLevel
            // Only a haveChapter value of exactly 1 gives true; a missing courseInfo gives false.
            isFinished = course.courseInfo?.haveChapter == 1
            chapters = course.chapters?.map { chapter ->
                RecordingCourseChapterImpl(this, chapter)
            } ?: emptyList()
            course.courseInfo?.courseValidityStart
            endTime = course.courseInfo?.courseValidityEnd ?: 0L
        }
    }

    private class RecordingCourseChapterImpl(
        override val course: Course,
        chapter: ChaptersBean
    ) : Course.Chapter {
        override val id: Int
        override val name: String
        override val progress: Float
        override val order: Int
        override val lessons: List<Course.Chapter.Lesson>
        /**
         * Runs before the init block because initializers run in declaration order. It keeps the
         * ids of lessons whose lockStatus is 1, and a locked lesson without lessonInfo adds a null
         * entry.
         */
        private val lockedLessons = chapter.lessons.orEmpty().filter { it.lockStatus == 1 }.map { it.lessonInfo?.id }

        /**
         * Matches by id alone; for example, a lesson with id 7 counts as locked if any lesson bean
         * in this chapter had lockStatus 1 and lessonInfo.id 7.
         */
        override fun isLocked(lesson: Course.Chapter.Lesson) = lesson.id in lockedLessons

        init {
            id = chapter.chapterInfo?.id ?: 0
            name = chapter.chapterInfo?.chapterName ?: ""

            // Raises negative rates to 0, so -1 becomes 0 while 0.4 stays 0.4; values above 1 are
            // not capped.
            progress = max(0f, chapter.chapterProcessRate)

            order =
                chapter.chapterLockStatus

            // Each lesson receives this chapter as its parent, in the same order as the beans.
            this.lessons =
                chapter.lessons?.map { lesson -> RecordingCourseChapterLessonImpl(this, lesson) } ?: emptyList()
        }
    }

    private class RecordingCourseChapterLessonImpl(
        override val chapter: Course.Chapter,
        lesson: LessonsBean
    ) : Course.Chapter.Lesson {
        override val id: Int
        override val name: String
        override val progress: Float
        override val teacher: String
        override val type: LessonType
        override val duration: Long
        override val watchTime: Long
        override val startTime: Long
        override val endTime: Long
        override val subassemblies: List<Subassembly>

        init {
            id = lesson.lessonInfo?.id ?: 0
            name = lesson.lessonInfo?.itemName ?: ""
            progress = lesson.lessonProcessRate
            teacher = lesson.lessonInfo?.itemTeacherName ?: ""
            type = LessonType.fromTypeAndOrigin(lesson.lessonInfo?.itemType, lesson.lessonInfo?.origin)
            // Without lessonInfo this falls back to the current clock time in milliseconds, read
            // once at construction.
            duration = lesson.lessonInfo?.nowTime ?: System.currentTimeMillis()
            watchTime = lesson.lessonInfo?.itemTeacherUid ?: -1
            startTime = lesson.lessonInfo?.itemStartTime ?: 0
            endTime = lesson.lessonInfo?.itemEndTime ?: 0
            // Matching is exact and case-sensitive. Unrecognized types map to null and mapNotNull
            // drops them, so this list can be shorter than subassemblys while keeping the order of
            // the recognized entries.
            subassemblies = lesson.subassemblys?.mapNotNull { subassembly ->
                when (subassembly.subassemblyType) {
                    "EXCELLENTVIDEO_PLAYBACK" ->
                        PlaybackVideoSubassemblyImpl(this, lesson, subassembly)
                    "EXCELLENTVIDEO" ->
                        MaterialVideosSubassemblyImpl(this, subassembly)
                    "HOMEWORK" ->
                        HomeworkSubassemblyImpl(this, subassembly)
                    "TESTPAPER" ->
                        TestPaperSubassemblyImpl(this, subassembly)
                    "HANDOUT" ->
                        HandoutSubassemblyImpl(this, subassembly)
                    else -> null
                }
            } ?: emptyList()
        }
    }

    /**
     * Acts as its own subassembly and as the only entry in its materials list.
     */
    private class PlaybackVideoSubassemblyImpl(
        override val lesson: Course.Chapter.Lesson,
        lesson2: LessonsBean,
        subassembly: SubassemblysBean
    ) : Subassembly.PlaybackVideo {
        override val id: Int
        override val keyId: Int
        override val name: String
        override val isRequired: Boolean
        override val subassembly = this
        override val materials = listOf(this)

        init {
            id = subassembly.subassemblyId
            keyId = subassembly.id
            name = subassembly.subassemblyName ?: ""
            lesson2.lessonInfo?.itemTeacherName
            // Only the first detail entry is checked; a null or empty detail list gives false.
            this.isRequired = subassembly.subassemblyDetailList?.firstOrNull()?.run {
                finishStatus == 1
            } ?: false
        }
    }

    /**
     * Holds one Video per detail entry, and each Video points back to this container.
     */
    private class MaterialVideosSubassemblyImpl(
        override val lesson: Course.Chapter.Lesson,
        subassembly: SubassemblysBean
    ) : Subassembly.MaterialVideos {
        override val id: Int
        override val keyId: Int
        override val materials: List<Subassembly.MaterialVideos.Video>

        init {
            id = subassembly.subassemblyId
            keyId = subassembly.id
            // `this` is handed over during init, and toMaterialVideo only stores it in the Video's
            // subassembly property.
            materials =
                    subassembly.subassemblyDetailList?.map { toMaterialVideo(this,it) } ?: emptyList()
        }

        /**
         * Builds an anonymous Video whose properties are read from the item once, when the object
         * is created.
         */
        private fun toMaterialVideo(videos: Subassembly.MaterialVideos,item: SubassemblyDetailListBean)
                : Subassembly.MaterialVideos.Video {
            return object : Subassembly.MaterialVideos.Video {
                override val id: Int = item.excellentVideo?.versionId ?: 0
                override val name: String = item.excellentVideo?.name ?: ""

                init {
                    item.excellentVideo?.speaker
                }

                override val resource: String = item.excellentVideo?.url ?: ""
                override val subassembly: Subassembly.MaterialVideos = videos
                /**
                 * Each video decides this from its own detail entry, not from the first entry as
                 * the other subassemblies do.
                 */
                override val isRequired: Boolean = item.finishStatus == 1
            }
        }
    }

    /**
     * state and recordId are var so holders of this object can update them after it is built.
     */
    private class HomeworkSubassemblyImpl(
        override val lesson: Course.Chapter.Lesson,
        subassembly: SubassemblysBean
    ) : Subassembly.Homework {
        override val id: Int
        override val keyId: Int
        override val name: String
        override val isRequired: Boolean
        override val subassembly = this
        override val materials: List<Subassembly.Homework> = listOf(this)
        override var state: Int
        override var recordId: Long

        init {
            id = subassembly.subassemblyId
            keyId = subassembly.id
            recordId = subassembly.recordId
            name = subassembly.subassemblyName ?: ""
            // Reads the status from the first detail's paper record; it is 0 when any link in that
            // chain is missing.
            state = subassembly.subassemblyDetailList?.firstOrNull()?.studentPaperRecord?.status ?: 0
            isRequired = subassembly.subassemblyDetailList?.firstOrNull()?.finishStatus == 1
        }
    }

    private class HandoutSubassemblyImpl(
        override val lesson: Course.Chapter.Lesson,
        subassembly: SubassemblysBean
    ) : Subassembly.Handout {
        override val id: Int
        override val keyId: Int
        override val name: String
        /**
         * Kept private and exposed only through the resource getter below; it is an empty string
         * when uploadAddress is absent.
         */
        private val uploadUrl: String
        override val isRequired: Boolean
        override val subassembly = this
        override val materials = listOf(this)

        init {
            id = subassembly.subassemblyId
            keyId = subassembly.id
            name = subassembly.subassemblyName ?: ""
            uploadUrl = subassembly.uploadAddress ?: ""
            isRequired = subassembly.subassemblyDetailList?.firstOrNull()?.finishStatus == 1
        }

        override val resource: String get() = uploadUrl
    }

    /**
     * Same layout as homework, except that the paper record's status is turned into an ExamState
     * instead of being stored as a raw Int.
     */
    private class TestPaperSubassemblyImpl(
        override val lesson: Course.Chapter.Lesson,
        subassembly: SubassemblysBean
    ) : Subassembly.TestPaper {
        override val id: Int
        override var recordId: Long
        override val keyId: Int
        override val name: String
        override val isRequired: Boolean
        override val subassembly = this
        override val materials = listOf(this)
        override var state: ExamState

        init {
            id = subassembly.subassemblyId
            keyId = subassembly.id
            recordId = subassembly.recordId
            name = subassembly.subassemblyName ?: ""
            isRequired = subassembly.subassemblyDetailList?.firstOrNull()?.finishStatus == 1
            subassembly.subassemblyDetailList?.firstOrNull()?.studentPaperRecord?.score
            // Maps the first detail's paper record status as follows: no detail entry, no record
            // or a null status gives PENDING_PARTICIPATION, 0 gives HAVE_IN_HAND, 2 gives
            // HAS_ENDED, and any other value such as 1 gives UNKNOWN.
            state = when (subassembly.subassemblyDetailList?.firstOrNull()?.run {
                studentPaperRecord?.status
            }) {
                null -> ExamState.PENDING_PARTICIPATION
                0 -> ExamState.HAVE_IN_HAND
                2 -> ExamState.HAS_ENDED
                else -> ExamState.UNKNOWN
            }
        }
    }
}
