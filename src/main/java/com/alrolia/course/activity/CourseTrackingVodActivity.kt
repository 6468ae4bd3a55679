/*
 * Plays a lesson recording on demand, resumes from a stored position and reports playback progress
 * through a tracking presenter. onBuilderReady keeps the Builder, creates the presenter and arms a
 * use-supervision timer. onInitFinished then asks the presenter for the stored position, and its
 * callback saves it and calls loadVod to hand the resource URL to the player. onPrepared seeks to
 * that position and onStarted reports START. Later player events send IMMEDIATE followed by RESET,
 * CANCEL or DESTROY, and a running-time overtime blocks playback behind a tips dialog until the
 * user confirms.
 */
package com.alrolia.course.activity

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.FrameLayout
import com.alrolia.ajzbase.utils.Toasts
import com.alrolia.course.R
import com.alrolia.course.bean.CourseRecordDataConfigVO
import com.alrolia.course.interfaces.ICourseTrackingContract
import com.alrolia.course.presenter.CourseTrackingPresenterImpl
import com.alrolia.course.view.tips.CourseVodUseManagerTips
import com.alrolia.helper.ViewHolder
import com.alrolia.utils.UseSupervision
import com.alrolia.video.AliVideoPlayer
import com.alrolia.video.VideoPlayer
import com.alrolia.video.widget.VideoCompleteWidget
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.trello.rxlifecycle3.LifecycleTransformer
import java.util.Objects

/**
 * The player is built from the application context returned by Utils.getApp(), not from this
 * activity.
 */
