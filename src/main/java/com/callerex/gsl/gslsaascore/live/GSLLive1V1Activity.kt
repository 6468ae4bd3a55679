/*
 * Runs a one-to-one live classroom screen for a student, started through intent() with a
 * serialized LiveParams. onCreate reads the params, builds the views, and forces the lazy signal
 * center and live component into existence. When onSignalConnected fires, the activity enters the
 * room once. A successful onEnterRoom feeds params.status into setLiveState, which filters state
 * transitions and, while resumed, shows a preview, publishes, or shows a mask. Incoming signals
 * are matched against signalHandlers, parsed with Gson into bean types and handled on the UI
 * thread. Room callbacks toggle masks, remote views and audio icons, and chat and network-status
 * signals are sent back through the signal center.
 */
package com.callerex.gsl.gslsaascore.live

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.easefun.gspolyvsdk.GSPloyVsdkManager
import com.callerex.gaosil.extension.setVisible
import com.callerex.gaosil.live.entity.GslDef.TRTCQuality
import com.callerex.gaosil.live.entity.GslDef.TRTCVolumeInfo
import com.callerex.gaosil.live.entity.User
import com.callerex.gaosil.live.interfaces.GslLive
import com.callerex.gaosil.live.interfaces.InterfaceRoomListener
import com.callerex.gaosil.signal.GslSignalCenter
import com.callerex.gaosil.signaling.IGslSignalCallBack
import com.callerex.gaosil.signaling.entity.Signal
import com.callerex.gsl.gslsaascore.R
import com.callerex.gsl.gslsaascore.live.base.view.GsLiveView
import com.callerex.gsl.gslsaascore.live.skin.MediaToolBar
import com.callerex.gsl.gslsaascore.router.LiveParams
import com.callerex.gsl.gslsaascore.signal.bean.BanSignalBean
import com.callerex.gsl.gslsaascore.signal.bean.BreakLinkSignalBean
import com.callerex.gsl.gslsaascore.signal.bean.ChatStatusSignalBean
import com.callerex.gsl.gslsaascore.signal.bean.CourseWareEventSignalBean
import com.callerex.gsl.gslsaascore.signal.bean.GetUserListSignalBean
import com.callerex.gsl.gslsaascore.signal.bean.InviteLinkSignalBean
import com.callerex.gsl.gslsaascore.signal.bean.LiveTrophySignalBean
import com.callerex.gsl.gslsaascore.signal.bean.OnlineSignalBean
import com.callerex.gsl.gslsaascore.signal.bean.ShowLoadingSignalBean
import com.callerex.gsl.gslsaascore.signal.bean.SyncSignalBean
import com.callerex.gsl.gslsaascore.signal.bean.TextSignalBean
import com.callerex.gsl.gslsaascore.utils.GSLObjects
import com.callerex.gsl.gslsaascore.utils.KeyBoardUtil
import com.callerex.gsl.gslsaascore.utils.SkipLog
import com.callerex.gsl.gslsaascore.utils.Sprite
import com.callerex.gsl.gslsaascore.utils.Tools
import com.callerex.gsl.gslsaascore.utils.blankj.NetworkUtils
import com.callerex.gsl.gslsaascore.utils.courier.GSLBuriedPointCourier
import com.callerex.gsl.gslsaascore.utils.extension.setFlags
import com.callerex.gsl.gslsaascore.view.ChatDrawerView
import com.callerex.gsl.gslsaascore.view.GSLChatView
import com.google.gson.Gson
import com.tencent.trtc.TRTCStatistics

import java.util.UUID

import kotlin.reflect.KClass

import org.json.JSONException
import org.json.JSONObject

/**
 * 1v1 直播间
 *
 * @property params 启动参数
 *
 * @see LiveParams
 */
@SuppressLint("SetTextI18n")
class GSLLive1V1Activity : GSLLiveActivity(), IGslSignalCallBack, InterfaceRoomListener {

    /**
     * The ELK_ strings are event names passed to GSLBuriedPointCourier.post. KEY_PARAMS is the
     * extra name, and TAG prefixes the signal dispatch logs.
     */
    companion object {
        /* Elk 事件名常量 */
        private const val ELK_CONNECT = "connect" //建立链接
        private const val ELK_DISCONNECT = "disconnect" //断开连接
        private const val ELK_ENTER_ROOM = "enterRoom" //尝试进入房间
        private const val ELK_ENTER_ROOM_SUCCESS = "enterRoomSuccess" //房间进入成功
        private const val ELK_ENTER_ROOM_FAIL = "enterRoomFail" //房间进入失败
        private const val ELK_SWITCH_ROLE = "switchRole" //角色切换
        private const val ELK_APPLY_LINK = "applyLink" //申请连麦
        private const val ELK_AGREE_APPLY_LINK = "agreeApplyLink" //同意申请连麦
        private const val ELK_REFUSE_APPLY_LINK = "refuseApplyLink" //拒绝申请连麦
        private const val ELK_INVITE_LINK = "inviteLink" //邀请连麦
        private const val ELK_BREAK_LINK = "breakLink" //挂断连麦

        /**
         * intent() writes the params under this key and onCreate reads them back with
         * getSerializableExtra, so the two must agree or onCreate finishes with a toast.
         */
        private const val KEY_PARAMS = "PARAMS"

        private const val TAG = "GSLLive1V1Activity"

        /**
         * 获取启动 Intent
         *
         * @param context [Context]
         *
         * @param params 启动参数
         *
         * @return [Intent]
         */
        fun intent(context: Context, params: LiveParams): Intent =
            Intent(context, GSLLive1V1Activity::class.java).apply {
                // The Serializable overload of putExtra is the one used here, which matches the
                // getSerializableExtra read and cast in onCreate.
                putExtra(KEY_PARAMS, params)
            }
    }

    /**
     * 页面参数
     */
    internal lateinit var params: LiveParams

