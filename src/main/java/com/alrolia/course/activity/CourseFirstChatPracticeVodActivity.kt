/*
 * Adds to the chat playback screen a one-time jump to the first question. Each showQuestions call
 * finds the earliest push time among the questions. Only on the first call does it move playback
 * there, in whole seconds. Later calls still scan but never seek.
 */
package com.alrolia.course.activity

import android.content.Context
import android.os.Bundle
import com.alrolia.course.bean.CourseLessonQuestionPushVO

open class CourseFirstChatPracticeVodActivity : CourseChatPracticeVodActivity() {

    private var firstPush = true

    override fun showQuestions(questionPushList: List<CourseLessonQuestionPushVO>) {
        super.showQuestions(questionPushList)

        var min = 0.toLong()
        val size = questionPushList.size
        for (i in 0 until size) {
            val relativePustAtOfMs = questionPushList[i].relativePustAtOfMs
            // min of 0 means unset, so the first item always replaces it. Pushes 5000, 3000, 8000
            // give 3000 and a seek to second 3. An empty list seeks to 0.
            if (0.toLong() == min || min > relativePustAtOfMs) {
                min = relativePustAtOfMs
            }
        }

        if (firstPush) {
            firstPush = false

            setLastPosition(min / 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    class Builder : CourseChatPracticeVodActivity.Builder {
        constructor(context: Context) : super(context, CourseFirstChatPracticeVodActivity::class.java)

    }

}
