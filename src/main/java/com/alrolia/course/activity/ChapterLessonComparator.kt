package com.alrolia.course.activity

import com.why94.recycler.RecyclerAdapter

class ChapterLessonComparator(c: Class<*>) : RecyclerAdapter.DifferenceComparator<RecordCourseActivity.LessonWrapper>(c) {
    /**
     * Side effect: sets newItem.isLocked, true when oldItem started a group or newItem lost its
     * unlocked state.
     */
    override fun getChangePayload(oldItem: RecordCourseActivity.LessonWrapper, newItem: RecordCourseActivity.LessonWrapper): Any {
        // Carry the flag over from the old item's state before reporting the change
        newItem.isLocked = oldItem.isGroupStart || oldItem.isUnlocked && !newItem.isUnlocked
        return 1
    }

    /**
     * Rows match by lesson id.
     */
    override fun areItemsSame(oldItem: RecordCourseActivity.LessonWrapper, newItem: RecordCourseActivity.LessonWrapper) =
            oldItem.lesson().id == newItem.lesson().id
}
