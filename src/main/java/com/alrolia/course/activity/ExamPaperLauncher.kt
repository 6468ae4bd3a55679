/*
 * Serves as a (Context, Intent) callback for an exam paper. It first has RecordCourseActivity open
 * the lesson with this paper, then starts the intent for a result. On result code 1, the paper
 * becomes HAS_ENDED and the activity is told the test paper finished.
 */
package com.alrolia.course.activity

import android.content.Context
import android.content.Intent
import com.alrolia.course.interfaces.ExamState
import com.alrolia.course.struct.Course
import com.alrolia.course.struct.Subassembly
import com.alrolia.utils.StartForResultListener

internal class ExamPaperLauncher constructor(private val activity: RecordCourseActivity,
                                             private val lesson: Course.Chapter.Lesson,
                                             private val data: Subassembly.TestPaper) : (Context, Intent) -> Unit {
    override fun invoke(context: Context, intent: Intent) {
        RecordCourseActivity.openLesson(activity, activity, lesson, data, false)
        activity.startActivityForResult(intent, ExamResultListener())
    }

    private inner class ExamResultListener : StartForResultListener {
        override fun onResult(resultCode: Int, intent: Intent?) {
            // Any other result code leaves the paper's state as it was and notifies nothing.
            if (resultCode == 1) {
                data.setState2(ExamState.HAS_ENDED)
                RecordCourseActivity.onTestPaperFinished(activity, lesson, data)
            }
        }
    }

}
