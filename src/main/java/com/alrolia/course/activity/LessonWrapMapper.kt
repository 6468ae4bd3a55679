/*
 * RxJava mapping function that wraps a course lesson in a LessonWrapper. It folds the raw type
 * into EXAM, RECORD or GROUP, then sets the group-start and lock flags. State is kept between
 * calls in previousType and previousCompleted, so lessons must arrive in order, and one instance
 * serves one sequence.
 */
package com.alrolia.course.activity

import com.alrolia.course.interfaces.LessonType
import com.alrolia.course.struct.Course
import io.reactivex.functions.Function

class LessonWrapMapper : Function<Course.Chapter.Lesson, RecordCourseActivity.LessonWrapper> {
    override fun apply(it: Course.Chapter.Lesson): RecordCourseActivity.LessonWrapper {
        // Only these four raw types are mapped, the same four that RecordLessonFilter accepts.
        val type = when (it.type) {
            LessonType.EXAM -> LessonType.EXAM
            LessonType.RECORD_MATERIAL, LessonType.RECORD_PLAYBACK -> LessonType.RECORD
            LessonType.GROUP -> LessonType.GROUP
            else -> throw AssertionError()
        }
        val result = RecordCourseActivity.LessonWrapper(it)
        // A change of lesson type after a not fully completed run marks a group start;
        // from then on every following lesson is marked too.
        when {
            previousType == null -> {
                result.isGroupStart = false
                previousCompleted = it.progress >= 1
                previousType = type
            }

            previousType == type -> {
                result.isGroupStart = false
                previousCompleted = previousCompleted && it.progress >= 1
            }

            // For example, a RECORD lesson at progress 1 followed by an EXAM is not a group start,
            // and tracking restarts with EXAM.
            previousCompleted -> {
                result.isGroupStart = false
                previousCompleted = it.progress >= 1
                previousType = type
            }

            else -> {
                result.isGroupStart = true
                previousType = LessonType.UNKNOWN
            }
        }
        // A lesson at progress exactly 1f, or one that is unlocked, is never locked.
        result.isLocked = it.progress != 1f && !result.isUnlocked
        return result
    }

    private var previousType: LessonType? = null
    private var previousCompleted = false
}