    /**
     * Created on first access; only onSignalReceivedCourseWareEvent touches it, so the courseware
     * player object exists only after the first courseware action arrives while resumed.
     */
    private val gsPloyvSdkManager by lazy { GsPloyvSdkManagerInitializer(this)() }

    /**
     * onCreate reads this right after initView so the center is created during creation, not later
     * inside a callback; sends and requests in this class all go through it.
     */
    internal val gslSignalCenter by lazy { GslSignalCenterInitializer(this)() }

    /**
     * Also forced in onCreate; every room, publish, preview and mute call in this class goes
     * through this one instance.
     */
    private val gslLive: GslLive by lazy { GslLiveInitializer(this)() }

    private val gson: Gson by lazy { Gson() }

    /**
     * The last trophy count applied by setTrophyCount, uncapped. LIVE_TROPHY adds one to it when
     * the signal carries no trophyNum.
     */
    private var trophyCount: Int = 0

    /**
     * Holds the flag last passed to onSignalConnected. While it is false, touches inside
     * container_web are also forwarded to the tool bar (see isWebControl).
     */
    private var signalConnected = false
    /**
     * Set to true inside enterRoom before the room call, so repeated onSignalConnected callbacks
     * do not enter the room a second time.
     */
    private var liveConnected = false

    /**
     * 最后一次请求展示的[liveState]
     *
     * @see setLiveState
     */
    @LiveState
    private var liveState = 0

    init {
        // Registers with the base class helpers: when the first lambda's Boolean is true it
        // replays the stored liveState, and the second lambda stops publishing. A state change
        // that arrives while the screen is not resumed is therefore stored by setLiveState and
        // applied here later.
        doOnResumeAndPause({if (it){
            notifyLiveStateChanged()
        }},{
            stopLiveFlowPush()
        })
    }

