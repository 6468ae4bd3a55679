/*
 * Full-screen live class screen that keeps the display awake, built on GslLiveBaseActivity. It
 * places a MessageListView inside the ll_im container and wires the MediaToolBar callbacks (back,
 * refresh, full screen, hand-up, send) to base-class actions. Callbacks from the base class for
 * class status, message bans, incoming chat, signals, line status and network quality are
 * forwarded to the toolbar or to the message list. Touches that fall outside the toolbars and
 * content areas are also passed to the toolbar so it can show or hide its bars. Many overrides
 * simply delegate to super.
 */
package com.callerex.gsl.gslsaascore.live.skin

import android.os.Bundle
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.callerex.gaosil.live.entity.GslDef
import com.callerex.gaosil.signaling.entity.Signal
import com.callerex.gsl.gslsaascore.R
import com.callerex.gsl.common.util.GslLog
import com.callerex.gsl.gslsaascore.live.base.GslLiveBaseActivity
import com.callerex.gsl.gslsaascore.logD
import com.callerex.gsl.gslsaascore.utils.KeyBoardUtil
import com.callerex.gsl.gslsaascore.utils.Tools

/**
 * 云课堂样式实例
 */
class GslLiveSkinActivity : GslLiveBaseActivity() {

    /**
     * Compared with a signal's subType in onSignalReceived, together with parentType 9999.
     */
    val ACTION_ONTAP = "ACTION_ONTAP" //点击屏幕

    private var messageListView: MessageListView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window flags are set before super.onCreate. init runs after it and relies on the layout
        // then holding ll_im and mediaToolBar, since both lookups use !!.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //让设备的屏幕保持唤醒状态（即阻止休眠），但这可能会导致更多的电池消耗。
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        super.onCreate(savedInstanceState)

