/*
 * Wraps one signaling client, turning app actions into Signal messages with JSON bodies: applying
 * for a mic link, muting audio or video, and requesting the user list. It also fans every incoming
 * client event out to up to three registered callbacks. connect validates its parameters, stores
 * the caller's callback in the tertiary slot and registers this object as the client's callback.
 * Events therefore flow from the client to this center and on to the secondary, primary and
 * tertiary listeners. Every send goes through the nullable client, so after release all sends and
 * attachView silently do nothing.
 */
package com.callerex.gaosil.signal

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebView
import com.callerex.gaosil.live.common.NetConfig
import com.callerex.gaosil.live.entity.GslDef
import com.callerex.gaosil.signaling.GslSignalClient
import com.callerex.gaosil.signaling.IGslSignalCallBack
import com.callerex.gaosil.signaling.IGslSignalClient
import com.callerex.gaosil.signaling.entity.Signal
import org.json.JSONObject

class GslSignalCenter : IGslSignalCenter, IGslSignalCallBack {

    /**
     * Created once when the center is constructed; release nulls it and nothing recreates it, so a
     * released center cannot reconnect.
     */
    var signalClient: IGslSignalClient? = GslSignalClient.create()
        private set
    private var tertiaryCallback: IGslSignalCallBack? = null //connect 传入的信令回调
    /**
     * Each slot holds one listener; setting a slot again replaces the previous one rather than
     * adding another.
     */
    private var primaryCallback: IGslSignalCallBack? = null
    private var secondaryCallback: IGslSignalCallBack? = null

    fun attachView(container: ViewGroup) {
        this.signalClient?.attach(container)
    }

    override fun requestUserList() {
        val userJson = JSONObject()
        // The user-list request carries an empty JSON object and passes true as the extra send
        // argument, unlike the other sends here.
        val signal = Signal(9999, "GET_USER_LIST", "", "", userJson)
        this.signalClient?.send(signal, true)
    }

    fun getWebView(): WebView? {
        return this.signalClient?.getWebView()
    }

    fun sendInitStage() {
        // Unlike the other signals, INIT_STAGE sends an empty string as its body instead of a JSON
        // object.
        val signal = Signal(9999, "INIT_STAGE", "", "", "")
        signalClient?.send(signal)
    }

    /**
     * Connection and received-signal events reach the secondary callback first, then primary, then
     * tertiary; error, join and leave events run in the reverse order, starting with tertiary.
     */
    override fun onSignalConnected(isReconnected: Boolean) {
        this.secondaryCallback?.onSignalConnected(isReconnected)
        this.primaryCallback?.onSignalConnected(isReconnected)
        this.tertiaryCallback?.onSignalConnected(isReconnected)
    }

    override fun onSignalError(errorCode: Int, msg: String) {

        this.tertiaryCallback?.onSignalError(errorCode, msg)
        this.primaryCallback?.onSignalError(errorCode, msg)
        this.secondaryCallback?.onSignalError(errorCode, msg)

    }

    override fun onSignalReceived(entity: Signal) {
        this.secondaryCallback?.onSignalReceived(entity)
        this.primaryCallback?.onSignalReceived(entity)
        this.tertiaryCallback?.onSignalReceived(entity)
    }

    override fun onSignalUserJoin(userFlag: String, groupFlag: String, role: String, bodyMessage: String) {
        this.tertiaryCallback?.onSignalUserJoin(userFlag, groupFlag, role, bodyMessage)
        this.primaryCallback?.onSignalUserJoin(userFlag, groupFlag, role, bodyMessage)
        this.secondaryCallback?.onSignalUserJoin(userFlag, groupFlag, role, bodyMessage)
    }

    override fun onSignalUserLeave(userId: String, groupFlag: String, role: String, bodyMessage: String) {
        this.tertiaryCallback?.onSignalUserLeave(userId, groupFlag, role, bodyMessage)
        this.primaryCallback?.onSignalUserLeave(userId, groupFlag, role, bodyMessage)
        this.secondaryCallback?.onSignalUserLeave(userId, groupFlag, role, bodyMessage)
    }

