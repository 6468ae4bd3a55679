/*
 * Registers runnables on the activity that report Page.ofResume and Page.ofPause under the given
 * name.
 */
package com.alrolia.utils

import com.alrolia.base.BaseActivity
import com.alrolia.report.Page
import com.alrolia.report.Report

object ReportUtils {

    fun setPageStayEvent(
        activity: BaseActivity,
        name: String
    ) {
        activity.addOnResumeAction(Runnable { Report.report(Page.ofResume(activity, name)) })
        activity.addOnPauseAction(Runnable { Report.report(Page.ofPause(activity, name)) })
    }

}
