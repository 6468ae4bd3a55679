/*
 * Wraps the Tencent TRTC SDK behind IRtcClient and keeps one process-wide client in the companion
 * object. The init block takes the shared TRTCCloudImpl, attaches an InternalTRTCCloudListener
 * that points back at this client, and calls enableAudioVolumeEvaluation(300). Calls from the app
 * go to the SDK through cloud?.run, so they do nothing once destroy has cleared cloud. SDK
 * callbacks pass through the listener to roomListener, which must be set with setRoomListener
 * first or events are only logged. User ids sent to the SDK go through
 * GslLiveImp.getOriginalUserId, and ids coming from the SDK go through GslLiveImp.registerUserId.
 */
package com.callerex.gaosil.live.tencent

import android.content.Context
import android.os.Bundle
import com.callerex.gaosil.common.GsLiveLog
import com.callerex.gaosil.live.CacheUtil
import com.callerex.gaosil.live.GslLiveImp
import com.callerex.gaosil.live.VideoEncoderParam
import com.callerex.gaosil.live.entity.GslDef
import com.callerex.gaosil.live.interfaces.IRtcClient
import com.callerex.gaosil.live.interfaces.IRtcVideoView
import com.callerex.gaosil.live.interfaces.InterfaceRoomListener
import com.tencent.liteav.trtc.impl.TRTCCloudImpl
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import com.tencent.trtc.TRTCStatistics

/**
 * 腾讯
 */
internal class TencentClient private constructor(context: Context) : IRtcClient {
    /**
     * Holds the single client; setInstance lets outside code swap or clear it, and destroy clears
     * it directly.
     */
    companion object {
        private var tencentClient: TencentClient? = null

         fun getInstance(): TencentClient? {
             return tencentClient
        }

         fun setInstance(tencentClient: TencentClient?) {
            TencentClient.tencentClient = tencentClient
        }

        /**
         * After destroy clears the instance, the next obtain builds a fresh client on a new
         * shared cloud instance.
         */
        fun obtain(context: Context): TencentClient {
            // A client is built only when none is held, so a later call with a different Context
            // returns the existing client and ignores that Context.
            if (getInstance() == null) {
                setInstance(TencentClient(context))
            }
            // Cannot be null here because setInstance has just stored a client when none was held.
            return getInstance()!!
        }


    }

    /**
     * Becomes null after destroy, so every cloud?.run call after that does nothing.
     */
    private var cloud: TRTCCloudImpl? = null
    /**
     * Read by InternalTRTCCloudListener on every callback; while null, SDK events go nowhere past
     * the log.
     */
    private var roomListener: InterfaceRoomListener? = null

    init {
        cloud = TRTCCloudImpl.sharedInstance(context) as TRTCCloudImpl
        cloud?.run {
            // The listener keeps a reference to this client and reads its roomListener field, so
            // setRoomListener takes effect for later events without re-registering.
            setListener(InternalTRTCCloudListener(this@TencentClient))
        }

        cloud?.run { enableAudioVolumeEvaluation(300) }
    }

    /**
     * The view is cast without a check, so an IRtcVideoView that is not a TXCloudVideoView throws
     * ClassCastException.
     */
    override fun startLocalPreview(isFrontCamera: Boolean, view: IRtcVideoView) {
         cloud?.run {
                startLocalPreview(isFrontCamera, view as TXCloudVideoView)
            }
    }

    override fun setLocalViewRotation(rotation: Int) {
         cloud?.run { setLocalViewRotation(rotation) }
    }