    /**
     * 连接信令
     */
    fun connect(
        activity: Activity,
        appId: String,
        token: String,
        userFlag: String,
        roomId: String,
        liveId: String,
        extInfo: Map<String, String>?,
        signalCallBack: IGslSignalCallBack?
    ) {
        // Only appId, token, userFlag and roomId are checked. If any is empty, error -2001 goes
        // straight to signalCallBack, which is not stored, and the client is not initialized.
        if (!areAllNotEmpty(appId, token, userFlag, roomId)) {
            signalCallBack?.onSignalError(-2001, "信令初始化参数错误")
            return
        }
        if (signalCallBack != null) {
            // A null callback keeps whatever tertiary listener was set before.
            this.setTertiaryCallback(signalCallBack)
        }
        // Passing this as the callback routes all client events into the fan-out methods above;
        // the signal URL comes from the NetConfig singleton.
        this.signalClient?.init(
            activity,
            NetConfig.getInstance().signalUrl,
            appId,
            token,
            userFlag,
            roomId,
            liveId,
            extInfo,
            this
        )
    }

    fun setSecondaryCallback(callback: IGslSignalCallBack) {
        this.secondaryCallback = callback
    }

    /**
     * 设置禁言状态
     */
    fun muteChat(self: String, role: String) {

        // The body nests the caller's own id under user and places the role beside it.
        val userJson = JSONObject()
        userJson.put("userId", self)

        val statusJson = JSONObject()
        statusJson.put("user", userJson)
        statusJson.put("role", role)

        val asignal = Signal(9999, "MUTE_CHAT_STATUS", "", "", statusJson)
        signalClient?.send(asignal)
    }

    fun setTertiaryCallback(callback: IGslSignalCallBack) {
        this.tertiaryCallback = callback
    }

    override fun cancelApplyLink(userId: String, self: String) {

        val userJson = JSONObject()
        userJson.put("userId", self)

        val statusJson = JSONObject()
        statusJson.put("user", userJson)

        // The target userId goes in the Signal's fourth argument while the sender's own id goes in
        // the body; targetUserRole is taken from GslDef.Role.roleName.
        val asignal = Signal(9999, "CANCEL_APPLY_LINK", "", userId, statusJson)
        asignal.targetUserRole = GslDef.Role.roleName
        signalClient?.send(asignal)
    }

    override fun release() {
        this.signalClient?.release()
        // Clearing the reference makes later calls on this center skip the client instead of using
        // a released one.
        this.signalClient = null
    }

    fun sendSignal(signal: Signal) {
        this.signalClient?.send(signal)
    }

    override fun setPrimaryCallback(callback: IGslSignalCallBack) {
        this.primaryCallback = callback
    }

    /**
     * Returns false at the first string TextUtils.isEmpty reports as empty; with no arguments it
     * returns true.
     */
    private fun areAllNotEmpty(vararg strings: String): Boolean {
        for (s in strings) {
            if (TextUtils.isEmpty(s)) {
                return false
            }
        }
        return true
    }

    override fun muteLocalAudio(self: String, muteSelfAudio: Int) {
        val userJson = JSONObject()
        userJson.put("userId", self)

        val statusJson = JSONObject()
        statusJson.put("user", userJson)
        // status is the integer passed in, sent unchanged; this method gives its values no meaning
        // of its own.
        statusJson.put("status", muteSelfAudio)

        val asignal = Signal(9999, "MUTE_LOCAL_AUDIO", "", "", statusJson)
        signalClient?.send(asignal)
    }

    /**
     * 申请连麦
     */
    override fun applyLink(userId: String, self: String) {
        val userJson = JSONObject()
        userJson.put("userId", self)

        val statusJson = JSONObject()
        statusJson.put("user", userJson)

        val asignal = Signal(9999, "APPLY_LINK", "", userId, statusJson)
        asignal.targetUserRole = GslDef.Role.roleName
        signalClient?.send(asignal)
    }

    override fun disconnectLink(userId: String) {

        val userJson = JSONObject()
        userJson.put("userId", userId)

        // DISLINK puts the given userId straight into the body, with no user wrapper and no
        // target, unlike the link requests.
        val asignal = Signal(9999, "DISLINK", "", "", userJson)
        signalClient?.send(asignal)
    }

    override fun muteLocalVideo(self: String, muteSelfVideo: Int) {
        val userJson = JSONObject()
        userJson.put("userId", self)

        val statusJson = JSONObject()
        statusJson.put("user", userJson)
        statusJson.put("status", muteSelfVideo)

        val asignal = Signal(9999, "MUTE_LOCAL_VIDEO", "", "", statusJson)
        signalClient?.send(asignal)
    }

}
