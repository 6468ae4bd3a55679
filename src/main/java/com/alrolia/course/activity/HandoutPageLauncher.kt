/*
 * Serves as a (Context, Intent) callback that opens a lesson's handout page for a result. The
 * handout is reported to the activity before the intent starts. A result code of 1 has the
 * activity start the material page after this handout.
 */
package com.alrolia.course.activity

import android.content.Context
import android.content.Intent
import com.alrolia.course.struct.Course
import com.alrolia.course.struct.Subassembly
import com.alrolia.utils.StartForResultListener

internal class HandoutPageLauncher constructor(private val activity: RecordCourseActivity,
                                               private val lesson: Course.Chapter.Lesson,
                                               private val handout: Subassembly.Handout) : (Context, Intent) -> Unit {
    override operator fun invoke(context: Context, intent: Intent) {
        // The handout is reported as learnt before its page starts, so it counts whether or not a
        // result arrives.
        activity.reportMaterialClick(activity, lesson, handout, true)
        activity.startActivityForResult(intent, HandoutResultListener())
    }

    private inner class HandoutResultListener : StartForResultListener {
        override fun onResult(resultCode: Int, intent: Intent?) {
            // Any other result code ends the flow here, with no further call on the activity.
            if (resultCode == 1) {
                activity.startNextMaterialPage(lesson, handout)
            }
        }
    }
}
