/*
 * Declares the shared field keys, compiled into a class named CourseKt, that callers pass to
 * getFieldValue on a course or lesson. Each key carries its type and a starting value such as 0,
 * false or ExamState.UNKNOWN.
 */
@file:JvmName("CourseKt")

package com.alrolia.course.struct

import com.alrolia.course.interfaces.ExamState

val maxTimeToScoreLesson: CourseField<Int> = CourseField(0)
val chartLessonsFilterType: CourseField<Int> = CourseField(0)

//课时最后一次满分时间
val lastScoredTime: LessonField<Int> = LessonField(0)
//课时最后一次满分次数
val lastScoredCount: LessonField<Int> = LessonField(0)
val isRevisionEnabled: LessonField<Boolean> = LessonField(false)
val isTeacherCommentReady: LessonField<Boolean> = LessonField(false)
//课时结果
val lessonExamState: LessonField<ExamState> = LessonField(ExamState.UNKNOWN)
//课时评分记录
val chartScore: LessonField<Float> = LessonField(0F)

//直播进度：已上/总直播课节数
val courseLiveProcessNum: CourseField<Int> = CourseField(0)
/**
 * Paired with courseLiveProcessNum to give the attended/total live count, for example 3 of 10.
 */
val courseTotalLiveNum: CourseField<Int> = CourseField(0)
//课节是否有学习内容（作业/讲义）、是否有讲义
val lessonHaveContent: LessonField<Boolean> = LessonField(false)
val lessonHaveHandout: LessonField<Boolean> = LessonField(false)
//考试课节的试卷
val lessonPaperVersionId: LessonField<Long> = LessonField(0L)
val lessonPaperSubassemblyKeyId: LessonField<Long> = LessonField(0L)
val lessonScore: LessonField<Float> = LessonField(0F)
