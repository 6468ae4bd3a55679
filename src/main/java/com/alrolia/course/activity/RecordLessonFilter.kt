/*
 * RxJava predicate that keeps only record-material, record-playback, group and exam lessons, the
 * types LessonWrapMapper can map.
 */
package com.alrolia.course.activity

import com.alrolia.course.interfaces.LessonType
import com.alrolia.course.struct.Course
import io.reactivex.functions.Predicate

internal object RecordLessonFilter : Predicate<Course.Chapter.Lesson> {
    override fun test(it: Course.Chapter.Lesson) = when (it.type) {
        LessonType.RECORD_MATERIAL, LessonType.RECORD_PLAYBACK,
        LessonType.GROUP, LessonType.EXAM -> true
        else -> false
    }

}
