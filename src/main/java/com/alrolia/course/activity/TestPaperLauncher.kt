/*
 * Serves as a (Context, Intent) callback that starts a test-paper screen for a result. On result
 * code 1 with a returned intent, the record id extra is stored on the paper and its state becomes
 * HAS_ENDED. The activity is then told this lesson's paper finished. It does not open the lesson
 * first.
 */
package com.alrolia.course.activity

import android.content.Context
import android.content.Intent
import com.alrolia.course.interfaces.ExamState
import com.alrolia.course.struct.Course
import com.alrolia.course.struct.Subassembly
import com.alrolia.utils.StartForResultListener

internal class TestPaperLauncher constructor(private val activity: RecordCourseActivity,
                                             private val data: Subassembly.TestPaper,
                                             private val lesson: Course.Chapter.Lesson) : (Context, Intent) -> Unit {
    override fun invoke(context: Context, intent: Intent) {
        activity.startActivityForResult(intent, TestPaperResultListener())
    }

    private inner class TestPaperResultListener : StartForResultListener {
        override fun onResult(resultCode: Int, intent: Intent?) {
            println(">>>>>>>>>>>>>>>>>>>>>$resultCode,$intent")
            if (resultCode == 1 && intent != null) {
                // If the record_id extra is missing, 0 is stored.
                data.setRecordId(intent.getLongExtra("record_id", 0L))
                data.setState2(ExamState.HAS_ENDED)
                RecordCourseActivity.onTestPaperFinished(activity, lesson, data)
            }
        }
    }
}
