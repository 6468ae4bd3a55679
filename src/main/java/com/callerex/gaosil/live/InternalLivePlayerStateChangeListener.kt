/*
 * Receives the RTC client's room callbacks for GslLiveImp and passes each event to the room
 * listener it holds at that moment. A listener that is set, replaced or cleared later takes effect
 * at once, and events that arrive with no listener set are dropped. onUserEnter does more before
 * forwarding: it records the main user id in the shared companion field and asks the signal center
 * for the user list. The ban, break-line, class-status, chat-mute, user-list, invite and refuse
 * callbacks have empty bodies, so those events stop here. The adapter keeps its GslLiveImp for its
 * whole life.
 */
package com.callerex.gaosil.live

import com.callerex.gaosil.common.GsLiveLog
import com.callerex.gaosil.live.entity.GslDef.TRTCQuality
import com.callerex.gaosil.live.entity.GslDef.TRTCVolumeInfo
import com.callerex.gaosil.live.entity.User
import com.callerex.gaosil.live.interfaces.InterfaceRoomListener
import com.tencent.trtc.TRTCStatistics

import java.util.ArrayList

class InternalLivePlayerStateChangeListener(private var instance: GslLiveImp) : InterfaceRoomListener {

    override fun onWarning(code: Int, errMsg: String) {
        // getRoomListener is read on every call, not cached, so setRoomListener and destroy change
        // where later events go.
        instance.getRoomListener()?.onWarning(code, errMsg)
    }

    override fun onFirstVideoFrame(userId: String?, width: Int, height: Int, streamType: Int) {
        instance.getRoomListener()?.onFirstVideoFrame(userId, width, height, streamType)
    }

    override fun onFirstAudioFrame(userId: String) {
        instance.getRoomListener()?.onFirstAudioFrame(userId)
    }

    override fun onSwitchRole(code: Int, errorMsg: String) {
        instance.getRoomListener()?.onSwitchRole(code, errorMsg)
    }

    override fun onStatistics(info: TRTCStatistics) {
        instance.getRoomListener()?.onStatistics(info)
    }

    override fun onNetworkQuality(
        local: TRTCQuality,
        remote: ArrayList<TRTCQuality>
    ) {
        instance.getRoomListener()?.onNetworkQuality(local, remote)
    }

    override fun onUserAudioAvailable(userId: String, available: Boolean) {
        instance.getRoomListener()?.onUserAudioAvailable(userId, available)
    }

    override fun onUserSubStreamAvailable(userId: String, available: Boolean, subStreamType: Boolean) {
        instance.getRoomListener()?.onUserSubStreamAvailable(userId, available, subStreamType)
    }

    override fun onUserVideoAvailable(userId: String, available: Boolean, streamType: Boolean) {
        instance.getRoomListener()?.onUserVideoAvailable(userId, available, streamType)
    }

    override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCVolumeInfo>, totalVolume: Int) {
        instance.getRoomListener()?.onUserVoiceVolume(userVolumes, totalVolume)
    }

    override fun onEnterRoom(result: Long) {
        // The result is passed through unchanged; what it means is left to the app's listener.
        instance.getRoomListener()?.onEnterRoom(result)
    }

    override fun onExitRoom(reason: Int) {
        instance.getRoomListener()?.onExitRoom(reason)
    }

    override fun onError(errCode: Int, errMsg: String) {
        instance.getRoomListener()?.onError(errCode, errMsg)
    }

    override fun onConnectionRecovery() {
        instance.getRoomListener()?.onConnectionRecovery()
    }

    override fun onConnectionLost() {
        instance.getRoomListener()?.onConnectionLost()
    }

    override fun onUserExit(userId: String, reason: Int, replay: Boolean) {
        instance.getRoomListener()?.onUserExit(userId, reason, replay)
    }

    override fun onUserEnter(userId: String, mainUser: Boolean) {
        // The error-level lines in this method show how far the call got and whether a listener
        // was present.
        GsLiveLog.error("onUserEnter_step_1")
        if (mainUser) {
            // This is set before the app's listener is called, so getMainUserId already returns this
            // id inside the app's onUserEnter.
            GslLiveImp.mainUserId = userId
        }
        GsLiveLog.error("onUserEnter_step_2")
        if (instance == null) GsLiveLog.error("onUserEnter_step_2_1")
        else GsLiveLog.error("onUserEnter_step_2_2")
        // The request goes to the GslLiveImp's signal center and is skipped if enterRoom has not
        // stored one yet.
        instance.requestUserList()
        GsLiveLog.error("onUserEnter_step_3")
        if (instance.getRoomListener() == null) GsLiveLog.error("onUserEnter_step_3_1")
        else GsLiveLog.error("onUserEnter_step_3_2")
        instance.getRoomListener()?.onUserEnter(userId, mainUser)
        GsLiveLog.error("onUserEnter_step_4")
    }

    /**
     * No listener call here: the app does not see this event through this adapter.
     */
    override fun onBanAudio(userId: String?, ban: Boolean) {
    }

    override fun onBanVideo(userId: String?, ban: Boolean) {
    }

    override fun onBreakLine(userId: String) {
    }

    override fun onClassStatus(status: Int) {
    }

    override fun onGetMuteChatStatus(muted: Boolean) {
    }

    override fun onGetUserList(list: List<User>?) {
    }

    override fun onInviteLink() {
    }

    override fun onRefuseApply(refused: Boolean) {
    }
}
