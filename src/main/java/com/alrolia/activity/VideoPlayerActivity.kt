/*
 * Binds a VideoPlayer to a SurfaceView and to optional controller views: it turns player callbacks
 * into UI updates and routes taps, gestures, keys and seek-bar input back into player calls.
 * onInitView registers the player listeners and sets up each optional control.
 * onVideoPlayerStateChange hands each state to an overridable hook, then updates the shared
 * playing flag, which decides whether a Handler hides the controller after a delay. Every reported
 * position is saved so that retryPlayback can seek back to it after an error. onPause and onResume
 * pause and restart only playback that was running, and onDestroy cancels the pending hide before
 * releasing the player.
 */
package com.alrolia.activity

import android.os.Handler
import android.view.KeyEvent
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.FrameLayout
import android.widget.TextView
import com.alrolia.APPException
import com.alrolia.APPRuntimeException
import com.alrolia.base.BaseActivity
import com.alrolia.helper.ViewHolder
import com.alrolia.video.R
import com.alrolia.video.VideoPlayer
import com.alrolia.video.utils.VideoUtils
import com.alrolia.video.widget.VideoBrightnessWidget
import com.alrolia.video.widget.VideoCompleteWidget
import com.alrolia.video.widget.VideoErrorWidget
import com.alrolia.video.widget.VideoLoadingWidget
import com.alrolia.video.widget.VideoSeekWidget
import com.alrolia.video.widget.VideoSpeedWidget
import com.alrolia.video.widget.VideoVolumeWidget
import com.alrolia.view.VideoGestureView
import com.alrolia.view.VideoSeekView
import com.blankj.utilcode.util.NetworkUtils

/**
 * 播放器实现的基础 Activity 类，封装控制触摸手势、控制器动画、后台暂停和网络错误重试机制
 */