    /**
     * 根据[liveState]展示不同布局
     */
    private fun notifyLiveStateChanged (){
        // Acts only while resumed. For example, if PAUSE arrives in the background, liveState
        // becomes PAUSE with no UI change, and on resume the init hook calls back here to show the
        // rest mask and unpublish.
        when(resumed) {
            true-> when(liveState){
                // A not-yet-started class only starts the local preview on glv_student; nothing is
                // published yet.
                LiveState.UN_START -> startLivePreview()
                // A live class publishes the student view, which also turns the audio icon on.
                LiveState.LIVING -> startLiveFlowPush()
                LiveState.PAUSE ->{
                    // The rest mask uses a 3000 ms duration, so showLiveStateMask hides it again
                    // on its own, while publishing stays stopped.
                    showLiveStateMask(
                        iconRes = R.mipmap.gsl_sass_core_img_livestatus_rest,
                        content = "课间休息一下哦，马上回来",
                        duration = 3000
                    )
                    stopLiveFlowPush()
                }
                LiveState.END ->{
                    // No duration is passed, so the end mask stays visible.
                    showLiveStateMask(
                        iconRes = R.mipmap.gsl_sass_core_img_livestatus_end,
                        content = "本次课程已结束"
                    )
                    stopLiveFlowPush()
                }
                else -> {
                    // Reached for ERR (-1) and for any other value not among the four named
                    // states, for example a params.status outside 1..4 accepted while liveState
                    // was still 0. The room is exited and the live component destroyed.
                    gslLive.exitRoom()
                    gslLive.destroy()
                }
            }
            false-> {

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 全屏并保持屏幕常亮
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        // The window flags are applied before super.onCreate and before any content view is set.
        super.onCreate(savedInstanceState)
        // 页面参数
        params = intent.getSerializableExtra(KEY_PARAMS)?.let { it as LiveParams }
            ?: run {
                // If the extra is missing, the user sees a toast, the activity finishes, and
                // onCreate returns before setContentView. Nothing below then runs against the
                // uninitialized lateinit params.
                Toast.makeText(this, "页面启动参数为null", Toast.LENGTH_LONG).show()
                finish()
                return
            }
        // The layout must be set before initView, because every view lookup there uses !! and
        // would throw on a missing view.
        setContentView(R.layout.gsl_live_1v1_activity)
        initView()
        // 初始化信令中心
        gslSignalCenter
        // 初始化直播组件
        gslLive

        // Runs after params is set, because initElk reads userId, liveId and roomId from it.
        initElk()
    }

    /**
     * 初始化埋点组件
     */
    private fun initElk() {
        // Tags the shared courier instance with this session's ids before this activity posts any
        // event; the first post happens later, in enterRoom.
        GSLBuriedPointCourier.getInstance().apply {
            setUserFlag(params.userId)
            setLiveId(params.liveId)
            setRoomId(params.roomId)
        }
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        // 展示信息
        findViewById<TextView>(R.id.tv_student_info)!!.text = params.userName
        // Shows the room id after a fixed label, for example "房间号 | 1024" for roomId 1024.
        findViewById<TextView>(R.id.tv_room_info)!!.text = "房间号 | ${params.roomId}"
        // alert
        findViewById<GsLiveView>(R.id.glv_teacher)!!.setOnClickListener {
            // Tapping the teacher video closes the chat drawer.
            findViewById<ChatDrawerView>(R.id.view_chat_drawer)!!.close()
        }
        // 禁言控制区 ----- Start -----
        findViewById<FrameLayout>(R.id.ll_teacher_mute)!!.setOnClickListener {
            // Tapping the teacher mute overlay also closes the drawer. The overlay covers the
            // teacher video while it is shown, so it needs its own listener.
            findViewById<ChatDrawerView>(R.id.view_chat_drawer)!!.close()
        }
        // 禁言控制区 ----- End -----
        // 全屏
        run {
            // Starts out not fullscreen: the button is unselected and labelled 收起, and
            // layout_right is visible.
            setFullscreen(false)
            // The button's selected state is the only record of fullscreen. The fullscreen getter
            // reads it, so each tap flips between the two layouts.
            findViewById<TextView>(R.id.tv_fullscreen)!!.setOnClickListener {
                // false <-> true
                setFullscreen(!fullscreen)
            }
        }
        // 课件
        findViewById<FrameLayout>(R.id.container_web)!!.setOnClickListener { }
        // 功能区 ---- start ----
        findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setHandUpEnable(false)
        // The tool bar's chat action opens the same drawer that the video taps close.
        findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setOnClickChatListener{ findViewById<ChatDrawerView>(R.id.view_chat_drawer)!!.open() }
        // Of the tool bar callbacks, onHandUp, onRefresh and onFullScreen do nothing here; hand-up
        // is also disabled just above.
        findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setOnItemClickListener(object : MediaToolBar.OnItemClickListener {
            override fun onHandUp(status: Int) {
            }

            // The tool bar's back action closes the activity.
            override fun onBack() = finish()

            // The message is sent as a TEXT signal and then echoed locally. onSignalReceivedText
            // drops messages whose sender passes isSelf, so the student's own message appears only
            // through this echo.
            override fun onSend(msg: String) {
                // 发送
                sendIMMessage(gslSignalCenter,msg)
                // 展示
                findViewById<GSLChatView>(R.id.recycler_chat)!!.addMessage(SendChatMessage(params.userId,params.userName, msg))
            }

            override fun onRefresh() {
            }
            override fun onFullScreen(isFullScreen: Boolean) {
            }

        })
        doOnDestroy {
            // When the activity is destroyed, the soft-input change listener registered against
            // this activity is removed.
            KeyBoardUtil.unregisterSoftInputChangedListener(this)
        }

    }

    /**
     * The tool bar gets the event when the touch is outside the top bar, bottom bar, courseware
     * area and fullscreen button, or when isWebControl holds. For example, a tap on the teacher
     * video reaches the tool bar. A tap on the courseware after the signal has connected does not;
     * that case is covered by the ACTION_ONTAP signal, which calls controlBar.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // 触摸点不在工具栏、课件区和全屏按钮内，或课件区可控时，交给工具栏处理
        if ((!Tools.isInView(event, findViewById<RelativeLayout>(R.id.topBar))
            && !Tools.isInView(event, findViewById<LinearLayout>(R.id.bottomBar))
            && !Tools.isInView(event, findViewById<FrameLayout>(R.id.container_web))
            && !Tools.isInView(event, findViewById<TextView>(R.id.tv_fullscreen)))
            || isWebControl(event)) {

            // Logged at error level on every forwarded event, including moves.
            Log.e("GSLLive1V1Activity","dispatchTouchEvent showbar")
            findViewById<MediaToolBar>(R.id.mediaToolBar)!!.dispatchTouchEvent(event)
        }
        // The event always continues through normal dispatch as well, whether or not the tool bar
        // also received it.
        return super.dispatchTouchEvent(event)
    }

    private fun isWebControl(event: MotionEvent?): Boolean {
        // True only for touches inside container_web while no connected signal has been recorded,
        // so courseware touches reach the tool bar until the signal connects.
        return Tools.isInView(event, findViewById<FrameLayout>(R.id.container_web)) && !signalConnected
    }

    /**
     * 全屏标记
     */
    private val fullscreen: Boolean
        get() = findViewById<TextView>(R.id.tv_fullscreen)!!.isSelected

    /**
     * 更新全屏状态（tv_fullscreen 选中状态，layout_right 可见属性）
     */
    private fun setFullscreen(isFullscreen: Boolean) {
        // 子控件
        findViewById<TextView>(R.id.tv_fullscreen)!!.isSelected = isFullscreen
        // The label is set vertically: 展/开 when fullscreen (the side column is hidden) and 收/起
        // otherwise.
        findViewById<TextView>(R.id.tv_fullscreen)!!.text = if (isFullscreen) ("展\n开") else ("收\n起")
        // 父控件
        findViewById<ConstraintLayout>(R.id.layout_right)!!.isGone = isFullscreen
    }

    /**
     * 设置音频启用展示
     */
    private fun TextView.setAudioEnable(enable: Boolean) {
        // With enable set, the audio drawable goes on the right side. Otherwise the resource id 0
        // clears it.
        val res = if (enable) {
            R.drawable.gsl_sass_core_ic_audio
        } else {
            0
        }
        // Passing 0 for the other three sides also clears any left, top or bottom compound
        // drawable on the text view.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0)
    }

    /**
     * 设置奖杯值
     */
    private fun setTrophyCount(count: Int) {
        // The display is capped, while the stored value is not. For example, 1000 shows "999+" but
        // trophyCount keeps 1000, and 999 shows "999".
        findViewById<TextView>(R.id.tv_student_trophy)!!.text =
            if (count > 999) "999+" else count.toString()
        trophyCount = count
    }

    /**
     * 进入[TRTC] Room
     *
     * @see gslLive
     */
    private fun enterRoom(signalCenter: GslSignalCenter?) = Log.e("GSLLive1V1Activity","开始进入TRTC房间")
        .also { liveConnected = true }
        .let {
            // The chain logs, sets liveConnected, then enters the TRTC room with the params'
            // credentials, then posts ELK_ENTER_ROOM. A null signal center throws at the !! after
            // liveConnected is already true. The function returns the value of gslLive.enterRoom.
            gslLive.enterRoom(
                signalCenter!!, params.appId, params.userId,
                params.token, params.liveId
            )
        }
        .also { GSLBuriedPointCourier.getInstance().post(ELK_ENTER_ROOM) }

    override fun onEnterRoom(result: Long) {
        // Only a positive result counts as success and applies params.status through the
        // transition rules. Zero or a negative result, for example -1, only posts
        // ELK_ENTER_ROOM_FAIL with that errorCode.
        if (result > 0) {
            setLiveState(params.status)
            GSLBuriedPointCourier.getInstance().post(ELK_ENTER_ROOM_SUCCESS)
        } else {
            GSLBuriedPointCourier.getInstance().post(ELK_ENTER_ROOM_FAIL, "errorCode" to result)
        }
    }

    override fun onExitRoom(reason: Int) {}
    override fun onGetUserList(users: List<User>?) {}


    override fun onFirstVideoFrame(userId: String?, width: Int, height: Int, streamType: Int) {
        // A null userId hides the student mask. A userId equal to gslLive.getMainUserId() hides the teacher
        // mask.
        if (userId == null) {
            findViewById<FrameLayout>(R.id.ll_student_mute)!!.setVisible(false)
        } else if (userId == gslLive.getMainUserId()) {
            findViewById<FrameLayout>(R.id.ll_teacher_mute)!!.setVisible(false)
        }
    }

    override fun onFirstAudioFrame(userId: String) {}
    override fun onUserEnter(userId: String, isSub: Boolean) {}

    override fun onInviteLink() {
    }

    override fun onRefuseApply(isTeacher: Boolean) {
    }
    override fun onBreakLine(userId: String) {}
    /**
     * Turns the student audio icon on, then publishes the local stream using glv_student as its
     * view.
     */
    private fun startLiveFlowPush(){
        // 说话图标打开
        findViewById<TextView>(R.id.tv_student_info)!!.setAudioEnable(true)
        // 上麦推流
        findViewById<GsLiveView>(R.id.glv_student)!!.let(gslLive::publish)
    }

    /**
     * Shows the student mask, clears the audio icon and unpublishes. This runs on every pause and
     * for the PAUSE and END states.
     */
    private fun stopLiveFlowPush(){
        // 显示学生遮罩
        findViewById<FrameLayout>(R.id.ll_student_mute)!!.isVisible = true
        // 说话图标关闭
        findViewById<TextView>(R.id.tv_student_info)!!.setAudioEnable(false)
        // 停止推流
        gslLive.unpublish()
    }

    /**
     * Renders the local camera into glv_student without publishing it, and turns on the audio
     * icon.
     */
    private fun startLivePreview(){
        // 开启本地预览
        gslLive.startLocalPreview(true, findViewById<GsLiveView>(R.id.glv_student)!!)
        // 说话图标打开
        findViewById<TextView>(R.id.tv_student_info)!!.setAudioEnable(true)
    }
    override fun onUserExit(userId: String, reason: Int, isSub: Boolean) {}
    override fun onUserVideoAvailable(userId: String, available: Boolean, isFront: Boolean) {
        // Only front streams are handled. When one becomes unavailable, the teacher mask is shown
        // and stopRemoteView is called for that user.
        if (isFront) {
            // The view and render calls are wrapped in runOnUiThread, so they run on the main
            // thread whatever thread delivers the callback.
            runOnUiThread {
                if (available) {
                    gslLive.startRemoteView(userId, findViewById<GsLiveView>(R.id.glv_teacher)!!)
                } else {
                    findViewById<FrameLayout>(R.id.ll_teacher_mute)!!.setVisible(true)
                    gslLive.stopRemoteView(userId)
                }
            }
        }
    }

    override fun onUserAudioAvailable(userId: String, available: Boolean) {
        // Only the user whose id equals gslLive.getMainUserId() updates the teacher audio icon.
        if (gslLive.getMainUserId() == userId) {
            runOnUiThread {
                // A true value shows the audio drawable next to the teacher name, and a false
                // value clears it.
                findViewById<TextView>(R.id.tv_teacher_info)!!.setAudioEnable(available)
            }
        }
    }

    @SkipLog
    override fun onUserVoiceVolume(volumes: ArrayList<TRTCVolumeInfo>, totalVolume: Int) {
    }

    override fun onUserSubStreamAvailable(userId: String, available: Boolean, isplay: Boolean) {
        // The sub stream gets its own view. glv_sub is shown and rendered when the stream is
        // available, and hidden with rendering stopped otherwise.
        runOnUiThread {
            if (available) {
                findViewById<GsLiveView>(R.id.glv_sub)!!.setVisible(true)
                gslLive.startRemoteSubStreamView(userId, findViewById<GsLiveView>(R.id.glv_sub)!!)
            } else {
                findViewById<GsLiveView>(R.id.glv_sub)!!.setVisible(false)
                gslLive.stopRemoteSubStreamView(userId)
            }
        }
    }

    override fun onNetworkQuality(local: TRTCQuality, remote: ArrayList<TRTCQuality>) {
        // Only the first remote entry whose userId contains "11" is used. Its quality maps 1 to
        // GOOD, 2 or 3 to POOR, and 4 to 6 to BAD; any other value, such as 0, maps to NONE. An
        // empty list or no matching entry also gives NONE.
        remote.firstOrNull { it.userId.contains("11") }?.let {
            when (it.quality) {
                1 -> findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.GOOD)
                2,3 -> findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.POOR)
                4,5,6  -> findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.BAD)
                else -> findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.NONE)
            }
        } ?: findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.NONE)
    }

    override fun onStatistics(statistics: TRTCStatistics) {}
    override fun onConnectionLost() {
    }

    override fun onConnectionRecovery() {

    }

    override fun onSwitchRole(errorCode: Int, errorMsg: String) {
        // Every role switch result, including the error code and message, is posted as
        // ELK_SWITCH_ROLE.
        GSLBuriedPointCourier.getInstance()
            .post(ELK_SWITCH_ROLE, "errorCode" to errorCode, "errorMessage" to errorMsg)
    }

    override fun onClassStatus(status: Int) {
    }

    override fun onError(errorCode: Int, errorMsg: String) {
    }

    override fun onWarning(warningCode: Int, warningMsg: String) {
    }

    @Throws(JSONException::class)
    override fun onSignalConnected(signalConnected: Boolean) {
        // On each connection the student's own chat mute state is sent and the user list is
        // requested. The reply comes back as a GET_USER_LIST signal handled by
        // onSignalReceivedUserListChanged.
        gslSignalCenter.muteChat(gslLive.getUserId(),"student")
        gslSignalCenter.requestUserList()
        this.signalConnected = signalConnected
        // 进入房间
        runOnUiThread {
            // The check runs on the UI thread, so a repeated connection callback does not enter
            // the room again once enterRoom has set liveConnected.
            if (!liveConnected) {
                enterRoom(gslSignalCenter)
            }
        }
        // 订阅网络状态
        subscribeNetworkState()
    }

    /**
     * 订阅网络状态
     */
    private fun subscribeNetworkState() {
        doOnCreatedAndDestroy({
            // The first lambda reports NetworkUtils' current network type through
            // sendNetworkStatus, the same report used to answer GET_NET_STATUS. The second lambda
            // is empty.
            sendNetworkStatus(gslSignalCenter, NetworkUtils.getNetworkType().value)
        }, {
        })
    }

    override fun onSignalError(errorCode: Int, errorMsg: String) {
    }

    override fun onSignalUserJoin(userFlag: String, groupFlag: String, role: String, bodyMessage: String) {
    }

    override fun onSignalUserLeave(userId: String, groupFlag: String, role: String, bodyMessage: String) {
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSignalReceived(signal: Signal) {
        try {
            // A handler matches when its parentType is null (any parent) or equal, and its subType
            // is equal. All subTypes in signalHandlers are distinct, so at most one handler
            // matches. For example, parent 4 with LIVE_END reaches onSignalReceivedLiveEnd, while
            // parent 5 with LIVE_END matches nothing and is logged with ×.
            signalHandlers.find {
                (it.parentType == null || signal.parentType == it.parentType) && signal.subType == it.subType
            }?.let {
                Log.d(TAG, "onSignalReceived(√) : ${signal.parentType},${signal.subType} : ${signal.content}")
                // The content is turned into a string and parsed by Gson into the handler's class.
                // Handlers declared with Any ignore their argument, so only the typed beans depend
                // on the JSON shape.
                val content = gson.fromJson(signal.content.toString(), it.contentType.java)
                // The set is typed with out Any, so the handler has to be cast before it can take
                // the parsed value. The return skips the × log. A parse error raised before this
                // point goes to the catch below and is only printed.
                return runOnUiThread { (it.contentHandler as (Any?) -> Unit).invoke(content) }
            }
            Log.d(TAG, "onSignalReceived(×) : ${signal.parentType},${signal.subType} : ${signal.content}")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onBanAudio(userId: String?, isMute: Boolean) {}
    override fun onBanVideo(userId: String?, isMute: Boolean) {}
    override fun onGetMuteChatStatus(isMuted: Boolean) {
    }

    /**
     * 本人发送的聊天消息
     */
    private data class SendChatMessage(
        override val senderId: String,
        override val senderName: String,
        override val content: String
    ) : GSLChatView.ChatMessage {
        /**
         * Each message object gets a fresh random id. Own messages sit at the end side and use the
         * fixed role label 我.
         */
        override val id: String = UUID.randomUUID().toString()
        override val gravity: Int = Gravity.END
        override val senderRole: String = "我"
    }

    /**
     * 收到的聊天消息
     */
    private data class RecvChatMessage(
        override val senderId: String,
        override val senderName: String,
        override val senderRole: String?,
        override val content: String
    ) : GSLChatView.ChatMessage {
        /**
         * Received messages sit at the start side. senderRole is null for anyone not marked as a
         * teacher (see onSignalReceivedText).
         */
        override val id: String = UUID.randomUUID().toString()
        override val gravity: Int = Gravity.START
    }


    /**
     * 展示课程状态（暂停上课/上课结束）
     *
     * @param iconRes image resource
     *
     * @param content info
     *
     * @param duration 持续时间（单位：毫秒）
     */
    private fun showLiveStateMask(
        iconRes: Int,
        content: String,
        duration: Long? = null
    ) {
        // inflate 布局
        findViewById<ViewStub?>(R.id.stub_live_state_mask)?.inflate()
        // The nullable stub lookup finds the ViewStub only before its first inflate, because
        // inflating replaces it in the hierarchy. Later calls skip the inflate and reuse
        // layout_live_state_mask.
        findViewById<LinearLayout>(R.id.layout_live_state_mask)!!.isVisible = true
        findViewById<ImageView>(R.id.iv_live_state_img)!!.setImageResource(iconRes)
        findViewById<TextView>(R.id.tv_live_state_info)!!.text = content
        // 自动关闭
        duration?.also {
            // With a duration, for example the 3000 used for PAUSE, a hide is posted on the mask
            // view. With null, as for END, the mask stays until something else hides it.
            findViewById<LinearLayout>(R.id.layout_live_state_mask)!!.postDelayed({ findViewById<LinearLayout>(R.id.layout_live_state_mask)!!.isVisible = false }, it)
        }
    }


    /**
     * 按状态流转规则更新[liveState]；[LiveState.ERR]总是生效
     */
    private fun setLiveState(status: Int) {
        // ERR bypasses the rules. Otherwise the allowed moves are: from 0, anything; UN_START to
        // LIVING; LIVING to PAUSE or END; PAUSE to LIVING. From END, or from any other value,
        // nothing except ERR is accepted. For example, LIVING then UN_START is dropped, LIVING
        // then END is applied, and repeating the current state is dropped.
        if (status != LiveState.ERR) {
            when (liveState) {
                0 -> {
                }
                LiveState.UN_START -> if (status != LiveState.LIVING) return
                LiveState.LIVING -> if (status != LiveState.PAUSE && status != LiveState.END) return
                LiveState.PAUSE -> if (status != LiveState.LIVING) return
                else -> return
            }
        }
        // The state is stored even when not resumed. notifyLiveStateChanged decides whether to act
        // now or wait for the resume hook.
        liveState = status
        notifyLiveStateChanged()
    }

//<editor-fold desc="Signal">
    /**
     * 信令[定义]处理
     *
     * @property parentType 信令[父类型]([equals]信令[父类型]);可选，为空则不限定父类型
     *
     * @property subType 信令[子类型]([equals]信令[子类型])
     *
     * @property contentType 信令[内容类型]
     *
     * @property contentHandler 信令[内容类型]处理
     *
     * @see SignalHandler.equals
     */
    data class SignalHandler<T : Any>(
        val parentType: Int? = null, val subType: String, val contentType: KClass<T>
        , val contentHandler: (T) -> Unit
    ) {

        /**
         * Equality uses only parentType and subType, not contentType or the handler. Because setOf
         * keeps the first of any equal elements, a second entry with the same pair would be
         * dropped from signalHandlers.
         */
        override fun equals(other: Any?): Boolean =
            (other as? SignalHandler<*>)?.let { it.parentType == parentType && it.subType == subType } == true

        /**
         * Hashes the same two fields as equals, so set lookups and deduplication stay consistent
         * with it.
         */
        override fun hashCode(): Int = GSLObjects.hash(parentType, subType)

        override fun toString(): String = "SignalHandler(parentType=$parentType, subType=$subType, contentType=$contentType, contentHandler=$contentHandler)"
    }

    /**
     * [SignalHandler]生成方法
     */
    private inline fun <reified T : Any> signalFun(
        parentType: Int? = null, subType: String, noinline function: (T) -> Unit
    ) = SignalHandler(parentType, subType, T::class, function)

    /**
     * 信令处理集合
     */
    private val signalHandlers =
        setOf<SignalHandler<out Any>>(
            // Public
            SignalHandler(null, "GET_USER_LIST", GetUserListSignalBean::class, ::onSignalReceivedUserListChanged), // 用户信息变更
            SignalHandler(2, "LIVE_TROPHY", LiveTrophySignalBean::class, ::onSignalReceivedLiveTrophy), // 收到奖杯
            SignalHandler(600, "", SyncSignalBean::class, ::onSignalReceivedSync), // 状态同步
            // 聊天
            SignalHandler(1, "TEXT", TextSignalBean::class, ::onSignalReceivedText), // 聊天消息
            // 课件
            signalFun<ShowLoadingSignalBean>(9999, "SHOW_LOADING", ::onSignalReceivedShowLoading), // 展示 loading
            signalFun<Any>(9999, "HIDDEN_LOADING", ::onSignalReceivedHiddenLoading), // 隐藏 loading
            signalFun<Any>(9999, "GET_NET_STATUS", ::onSignalReceivedGetNetStatus), // 当前网络状况
            signalFun<CourseWareEventSignalBean>(9999, "COURSEWARE_EVNET", ::onSignalReceivedCourseWareEvent), // 课件事件
            signalFun<Any>(9999, "ACTION_ONTAP", ::onSignalReceivedActionOnTap), // 课件区域点击
            // default
            SignalHandler(null, "BAN_VIDEO", BanSignalBean::class, ::onSignalReceivedBanVideo), // 禁用视频
            SignalHandler(null, "BAN_AUDIO", BanSignalBean::class, ::onSignalReceivedBanAudio), // 禁用音频
            signalFun<ChatStatusSignalBean>(9999, "MUTE_CHAT_STATUS") { onSignalReceivedChatStatues(it.status) }, // 禁用聊天
            // Special
            SignalHandler(null, "INVITE_LINK", InviteLinkSignalBean::class, ::onSignalReceivedInviteLink), // 邀请连麦
            SignalHandler(null, "BREAK_LINK", BreakLinkSignalBean::class, ::onSignalReceivedBreakLink), // 挂断连麦
            // Teacher ---- Start ----
            signalFun<Any>(4, "LIVE_START", ::onSignalReceivedLiveStart), // 直播开始
            signalFun<Any>(4, "LIVE_SUSPEND", ::onSignalReceivedLiveSuspend), // 直播暂停
            signalFun<Any>(4, "LIVE_END", ::onSignalReceivedLiveEnd), // 直播结束
            signalFun<Any>(4, "CROWDOUT", ::onSignalReceivedCrowdOut), // 强制下线
            SignalHandler(4, "ONLINE", OnlineSignalBean::class, ::onSignalReceivedOnline), // 老师进入房间
            SignalHandler(3, "CHAT_STATUS", ChatStatusSignalBean::class) { onSignalReceivedChatStatues(it.status.not()) }
            // Teacher ---- End ----
        )

    /**
     * `LIVE_START`信令的处理
     *
     * 新课开始，老师视频流加载中
     */
    private fun onSignalReceivedLiveStart(signalBean: Any) = setLiveState(LiveState.LIVING)

    /**
     * `LIVE_SUSPEND`信令的处理
     *
     * 课程暂停，暂停上课
     */
    private fun onSignalReceivedLiveSuspend(signalBean: Any) {
        // Posts ELK_DISCONNECT before the PAUSE transition; the transition itself may still be
        // rejected by setLiveState.
        GSLBuriedPointCourier.getInstance().post(ELK_DISCONNECT)
        setLiveState(LiveState.PAUSE)
    }

    /**
     * `LIVE_END`信令的处理
     *
     * 课程结束，直播结束
     */
    private fun onSignalReceivedLiveEnd(signalBean: Any) {
        // Same pattern as the pause: the event is posted first, then END is requested, which is
        // accepted only from LIVING, from 0, or via ERR.
        GSLBuriedPointCourier.getInstance().post(ELK_DISCONNECT)
        setLiveState(LiveState.END)
    }


    /**
     * `CROWDOUT`信令的处理
     *
     * 强制下线
     */
    private fun onSignalReceivedCrowdOut(signalBean: Any) = setLiveState(LiveState.ERR).also {
        // ERR always applies, so when resumed the room is exited and destroyed. A non-cancelable
        // dialog then offers a single button, and that button finishes the activity.
        AlertDialog.Builder(this).apply {
            setMessage("您在其他设备进入了直播间")
            setPositiveButton("知道了,关闭此页面", DialogInterface.OnClickListener { _, _ -> finish() })
            setCancelable(false)
        }.show()
    }

    /**
     * `ONLINE`信令的处理
     *
     * 老师进入房间时展示老师名称
     */
    private fun onSignalReceivedOnline(signalBean: OnlineSignalBean) {
        // Only a user whose role is teacher sets the teacher name; a null user or another role
        // changes nothing.
        signalBean.user?.takeIf { it.role == "teacher" }?.let {
            findViewById<TextView>(R.id.tv_teacher_info)!!.text = it.userName
        }
    }

    /**
     * `BAN_VIDEO`信令的处理
     *
     * 禁用[视频]
     */
    private fun onSignalReceivedBanVideo(signalBean: BanSignalBean) {
        // Applies only when gslLive.isSelf holds for the banned user. A null user throws.
        signalBean.user!!.takeIf { gslLive.isSelf(it.userId) }?.let {
            // The mask follows isMute, so a ban shows it and an unban hides it, before the local
            // video is muted or unmuted.
            findViewById<FrameLayout>(R.id.ll_student_mute)!!.setVisible(signalBean.isMute)
            gslLive.muteLocalVideo(signalBean.isMute)
        }
    }

    /**
     * `BAN_AUDIO`信令的处理
     *
     * 禁用[音频]
     */
    private fun onSignalReceivedBanAudio(signalBean: BanSignalBean) {
        // Audio follows the flag, and the student audio icon is shown only when audio is not
        // muted.
        signalBean.user!!.takeIf { gslLive.isSelf(it.userId) }?.let {
            gslLive.muteLocalAudio(signalBean.isMute)
            findViewById<TextView>(R.id.tv_student_info)!!.setAudioEnable(signalBean.isMute.not())
        }
    }

    /**
     * `LIVE_TROPHY`信令的处理
     *
     * 展示[获得奖杯动画]
     */
    private fun onSignalReceivedLiveTrophy(signalBean: LiveTrophySignalBean) {
        // Trophies for other users are ignored.
        if (signalBean.userFlag == params.userId) {
            // An explicit trophyNum replaces the count. Without one, the count grows by one; for
            // example trophyCount 4 gives 5.
            val trophyNum = signalBean.trophyNum ?: (trophyCount + 1)
            val container = findViewById<View>(android.R.id.content)
            // The trophy sprite plays a sound, appears at ll_base_left with scale and alpha 0,
            // grows to 1.3, settles at 1, then moves toward glv_student shrinking to 0.2. Only
            // after that move does the Run step update the count, before the final fade and hide.
            Sprite(container).texture(R.drawable.gsl_record_player_ic_trophy_show)
                .action(Sprite.PlaySound(this, "music/receive_trophy.wav"))
                .action(Sprite.Show(Sprite.Attrs().location(container, findViewById<LinearLayout>(R.id.ll_base_left)).scale(0f).alpha(0f)))
                .action(Sprite.Animate(175, Sprite.Attrs().scale(1.3f).alpha(1f)))
                .action(Sprite.Animate(150, Sprite.Attrs().scale(1f)))
                .action(Sprite.Animate(325, Sprite.Attrs().location(container, findViewById<GsLiveView>(R.id.glv_student)).scale(0.2f)))
                .action(Sprite.Run { setTrophyCount(trophyNum) })
                .action(Sprite.Animate(325, Sprite.Attrs().alpha(0f)))
                .action(Sprite.Hide())
        }
    }

    /**
     * 状态同步信令的处理
     *
     * 同步本人奖杯数
     */
    private fun onSignalReceivedSync(signalBean: SyncSignalBean) {
        // Reads the student's own entry from the cls.us map keyed by userId. A missing key gives
        // 0, while a null cls or us throws at the !!.
        setTrophyCount(signalBean.cls!!.us!![params.userId] ?: 0)
    }

    /**
     * `TEXT`信令的处理
     *
     * 接收聊天消息
     */
    private fun onSignalReceivedText(signalBean: TextSignalBean) {
        // Drops the student's own messages and any message missing a sender id, name, role or
        // text.
        if (!gslLive.isSelf(signalBean.userFlag) && signalBean.userFlag != null && signalBean.userName != null && signalBean.userRole != null && signalBean.message != null) {
            (if (signalBean.userRole != "teacher") {
                RecvChatMessage(
                    senderId = signalBean.userFlag!!,
                    senderName = signalBean.userName!!,
                    senderRole = null,
                    content = signalBean.message!!)
            } else {
                RecvChatMessage(
                    senderId = signalBean.userFlag!!,
                    senderName = signalBean.userName!!,
                    senderRole = "老师",
                    content = signalBean.message!!
                )
            }).let { chat ->
                findViewById<GSLChatView>(R.id.recycler_chat)!!.addMessage(chat)
            }
        }
    }


    /**
     * `GET_USER_LIST`信令的处理
     *
     * 初始化用户列表
     */
    private fun onSignalReceivedUserListChanged(signalBean: GetUserListSignalBean) {
        // Every teacher in the list writes its name into tv_teacher_info, so with several teachers
        // the last one listed wins. A null list, a null all, or a null role throws at the !!.
        signalBean.userList!!.all!!.let {
            for (user in it) {
                if(user.role!! == "teacher"){
                    findViewById<TextView>(R.id.tv_teacher_info)!!.let{
                        it.text = user.userName!!
                    }
                }
            }
        }
    }

    /**
     * `ACTION_ONTAP`信令的处理
     *
     * 课件区域点击
     */
    private fun onSignalReceivedActionOnTap(signalBean: Any) {
        // Courseware taps stop reaching the tool bar through dispatchTouchEvent once the signal
        // connects, so this signal is what toggles the bar for them.
        findViewById<MediaToolBar>(R.id.mediaToolBar)!!.controlBar()
    }

    /**
     * `INVITE_LINK`信令的处理
     *
     * 邀请连麦
     */
    private fun onSignalReceivedInviteLink(bean: InviteLinkSignalBean) {
        // Only applies when isSelf holds. It hides the student mask and publishes the local view.
        bean.user!!.userId!!.takeIf { gslLive.isSelf(it) }?.let {
            findViewById<FrameLayout>(R.id.ll_student_mute)!!.isGone = true
            findViewById<GsLiveView>(R.id.glv_student)!!.also(gslLive::publish)
        }
    }

    /**
     * `BREAK_LINK`信令的处理
     *
     * 挂断连麦
     */
    private fun onSignalReceivedBreakLink(signalBean: BreakLinkSignalBean) {
        // Only applies when isSelf holds. It shows the student mask and unpublishes.
        signalBean.user!!.userId!!.takeIf { gslLive.isSelf(it) }?.let {
            findViewById<FrameLayout>(R.id.ll_student_mute)!!.isGone = false
            gslLive.unpublish()
        }
    }

    /**
     * `GET_NET_STATUS`信令的处理
     *
     * 当前网络情况
     */
    private fun onSignalReceivedGetNetStatus(signalBean: Any) = sendNetworkStatus(gslSignalCenter, NetworkUtils.getNetworkType().value)

    /**
     * `SHOW_LOADING`信令的处理
     *
     * 展示 loading
     */
    private fun onSignalReceivedShowLoading(signalBean: ShowLoadingSignalBean) {
        // Shows the courseware loading overlay with the message from the signal.
        findViewById<RelativeLayout>(R.id.webLoading)!!.let { it.visibility = View.VISIBLE }
        findViewById<TextView>(R.id.tvLoading)!!.let { it.text = signalBean.message }
    }

    /**
     * `HIDDEN_LOADING`信令的处理
     *
     * 隐藏 loading
     */
    private fun onSignalReceivedHiddenLoading(signalBean: Any) {
        // Hides the overlay and clears its text, so the next SHOW_LOADING starts from an empty
        // label.
        findViewById<RelativeLayout>(R.id.webLoading)!!.visibility = View.GONE
        findViewById<TextView>(R.id.tvLoading)!!.text = ""
    }

    /**
     * `COURSEWARE_EVNET`信令的处理
     *
     * 课件事件
     */
    private fun onSignalReceivedCourseWareEvent(signalBean: CourseWareEventSignalBean) {
        // Courseware events are dropped while not resumed, and so are events with a null action;
        // they are not queued for later.
        if(!resumed){
            return
        }
        when (signalBean.action ?: return) {
            // 切换课件
            "SWITCH_COURSEWARE" -> gsPloyvSdkManager.release()
            // 切换页面
            "PLAYER_BEFORE_GO_PAGE" -> gsPloyvSdkManager.release()
            "PLAYER_GO_PAGE" -> signalBean.actionInfo?.videoInfo?.also {
                // The player receives videoInfo re-serialized to JSON by Gson. If actionInfo or
                // videoInfo is null, the action is skipped.
                gsPloyvSdkManager.goPage(json(signalBean.actionInfo!!.videoInfo!!))
            }
            // 拖动进度
            "PLAYER_VIDEO_SEEK" -> signalBean.actionInfo?.videoInfo?.also {
                gsPloyvSdkManager.seek(json(signalBean.actionInfo!!.videoInfo!!))
            }
            // 暂停：播放
            "PLAYER_VIDEO_PLAY_PAUSE" -> signalBean.actionInfo?.videoInfo?.also {
                gsPloyvSdkManager.playOrPause(json(signalBean.actionInfo!!.videoInfo!!))
            }
            // 轮询
            "PLAYER_INFO_POLLING" -> signalBean.actionInfo?.widgetsInfo?.also {
                // Polling forwards widgetsInfo rather than videoInfo, and is skipped when
                // widgetsInfo is null.
                gsPloyvSdkManager.checkTimeline(json(signalBean.actionInfo?.widgetsInfo))
            }
            else -> {
            }
        }
    }

    /**
     * 聊天禁用状态的处理
     *
     * 禁用聊天
     */
    private fun onSignalReceivedChatStatues(status: Boolean){
        // MUTE_CHAT_STATUS passes its status unchanged, while CHAT_STATUS passes the negation, so
        // a true CHAT_STATUS sets isForbidden to false. If the tool bar is not found, nothing
        // happens.
        findViewById<MediaToolBar?>(R.id.mediaToolBar)?.isForbidden = status
    }

//</editor-fold>

    /**
     * 发送聊天消息
     */
    private fun sendIMMessage(center: GslSignalCenter, content: String) {
        try {
            // Builds the same fields that onSignalReceivedText reads (userFlag, userName,
            // userRole, message), with the role fixed to student.
            val userInfo = JSONObject().apply {
                put("userName", params.userName)
                put("userFlag", params.userId)
                put("userRole", "student")
                put("message", content)
            }
            // Sent as parent 1 and subType TEXT, the same pair the TEXT handler matches. Any
            // exception is only printed, and the local echo in onSend still appears.
            center.sendSignal(Signal(1, "TEXT", "", "", userInfo))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 发送网络状况
     */
    fun sendNetworkStatus(center: GslSignalCenter, type: Int) {
        // Reports the network type value under parent 9999 and subType NET_STATUS_CHANGED. It is
        // called both from subscribeNetworkState and in answer to GET_NET_STATUS.
        try {
            val userInfo = JSONObject().apply {
                put("status", type)
            }
            center.sendSignal(Signal(9999, "NET_STATUS_CHANGED", "", "", userInfo))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Gson json 字符串输出简写
     *
     * @param any any object ; eg: OnlineSignalBean
     *
     * @return json string
     */
    private fun json(any: Any?): String = gson.toJson(any)

    /**
     * 直播状态
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class LiveState {
        // 0 is none of these constants, and setLiveState treats it as "no state requested yet",
        // accepting any first status. ERR is the only value that passes the transition rules from
        // every state.
        companion object {
            const val ERR = -1
            const val UN_START = 1
            const val LIVING = 2
            const val PAUSE = 3
            const val END = 4
        }
    }

}
