/*
 * Runs a live class screen that shows a teacher's streams in two video panes, a chat panel, and a
 * toolbar with class status and network quality. onCreate first builds the views and the room
 * callback, then starts the signal, live and IM managers. Each manager reports back through an
 * onInitialized callback that starts the next step, such as attaching video views and joining,
 * connecting the signal transceiver, or reading the mute flag. Chat text typed in the toolbar is
 * sent only while the signal transceiver is connected, and received text messages flow into the IM
 * view model. onDestroy shuts down all those managers and the global configuration together.
 */
package com.callerex.gsl.gsl_saas.live

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.callerex.gsl.GslGlobalConfigurator
import com.callerex.gsl.common.GslException
import com.callerex.gsl.common.util.GslLog
import com.callerex.gsl.gsl_saas.R
import com.callerex.gsl.gsl_saas.im.GSLIMDataBinding
import com.callerex.gsl.gsl_saas.im.model.GSLIMMessage
import com.callerex.gsl.gsl_saas.im.view.GSLIMView
import com.callerex.gsl.gsl_saas.utils.ToastUtil
import com.callerex.gsl.gsl_saas.utils.Tools
import com.callerex.gsl.gsl_saas.utils.convertMessage
import com.callerex.gsl.manager.im.IGslImEventHandler
import com.callerex.gsl.manager.im.IGslImManager
import com.callerex.gsl.manager.im.IGslImMessageHandler
import com.callerex.gsl.manager.im.IGslImMuteState
import com.callerex.gsl.manager.im.message.GslImTextMessage
import com.callerex.gsl.manager.live.GslLiveManager
import com.callerex.gsl.manager.live.GslLiveNetQuality
import com.callerex.gsl.manager.live.IGslLiveEventHandler
import com.callerex.gsl.manager.room.GslRoomManager
import com.callerex.gsl.manager.room.IGslRoomEventHandler
import com.callerex.gsl.manager.room.constant.GslRoomState
import com.callerex.gsl.manager.room.entity.GslUser
import com.callerex.gsl.manager.signal.IGslSignalEventHandler
import com.callerex.gsl.manager.signal.IGslSignalManager
import com.callerex.gsl.service.live.entity.GslStatistics
import com.callerex.gsl.service.live.enums.GslLiveConnectionStateType
import com.callerex.gsl.service.live.enums.GslLiveViewMode
import com.callerex.gsl.service.live.interfaces.IGslLiveEngineEventHandler
import com.callerex.gsl.service.signal.GslSignalTransceiverState
import com.callerex.gsl.service.signal.IGslSignalTransceiverEventHandler

/**
 * 直播上课教室界面，主播为老师-观众为学生
 */
class GSLLiveActivity : GSLLiveBaseActivity() {

    /**
     * Created in initImView and added to imContainer; it stays null until then.
     */
    private var imView: GSLIMView? = null
    /**
     * Built from imView once that view exists; the IM message handler and onDestroy reach it
     * through safe calls, so while it is null incoming messages are skipped and nothing is
     * destroyed.
     */
    private var imDataBinding: GSLIMDataBinding? = null //双向绑定类
    /**
     * Resolved from the live manager on first access; the live callbacks below read it only after
     * the manager reports onInitialized.
     */
    val liveEngine by lazy {
        GslLiveManager.getInstance().liveEngine
    }
    /**
     * Each view below is looked up on first access, so none may be touched before setContentView
     * in onCreate; a missing id makes the !! throw a NullPointerException.
     */
    private val gslLiveToolBar by lazy { findViewById<GSLLiveToolBar>(R.id.gslLiveToolBar)!! }
    private val imContainer by lazy { findViewById<LinearLayout>(R.id.imContainer)!! }
    private val sitLeftLiveContainer by lazy { findViewById<FrameLayout>(R.id.sitLeftLiveContainer)!! }
    private val sitRightLiveContainer by lazy { findViewById<FrameLayout>(R.id.sitRightLiveContainer)!! }
    private val teacherMute by lazy { findViewById<View>(R.id.teacherMute)!! }
    private val teacherRightLayout by lazy { findViewById<View>(R.id.teacherRightLayout)!! }
    private val tvFullScreen by lazy { findViewById<TextView>(R.id.tvFullScreen)!! }
    private val switchFullScreen by lazy { findViewById<View>(R.id.switchFullScreen)!! }
    private val topBar by lazy { findViewById<View>(R.id.topBar)!! }
    private val bottomBar by lazy { findViewById<View>(R.id.bottomBar)!! }
    private val rightLayout by lazy { findViewById<View>(R.id.rightLayout)!! }
    private val view_divider by lazy { findViewById<View>(R.id.view_divider)!! }

