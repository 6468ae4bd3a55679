/*
 * Wraps an RTC client and a signal center behind the GslLive API for joining a live room and
 * controlling local media. Construction obtains the RTC client and routes its room events through
 * an adapter to the app's listener. enterRoom stores the signal center, checks its arguments,
 * fetches room credentials over HTTP GET and passes them to the RTC client's joinRoom. Media calls
 * delegate to the RTC client, and mute changes are also reported to the signal center. The
 * companion holds the last created instance, the main user id and a map from stripped ids to raw
 * ids. Set the listener before enterRoom, or errors found there are reported to nobody.
 */
package com.callerex.gaosil.live

import android.content.Context
import android.text.TextUtils

import com.callerex.gaosil.common.GsLiveLog
import com.callerex.gaosil.live.common.NetConfig
import com.callerex.gaosil.live.entity.User
import com.callerex.gaosil.live.interfaces.GslLive
import com.callerex.gaosil.live.interfaces.IRtcClient
import com.callerex.gaosil.live.interfaces.IRtcVideoView
import com.callerex.gaosil.live.interfaces.InterfaceRoomListener
import com.callerex.gaosil.live.signal.GslLiveSignalCallback
import com.callerex.gaosil.live.tencent.TencentClient
import com.callerex.gaosil.network.HttpClient
import com.callerex.gaosil.signal.GslSignalCenter
import com.callerex.gaosil.signal.IGslSignalCenter

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONObject

class GslLiveImp private constructor(context: Context) : GslLive() {

    /**
     * Set by enterRoom even when its argument check then fails; used as the local id in every
     * signal-center call and by isSelf.
     */
    private var userId = ""
    /**
     * Created once in init and set to null by destroy, after which every method here that
     * delegates to it does nothing.
     */
    private var rtcClient: IRtcClient? = null
    private var roomListener: InterfaceRoomListener? = null
    /**
     * Stays null until enterRoom, so signal calls made before that are skipped; exitRoom releases
     * it but keeps the reference, and destroy drops it.
     */
    private var signalCenter: IGslSignalCenter? = null

    private fun initRtcClient() {
        // Room events go through this adapter, which looks up the listener at the time of each
        // event rather than holding the current one.
        rtcClient?.setRoomListener(InternalLivePlayerStateChangeListener(this))
        rtcClient?.setGSensorMode(0)
        rtcClient?.setAudioRoute(0)
    }


    /**
     * The RTC client is torn down first, then the listener and signal center are dropped; the
     * companion's instance, mainUserId and id map are left as they are.
     */
    override fun destroy() {
        rtcClient?.destroy()
        rtcClient = null
        GsLiveLog.error("onUserEnter_的listener被销毁了")
        setRoomListener(null)
        signalCenter = null
    }

    override fun setVideoEncoderRotation(rotation: Int) {
        rtcClient?.setVideoEncoderRotation(rotation)
    }

    override fun exitRoom() {
        rtcClient?.exitRoom()
        signalCenter?.release()
    }

    override fun getMainUserId(): String {
        return mainUserId
    }

    override fun getUserId(): String {
        return userId
    }

    override fun stopPreview() {
        rtcClient?.stopLocalPreview()
    }

