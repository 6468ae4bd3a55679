/*
 * Replays a finished session with two teacher video streams and a chat panel. onCreate shows the
 * toolbar, wires the chat view and touch gestures, and registers handlers on IGslPlaybackTimer. It
 * then runs an Rx chain: initialize the playback manager, choose a playback for the timer, connect
 * the signal service, then build a player with a child player. Only when that chain completes is
 * the loading mask faded out and the player prepared. Player callbacks feed the controller and
 * keep the timer aligned with the player's media position; controller actions go back to the
 * player, and onDestroy recycles the player and the three managers.
 */
package com.callerex.gsl.saas.playback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.blankj.utilcode.util.ToastUtils
import com.callerex.gsl.GslGlobalConfigurator
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.GslRole
import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.gsl_saas.im.GSLIMDataBinding
import com.callerex.gsl.gsl_saas.im.view.GSLIMView
import com.callerex.gsl.gsl_saas.utils.convertMessage
import com.callerex.gsl.manager.im.IGslImMessageHandler
import com.callerex.gsl.manager.im.message.GslImTextMessage
import com.callerex.gsl.manager.playback.GslPlaybackMediaType
import com.callerex.gsl.manager.playback.GslPlaybackState
import com.callerex.gsl.manager.playback.GslPlaybackTimer
import com.callerex.gsl.manager.playback.IGslPlaybackManager
import com.callerex.gsl.manager.playback.IGslPlaybackMedia
import com.callerex.gsl.manager.playback.IGslPlaybackTimer
import com.callerex.gsl.manager.playback.IGslPlaybackTimerEventHandler
import com.callerex.gsl.manager.signal.IGslSignalManager
import com.callerex.gsl.saas.utils.asGslCallback
import com.callerex.gsl.utils.daemon
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 1V6 回放页面
 */
@SuppressLint("SetTextI18n")
class GslSaasPlayback1V6Activity : GslSaasPlaybackActivity(R.layout.gsl_saas_playback_1v6_activity) {

    // ============================================================================================
    // region - 私有变量

    private lateinit var imDataBinding: GSLIMDataBinding
    /**
     * Receives every controller command; it stays null until createMainPlayer runs, so each ?.
     * call before then does nothing. setPlayer is the only place that assigns it.
     */
    private var player: IGslSaasPlaybackPlayer? = null
    /**
     * Holds the playing state saved in onPause for onResume to restore. It starts false, so the
     * first resume does not start playback.
     */
    private var playingOnPause = false

    // endregion

    // ============================================================================================
    // region - 公有变量

    internal val toolbar: GslSaasPlaybackToolbar by lazy {
        // Built lazily on first access from onCreate, which is after the layout is set; the !!
        // throws if the layout has no such container.
        GslSaasPlaybackToolbar(findViewById<FrameLayout>(R.id.layout_widget_top)!!).apply {
            setOnFinishClickListener { onControlFinishClicked() }
        }
    }

    /**
     * The four listeners pass user actions to the handlers in the callback region below.
     */
    internal val controller: GslSaasPlaybackController by lazy {
        GslSaasPlaybackController(findViewById<FrameLayout>(R.id.layout_widget)!!).apply {
            setOnPlayingChangeListener { onPlayingChanged(it) }
            setOnSoundClickListener { onControlSoundClicked() }
            setOnSpeedClickListener { onControlSpeedClicked() }
            setOnSeekListener { onControlSeek(it) }
        }
    }

    /**
     * Speed is read from and written through this activity: the getter reads the player's speed,
     * and the setter goes through setSpeed, which also updates the controller label and shows a
     * toast.
     */
    private val speedController: GslSaasPlaybackSpeedController by lazy {
        GslSaasPlaybackSpeedController(findViewById<FrameLayout>(R.id.layout_widget)!!).apply {
            speedGetter { speed }
            speedSetter { setSpeed(it) }
        }
    }

    internal val loadingIndicator: GslSaasPlaybackLoadingIndicator by lazy {
        GslSaasPlaybackLoadingIndicator(findViewById<FrameLayout>(R.id.layout_widget)!!)
    }

