/*
 * Tracks how far a lesson video has been watched and reports it. After setRecordTarget stores the
 * record key, setUpdateListener fetches the saved record through the provider on an IO thread. It
 * parses the entry for that key on the main thread and hands the last position, or 0 on failure,
 * to the listener. Playback events then arrive through reportDelayed: START stores the start
 * position and starts a timer whose finish calls uploadRecord. That method merges the view's
 * current position into recordExt and sends it with config through ReportUtils. startTime,
 * maxTime, interval and recordExt are shared by these steps across uploads.
 */
package com.alrolia.course.presenter

import android.content.Context
import android.text.TextUtils
import com.alrolia.course.bean.CourseRecordDataConfigVO
import com.alrolia.course.bean.CourseVodDataResultVO
import com.alrolia.course.interfaces.ICourseTrackingContract
import com.alrolia.course.provider.CourseTrackingProviderImpl
import com.alrolia.course.utils.TimerSecondsUtils
import com.alrolia.course.utils.reportpoint.ReportUtils
import com.google.gson.Gson
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.google.gson.JsonParseException

class CourseTrackingPresenterImpl(view: ICourseTrackingContract.View) : ICourseTrackingContract.Presenter {
    /**
     * Record tag sent with both the fetch and each upload; it stays null until setRecordTarget
     * sets it.
     */
    private var tag: String? = null
    private var oid: String? = null
    private var ot: String? = null
    private var startTime: Long = 0
    private var maxTime: Long = 0
    /**
     * Record parsed from the fetch result and later reused as the upload payload; the view fills
     * it before every upload.
     */
    private var recordExt: CourseRecordDataConfigVO.Ext1VO? = null
    /**
     * Seconds reported by the last timer tick, sent with each upload as the interval.
     */
    private var interval: Int = 0
    private var positionListener: ICourseTrackingContract.UpdateVodRecordPositionListener? = null

    private var eventType = "watch"

    /**
     * One config instance is reused for every upload, and uploadRecord overwrites its fields each
     * time.
     */
    private var config: CourseRecordDataConfigVO.ConfigVO? = CourseRecordDataConfigVO.ConfigVO()

    private val timer = TimerSecondsUtils(timerInterval)
    private var _View: ICourseTrackingContract.View?
    private var _Provider: ICourseTrackingContract.Provider?

    init {
        _View = view
        _Provider = CourseTrackingProviderImpl()

        // Each tick stores its seconds count, and when the timer finishes the current position is
        // uploaded.
        timer.setListener(object : TimerSecondsUtils.OnTimerListener {
            override fun onTick(seconds: Int) {
                interval = seconds
            }

            override fun onFinished() {
                uploadRecord()
            }
        })
    }

    private fun requestVodData() {
        // setRecordTarget must run before this request, because oid, ot and tag are read here.
        val oidList = listOf(oid.toString())
        val otList = listOf(ot.toString())
        _Provider!!.fetchVodData(oidList, otList, tag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(_View?.bindLifecycle<CourseVodDataResultVO>())
                .subscribe(object : SingleObserver<CourseVodDataResultVO> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // Gson syntax errors extend JsonParseException, so a malformed entry still
                    // gives the listener position 0.
                    override fun onSuccess(data: CourseVodDataResultVO) {
                        try {
                            applyVodData(data)
                        } catch (e: JsonParseException) {
                            positionListener?.onPositionUpdate(0L)
                            e.printStackTrace()
                        }

                    }

                    // Network or mapping errors also fall back to position 0, so the listener
                    // still gets an answer.
                    override fun onError(e: Throwable) {
                        positionListener?.onPositionUpdate(0L)
                    }
                })
    }

