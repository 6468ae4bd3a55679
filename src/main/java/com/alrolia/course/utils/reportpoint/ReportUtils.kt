package com.alrolia.course.utils.reportpoint

import android.content.Context
import com.alrolia.course.bean.CourseRecordDataConfigVO
import com.alrolia.report_dataprogram.report.AJZReporter
import com.blankj.utilcode.util.SPUtils

/**
 * Buried-point records of the course screens (tag "record2"), read back through
 * /api/course/communal/getBuriedPointData. They go out through AJZReporter (API.DATA):
 * reportDefault to /data/api/record/useraction, reportWatching to /data/api/record/userwatching.
 */
object ReportUtils {

    fun reportDefault(context: Context, config: CourseRecordDataConfigVO.ConfigVO, ext: CourseRecordDataConfigVO.Ext1VO) {
        report(config, ext, false)
    }

    /**
     * Nothing is sent while either part is missing.
     */
    fun reportWatching(context: Context, config: CourseRecordDataConfigVO.ConfigVO?, ext: CourseRecordDataConfigVO.Ext1VO?) {
        if (config != null && ext != null) {
            report(config, ext, true)
        }
    }

    /**
     * Starts a new reporter session with a new sid, so later records do not carry the finished one's.
     */
    fun init() {
        AJZReporter.startSession()
    }

    private fun report(config: CourseRecordDataConfigVO.ConfigVO, ext: CourseRecordDataConfigVO.Ext1VO, watching: Boolean) {
        AJZReporter.setEventType(config.et)
        AJZReporter.setTag(config.tag)
        AJZReporter.setUrl(config.url)
        AJZReporter.setObjectId(config.oid)
        AJZReporter.setObjectType(config.ot)
        AJZReporter.setExt1(ext.toString())
        // Agency (box) students report under their agency, as CommonBusinessDataPresenterImpl does.
        if (5 == SPUtils.getInstance("AJZ_SESSION_SP").getInt("USER_TYPE")) {
            AJZReporter.setBundleName("user_box")
            AJZReporter.setChannel(SPUtils.getInstance("AJZ_SESSION_SP").getInt("AGENCY_ID").toString())
        } else {
            AJZReporter.setBundleName("appss")
            AJZReporter.setChannel("0")
        }
        AJZReporter.reportData(watching)
    }
}