    /**
     * Registers the IM handlers and starts the IM manager before creating the chat view, so the
     * handlers exist before initialization can call back.
     */
    private fun initIM() {
        initImManager()
        initImView()
    }

    private fun initImManager() {
        //注册IM事件回调监听
        IGslImManager.registerEventHandler(object : IGslImEventHandler {
            override fun onInitialized() {
                // Seeds the toolbar from the manager's current flag once; later changes arrive
                // through onMute.
                gslLiveToolBar.isMute = IGslImManager.isMute
            }

            override fun onError(e: GslException) {
                GslLog.e("GSLLiveActivity IM收到错误回调:${e}\n")
            }

            // Updates the toolbar and shows a centered toast on each change, with one text for
            // muting and another for unmuting.
            override fun onMute(mute: Boolean, type: IGslImMuteState) {
                gslLiveToolBar.isMute = mute
                if (mute) {
                    ToastUtil.toastCenter(
                        this@GSLLiveActivity,
                        getString(R.string.gsl_saas_teacher_close_im)
                    )
                } else {
                    ToastUtil.toastCenter(
                        this@GSLLiveActivity,
                        getString(R.string.gsl_saas_teacher_open_im)
                    )
                }
            }

            override fun onUserMute(userId: String, mute: Boolean) {
            }
        })
        //注册IM消息回调监听
        IGslImManager.registerMessageHandler(object : IGslImMessageHandler {
            override fun onImTextMessage(message: GslImTextMessage) {
                // Converts the SDK message into the app model and appends it to the list; this
                // class adds chat entries nowhere else.
                imDataBinding?.imViewModel?.add(message.convertMessage())
            }
        })
        //初始化IM管理类
        IGslImManager.initialize()
    }

    private fun initImView() {
        imView = GSLIMView(this)
        imView?.layoutStyle = GSLIMView.styleNormal //普通IM布局
        // Fills imContainer in both dimensions.
        imView?.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imContainer.addView(imView)
        imDataBinding = GSLIMDataBinding(this, imView!!)
        //设置当前用户id
        GSLIMMessage.currentUserId = GslGlobalConfigurator.getInstance().globalInfo.userId
        //房间ID
        imDataBinding?.imViewModel?.setRoomId(
            String.format(
                getString(R.string.gsl_saas_room_id_info),
                GslGlobalConfigurator.getInstance().globalInfo.roomId.toString()
            )
        )
    }