abstract class VideoPlayerActivity(
        protected val player: VideoPlayer,
        contentViewResId: Int
) : BaseActivity(contentViewResId) {

    /**
     * widgetPanel and video_display are declared non-null, so the layout has to supply them; every
     * other view is nullable and each use of it goes through ?., so a subclass layout may leave it
     * out.
     */
    inner class Views : ViewHolder(this@VideoPlayerActivity) {
        val widgetPanel: FrameLayout = findView(R.id.widget_panel)
        val video_display: SurfaceView = findView(R.id.video_display)
        val controllerView: View? = findView(R.id.video_controller)
        val stateView: CheckedTextView? = findView(R.id.video_state)
        val gestureView: VideoGestureView? = findView(R.id.video_gesture)
        val seekView: VideoSeekView? = findView(R.id.video_seek)
        val currentText: TextView? = findView(R.id.video_current)
        val lengthText: TextView? = findView(R.id.video_length)
        val speedText: TextView? = findView(R.id.video_speed)
    }

    /**
     * Lazy, so the findView lookups run on first use rather than at construction. The one
     * volumeWidget instance serves both the volume keys and the right-side vertical gesture.
     */
    private val views: Views by lazy { Views() }
    private val volumeWidget by lazy { VideoVolumeWidget(views.widgetPanel) }

    //region load status view
    private val loadingWidget by lazy { VideoLoadingWidget(views.widgetPanel) }
    private val errorWidget by lazy { VideoErrorWidget(views.widgetPanel) }
    /**
     * Set by showVideoError and cleared by initToolbar.
     */
    private var errorShown = false
    /**
     * True only while the last reported state was STARTED; onPause and the auto-hide logic both
     * read it.
     */
    private var playing: Boolean = false
    /**
     * Set only when onPause interrupted running playback, so onResume never starts a video the
     * user had paused.
     */
    private var resumeShouldStart: Boolean = false
    /**
     * Last position from onVideoPlayerCurrentUpdate or setCurrentPosition; retryPlayback seeks
     * here.
     */
    private var currentPosition = 0L

    //endregion
    //<editor-fold desc="Controller UI">
    private val handler = Handler()
    private val delayHide = 3000L
    private var hided = false
    private val hideCallback = Runnable { hideController() }
    /**
     * While playing, schedules the controller to hide after delayHide; otherwise forces it
     * visible, so a paused, stopped or completed video keeps its controls on screen.
     */
    private fun controlsHideCallback() {
        if (playing) {
            handler.postDelayed(hideCallback, delayHide)
        } else {
            showController()
        }
    }

    //</editor-fold>
    //region customize value
    open val isErrorShown get() = errorShown

    open val isSeekGestureEnabled = true

    val isControllerHidden get() = hided

    open val isBrightnessGestureEnabled = true

    open val isVolumeGestureEnabled = true
    //endregion
    private var retryListener: VideoErrorWidget.OnClickListener? = null
    /**
     * Clears the error state; retryPlayback calls it before reloading.
     */
    open fun initToolbar() {
        errorWidget.hide()
        errorShown = false
    }

    override fun onInitView() {
        super.onInitView()
        // Method references dispatch dynamically, so subclasses that override these open handlers
        // receive the player events.
        player.stateListener = this::onVideoPlayerStateChange
        player.loadingBeginListener = this::onVideoPlayerLoadingStart
        player.loadingProgressListener = this::onVideoPlayerLoadingUpdate
        player.loadingEndListener = this::onVideoPlayerLoadingComplete
        player.bufferedPositionListener = this::onVideoPlayerBufferingUpdate
        player.currentPositionListener = this::onVideoPlayerCurrentUpdate
        player.errorListener = this::onVideoPlayerError
        player.setDisplay(views.video_display.holder)
        views.gestureView?.run { setupGestures(this) }
        views.stateView?.run { setupPlayToggle(this) }
        views.seekView?.run { setupSeek(this) }
        views.speedText?.run { setupSpeed(this) }
        // showVideoError casts this listener to non-null, so it relies on onInitView having
        // already run.
        retryListener = object : VideoErrorWidget.OnClickListener {
            override fun onClick(widget: View) {
                retryPlayback()
            }
        }
    }

    /**
     * 控制器，手势界面的显示、隐藏
     */
    open fun hideController() {
        // The hided guard keeps repeated calls from restarting the animation; the controller
        // slides down by its own height, off the bottom edge.
        if (!hided) {
            hided = true
            views.controllerView?.run {
                animate().translationY(height.toFloat()).start()
            }
        }
    }

    open fun showController() {
        // The pending hide is cancelled even when the controller is already visible; a new timer
        // is posted only if it was hidden and playback is running.
        handler.removeCallbacks(hideCallback)
        if (hided) {
            hided = false
            views.controllerView?.run {
                animate().translationY(0f).start()
            }
            if (playing) {
                handler.postDelayed(hideCallback, delayHide)
            }
        }
    }

    /**
     * 视频重新播放
     */
    open fun retryPlayback() {
        // Retry does nothing at all unless NetworkUtils.isConnected() returns true; the error widget then
        // stays visible.
        if (NetworkUtils.isConnected()) {
            // Order matters: drop the error view, show loading, then seek to the saved position so
            // playback resumes where it failed.
            initToolbar()
            loadingWidget.show()
            player.seekTo(currentPosition)
        }
    }

    override fun onDestroy() {
        // Cancelling first stops a delayed hideController from running after the activity is gone.
        handler.removeCallbacks(hideCallback)
        super.onDestroy()
        player.release()
    }

    open fun onVideoPlayerLoadingStart(player: VideoPlayer) {
        loadingWidget.show()
    }

    open fun onVideoPlayerLoadingComplete(player: VideoPlayer) {
        loadingWidget.hide()
    }

    open fun onPrepared(player: VideoPlayer) {
        // Uses !!, so info must be present by the time PREPARED is reported; the length feeds both
        // the label and the seek bar's range.
        views.lengthText?.text = VideoUtils.formatTime(player.info!!.length)
        views.seekView?.setVideoLength(player.info!!.length)
        loadingWidget.hide()
    }

    open fun onInitialized(player: VideoPlayer) {
        loadingWidget.show()
    }

    open fun onStarted(player: VideoPlayer) {
        loadingWidget.hide()
    }

    open fun onPaused(player: VideoPlayer){}
    open fun onStopped(player: VideoPlayer){}

    /**
     * Returning true consumes the volume keys, so the widget adjusts volume and the default key
     * handling does not run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                volumeWidget.increaseVolume()
                true
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                volumeWidget.decreaseVolume()
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only running playback is paused and marked for restart; the screen-on flag is cleared
        // either way.
        if (playing) {
            resumeShouldStart = true
            player.pause()
        }
        setKeepScreenOn(false)
    }

    override fun onResume() {
        super.onResume()
        if (resumeShouldStart) {
            resumeShouldStart = false
            player.start()
        }
        setKeepScreenOn(true)
    }

    /**
     * The three gesture flags are read once here, so subclasses must already return their final
     * value when onInitView runs.
     */
    private fun setupGestures(view: VideoGestureView) {

        view.setOnSingleTapListener(object : VideoGestureView.OnSingleTapListener {
            override fun onSingleTap() {
                if (isControllerHidden) showController() else hideController()
            }
        })

        // Double tap toggles only between STARTED and PAUSED; every other state is ignored.
        view.setOnDoubleTapListener(object : VideoGestureView.OnDoubleTapListener {
            override fun onDoubleTap() {
                when (player.state) {
                    VideoPlayer.State.STARTED -> {
                        player.pause()
                    }
                    VideoPlayer.State.PAUSED -> {
                        player.start()
                    }
                    else -> {
                    }
                }
            }
        })

        if (isBrightnessGestureEnabled) {
            view.setGestureListener(
                    VideoGestureView.GestureType.VERTICAL_LEFT,
                    VideoBrightnessWidget(views.widgetPanel, window)
            )
        }

        if (isVolumeGestureEnabled) {
            view.setGestureListener(
                    VideoGestureView.GestureType.VERTICAL_RIGHT,
                    volumeWidget
            )
        }

        if (isSeekGestureEnabled) {
            view.setGestureListener(
                    VideoGestureView.GestureType.HORIZONTAL,
                    VideoSeekWidget(views.widgetPanel, player).apply {
                        // Start feeds the preview hook; end commits through the open seekTo, so
                        // subclasses can intercept both.
                        setOnStartCallback { offset ->
                            onSeekPreview(this@VideoPlayerActivity.player, offset)
                        }
                        setOnEndCallback { offset ->
                            this@VideoPlayerActivity.seekTo(this@VideoPlayerActivity.player, offset)
                        }
                    }
            )
        }
    }

    open fun onVideoPlayerBufferingUpdate(player: VideoPlayer, duration: Long) {
        views.seekView?.buffering = duration
    }

    open fun onSeekPreview(player: VideoPlayer, position: Long) {

    }

    open fun onVideoPlayerCurrentUpdate(player: VideoPlayer, position: Long) {
        views.currentText?.text = VideoUtils.formatTime(position)
        views.seekView?.current = position
        currentPosition = position
    }

    /**
     * Lets a subclass choose where a later retryPlayback resumes.
     */
    open fun setCurrentPosition(position: Long) {
        currentPosition = position
    }

    open fun seekTo(player: VideoPlayer, position: Long) {
        player.seekTo(position)
    }

    /**
     * The hooks run before playing is recomputed, so they still see the previous value. On
     * STARTED, onStarted runs while playing is false; then playing becomes true and a hide is
     * scheduled 3000 ms later. On PAUSED, playing becomes false and the controller is shown.
     */
    open fun onVideoPlayerStateChange(player: VideoPlayer, state: VideoPlayer.State) {
        when (state) {
            VideoPlayer.State.INITIALIZED -> onInitialized(player)
            VideoPlayer.State.PREPARED -> onPrepared(player)
            VideoPlayer.State.STARTED -> onStarted(player)
            VideoPlayer.State.PAUSED -> onPaused(player)
            VideoPlayer.State.STOPPED -> onStopped(player)
            VideoPlayer.State.COMPLETION -> onCompletion(player)
            else -> {
            }
        }
        playing = state == VideoPlayer.State.STARTED
        // The checkbox mirrors the reported state, so a click only asks the player to change; the
        // check mark flips once the new state comes back here.
        views.stateView?.isChecked = playing
        controlsHideCallback()
    }

    private fun setupPlayToggle(b: CheckedTextView) {
        // Checked means playing, so a click on a checked toggle pauses and a click on an unchecked
        // one starts.
        b.setOnClickListener {
            if (b.isChecked) {
                player.pause()
            } else {
                player.start()
            }
        }
    }

    private fun setupSeek(view: VideoSeekView) {
        // Dragging cancels the hide so the controller stays visible; on commit the timer is
        // re-armed and then the seek is issued through the open seekTo.
        view.setOnCurrentDraggingListener(object : VideoSeekView.OnCurrentDraggingListener {
            override fun onCurrentDragging(offset: Long) {
                handler.removeCallbacks(hideCallback)
            }
        })
        view.setOnCurrentChangeListener(object : VideoSeekView.OnCurrentChangeListener {
            override fun onCurrentPreview(offset: Long) {
                this@VideoPlayerActivity.onSeekPreview(player, offset)
            }

            override fun onCurrentCommit(offset: Long) {
                controlsHideCallback()
                this@VideoPlayerActivity.seekTo(player, offset)
            }
        })
    }

    private fun setupSpeed(view: TextView) {
        // Each click builds a new speed widget seeded with the current speed, and hides the
        // controller until that widget reports it is hidden.
        view.setOnClickListener {
            VideoSpeedWidget(views.widgetPanel).apply {
                setSpeed(this@VideoPlayerActivity.player.speed)
                setUpdateCallback {
                    onSpeedChanged(it)
                    this@VideoPlayerActivity.player.setSpeed(it)
                    // One decimal, rounded half up: a speed of 0.75 shows as "0.8 x".
                    view.text = String.format("%.1f x", it)
                }
                setOnHideListener {
                    this@VideoPlayerActivity.showController()
                }
            }.show()
            this@VideoPlayerActivity.hideController()
        }
    }

    open fun onSpeedChanged(speed: Float) {

    }

    open fun onVideoPlayerLoadingUpdate(player: VideoPlayer, progress: Float) {
        loadingWidget.setProgress(progress)
    }

    open fun onCompletion(player: VideoPlayer) {
        // A new widget is created on each completion; replay seeks to 0 before starting. The
        // screen-on flag cleared here is set again by onResume.
        VideoCompleteWidget(views.widgetPanel).apply {
            setReplayCallback {
                player.seekTo(0)
                player.start()
            }
            show()
        }
        setKeepScreenOn(false)
    }

    open fun onVideoPlayerError(player: VideoPlayer, info: VideoPlayer.ErrorInfo) {
        // Message and code are joined with no separator, then a colon and extra, or nothing when
        // extra is null; for example message "err", code 1 and no extra give "err1: ".
        showVideoError(VideoPlayer.PlayerException("${info.message}${info.code}: ${info.extra ?: ""}"))
    }

    /**
     * Pauses, hides loading and shows the error view with the retry listener. Only APPException
     * and APPRuntimeException show their own message; any other throwable shows the fixed
     * network-error text.
     */
    fun showVideoError(e: Throwable, icon: Int = R.drawable.video_error_widget_icon) {
        player.pause()
        loadingWidget.hide()
        errorWidget.setListener(retryListener as VideoErrorWidget.OnClickListener)
        if (e is APPException || e is APPRuntimeException) {
            errorWidget.setMessage(e.message)
        } else {
            errorWidget.setMessage("网络错误，请检查网络后重试")
        }
        errorWidget.setIconRes(icon)
        errorWidget.show()
        errorShown = true
    }

    /**
     * Adds or clears FLAG_KEEP_SCREEN_ON on the window. onResume turns it on, while onPause and
     * onCompletion turn it off.
     */
    open fun setKeepScreenOn(keepOn: Boolean) {
        if (keepOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
