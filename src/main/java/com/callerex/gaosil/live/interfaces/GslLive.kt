package com.callerex.gaosil.live.interfaces

import com.callerex.gaosil.live.VideoEncoderParam
import com.callerex.gaosil.signal.GslSignalCenter

/**
 * Room-level facade. enterRoom takes the signal center together with the room credentials, and
 * every later call acts on that room. muteLocalAudio and muteLocalVideo each switch one track,
 * while muteLocal sets both in one call.
 */
abstract class GslLive {
    /**
     * 进入房间
     * @param signalCenter 信令中心
     * @param appId 应用id
     * @param userId 用户id
     * @param userToken 用户令牌
     * @param liveId 直播id
     */
    abstract fun enterRoom(signalCenter: GslSignalCenter, appId: String, userId: String, userToken: String, liveId: String)
    /**
     * 预览视频
     * @param frontCamera true 开启前置摄像头（默认），false 开启后置摄像头
     * @param view 显示渲染区域
     */
    abstract fun startLocalPreview(frontCamera: Boolean, view: IRtcVideoView)
    /**
     * 取消举手（取消连麦申请）
     */
    abstract fun cancelApplyLink()
    /**
     * 停止预览
     */
    abstract fun stopPreview()
    /**
     * 退出房间
     */
    abstract fun exitRoom()
    /**
     * 下麦：关闭音视频，停止预览，切为观众并通知信令
     */
    abstract fun unpublish()
    /**
     * 预览辅流（屏幕分享）
     * @param userId 用户id
     * @param view 显示渲染区域
     */
    abstract fun startRemoteSubStreamView(userId: String, view: IRtcVideoView)
    /**
     * 预览视频
     * @param userId 用户id
     * @param view 预览区域
     */
    abstract fun startRemoteView(userId: String, view: IRtcVideoView)
    /**
     * 远端画面填充模式
     * @param mode 填充模式
     */
    abstract fun setRemoteViewFillMode(userId: String, mode: Int)
    /**
     * 停止辅流预览
     * @param userId 用户id
     */
    abstract fun stopRemoteSubStreamView(userId: String)
    /**
     * 是否本人
     * @param userId 用户id
     */
    abstract fun isSelf(userId: String?): Boolean
    /**
     * 网络质量偏好
     */
    abstract fun setNetworkQosPreference(preference: Int)
    /**
     * 销毁数据
     */
    abstract fun destroy()
    /**
     * The main user's (teacher's) id and the local user's id, as the implementation holds them.
     */
    abstract fun getMainUserId(): String
    abstract fun getUserId(): String
    /**
     * 举手（申请连麦）
     */
    abstract fun applyLink()
    /**
     * 编码画面旋转
     * @param rotation 旋转角度
     */
    abstract fun setVideoEncoderRotation(rotation: Int)
    /**
     * 本地预览画面旋转
     * @param rotation 旋转角度
     */
    abstract fun setLocalViewRotation(rotation: Int)
    /**
     * 禁音或取消禁音
     */
    abstract fun muteLocalAudio(mute: Boolean)
    /**
     * 本地静音
     */
    abstract fun muteLocal(audioMute: Boolean, videoMute: Boolean)
    /**
     * 本地预览填充模式
     */
    abstract fun setLocalViewFillMode(mode: Int)
    /**
     * 停止预览
     * @param userId 用户id
     */
    abstract fun stopRemoteView(userId: String)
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
     * 上麦：切为主播，开启音视频与本地预览
     * @param view 渲染区域
     */
    abstract fun publish(view: IRtcVideoView)
    /**
     * 设置房间监听器
     */
    abstract fun setRoomListener(listener: InterfaceRoomListener?)
}