    /**
     * 解析返回的数据
     */
    private fun applyVodData(vodDataVO: CourseVodDataResultVO) {
        val data = vodDataVO.value
        if (data == null || data.isEmpty()) {
            recordExt = CourseRecordDataConfigVO.Ext1VO()
            positionListener?.onPositionUpdate(0L)
        } else {
            // Entries are keyed by oid and ot joined with a colon, so oid 12 and ot 3 read key
            // 12:3. A missing or empty entry gives an empty record.
            val content = data[oid + ":" + ot] as String?
            recordExt = if (!TextUtils.isEmpty(content)) {
                Gson().fromJson(content, CourseRecordDataConfigVO.Ext1VO::class.java)
            } else {
                CourseRecordDataConfigVO.Ext1VO()
            }
            // A null parse result, as Gson gives for a JSON null, resumes at 0. Otherwise lastTime
            // becomes both the listener's position and the start of the first segment.
            startTime = if (recordExt == null) 0 else recordExt!!.lastTime
            positionListener?.onPositionUpdate(startTime)
        }
    }

    /**
     * Setting the listener starts the fetch, so the listener is in place before any result can
     * arrive.
     */
    override fun setUpdateListener(listener: ICourseTrackingContract.UpdateVodRecordPositionListener) {
        this.positionListener = listener
        requestVodData()
    }

    override fun setRecordTarget(oid: String?, ot: String?) {
        this.oid = oid
        this.ot = ot
        this.tag = "record2"
    }

    override fun report(state: ICourseTrackingContract.ReportState) {
        reportDelayed(state, 0L)
    }

    /**
     * timeStamp is read only for START and UPDATE, where it becomes the segment start; report
     * passes 0.
     */
    override fun reportDelayed(state: ICourseTrackingContract.ReportState, timeStamp: Long) {
        when (state) {
            ICourseTrackingContract.ReportState.START -> startTracking(timeStamp)
            ICourseTrackingContract.ReportState.UPDATE -> setStartTime(timeStamp)
            ICourseTrackingContract.ReportState.CANCEL -> cancelTimer()
            ICourseTrackingContract.ReportState.IMMEDIATE -> reportImmediately()
            ICourseTrackingContract.ReportState.RESET -> resetTimer()
            ICourseTrackingContract.ReportState.DESTROY -> destroy()
        }
    }

    private fun reportImmediately() {
        uploadRecord()
    }

    private fun resetTimer() {
        timer.reset()
    }

    /**
     * 上报视频播放打点
     */
    private fun uploadRecord() {
        config?.let {
            it.et = eventType
            it.tag = tag
            it.url = _View?.getUrl()
            it.oid = oid
            it.ot = ot
        }
        if (recordExt == null) {
            recordExt = CourseRecordDataConfigVO.Ext1VO()
        }
        // The view fills the current playback values, lastTime among them, which the steps below
        // compare.
        _View?.fillRecordExt(recordExt!!)
        // A backward seek can leave lastTime below startTime. Clamping keeps the segment
        // non-negative, so startTime 45 and lastTime 20 report a start of 20.
        if (recordExt!!.lastTime - startTime < 0) {
            startTime = recordExt!!.lastTime
        }
        if (recordExt!!.lastTime > maxTime) {
            maxTime = recordExt!!.lastTime
        }
        // Reports this segment's start, then moves startTime to lastTime so the next upload
        // continues from here. With startTime 30 and lastTime 45 this sends start 30 and keeps 45
        // for next time, and maxTime becomes 45 if it was lower.
        recordExt?.startTime = startTime
        startTime = recordExt!!.lastTime
        recordExt?.maxTime = maxTime
        recordExt?.setInterval(interval.toLong())
        recordExt?.isFinished = true
        // The view must also be a Context, because this cast throws otherwise.
        ReportUtils.reportWatching(_View as Context, config, recordExt)
    }

    /**
     * Moves the start of the current segment without uploading, so the next upload measures from
     * timeStamp.
     */
    private fun setStartTime(timeStamp: Long) {
        this.startTime = timeStamp
    }

    private fun destroy() {
        timer.stop()
        ReportUtils.init()
    }

    /**
     * 开始上报个定时
     */
    private fun startTracking(timeStamp: Long) {
        // The start position is stored before the timer runs, so the first upload measures from
        // timeStamp.
        startTime = timeStamp
        timer.start()
    }

    private fun cancelTimer() {
        timer.stop()
    }

    companion object {
        /**
         * 默认十秒间隔上传记录
         */
        private val timerInterval = 10
    }
}