open class CourseTrackingVodActivity : VideoActivity<AliVideoPlayer>(
    AliVideoPlayer(Utils.getApp()),
    R.layout.course_video_activity), ICourseTrackingContract.View {

    /**
     * views is set in onInitView, while builder and mDataPresenter are set in onBuilderReady;
     * every presenter call below depends on onBuilderReady having run first.
     */
    private lateinit var views: Views
    private lateinit var builder: Builder
    private lateinit var mDataPresenter: ICourseTrackingContract.Presenter

    //播放记录
    private var lastPosition = 0L
    /**
     * Becomes true after START is first reported, so onStarted takes the stored-position branch at
     * most once.
     */
    private var record = false
    /**
     * Set only when a non-empty URL reaches the player; retryPlayback uses it to choose between
     * full re-initialisation and a plain retry.
     */
    private var isVodUrl = false
    private lateinit var mUseManagerTips: CourseVodUseManagerTips
    /**
     * Kept only so fillRecordExt can write the current rate into the record.
     */
    private var playSpeed = 1F
    /**
     * 40 * 1000 * 60 = 2,400,000 ms, the threshold passed to every setOvertimeListener call.
     */
    private val time = 40 * 1000 * 60L
    //本地使用督察
    private var supervision: UseSupervision = UseSupervision.newInstance()

    /**
     * When offline it shows the error and returns before the record target and listener are set,
     * so loadVod never runs; retryPlayback re-enters here while no URL has been set.
     */
    override fun onInitFinished() {
        super.onInitFinished()
        if (!NetworkUtils.isConnected()) {
            showVideoError(Throwable(getString(R.string.course_vod_network_could_not_connect)))
            return
        }
        mDataPresenter.setRecordTarget(builder.getOid(), builder.getOt())
        mDataPresenter.setUpdateListener(object :
            ICourseTrackingContract.UpdateVodRecordPositionListener {
            // currentPosition is in seconds; onPrepared multiplies it by 1000.
            override fun onPositionUpdate(currentPosition: Long) {
                lastPosition = currentPosition
                loadVod()
            }
        })
    }

    override fun onInitLayout() {
        super.onInitLayout()
        mUseManagerTips = CourseVodUseManagerTips(this)
        // requireNonNull throws if the dialog has no window yet.
        BarUtils.setNavBarVisibility(Objects.requireNonNull<Window>(mUseManagerTips.window), false)
        mUseManagerTips.setDismissListener(object : CourseVodUseManagerTips.OnDismissListener {
            override fun onConfirm() {
                resumeAfterTips()
            }
        })
    }

    override fun onInitView() {
        super.onInitView()
        views = Views()
    }

    /**
     * Until a URL has been loaded, a retry redoes the toolbar and the network and record lookup;
     * afterwards it defers to the base retry.
     */
    override fun retryPlayback() {
        if (!isVodUrl) {
            initToolbar()
            onInitFinished()
        } else {
            super.retryPlayback()
        }
    }

    /**
     * The pending report is flushed first, then the timer is reset so timing restarts from the new
     * place.
     */
    override fun onSeekPreview(player: VideoPlayer, progress: Long) {
        super.onSeekPreview(player, progress)
        mDataPresenter.report(ICourseTrackingContract.ReportState.IMMEDIATE)
        mDataPresenter.report(ICourseTrackingContract.ReportState.RESET)
    }

    protected fun setLastPosition(lastPosition: Long) {
        this.lastPosition = lastPosition
    }

    protected fun startSupervision() {
        supervision.start()
    }

    /**
     * Example: lastPosition 125 s gives 125000 ms, and seeking goes to 124000. A value of 1 s
     * gives 1000, which is not above 1000, so it stays at 1000; 0 stays 0.
     */
    override fun onPrepared(player: VideoPlayer) {
        super.onPrepared(player)
        // resume one second before the recorded position
        var currentPosition = lastPosition * 1000
        if (currentPosition > 1000) {
            currentPosition -= 1000
        }
        // While the error view is shown, only the position is stored; otherwise seekToPosition
        // also reports START.
        if (isErrorShown) {
            setCurrentPosition(currentPosition)
        } else {
            seekToPosition(currentPosition)
        }
    }

    protected fun resetSupervision() {
        supervision.reset()
    }

    override fun onStarted(player: VideoPlayer) {
        super.onStarted(player)
        // If the stored second is ahead of the player's current second, START is reported with the
        // stored value. Example: lastPosition 300 and current 12000 ms give 12 < 300, so 300 is
        // reported. Otherwise the current second is used.
        if (!record && lastPosition > player.info?.current!! / 1000) {
            mDataPresenter.reportDelayed(ICourseTrackingContract.ReportState.START, lastPosition)
            record = true
            supervision.resume()
            return
        }

        //一下计时播放
        val state = ICourseTrackingContract.ReportState.START
        mDataPresenter.reportDelayed(state, player.info?.current!! / 1000)
        record = true
        supervision.resume()
    }

    open fun loadVod() {
        if (!builder.getResource().isNullOrEmpty()) {
            playVodUrl(builder.getResource())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the shared UseSupervision singleton, which is a different object from the
        // supervision field made by newInstance.
        UseSupervision.getInstance().reset()
    }

    override fun onDestroy() {
        super.onDestroy()
        supervision.stop()
        mUseManagerTips.dismiss()
        // Flushes the pending report before the DESTROY report.
        mDataPresenter.report(ICourseTrackingContract.ReportState.IMMEDIATE)
        mDataPresenter.report(ICourseTrackingContract.ReportState.DESTROY)
    }

    override fun onPause() {
        super.onPause()
        supervision.pause()
    }

    override fun onResume() {
        // super.onResume always runs; while the use tips block playing, the player is paused again.
        // Supervision resumes either way.
        super.onResume()
        if (!isAllowPlay()) {
            player.pause()
        }
        supervision.resume()
    }


    /**
     * Hides the navigation bar again each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            BarUtils.setNavBarVisibility(this, false)
        }
    }

    override fun onBuilderReady(builder: VideoActivity.Builder) {
        super.onBuilderReady(builder)
        // The cast throws ClassCastException if the activity was started by a plain
        // VideoActivity.Builder.
        this.builder = builder as Builder
        mDataPresenter = CourseTrackingPresenterImpl(this)

        UseSupervision.getInstance().reset()
        supervision.setOvertimeListener(time, object : UseSupervision.OvertimeListener {
            override fun onOvertime(currentMillis: Long) {
                pauseForUseTips()
            }
        })
    }

    /**
     * On an empty URL only a toast is shown and isVodUrl stays false, so retryPlayback runs the
     * full init again.
     */
    protected fun playVodUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            player.setDataSource(AliVideoPlayer.UrlSource(url))
            isVodUrl = true
        } else {
            Toasts.showToastById(R.string.course_lesson_vod_not_generated_desc)
        }
    }

    /**
     * i is in milliseconds; the UPDATE report carries the target in seconds, so 90500 ms is
     * reported as 90.
     */
    override fun seekTo(player: VideoPlayer, i: Long) {
        super.seekTo(player, i)
        mDataPresenter.report(ICourseTrackingContract.ReportState.IMMEDIATE)
        mDataPresenter.reportDelayed(ICourseTrackingContract.ReportState.UPDATE, i / 1000)
    }

    /**
     * Flushing then cancelling stops progress timing while paused; supervision pauses alongside.
     */
    override fun onPaused(player: VideoPlayer) {
        super.onPaused(player)
        mDataPresenter.report(ICourseTrackingContract.ReportState.IMMEDIATE)
        mDataPresenter.report(ICourseTrackingContract.ReportState.CANCEL)
        supervision.pause()
    }

    private fun seekToPosition(position: Long) {
        player.seekTo(position)
        // Reports START with the seek target in seconds, so 124000 ms is reported as 124.
        mDataPresenter.reportDelayed(ICourseTrackingContract.ReportState.START, position / 1000)
    }

    /**
     * The new rate is kept for fillRecordExt, then the report timer is flushed and reset.
     */
    override fun onSpeedChanged(speed: Float) {
        super.onSpeedChanged(speed)
        playSpeed = speed
        mDataPresenter.report(ICourseTrackingContract.ReportState.IMMEDIATE)
        mDataPresenter.report(ICourseTrackingContract.ReportState.RESET)
    }

    /**
     * Reporting and supervision stop first. When another lesson follows, the completion widget
     * offers a replay, which seeks to 0, starts and rebuilds supervision, or next, which returns
     * result 1001 to the caller. Otherwise the base completion handling runs.
     */
    override fun onCompletion(player: VideoPlayer) {
        mDataPresenter.report(ICourseTrackingContract.ReportState.IMMEDIATE)
        mDataPresenter.report(ICourseTrackingContract.ReportState.CANCEL)
        supervision.stop()
        if (builder.isHasNext()) {
            VideoCompleteWidget(views.layout).apply {
                setReplayCallback {
                    player.seekTo(0)
                    player.start()
                    restartSupervision()
                }
                setNextCallback {
                    setResult(1001)
                    finish()
                }
            }.show()
        } else {
            super.onCompletion(player)
        }
    }

    /**
     * A null ext is left untouched. Times are written in seconds and fall back to 0 when the
     * player info or its field is null; the Int ids are widened to Long.
     */
    override fun fillRecordExt(ext: CourseRecordDataConfigVO.Ext1VO?) {
        if (ext == null) {
            return
        }
        ext.setCourseId(builder.getCourseId())
        ext.setChapterId(builder.getChapterId())
        ext.setLessonId(builder.getLessonId())
        ext.setSubassemblyKeyId(builder.getSubassemblyKeyId().toLong())
        ext.setSubassemblyType(builder.getSubassemblyType())
        ext.setLessonName(builder.title)
        ext.setLastTime(if (player.info?.current != null) player.info?.current!! / 1000 else 0L)
        ext.setTotalTime(if (player.info?.length != null) player.info?.length!! / 1000 else 0L)
        ext.setPlayRate(playSpeed)
        ext.setVideoId(builder.getVideoId().toLong())
    }

    /**
     * Returns a fixed path string.
     */
    override fun getUrl(): String {
        return "/ard/student/course/voddoubledivision"
    }

    override fun <T> bindLifecycle(): LifecycleTransformer<T> = bindToLifecycle()

    //督察实现
    private fun pauseForUseTips() {
        mUseManagerTips.show()
        setAllowPlay(false)
        player.pause()
    }

    private fun resumeAfterTips() {
        // Re-arms the overtime listener on the same supervision instance before playback restarts.
        supervision.setOvertimeListener(time, object : UseSupervision.OvertimeListener {
            override fun onOvertime(currentMillis: Long) {
                pauseForUseTips()
            }
        })
        setAllowPlay(true)
        player.start()
        BarUtils.setNavBarVisibility(this, false)

    }

    private fun restartSupervision() {
        // A new instance replaces the one stopped in onCompletion.
        supervision = UseSupervision.newInstance()
        // The shared singleton is reset as well, matching onCreate and onBuilderReady.
        UseSupervision.getInstance().reset()
        supervision.setOvertimeListener(time, object : UseSupervision.OvertimeListener {
            override fun onOvertime(currentMillis: Long) {
                pauseForUseTips()
            }
        })
    }

    /**
     * Carries the lesson ids, resource URL, record target (oid, ot) and hasNext from the caller to
     * the activity, which reads them through the getters. The setters return Unit, so calls cannot
     * be chained.
     */
    open class Builder : VideoActivity.Builder {

        private var courseId = 0L
        private var chapterId = 0L
        private var lessonId = 0L
        private var hasNext = false
        private var resource: String? = null
        private var subassemblyKeyId = 0
        private var subassemblyType: String? = null
        private var ot: String? = null
        private var oid: String? = null
        private var videoId = 0
        private var lessonType = 0

        /**
         * The single-argument form targets this activity; the two-argument form lets a subclass
         * activity be launched instead.
         */
        constructor(context: Context) : this(context, CourseTrackingVodActivity::class.java)
        constructor(context: Context, cls: Class<out CourseTrackingVodActivity>) : super(
            context,
            cls
        )

        fun setChapterId(chapterId: Long) {
            this.chapterId = chapterId
        }

        fun setCourseId(courseId: Long) {
            this.courseId = courseId
        }

        fun setLessonId(lessonId: Long) {
            this.lessonId = lessonId
        }

        fun setOt(ot: String?) {
            this.ot = ot
        }

        fun setResource(resource: String?) {
            this.resource = resource
        }

        fun setSubassemblyType(subassemblyType: String?) {
            this.subassemblyType = subassemblyType
        }

        fun getChapterId(): Long {
            return chapterId
        }

        fun getLessonId(): Long {
            return lessonId
        }

        fun getCourseId(): Long {
            return courseId
        }

        fun isHasNext(): Boolean {
            return hasNext
        }

        fun getOid(): String? {
            return oid
        }

        fun getOt(): String? {
            return ot
        }

        fun getResource(): String? {
            return resource
        }

        fun getSubassemblyKeyId(): Int {
            return subassemblyKeyId
        }

        fun getSubassemblyType(): String? {
            return subassemblyType
        }

        fun getVideoId(): Int {
            return videoId
        }

        fun setLessonType(lessonType: Int) {
            this.lessonType = lessonType
        }

        fun setSubassemblyKeyId(subassemblyKeyId: Int) {
            this.subassemblyKeyId = subassemblyKeyId
        }

        fun setOid(oid: String?) {
            this.oid = oid
        }

        /**
         * context must be an Activity, or the cast throws; the caller then receives 1001 from
         * onCompletion when the user picks the next lesson.
         */
        open fun startForResult(requestCode: Int) {
            (context as Activity).startActivityForResult(createIntent(), requestCode)
        }

        fun setHasNext(hasNext: Boolean) {
            this.hasNext = hasNext
        }

        fun setVideoId(videoId: Int) {
            this.videoId = videoId
        }
    }

    /**
     * layout is the widget_panel frame that hosts the completion widget.
     */
    inner class Views : ViewHolder(this@CourseTrackingVodActivity) {
        val layout = findView<FrameLayout>(R.id.widget_panel)
    }

    companion object
}
