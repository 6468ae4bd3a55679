/*
 * Contract for tracking playback records. The presenter takes reports tagged with a ReportState,
 * sent at once or after a delay, and an oid/ot record target. The provider fetches VOD data for
 * oid and ot lists with an optional tag. The view supplies the URL and receives record extension
 * data.
 */
package com.alrolia.course.interfaces

import com.alrolia.commonbase.interfaces.IRxLifecycleView
import com.alrolia.course.bean.CourseRecordDataConfigVO
import com.alrolia.course.bean.CourseVodDataResultVO

import io.reactivex.Single

interface ICourseTrackingContract {
    interface View : IRxLifecycleView {
        fun fillRecordExt(ext: CourseRecordDataConfigVO.Ext1VO?)

        fun getUrl(): String?
    }

    interface Provider {
        fun fetchVodData(
            oidList: List<String>,
            otList: List<String>,
            tag: String?
        ): Single<CourseVodDataResultVO>

    }

    interface Presenter {
        fun report(state: ReportState)

        fun reportDelayed(state: ReportState, delay: Long)
        fun setUpdateListener(listener: UpdateVodRecordPositionListener)

        fun setRecordTarget(oid: String?, ot: String?)
    }

    /**
     * Callback that receives a new record position.
     */
    interface UpdateVodRecordPositionListener {
        fun onPositionUpdate(position: Long)
    }

    enum class ReportState {
        START, UPDATE, CANCEL, IMMEDIATE, RESET, DESTROY
    }
}
