/*
 * A typed key that carries one value, read back by Lesson.getFieldValue.
 */
package com.alrolia.course.struct

class LessonField<out T>(val value: T) {
}