    /**
     * Live setup runs in two stages: init reports onInitialized, and only then are the two render
     * views created, the engine handler registered and the room joined.
     */
    private fun initLive() {
        //注册直播初始化监听
        GslLiveManager.getInstance().registerLiveEventHandler(object : IGslLiveEventHandler {
            override fun onInitialized() {
                // Both views are created on each initialization, and each one replaces whatever
                // its container held, so a repeated onInitialized leaves one view per container
                // rather than stacking them.
                val anchorView = liveEngine.newLiveviewInstance(this@GSLLiveActivity)
                sitLeftLiveContainer.removeAllViews()
                sitLeftLiveContainer.addView(anchorView)

                val studentView = liveEngine.newLiveviewInstance(this@GSLLiveActivity)
                sitRightLiveContainer.removeAllViews()
                sitRightLiveContainer.addView(studentView)
                // Registered before join so that join and stream callbacks for this session reach
                // it.
                liveEngine.registerEventHandler(object : IGslLiveEngineEventHandler {
                    override fun onError(code: Int, msg: String) {
                    }

                    override fun onJoin(success: Boolean, elapsed: Long) {
                    }

                    override fun onLeave() {
                    }

                    override fun onUserJoined(uid: String) {
                    }

                    override fun onUserOffline(uid: String) {
                    }

                    override fun onStatistics(gslStats: GslStatistics) {
                    }

                    override fun onWaring(code: Int, msg: String) {
                    }

                    override fun onClientRoleChanged(role: Int, uid: String) {
                    }

                    override fun onUserSubStreamAvailable(uid: String?, available: Boolean) {
                        //监听子流创建成功回调
                        if (isAnchor(uid + "") && available) {
                            liveEngine.setRemoteSubStreamViewFillMode(
                                uid,
                                GslLiveViewMode.GSL_LIVE_VIEW_MODE_FIT
                            )
                            liveEngine.setupRemoteSubStreamView(
                                uid,
                                anchorView
                            )
                        }
                    }

                    override fun onUserVideoAvailable(uid: String?, available: Boolean) {
                        //监听主流创建成功回调
                        uid?.run {
                            if (isAnchor(this)) {
                                if (available) {
                                    // Only anchor uids with an available main stream are rendered,
                                    // filled into the right pane's view; the teacherMute overlay
                                    // is hidden while that video is available and shown when it
                                    // stops.
                                    liveEngine.setRemoteViewFillMode(
                                        uid,
                                        GslLiveViewMode.GSL_LIVE_VIEW_MODE_FILL
                                    )
                                    liveEngine.setupRemoteView(
                                        uid,
                                        studentView
                                    )
                                    teacherMute.visibility = View.GONE
                                } else { //老师关闭视频
                                    teacherMute.visibility = View.VISIBLE
                                }
                            }
                        }
                    }

                    override fun onUserAudioAvailable(uid: String, available: Boolean) {
                    }

                    override fun onConnectionStateChanged(state: GslLiveConnectionStateType) {
                    }

                    override fun onNetworkQuality(quality: GslLiveNetQuality, others: List<GslLiveNetQuality>?) {
                        //监听网络质量回调
                        val anchor: GslLiveNetQuality? = others?.firstOrNull {
                            isAnchor(it.userId.toString())
                        }
                        anchor?.let {
                            // Maps the anchor's score: 1 gives GOOD, 3 gives POOR, 5 gives BAD,
                            // and any other value such as 0 or 7 gives NONE.
                            when (it.quality) {
                                1 -> {
                                    gslLiveToolBar.setNetworkQuality(GSLLiveToolBar.NetworkQuality.GOOD)
                                }
                                2, 3 -> {
                                    gslLiveToolBar.setNetworkQuality(GSLLiveToolBar.NetworkQuality.POOR)
                                }
                                4, 5, 6 -> {
                                    gslLiveToolBar.setNetworkQuality(GSLLiveToolBar.NetworkQuality.BAD)
                                }
                                else -> {
                                    gslLiveToolBar.setNetworkQuality(GSLLiveToolBar.NetworkQuality.NONE)
                                }
                            }
                            // This return leaves onNetworkQuality itself, since let is inline;
                            // without it the NONE fallback below would overwrite the mapped level.
                            return
                        }
                        // Reached when others is null or holds no anchor entry.
                        gslLiveToolBar.setNetworkQuality(GSLLiveToolBar.NetworkQuality.NONE)
                    }
                })
                // Joins with the parameters kept on the manager, after both views and the handler
                // are in place.
                liveEngine.join(GslLiveManager.getInstance().joinParam)
            }

            override fun onError(e: GslException) {
            }
        })
        //初始化；完成后回调onInitialized
        GslLiveManager.getInstance().init(this)
    }

    /**
     * The signal channel comes up in a chain: the manager initializes, then the transceiver is
     * registered and initialized, then it connects on its own onInitialized. sendIMMessage depends
     * on this chain reaching CONNECTED.
     */
    private fun initSignal() {
        //注册信令回调监听
        IGslSignalManager.registerEventHandler(object : IGslSignalEventHandler {
            override fun onInitialized() {
                //注册信令通道回调监听
                IGslSignalManager.transceiver?.registerEventHandler(object :
                        IGslSignalTransceiverEventHandler {
                    override fun onConnectStateChanged(state: GslSignalTransceiverState) {
                    }

                    override fun onError(e: GslException) {
                        // Only this one error code triggers a reconnect; all other transceiver
                        // errors are ignored.
                        if (e.code == -1000203) { //收到该错误码时重连信令
                            IGslSignalManager.transceiver?.reconnect()
                        }
                    }

                    override fun onInitialized() {
                        IGslSignalManager.transceiver?.connect()
                    }

                })
                // Safe call: if the manager has no transceiver, no registration or connection
                // happens and sending chat stays blocked.
                IGslSignalManager.transceiver?.initialize()
            }

            override fun onError(e: GslException) {
            }

            override fun onSendMessageFailure(e: GslException) {
            }
        })
        //初始化
        IGslSignalManager.initialize(null)
    }

