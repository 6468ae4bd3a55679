/*
 * A typed key that carries one value, read back by Course.getFieldValue.
 */
package com.alrolia.course.struct

class CourseField<out T>(val value: T) {
}
