package com.alrolia.course.event

/**
 * @desc   课程完成进度改变事件
 */
class CourseProgressChangeEvent(val courseId: Int, val progress: Float)