    internal val errorIndicator: GslSaasPlaybackErrorIndicator by lazy {
        GslSaasPlaybackErrorIndicator(findViewById<FrameLayout>(R.id.layout_widget)!!)
    }

    /**
     * Reports 0 while no player exists, so the speed menu sees 0 before the init chain has
     * finished.
     */
    internal val speed: Float get() = (player?.speed ?: 0F)

    // endregion

    // ============================================================================================
    // region - 生命周期

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        toolbar.show()
        initImDataBinding()
        initViewEvent()
        // The timer's handlers are registered here, before initData hands the timer a playback.
        initEvent()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is recycled before the managers whose playback it was built from.
        // imDataBinding.destroy relies on initImDataBinding having run in onCreate.
        player?.recycle()
        IGslPlaybackManager.recycle()
        IGslPlaybackTimer.recycle()
        IGslSignalManager.recycle()
        imDataBinding.destroy()
    }

    override fun onResume() {
        super.onResume()
        controller.playing = playingOnPause
    }

    override fun onPause() {
        // The state must be saved before it is forced to false; with the two lines swapped,
        // onResume would always restore false.
        playingOnPause = controller.playing
        controller.playing = false
        super.onPause()
    }

    // endregion

    // ============================================================================================
    // region - 私有方法

    private fun initData() {
        // Each step starts only after the previous one completes, and any failure skips the
        // remaining steps and goes to onError. A retry from the error indicator calls initData
        // again, so every step reruns from manager initialization.
        Completable.complete()
            // 在主线程执行
            .observeOn(AndroidSchedulers.mainThread())
            // 创建回放管理实例
            .andThen(initGslPlaybackManager())
            // 设置一个回放
            .andThen(initGslPlaybackTimer())
            // 创建信令传输服务实例
            .andThen(initGslSignalManager())
            .andThen(createMainPlayer())
            .andThen(createVicePlayer())
            .subscribe(object : CompletableObserver {
                override fun onSubscribe(d: Disposable) {
                    // The Disposable is not kept, so the chain cannot be cancelled from here.
                    loadingIndicator.show("正在加载...")
                }

                override fun onComplete() {
                    onInitDataComplete()
                }

                override fun onError(e: Throwable) {
                    // A playback that is missing or not READY shows the uploading image; every
                    // other failure shows the network image. Both retry through initData.
                    if (e is GslPlaybackNotReady) {
                        errorIndicator.show(R.mipmap.gsl_saas_img_playback_uploading, e.message) { initData() }
                    } else {
                        errorIndicator.show(R.mipmap.gsl_saas_img_net_error, e.message) { initData() }
                    }
                    loadingIndicator.hide()
                }
            })
    }

    private fun onInitDataComplete() {
        // Fades the mask to transparent, then detaches it from its parent once the animation ends.
        findViewById<View>(R.id.v_loading_mask)!!
            .animate()
            .alpha(0F)
            .withEndAction {
                findViewById<View>(R.id.v_loading_mask)!!
                    .let { it.parent as ViewGroup }
                    .removeView(findViewById(R.id.v_loading_mask))
            }.start()
        // When the player reports that it is prepared, the listener set in setPlayer calls
        // onPlayerPrepared.
        player?.prepare()
    }

    private fun initGslPlaybackManager(): Completable {
        // The Completable finishes or fails when initialize reports through the callback adapter.
        return Completable.create { IGslPlaybackManager.initialize(it.asGslCallback()) }
    }

    private fun initGslPlaybackTimer(): Completable {
        // The playback is chosen by the first complete entry, else the last entry. Example: [A
        // incomplete, B complete, C complete] gives B. With none complete it gives C, and an empty
        // list gives null.
        return Completable.create { emitter ->
            val playbackList = IGslPlaybackManager.playbackList

            // 找第一个已结束的回放,默认是最后一个
            val playback = playbackList.firstOrNull { it.complete } ?: playbackList.lastOrNull()

            // 检测是否可以回放
            if (playback == null || playback.state != GslPlaybackState.READY) {
                // The return stops setPlayback from running on an unusable playback.
                emitter.onError(GslPlaybackNotReady())
                return@create
            }

            // The timer keeps this playback; createMainPlayer and createVicePlayer read it through
            // playback!!, so they depend on this step succeeding.
            IGslPlaybackTimer.setPlayback(playback, emitter.asGslCallback())
        }
    }

    private fun initGslSignalManager(): Completable {
        // Three sequential steps: initialize the manager, initialize the transceiver, connect it.
        // The transceiver is read fresh in each step, and a null value fails the chain with a
        // message that onError displays.
        return Completable.create { IGslSignalManager.initialize(it.asGslCallback()) }
            .andThen(Completable.create {
                val transceiver = IGslSignalManager.transceiver
                if (transceiver != null) {
                    transceiver.initialize(it.asGslCallback())
                } else {
                    it.onError(Throwable("无法初始化信令传输服务"))
                }
            })
            .andThen(Completable.create {
                val transceiver = IGslSignalManager.transceiver
                if (transceiver != null) {
                    transceiver.connect(it.asGslCallback())
                } else {
                    it.onError(Throwable("无法连接信令传输服务"))
                }
            })
    }

    private fun initImDataBinding() {
        // The layout style is set before the binding is created around the view.
        findViewById<GSLIMView>(R.id.v_im)!!.layoutStyle = GSLIMView.styleNormal
        imDataBinding = GSLIMDataBinding(this, findViewById<GSLIMView>(R.id.v_im)!!).apply {
            // If imViewModel is null, the room id line is not set. Otherwise the room id from the
            // global config fills the format string resource.
            imViewModel?.setRoomId(
                String.format(
                    getString(R.string.gsl_saas_room_id_info),
                    GslGlobalConfigurator.getInstance().globalInfo.roomId.toString()
                ))
        }
    }

    /**
     * Teacher camera media are placed on the view with id vice_texture. setPlayer makes this
     * player the one that drives the controller. An empty filter result is passed on unchanged.
     */
    private fun createMainPlayer(): Completable {
        return Completable.fromRunnable {
            setPlayer(IGslSaasPlaybackPlayer.create(
                IGslPlaybackTimer
                    .playback!!
                    .medias
                    .filter {
                        it.userRole == GslRole.TEACHER
                                && it.mediaType == GslPlaybackMediaType.VIDEO_CAMERA
                    },
                findViewById<TextureView>(R.id.vice_texture)!!
            ))
        }
    }

    /**
     * Teacher screen-capture media are placed on the view with id main_texture as a child of the
     * main player. No listeners from this activity are attached to the child, and nothing is added
     * if the main player is null.
     */
    private fun createVicePlayer(): Completable {
        return Completable.fromRunnable {
            val medias = IGslPlaybackTimer
                .playback!!
                .medias
                .filter {
                    it.userRole == GslRole.TEACHER
                            && it.mediaType == GslPlaybackMediaType.VIDEO_SCREEN_CAPTURE
                }
            player?.let {
                it.addChildPlayer(
                    IGslSaasPlaybackPlayer.create(
                        medias,
                        findViewById<TextureView>(R.id.main_texture)!!
                    )
                )
            }
        }
    }

    private fun initEvent() {
        // The timer event handler overrides no methods; it is wrapped by daemon and cast back to
        // the handler interface before registration.
        IGslPlaybackTimer.registerEventHandler(daemon(gslPlaybackTimerEventManager, IGslPlaybackTimerEventHandler::class) as IGslPlaybackTimerEventHandler)
        // Incoming text messages are converted and appended to the chat list as they arrive.
        IGslPlaybackTimer.registerImMessageHandler(gslPlaybackImMessageHandler)
    }

    private fun initDebug() {
    }

    private fun initViewEvent() {
        // One listener, and therefore one GestureDetector, is shared by both video views and the
        // chat focus view, so the three views share gesture state.
        val onTouchListener = object : View.OnTouchListener {

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
            }

            private val gestureDetector = GestureDetector(this@GslSaasPlayback1V6Activity, object : GestureDetector.SimpleOnGestureListener() {
                // Returning true makes onTouchEvent report the down event as handled. The view
                // then keeps receiving the gesture, so taps and double taps can be recognized.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // A double tap toggles playback. When playing, the bars flash briefly; when
                    // paused, they are shown and stay visible.
                    controller.playing = !controller.playing
                    if (controller.playing) {
                        toolbar.flash()
                        controller.flash()
                    } else {
                        toolbar.show()
                        controller.show()
                    }
                    return true
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // A single tap hides both bars if they are visible. Otherwise it flashes them
                    // while playing and shows them while paused.
                    if (controller.visible) {
                        controller.hide()
                        toolbar.hide()
                    } else {
                        if (controller.playing) {
                            controller.flash()
                            toolbar.flash()
                        } else {
                            controller.show()
                            toolbar.show()
                        }
                    }
                    return true
                }
            })
        }
        // Taps on either video view or on the chat focus area all drive the same controls.
        findViewById<TextureView>(R.id.main_texture)!!.setOnTouchListener(onTouchListener)
        findViewById<TextureView>(R.id.vice_texture)!!.setOnTouchListener(onTouchListener)
        findViewById<View>(R.id.v_im_focus)!!.setOnTouchListener(onTouchListener)
    }

    // endregion

    // ============================================================================================
    // region - 回调监听

    internal fun onControlFinishClicked() {
        finish()
    }

    internal fun onPlayingChanged(playing: Boolean) {
        if (playing) {
            // Once playback has ended, the player is prepared again before start, so pressing play
            // replays it.
            if (player?.state == IGslSaasPlaybackPlayer.State.ENDED) {
                player?.prepare()
            }
            controller.delayHide()
            toolbar.delayHide()
            player?.start()
        } else {
            player?.pause()
            controller.show()
            toolbar.show()
        }
    }

    internal fun onControlSpeedClicked() {
        speedController.show()
    }

    internal fun onControlSoundClicked() {
        (getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.run {
            // ADJUST_SAME leaves the volume level unchanged; flag value 1 is
            // AudioManager.FLAG_SHOW_UI, so this only brings up the system volume panel.
            this.adjustVolume(AudioManager.ADJUST_SAME, 1)
        }
    }

    internal fun onControlSeek(progress: Int) {
        // The seek goes to the player first. The timer is then pointed at the player's current
        // media and moved to its media position, and it is left untouched if media is null. The
        // chat list is rebuilt afterwards for the new time.
        player?.relativeSeek(progress)
        player?.media?.run {
            IGslPlaybackTimer.setMainMedia(this)
            IGslPlaybackTimer.seek((player?.mediaPosition ?: 0).toLong())
        }
        reloadImView()
        controller.flash()
        toolbar.flash()
    }

    // endregion

    // ============================================================================================
    // region - 回调实现

    private fun onPlayerPrepared() {
        // Duration falls back to 0 when there is no player.
        controller.duration = player?.duration ?: 0
        // Marks the controller as playing; this is the value onPause saves and onResume restores.
        controller.playing = true
        reloadImView()
    }

    private fun onPlayerPositionChanged(position: Int) {
        // Every position tick realigns the timer with mediaPosition. The controller instead
        // receives the position value passed in by the callback.
        IGslPlaybackTimer.correct((player?.mediaPosition ?: 0).toLong())
        controller.position = position
    }

    private fun onPlayerBufferedChanged(buffered: Int) {
        controller.buffered = buffered
    }

    private fun onPlayerStateChanged(state: IGslSaasPlaybackPlayer.State) {
        when (state) {
            IGslSaasPlaybackPlayer.State.IDLE -> {
                loadingIndicator.hide()
            }
            // Controls are held while buffering. READY lets them auto-hide again only while the
            // controller is playing.
            IGslSaasPlaybackPlayer.State.BUFFERING -> {
                loadingIndicator.show("正在缓冲...")
                controller.hold()
                toolbar.hold()
            }
            IGslSaasPlaybackPlayer.State.READY -> {
                loadingIndicator.hide()
                if (controller.playing) {
                    controller.delayHide()
                    toolbar.delayHide()
                }
            }
            IGslSaasPlaybackPlayer.State.ENDED -> {
                loadingIndicator.hide()
                // After playback ends, the controller shows stopped at position 0 with both bars
                // visible. The next play goes through prepare in onPlayingChanged.
                controller.playing = false
                controller.position = 0
                controller.show()
                toolbar.show()
            }
        }
    }

    private fun onMediaChanged(oldIndex: Int, newMedia: IGslPlaybackMedia) {
        // Keeps the timer's main media following the media the player switches to.
        IGslPlaybackTimer.setMainMedia(newMedia)
    }

    private fun onPlayerError(throwable: Exception) {
        // The retry prepares the same player again; it does not rerun initData.
        errorIndicator.show(R.mipmap.gsl_saas_img_net_error, "网络异常,点击重试") { player?.prepare() }
    }

    private fun setPlayer(player: IGslSaasPlaybackPlayer?) {
        // All listeners are cleared from the old player before the new one is stored, so a
        // replaced player no longer calls into this activity. Passing null leaves no listeners
        // attached.
        this.player?.setOnPreparedListener(null)
        this.player?.setOnStateChangeListener(null)
        this.player?.setOnBufferedChangeListener(null)
        this.player?.setOnPositionChangeListener(null)
        this.player?.setOnMediaChangeListener(null)
        this.player?.setOnErrorListener(null)
        this.player = player
        this.player?.run {
            this.setOnPreparedListener { onPlayerPrepared() }
            this.setOnStateChangeListener { onPlayerStateChanged(it) }
            this.setOnBufferedChangeListener { onPlayerBufferedChanged(it) }
            this.setOnPositionChangeListener { onPlayerPositionChanged(it) }
            this.setOnMediaChangeListener { oldIndex, newMedia -> onMediaChanged(oldIndex, newMedia) }
            this.setOnErrorListener { onPlayerError(it) }
        }
    }

    private fun setSpeed(speed: Float) {
        // A speed of 1.5 shows the toast for 1.5 and sets the label to "1.5X" before applying it
        // to the player.
        ToastUtils.showShort("已调整为" + speed + "倍速播放")
        controller.speedInfo = "${speed}X"
        player?.speed = speed
    }

    private val gslPlaybackTimerEventManager: IGslPlaybackTimerEventHandler = object : IGslPlaybackTimerEventHandler { }

    private val gslPlaybackImMessageHandler = object : IGslImMessageHandler {
        override fun onImTextMessage(message: GslImTextMessage) {
            imDataBinding.imViewModel?.add(message.convertMessage())
        }
    }

    // endregion

    // ============================================================================================
    // region - 私有方法

    private fun reloadImView() {
        // The chat is cleared first. If the playback or its messages are null, it stays empty.
        imDataBinding.imViewModel?.clear()
        IGslPlaybackTimer
            .playback
            ?.messages
            ?.run {
                // With no player, absolute is taken as 0, so only messages with receiveTime at or
                // before 0 pass. The result is handed to mockSignalMessage with GslPlaybackTimer
                // as the with receiver.
                this
                    .filter {
                        // Only messages of this one type whose receiveTime is not later than the
                        // player's absolute time are replayed, and takeLast(20) keeps at most the
                        // last 20 that match.
                        if(it.type == 2020201){
                            it.receiveTime <= (player?.absolute ?: 0)
                        }else{
                            false
                        }
                    }
                    .takeLast(20)
            }
            ?.let { with(GslPlaybackTimer) { IGslPlaybackTimer.mockSignalMessage(it) } }
    }

    // endregion

    // ============================================================================================
    // region - 静态方法

    class GslPlaybackNotReady : GslException("回放生成中")

    companion object {
        /**
         * Starts the screen with a plain Intent and no extras; the playback is chosen later by
         * initGslPlaybackTimer.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, GslSaasPlayback1V6Activity::class.java))
        }
    }

    // endregion

}
