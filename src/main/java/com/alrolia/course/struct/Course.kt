/*
 * Describes a course as a read-only tree in which a course holds chapters, each chapter holds
 * lessons and each lesson holds subassemblies, with each child keeping a reference back to its
 * parent. Extra per-course and per-lesson values are read through typed field keys passed to
 * getFieldValue.
 */
package com.alrolia.course.struct

import com.alrolia.course.interfaces.ICourseContract
import com.alrolia.course.interfaces.ID
import com.alrolia.course.interfaces.LessonType

//课程
interface Course: ID {

    interface Chapter: ID {

        interface Lesson: ID {

            /**
             * Returns the value carried by the key itself, so unless this is overridden every
             * lesson gives the same result for a given field.
             */
            fun <T> getFieldValue(field: LessonField<T>): T {
                return field.value
            }

            //章节标识
            val chapter: Chapter

            //课次名称
            val name: String

            //教师
            val teacher: String

            //课次开始时间
            val startTime: Long

            //课次结束时间
            val endTime: Long

            //课次类型
            val type: LessonType
            val duration: Long

            /**
             * These are the ordered parts of the lesson, and each one points back here through its
             * lesson property.
             */
            val subassemblies: List<Subassembly>

            //当前进度
            val progress: Float

            val watchTime: Long
        }

        //章节名称
        val name: String

        //章节顺序
        val order: Int

        //章节所属课程
        val course: Course

        //当前进度
        val progress: Float

        //章节下课次列表
        val lessons: List<Lesson>

        //课次是否未解锁
        fun isLocked(lesson: Lesson): Boolean = false
    }

    fun <T> getFieldValue(field: CourseField<T>): T {
        return field.value
    }

    //课程名称
    val name: String

    val type: ICourseContract.CourseType

    //课程评分
    val score: Float

    //当前进度
    val progress: Float

    //课程结束时间
    val endTime: Long

    //是否已完结
    val isFinished: Boolean

    //课程下章节列表
    val chapters: List<Chapter>
}
