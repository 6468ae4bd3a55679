/*
 * Takes the Boolean lock flag from a loading-popup observer and either passes a message to
 * ToastUtils.a or starts learning in the given RecordCourseActivity.
 */
package com.alrolia.course.activity

import android.content.Context
import com.alrolia.listener.LoadingPopupsObserver
import com.blankj.utilcode.util.ToastUtils

class ContinueHistoryLearnObserver(
        context: Context,
        private val activity: RecordCourseActivity
) : LoadingPopupsObserver<Any>(context) {
    public override fun handleResult(o: Any?) {
        // A null or non-Boolean result throws at this cast.
        handleLockState(o as Boolean)
    }

    override fun handleError(e: Throwable) {
        ToastUtils.a(e.message)
    }

    private fun handleLockState(locked: Boolean) {
        if (locked) {
            ToastUtils.a("任务未解锁，解锁后方可学习")
        } else {
            RecordCourseActivity.startLearning(activity)
        }
    }

}
