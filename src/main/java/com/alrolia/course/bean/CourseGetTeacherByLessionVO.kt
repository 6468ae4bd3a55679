/*
 * Teacher id and name for a lesson, defaulting to -1 and empty.
 */
package com.alrolia.course.bean

import androidx.annotation.Keep
import com.alrolia.network.APIvo

@Keep
class CourseGetTeacherByLessionVO : APIvo {
    var teacherUid: Long = -1L
    var name: String = ""
}