        init()
    }

    fun init() {
        messageListView = MessageListView(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        findViewById<LinearLayout>(R.id.ll_im)!!.addView(messageListView)

        // The list is given the room id from the base class right after being attached.
        messageListView?.setRoomId(getRoomid())

        findViewById<MediaToolBar>(R.id.mediaToolBar)!!.apply {
            setTitle(getLiveTitle())
            setLiveStatus(getClassStatus())
            setOnItemClickListener(object : MediaToolBar.OnItemClickListener {
                override fun onBack() {
                    goBack()
                }

                override fun onRefresh() {
                    logD("刷新页面啊")
                    reload()
                }

                override fun onFullScreen(full: Boolean) {
                    switchFullScreen(full)
                }

                // The toolbar is updated with the new status first; 0 cancels the raised hand, 1
                // raises it, and any other value only updates the toolbar.
                override fun onHandUp(status: Int) {
                    this@GslLiveSkinActivity.findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setHandStatus(status)
                    when (status) {
                        0 -> {
                            cancelHandup()
                        }
                        1 -> {
                            handUp()
                        }
                    }
                }

                override fun onSend(msg: String) {
                    // The outgoing message is echoed into the local list with the user's id and
                    // name, role "student" and a true flag, before it is sent through the base
                    // class.
                    messageListView?.putMessage(
                        Message.obtain(
                            mGslLive?.getUserId(),
                            params.userName,
                            "student",
                            msg,
                            true
                        )
                    )
                    sendMsg(msg)
                }
            })
        }
    }

    override fun onErrorShow(show: Boolean) {
        findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetError(show)
    }

    override fun onClassStatus(status: Int) {
        super.onClassStatus(status)
        // Posted with runOnUiThread so the toolbar is changed on the UI thread, whatever thread
        // the callback arrives on.
        runOnUiThread(Runnable {
            findViewById<MediaToolBar>(R.id.mediaToolBar)?.let {
                it.setLiveStatus(status)
            }
        })
    }

    override fun onBanMsg(ban: Boolean) {
        super.onBanMsg(ban)
        findViewById<MediaToolBar>(R.id.mediaToolBar)?.let {
            // Unlike onClassStatus, this is set on the calling thread.
            it.isForbidden = ban
        }
    }

    override fun onRecieveMsg(
        groupId: String?,
        fromNickname: String?,
        fromRole: String?,
        msg: String?
    ) {
        super.onRecieveMsg(groupId, fromNickname, fromRole, msg)
        messageListView?.putMessage(
            Message.obtain(
                groupId,
                fromNickname,
                fromRole,
                msg
            )
        )
    }

    override fun onSignalReceived(signal: Signal) {
        super.onSignalReceived(signal)
        // Only a signal with parentType 9999 and subType ACTION_ONTAP toggles the bars through
        // controlBar; all others go only to super.
        if (9999 == signal.parentType && ACTION_ONTAP == signal.subType) {
            GslLog.e("signal showbar")
            runOnUiThread(Runnable {
                findViewById<MediaToolBar>(R.id.mediaToolBar)?.let {
                    it.controlBar()
                }
            })
        }
    }

    /**
     * True for a touch inside webContainer while isSignalSuccess is false.
     */
    private fun isWebControl(ev: MotionEvent?) =
        Tools.isInView(ev, findViewById<LinearLayout>(R.id.webContainer)) && !isSignalSuccess

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The touch is copied to the toolbar when it lands outside topBar, bottomBar, the student
        // area, webContainer and flFullScreen, or when isWebControl holds. For example, a tap in
        // webContainer is forwarded only while isSignalSuccess is false.
        if (!Tools.isInView(
                ev,
                findViewById<RelativeLayout>(R.id.topBar)
            ) && !Tools.isInView(
                ev,
                findViewById<LinearLayout>(R.id.bottomBar)
            ) && (!isInStuArea(ev) && !Tools.isInView(
                ev,
                findViewById<LinearLayout>(R.id.webContainer)
            ) && !Tools.isInView(ev, flFullScreen)) || isWebControl(ev)
        ) {
            GslLog.e("dispatchTouchEvent showbar")
            //控制状态栏和工具栏
            findViewById<MediaToolBar>(R.id.mediaToolBar)!!.dispatchTouchEvent(ev)
        }
        // The result always comes from super, so copying the event to the toolbar never consumes
        // it.
        return super.dispatchTouchEvent(ev)
    }

    override fun cancelHandup() {
        super.cancelHandup()
    }

    override fun handUp() {
        super.handUp()
    }

    override fun sendMsg(msg: String?) {
        super.sendMsg(msg)
    }

    override fun getLiveTitle(): String = super.getLiveTitle()

    override fun getRoomid(): String = super.getRoomid()

    override fun getClassStatus() = super.getClassStatus()

    override fun reload() = super.reload()

    override fun goBack() = super.goBack()

    override fun switchFullScreen(fullscreen: Boolean) = super.switchFullScreen(fullscreen)

    override fun isInStuArea(ev: MotionEvent?) = super.isInStuArea(ev)

    /**
     * 线路状态
     */
    override fun onLineStatus(status: Boolean) {
        // An active line maps to hand status 2 and an inactive one to 0.
        findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setHandStatus(if (status == true) 2 else 0)
    }

    override fun onNetworkQuality(
        localQuality: GslDef.TRTCQuality,
        remoteQuality: ArrayList<GslDef.TRTCQuality>
    ) {
        // Uses the first remote entry whose userId ends in "11"; when there is none, the elvis
        // branch sets NONE.
        val quality = remoteQuality.find {
            it.userId.endsWith("11")
        }
        quality?.apply {
            // Maps 1 to GOOD, 2–3 to POOR, 4–6 to BAD, and any other value to NONE; for example, a
            // quality of 5 shows BAD.
            when (quality?.quality) {
                1 -> {
                    findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.GOOD)
                }
                2, 3 -> {
                    findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.POOR)
                }
                4, 5, 6 -> {
                    findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.BAD)
                }
                else -> {
                    findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.NONE)
                }
            }
        } ?: findViewById<MediaToolBar>(R.id.mediaToolBar)!!.setNetworkQuality(MediaToolBar.NetworkQuality.NONE)
    }

    override fun onLoadingShow(show: Boolean) {
        // UIController.loading is called with this activity for both values of show.
        UIController.loading(this@GslLiveSkinActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The soft-input listener is removed after the base class has finished its own teardown.
        KeyBoardUtil.unregisterSoftInputChangedListener(this)
    }
}