    override fun enterRoom(
        signalCenter: GslSignalCenter,
        appId: String,
        userId: String,
        userToken: String,
        liveId: String
    ) {
        // The callback and id are stored before validation, so a rejected call still replaces the
        // previous signal center and local id.
        this.signalCenter = signalCenter
        signalCenter.setPrimaryCallback(GslLiveSignalCallback(this))
        this.userId = userId
        if (!checkParams(appId, userId, userToken, liveId)) return

        // requestId is the current time in milliseconds.
        val params =
            "?appId=$appId&liveId=$liveId&requestId=${System.currentTimeMillis()}&token=$userToken"
        val url = NetConfig.getInstance().baseUrl + NetConfig.getInstance().apiPath + params

        // The token is left out of the log
        GsLiveLog.debug("start enter room ${url.substringBefore("&token=")}")
        HttpClient.get(
            url,
            {
                // The response carries the RTC signature, so it is not logged
                GsLiveLog.debug("onSuccess")

                try {
                    val json = JSONObject(it)
                    val success = json.optBoolean("success")
                    // Only a true success flag goes on; a false or missing flag reports the server
                    // message with code -3001.
                    if (success) {
                        // A missing node throws here and is reported by the catch below
                        val json2 = json.optJSONObject("data")
                            .optJSONObject("liveSolution")
                            .optJSONArray("resources")
                            .optJSONObject(0)
                        // Only the first entry of data.liveSolution.resources is used; optInt
                        // gives 0 for a missing number and optString gives an empty string for a
                        // missing text field.
                        val sdkAppId = json2.optInt("sdkAppId")
                        val userSign = json2.optString("userSig")
                        val uid = json2.optString("userId")
                        val roomId = json2.optInt("roomId")
                        rtcClient?.joinRoom(sdkAppId, uid, userSign, roomId)
                    } else {
                        roomListener?.onError(-3001, json.optString("message"))
                    }
                } catch (e: Exception) {
                    // Parse failures and server-reported failures share code -3001; only the
                    // message tells them apart.
                    roomListener?.onError(-3001, "返回参数异常")
                    GsLiveLog.error("数据异常")
                }
            }, {
                GsLiveLog.error("${it.code}${it.message}")
                // Transport failures use -1, apart from the -1001 validation code and the -3001
                // response code.
                roomListener?.onError(-1, "${it.code} 进入直播失败，网络异常")
            }
        )
    }

    override fun startRemoteView(userId: String, video: IRtcVideoView) {
        rtcClient?.startRemoteView(userId, video)
    }

    override fun unpublish() {
        // Muting first also tells the signal center about both mutes; stopping capture, the role
        // switch and the link disconnect follow.
        muteLocalVideo(true)
        muteLocalAudio(true)
        stopPreview()
        stopLocalAudio()
        rtcClient?.switchRole(21)
        signalCenter?.disconnectLink(userId)
    }

    override fun setLocalViewRotation(rotation: Int) {
        rtcClient?.setLocalViewRotation(rotation)
    }

    override fun stopRemoteSubStreamView(userId: String) {
        rtcClient?.stopRemoteSubStreamView(userId)
    }

    override fun muteLocalVideo(mute: Boolean) {
        rtcClient?.muteLocalVideo(mute)
        // The RTC mute and the signal-center notice go together; the flag is sent as 1 for muted
        // and 0 for unmuted.
        signalCenter?.muteLocalVideo(userId, if (mute) 1 else 0)
    }

    override fun stopRemoteView(userId: String) {
        rtcClient?.stopRemoteView(userId)
    }

    override fun cancelApplyLink() {
        // Uses the companion's mainUserId, which stays empty until the adapter sees a main user
        // enter.
        signalCenter?.cancelApplyLink(mainUserId, userId)
    }

    fun getRoomListener(): InterfaceRoomListener? {
        return roomListener
    }

    override fun setNetworkQosPreference(preference: Int) {
        rtcClient?.setNetworkQosPreference(preference)
    }

    override fun setRoomListener(listener: InterfaceRoomListener?) {
        roomListener = listener
    }

    override fun startLocalPreview(frontCamera: Boolean, videoView: IRtcVideoView) {
        rtcClient?.startLocalPreview(frontCamera, videoView)
    }

    override fun startRemoteSubStreamView(userId: String, video: IRtcVideoView) {
        rtcClient?.startRemoteSubStreamView(userId, video)
    }

    override fun setLocalViewFillMode(mode: Int) {
        rtcClient?.setLocalViewFillMode(mode)
    }

    override fun setRemoteViewFillMode(userId: String, mode: Int) {
        rtcClient?.setRemoteViewFillMode(userId, mode)
    }

    override fun setVideoEncoderParam(params: VideoEncoderParam) {
        rtcClient?.setVideoEncoderParam(params)
    }

    override fun muteLocalAudio(mute: Boolean) {
        rtcClient?.muteLocalAudio(mute)
        signalCenter?.muteLocalAudio(userId, if (mute) 1 else 0)
    }

    override fun muteLocal(muteAudio: Boolean, muteVideo: Boolean) {
        // Unlike muteLocalAudio and muteLocalVideo, only a video mute reaches the signal center;
        // audio changes and unmuting video stay with the RTC client.
        rtcClient?.muteLocalAudio(muteAudio)
        rtcClient?.muteLocalVideo(muteVideo)
        if (muteVideo) {
            signalCenter?.muteLocalVideo(userId, 1)
        }
    }