    /**
     * Only resolution, resolution mode, bitrate and fps are copied into a new TRTCVideoEncParam;
     * its other fields keep the values the SDK class starts with.
     */
    override fun setVideoEncoderParam(params: VideoEncoderParam) {
        cloud?.run {
                setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam().also {
                    it.videoResolution = params.videoResolution
                    it.videoResolutionMode = params.videoResolutionMode
                    it.videoBitrate = params.videoBitrate
                    it.videoFps = params.videoFps
                })
            }
    }

    override fun setAudioRoute(route: Int) {
        cloud?.run { setAudioRoute(route) }
    }

    override fun startLocalAudio() {
        cloud?.run { startLocalAudio() }
    }

    override fun exitRoom() {
        cloud?.run { exitRoom() }
    }

    /**
     * Destroys the SDK object and detaches its listener, then destroys the shared instance, so no
     * further callbacks reach roomListener; every IRtcClient call on this object is a no-op from
     * then on.
     */
    override fun destroy() {
        cloud?.run {
                destroy()
                setListener(null)
            }
        TRTCCloud.destroySharedInstance()
        cloud = null
        tencentClient = null
    }

    override fun setVideoEncoderRotation(rotation: Int) {
        cloud?.run { setVideoEncoderRotation(rotation) }
    }

    override fun stopLocalAudio() {
        cloud?.run { stopLocalAudio() }
    }

    override fun setLocalViewFillMode(mode: Int) {
        cloud?.run { setLocalViewFillMode(mode) }
    }

    /**
     * controlMode is always set to 1; only preference comes from the caller.
     */
    override fun setNetworkQosPreference(preference: Int) {
        cloud?.run {
                val param = TRTCCloudDef.TRTCNetworkQosParam()
                param.controlMode = 1
                param.preference = preference
                setNetworkQosParam(param)
            }
    }


    override fun muteLocalVideo(mute: Boolean) {
        cloud?.run { muteLocalVideo(mute) }
    }

    /**
     * Always joins as an audience member in the live scene, with empty strings for the last two
     * TRTCParams arguments; a caller that needs another role must call switchRole afterwards.
     */
    override fun joinRoom(sdkAppId: Int, userId: String, userSig: String, roomId: Int) {
        TRTCCloudDef.TRTCParams(sdkAppId, userId, userSig, roomId, "", "").also {
                it.role = TRTCCloudDef.TRTCRoleAudience
                // The params are built even when cloud is null, but enterRoom is then skipped with
                // no error.
                cloud?.run { enterRoom(it, TRTCCloudDef.TRTC_APP_SCENE_LIVE) }
            }
    }

    /**
     * The id is passed through getOriginalUserId before it reaches the SDK, like the other
     * remote-view methods below.
     */
    override fun startRemoteSubStreamView(userId: String, view: IRtcVideoView) {
        val originalUserId = GslLiveImp.getOriginalUserId(userId)
        cloud?.run {
                startRemoteSubStreamView(
                    originalUserId,
                    view as TXCloudVideoView
                )
            }
    }

    override fun startRemoteView(userId: String, view: IRtcVideoView) {
        // Unlike startRemoteSubStreamView, a view of any other type is ignored here with no error.
        if (view is TXCloudVideoView) {
            val originalUserId = GslLiveImp.getOriginalUserId(userId)
            cloud?.run {
                    startRemoteView(originalUserId, view)
                }
        }
    }

    override fun stopRemoteView(userId: String) {
        val originalUserId = GslLiveImp.getOriginalUserId(userId)
        cloud?.run { stopRemoteView(originalUserId) }
    }


    override fun stopRemoteSubStreamView(userId: String) {
        val originalUserId = GslLiveImp.getOriginalUserId(userId)
        cloud?.run { stopRemoteSubStreamView(originalUserId) }
    }


    override fun setRemoteViewFillMode(userId: String, mode: Int) {
        val originalUserId = GslLiveImp.getOriginalUserId(userId)
        cloud?.run { setRemoteViewFillMode(originalUserId, mode) }
    }

    override fun muteLocalAudio(mute: Boolean) {
        cloud?.run { muteLocalAudio(mute) }
    }

    override fun switchRole(role: Int) {
        cloud?.run { switchRole(role) }
    }

    override fun setGSensorMode(mode: Int) {
        cloud?.run { setGSensorMode(mode) }
    }

    override fun stopLocalPreview() {
        cloud?.run { stopLocalPreview() }
    }

    override fun setRoomListener(listener: InterfaceRoomListener?) {
        this.roomListener = listener
    }

    /**
     * Translates SDK callbacks into InterfaceRoomListener calls, logging most of them and running
     * user ids through GslLiveImp.registerUserId.
     */
    private class InternalTRTCCloudListener(instance: TencentClient) : TRTCCloudListener() {
        /**
         * Kept for the listener's lifetime and reset at the start of every volume callback.
         */
        private val volumeInfoCacheUtil = CacheUtil<GslDef.TRTCVolumeInfo>()
        private val cloud: TencentClient = instance
        /**
         * The same list object is handed to onUserVoiceVolume every time, so a receiver that keeps
         * it will see it cleared and refilled on the next volume callback.
         */
        private val volumeList = ArrayList<GslDef.TRTCVolumeInfo>()

        /**
         * The SDK code is not passed as the code; the listener always gets -5000 and a message of
         * errMsg, an underscore and errCode, e.g. errMsg "fail" with errCode 7 gives "fail_7".
         */
        override fun onError(errCode: Int, errMsg: String, extraInfo: Bundle?) {
            GsLiveLog.error("onTrtcError ==  errCode=$errCode  errMsg=$errMsg")
            cloud?.run {
                roomListener?.onError(-5000, "${errMsg}_${errCode}")
            }

        }

        /**
         * Every warning is forwarded with a null message turned into an empty string; codes 1101
         * and 2105 only add an extra log line.
         */
        override fun onWarning(warningCode: Int, message: String?, extraInfo: Bundle?) {
            GsLiveLog.warn("onWarning== p0=$warningCode   p1=$message  extra==$extraInfo")
            super.onWarning(warningCode, message, extraInfo)
            if (warningCode == 1101) {
                GsLiveLog.info("上行受阻，太小")
            }
            if (warningCode == 2105) {
                GsLiveLog.info("开始卡顿了 ")
            }
            cloud.roomListener?.onWarning(warningCode, message ?: "")
        }

        override fun onEnterRoom(elapsed: Long) {
            GsLiveLog.info("onEnterRoom ==  elapsed=$elapsed  ")
            cloud.roomListener?.onEnterRoom(elapsed)
        }

        override fun onExitRoom(reason: Int) {
            GsLiveLog.info("onExitRoom ==  reason=$reason")
            cloud.roomListener?.onExitRoom(reason)
        }

        override fun onFirstAudioFrame(userId: String) {
            val mappedUserId = GslLiveImp.registerUserId(userId)
            GsLiveLog.info("onFirstAudioFrame ==  userId=$mappedUserId")
            cloud.roomListener?.onFirstAudioFrame(mappedUserId)
        }

        /**
         * A null userId is forwarded as null without registerUserId and without a log line.
         */
        override fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int) {
            if (userId != null) {
                val mappedUserId = GslLiveImp.registerUserId(userId)
                GsLiveLog.info("onFirstVideoFrame ==  userId=$mappedUserId  streamType=$streamType  width=$width  height=$height")
                cloud.roomListener?.onFirstVideoFrame(mappedUserId, streamType, width, height)
            } else {
                cloud.roomListener?.onFirstVideoFrame(null, streamType, width, height)
            }
        }

        /**
         * Copies only userId and quality into GslDef.TRTCQuality objects, keeping the order of the
         * remote list; these ids are not run through registerUserId, unlike the other user
         * callbacks.
         */
        override fun onNetworkQuality(
                localQuality: TRTCCloudDef.TRTCQuality,
                remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>
        ) {
            val trtcQuality1 = GslDef.TRTCQuality()
            trtcQuality1.userId = localQuality.userId
            trtcQuality1.quality = localQuality.quality
            val result = remoteQuality.map {
                GslDef.TRTCQuality().apply {
                    userId = it.userId
                    quality = it.quality
                }
            }
            cloud.roomListener?.onNetworkQuality(trtcQuality1, ArrayList(result))
        }

        override fun onConnectionLost() {
            GsLiveLog.debug("onConnectionLost ==  断开连接")
            cloud.roomListener?.onConnectionLost()
        }

        /**
         * Only logged; roomListener gets no reconnect-attempt event.
         */
        override fun onTryToReconnect() {
            super.onTryToReconnect()
            GsLiveLog.debug("尝试重新连接")
        }

        override fun onConnectionRecovery() {
            super.onConnectionRecovery()
            GsLiveLog.debug("连接恢复")
            cloud.roomListener?.onConnectionRecovery()
        }

        /**
         * A null errMsg is forwarded as an empty string.
         */
        override fun onSwitchRole(errCode: Int, errMsg: String?) {
            super.onSwitchRole(errCode, errMsg)
            GsLiveLog.debug("切换角色")
            cloud.roomListener?.onSwitchRole(errCode, errMsg ?: "")
        }

        /**
         * A null statistics object is dropped rather than forwarded.
         */
        override fun onStatistics(statistics: TRTCStatistics?) {
            super.onStatistics(statistics)
            statistics?.let {
                cloud.roomListener?.onStatistics(it)
            }
        }

        override fun onUserAudioAvailable(userId: String, available: Boolean) {
            val mappedUserId = GslLiveImp.registerUserId(userId)
            GsLiveLog.info("onUserAudioAvailable ==  userId=$mappedUserId  available=$available")
            cloud.roomListener?.onUserAudioAvailable(mappedUserId, available)
        }

        /**
         * The log prints the raw id and the registered id back to back, while containsMarker11 is
         * checked on the raw SDK id.
         */
        override fun onUserEnter(userId: String) {
            val mappedUserId = GslLiveImp.registerUserId(userId)
            GsLiveLog.info("onUserEnter ==  userId=$userId$mappedUserId")
            cloud.roomListener?.onUserEnter(mappedUserId, GslLiveImp.containsMarker11(userId))
        }

        /**
         * Like onUserEnter, registerUserId is called on exit too, and the marker flag is taken
         * from the raw id.
         */
        override fun onUserExit(userId: String, reason: Int) {
            val mappedUserId = GslLiveImp.registerUserId(userId)
            GsLiveLog.info("onUserExit ==  userId=$userId id=$mappedUserId  reason=$reason")
            cloud.roomListener?.onUserExit(mappedUserId, reason, GslLiveImp.containsMarker11(userId))
        }

        /**
         * The third argument comes from containsMarker11 on the raw SDK id, not on the registered
         * one.
         */
        override fun onUserSubStreamAvailable(userId: String, available: Boolean) {
            val mappedUserId = GslLiveImp.registerUserId(userId)
            GsLiveLog.info("onUserSubStreamAvailable ==  userId=$mappedUserId  available=$available")
            cloud.roomListener?.onUserSubStreamAvailable(
                    mappedUserId,
                    available,
                    GslLiveImp.containsMarker11(userId)
                )
        }

        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            val mappedUserId = GslLiveImp.registerUserId(userId)
            GsLiveLog.info("onUserVideoAvailable ==  userId=$mappedUserId  available=$available")
            cloud.roomListener?.onUserVideoAvailable(
                    mappedUserId,
                    available,
                    GslLiveImp.containsMarker11(userId)
                )
        }

        /**
         * Clearing first means the list holds only this callback's users; an empty userVolumes
         * therefore sends an empty list with totalVolume.
         */
        override fun onUserVoiceVolume(userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>, totalVolume: Int) {
            volumeInfoCacheUtil.reset()
            volumeList.clear()
            userVolumes.forEach {
                // Concatenating with "" turns a null SDK userId into the text "null" before
                // getOriginalUserId; the SDK entry's own userId field is overwritten with the
                // result.
                it.userId = GslLiveImp.getOriginalUserId(it.userId + "")
                val volumeInfo: GslDef.TRTCVolumeInfo = volumeInfoCacheUtil.obtain(GslDef.TRTCVolumeInfo::class.java)
                // The entry's id is the getOriginalUserId result passed again through
                // registerUserId, and each entry comes from volumeInfoCacheUtil instead of a new
                // allocation.
                volumeInfo.userId = GslLiveImp.registerUserId(it.userId)
                volumeInfo.volume = it.volume
                volumeList.add(volumeInfo)
            }
            cloud.roomListener?.onUserVoiceVolume(volumeList, totalVolume)
        }

    }

}
