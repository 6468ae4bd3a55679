package com.callerex.gaosil.live.interfaces

import com.callerex.gaosil.live.VideoEncoderParam
import com.callerex.gaosil.signal.GslSignalCenter

/**
 * Room-level facade. enterRoom takes the signal center together with the room credentials, and
 * every later call acts on that room. muteLocalAudio and muteLocalVideo each switch one track,
 * while muteLocal sets both in one call. setVideoQuality and setAudioQuality take the small
 * numeric codes given in their docs.
 */
abstract class GslLive {
    /**
     * 进入房间
     * @param signalCenter 信令中心
     * @param roomId 房间id
     * @param userId 用户id
     * @param userSig 用户签名
     */
    abstract fun enterRoom(signalCenter: GslSignalCenter, roomId: String, userId: String, userSig: String, userName: String)
    /**
     * 预览视频
     * @param frontCamera true 开启前置摄像头（默认），false 开启后置摄像头
     * @param view 显示渲染区域
     */
    abstract fun startLocalPreview(frontCamera: Boolean, view: IRtcVideoView)
    /**
     * 退出房间
     */
    abstract fun exitRoom()
    /**
     * 开始上课
     */
    abstract fun switchRoom()
    /**
     * 暂停上课
     */
    abstract fun pauseLive()
    /**
     * 停止预览
     */
    abstract fun stopPreview()
    /**
     * 预览视频
     * @param userId 用户id
     * @param view 显示渲染区域
     */
    abstract fun startRemoteView(userId: String, view: IRtcVideoView)
    /**
     * 更新远端视频
     * @param userId 用户id
     * @param view 预览区域
     */
    abstract fun updateRemoteView(userId: String, view: IRtcVideoView)
    /**
     * 远端视频参数
     * @param streamType 1表示sub, else high
     */
    abstract fun setRemoteStreamType(userId: String, streamType: Int)
    /**
     * 停止预览
     * @param userId 用户id
     */
    abstract fun stopRemoteView(userId: String)
    /**
     * 是否上麦
     * @param userId 用户id
     */
    abstract fun isUserOnMic(userId: String?): Boolean
    /**
     * 设置美颜
     */
    abstract fun setBeautyLevel(level: Int)
    /**
     * 切换相机
     */
    abstract fun switchCamera()
    /**
     * Neither getter takes arguments, so both report state held by the implementation rather than
     * values passed per call.
     */
    abstract fun getRoomId(): String
    abstract fun getUserId(): String
    /**
     * 销毁数据
     */
    abstract fun destroy()
    /**
     * 视频质量监听
     * @param type 0 标清，1，高清
     */
    abstract fun setVideoQuality(type: Int)
    /**
     * 音频质量
     * @param type 1 音质优先， 2，音乐，3，美声
     */
    abstract fun setAudioQuality(type: Int)
    /**
     * 禁音或取消禁音
     */
    abstract fun muteLocalAudio(mute: Boolean)
    /**
     * 本地静音
     */
    abstract fun muteLocal(audioMute: Boolean, videoMute: Boolean)
    /**
     * 设置音量
     */
    abstract fun setVolume(volume: Int)
    /**
     * 踢人
     */
    abstract fun kickUser(userId: String)
    /**
     * 关闭/开启视频
     */
    abstract fun muteLocalVideo(mute: Boolean)
    /**
     * 设置视频参数
     * @param param 视频参数
     */
    abstract fun setVideoEncoderParam(param: VideoEncoderParam)
    /**
     * 设置渲染监听器
     * @param view 渲染区域
     */
    abstract fun setLocalView(view: IRtcVideoView)
    /**
     * 设置房间监听器
     */
    abstract fun setRoomListener(listener: InterfaceRoomListener?)
}