    fun requestUserList() {
        signalCenter?.requestUserList()
    }

    fun startLocalAudio() {
        rtcClient?.startLocalAudio()
    }

    fun stopLocalAudio() {
        rtcClient?.stopLocalAudio()
    }

    override fun isSelf(userId: String?): Boolean {
        // Null or empty ids never match; otherwise only the local user's own id matches.
        if (TextUtils.isEmpty(userId)) return false
        return userId == this.userId
    }

    override fun publish(videoView: IRtcVideoView) {
        // Order: role switch, then any running preview is stopped so the front-camera preview
        // starts afresh, audio and video are unmuted (notifying the signal center), and the user
        // list is requested.
        rtcClient?.switchRole(20)
        stopPreview()
        muteLocalAudio(false)
        muteLocalVideo(false)
        startLocalAudio()
        startLocalPreview(true, videoView)
        requestUserList()
    }

    override fun applyLink() {
        signalCenter?.applyLink(mainUserId, userId)
    }

    private fun checkParams(
        appId: String?,
        userId: String?,
        userToken: String?,
        liveId: String?
    ): Boolean {
        // Checks run in argument order and stop at the first null or empty value, reporting -1001
        // through the listener; with no listener set, the failure is silent.
        if (appId.isNullOrEmpty()) {
            roomListener?.onError(-1001, "appId 不能为空")
            return false
        }
        if (userId.isNullOrEmpty()) {
            roomListener?.onError(-1001, "userId 不能为空")
            return false
        }
        if (userToken.isNullOrEmpty()) {
            roomListener?.onError(-1001, "userToken 不能为空")
            return false
        }
        if (liveId.isNullOrEmpty()) {
            roomListener?.onError(-1001, "liveId 不能为空")
            return false
        }
        return true
    }

    fun setUser(json: User) {
    }

    fun setUsers(jsonArray: List<User>) {
    }

    companion object {
        /**
         * Holds the object made by the latest createLive; each call replaces it, and destroy does
         * not clear it.
         */
        private var instance: GslLiveImp? = null
        fun getLiveImp(): GslLiveImp? {
            return instance
        }

        /**
         * Shared by all instances; the room-event adapter writes it when a main user enters, and
         * applyLink and cancelApplyLink read it.
         */
        @JvmField
        var mainUserId: String = ""

        fun setInstance(liveImp: GslLiveImp?) {
            instance = liveImp
        }

        @JvmStatic
        fun createLive(context: Context): GslLive {
            setInstance(GslLiveImp(context))
            return getLiveImp() as GslLiveImp
        }

        fun getLiveImp(context: Context): GslLiveImp? {
            return getLiveImp()
        }

        fun containsMarker11(s: String?): Boolean {
            return s?.contains("11") ?: false
        }

        /**
         * Maps a stripped id to the first raw id registered for it; it is static and nothing here
         * clears it.
         */
        private val userIdMap = HashMap<String, String>()

        fun registerUserId(userId: String): String {
            // An id that stripping leaves unchanged maps to itself, and a later raw id that strips
            // to the same value does not overwrite the first mapping.
            val realUserId = stripRoomPrefix(userId) ?: userId
            if (!userIdMap.containsKey(realUserId)) {
                userIdMap[realUserId] = userId
            }
            return realUserId
        }

        /* 去除前缀 */
        @JvmStatic
        fun stripRoomPrefix(s: String?): String? {
            // For null, both indexes fall back to 0 and null is returned; an id with fewer than
            // two underscores comes back whole. Example: "r_u11_9" has its first underscore at 1
            // and its last at 5 and contains "11", so it yields "u11"; "r_u_9" has neither marker
            // and comes back whole.
            val i = s?.indexOf("_") ?: 0
            val e = s?.lastIndexOf("_") ?: 0
            return if (e > i && ((s?.contains("11") == true || s?.contains("21") == true))) {
                s.substring(i + 1, e)
            } else {
                s
            }
        }

        fun getOriginalUserId(userId: String): String {
            return if (userIdMap.containsKey(userId)) {
                // Ids never registered pass through unchanged.
                userIdMap[userId]!!
            } else {
                userId
            }
        }
    }

    init {
        // The RTC client is obtained and set up once for each instance, before any room call can
        // run.
        rtcClient = TencentClient.obtain(context)
        initRtcClient()
    }
}