    private fun initView() {
        // Posted so it runs after layout, when measuredWidth holds the real width; the height is
        // then set to three quarters of it, so a width of 400 gives a height of 300.
        teacherRightLayout.post(object : Runnable {
            override fun run() {
                val w: Int = teacherRightLayout.measuredWidth
                val h: Int = w * 3 / 4
                val param: LinearLayout.LayoutParams =
                    teacherRightLayout.layoutParams as LinearLayout.LayoutParams
                param.height = h
                param.width = w
                teacherRightLayout.layoutParams = param
            }
        })
        // Starts unselected, which means not full screen.
        tvFullScreen.isSelected = false
        switchFullScreen.setOnClickListener {
            // Selected means full screen: the right panel and divider are hidden and the button
            // label changes, and a second click restores them.
            tvFullScreen.isSelected = !tvFullScreen.isSelected
            switchFullScreen(tvFullScreen.isSelected)
            if (tvFullScreen.isSelected) {
                tvFullScreen.text = "展\n开"
            } else {
                tvFullScreen.text = "收\n起"
            }
        }
        // Title and class status are read once from the room manager here; later status changes
        // come through registerRoomCallback.
        gslLiveToolBar.setTitle(GslRoomManager.getInstance().roomInfo.name)
        gslLiveToolBar.setOnItemClickListener(object : GSLLiveToolBar.OnItemClickListener {
            override fun onBack() {
                finish()
            }

            override fun onSend(msg: String) {
                sendIMMessage(msg)
            }
        })
        gslLiveToolBar.setClassStatus(GslRoomManager.getInstance().roomState)
    }

    //主播uid以"11"开头
    fun isAnchor(uid: String): Boolean {
        // For example "1105" counts as an anchor, while "2105" or an empty string does not.
        return uid.startsWith("11")
    }

    /**
     * 注册房间回调
     */
    private fun registerRoomCallback() {
        GslRoomManager.getInstance().registerRoomEventHandler(object : IGslRoomEventHandler {
            override fun onInitialized() {
            }

            override fun onError(e: GslException) {
            }

            override fun onLogin() {
            }

            override fun onLogout() {
            }

            override fun onRoomStateChanged(state: GslRoomState?) {
                // A null state is ignored, leaving the last shown status in place.
                state?.let {
                    gslLiveToolBar.setClassStatus(it)
                }
            }

            override fun onRoomSceneChanged(oldScene: String, nowScene: String) {
            }

            override fun onUserLogin(user: GslUser) {
            }

            override fun onUserLogout(user: GslUser) {
            }

            override fun onParentRoomStateChanged(state: GslRoomState) {
            }
        })
    }

    private fun sendIMMessage(content: String) {
        // The transceiver check comes first, so while the channel is down even blank input shows
        // the disconnect message; a null transceiver also counts as not connected.
        if (IGslSignalManager.transceiver?.state != GslSignalTransceiverState.CONNECTED) {
            //信令通道没有建立;发送失败
            ToastUtil.toastCenter(this, getString(R.string.gsl_saas_signal_disconnect_error))
            return
        }
        // Input made only of whitespace, such as "   ", trims to empty and is rejected.
        if (content.trim().isEmpty()) {
            //消息内容为空,弹出提示
            ToastUtil.toastCenter(this, getString(R.string.gsl_saas_im_text_null))
            return
        }
        val textMsg = GslImTextMessage(content)
        // Nothing is added to the local list here; the chat view only changes when onImTextMessage
        // delivers a message.
        IGslImManager.sendImMessage(textMsg)
    }

    /**
     * 切换全屏
     */
    private fun switchFullScreen(full: Boolean) {
        rightLayout.visibility = if (full) View.GONE else View.VISIBLE
        view_divider.visibility = if (full) View.GONE else View.VISIBLE
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Touches inside the top bar, bottom bar or full screen switch go only through normal
        // dispatch. Every other touch is first handed to the toolbar, whose return value is
        // ignored, and then dispatched normally.
        if (Tools.isInView(ev, topBar)
            || Tools.isInView(ev, bottomBar)
            || Tools.isInView(ev, switchFullScreen)
        ) {
            return super.dispatchTouchEvent(ev)
        }
        gslLiveToolBar.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate and setContentView, keeping the screen on and
        // hiding the status bar for the whole session.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        // Must come before initView, since every lazy view lookup needs this layout.
        setContentView(R.layout.gsl_saas_activity_live)
        // View setup and the room handler come before the managers start, so callbacks that update
        // the toolbar find it ready.
        initView()
        registerRoomCallback()
        initSignal()
        initLive()
        initIM()
    }

    override fun onDestroy() {
        super.onDestroy()
        imDataBinding?.destroy()
        GslRoomManager.getInstance().destroy()
        // The engine leaves the room before its manager is destroyed; the safe call skips leave
        // when no engine exists.
        GslLiveManager.getInstance().liveEngine?.leave()
        GslLiveManager.getInstance().destroy()
        IGslSignalManager.recycle()
        IGslImManager.recycle()
        // Global configuration is released only after the room, live, signal and IM managers have
        // been shut down.
        GslGlobalConfigurator.getInstance().release()
        gslLiveToolBar.release()
        gslLiveToolBar?.unregisterSoftInputChangedListener(this)
    }
}
