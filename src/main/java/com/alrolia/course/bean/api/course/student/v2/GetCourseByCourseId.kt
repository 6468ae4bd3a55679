/*
 * Models a course-by-id response as a tree of mutable beans with no logic of their own. The top
 * object holds course-level rates, a CourseInfoBean and a chapter list. Each chapter holds its
 * info and lessons, each lesson its info and sub-assemblies, and each sub-assembly a detail list
 * that pairs a paper record with a video. Every field has an initializer, so a value never
 * assigned reads as 0, 0f, 0L, null or -1 instead of failing. Nearly every object and list
 * reference is nullable, so readers must check for a missing branch at each level.
 */
package com.alrolia.course.bean.api.course.student.v2

import androidx.annotation.Keep
import com.alrolia.network.APIvo

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so the field
 * names stay exactly as written; each nested bean carries its own Keep because the annotation
 * covers only the class it marks.
 */
@Keep
class GetCourseByCourseId : APIvo {
    /**
     * courseProcessRate 课程加载进度
     * courseMasterLevel 课程掌握度
     */
    var courseProcessRate: Float = 0f
    var courseMasterLevel: Float = 0f
    /**
     * Stays null until assigned, so callers must null-check before reading any course field.
     */
    var courseInfo: CourseInfoBean? = null
    /**
     * A null list and an empty list are different states here; code that walks chapters should
     * handle both.
     */
    var chapters: List<ChaptersBean>? = null

    @Keep
    class CourseInfoBean : APIvo {
        var rateState: Int = 0
        var courseId: Int = 0
        var subject: Int = 0
        /**
         * Fields typed Any? accept a value of any type without checking, so readers must test or
         * cast before use.
         */
        var totalLiveNum: Any? = null
        var watchType: Int = 0
        var courseType: Any? = null
        var subjectName: String? = null
        var courseName: String? = null
        var courseTypeName: Any? = null
        var courseStartTime: Int = 0
        /**
         * The validity bounds and sysTime are Long while courseStartTime and courseEndTime are
         * Int, so copying between them needs an explicit conversion.
         */
        var sysTime: Long = 0
        var liveProcessNum: Any? = null
        var courseEndTime: Int = 0
        var courseSystem: Int = 0
        var courseSystemName: String? = null
        var courseValidityStart: Long = 0
        var courseValidityEnd: Long = 0
        var haveChapter: Int = 0
    }

    @Keep
    class ChaptersBean : APIvo {
        var chapterLockStatus: Int = 0
        var chapterInfo: ChapterInfoBean? = null
        /**
         * Course, chapter and lesson each store their own rate; nothing here derives one from
         * another or keeps them consistent.
         */
        var chapterProcessRate: Float = 0f
        var lessons: List<LessonsBean>? = null

        @Keep
        class ChapterInfoBean : APIvo {
            var syllabusId: Any? = null
            var courseId: Any? = null
            var chapterName: String? = null
            var id: Int = 0
        }

        @Keep
        class LessonsBean : APIvo {
            var lockStatus: Int = 0
            var lessonInfo: LessonInfoBean? = null
            var subassemblys: List<SubassemblysBean>? = null
            var lessonProcessRate: Float = 0f

            @Keep
            class LessonInfoBean : APIvo {
                var originType: Int = 0
                var origin: Int = 0
                var orderSign: Int = 0
                var examLength: Int = 0
                var itemName: String? = null
                var courseId: Int = 0
                var itemType: Int = 0
                var itemTeacherName: String? = null
                var chapterId: Int = 0
                var itemEndTime: Long = 0
                var id: Int = 0
                var itemStartTime: Long = 0
                /** -1 until the teacher's uid is known */
                var itemTeacherUid: Long = -1L
                var nowTime: Long = 0
            }

            @Keep
            class SubassemblysBean : APIvo {
                var lessonOrigin: Int = 0
                var courseId: Int = 0
                var subassemblyId: Int = 0
                var uploadAddress: String? = null
                var lessonId: Int = 0
                var subassemblyType: String? = null
                var lessonType: Int = 0
                var id: Int = 0
                var subassemblyName: String? = null
                var status: Int = 0
                var updateTime: String? = null
                var createTime: String? = null
                var uploadFlag: Int = 0
                var recordId: Long = 0
                var lessonOrderSign: Int = 0
                /**
                 * Holds the deepest level of the tree, one entry per detail item of this
                 * sub-assembly.
                 */
                var subassemblyDetailList: List<SubassemblyDetailListBean>? = null
                var lessonOriginType: Int = 0

                @Keep
                class SubassemblyDetailListBean : APIvo {
                    var buriedData: Any? = null
                    var finishStatus: Int = 0
                    var studentPaperRecord: StudentPaperRecordBean? = null
                    var excellentVideo: ExcellentVideo? = null

                    /**
                     * Unlike the other nested beans, this is an inner class and does not implement
                     * APIvo; each instance holds a reference to its enclosing
                     * SubassemblyDetailListBean and can only be created through one.
                     */
                    @Keep
                    inner class ExcellentVideo {
                        var subassemblyVersionId: Int = 0
                        var name: String? = null
                        var id: Int = 0
                        var length: Int = 0
                        var md5: String? = null
                        var format: String? = null
                        var versionId: Int = 0
                        var minute: Int = 0
                        var previewImage: String? = null
                        var second: Int = 0
                        var size: Int = 0
                        var url: String? = null
                        var speaker: String? = null
                        var order: Int = 0
                    }

                    @Keep
                    class StudentPaperRecordBean : APIvo {
                        var studentId: Int = 0
                        var answerQuestionCount: Int = 0
                        var updateTime: String? = null
                        var createTime: String? = null
                        var startTime: String? = null
                        var paperVersionId: Int = 0
                        var status: Int = 0
                        var submitTime: String? = null
                        var paperId: Int = 0
                        var rightQuestionCount: Int = 0
                        var questionCount: Int = 0
                        var evaluateTime: String? = null
                        var id: Int = 0
                        /**
                         * Nothing ties score to the counts above; rightQuestionCount 8 with
                         * questionCount 10 does not set or check any score value.
                         */
                        var score: Float = 0f
                    }
                }
            }
        }
    }
}
