package com.callerex.gaosil.live.interfaces

import com.callerex.gaosil.live.VideoEncoderParam

/**
 * Engine-level client: each call is named after the RTC SDK call it makes, and roles, modes and
 * rotations are plain Int codes.
 */
interface IRtcClient {
    /**
     * 视频参数
     * @param param 视频参数
     */
    fun setVideoEncoderParam(param: VideoEncoderParam)


    /**
     * 开启关闭摄像头
     */
    fun muteLocalVideo(mute: Boolean)

    /**
     * 停止本地音频
     */
    fun stopLocalAudio()

    /**
     * 本地预览画面旋转
     * @param rotation 旋转角度
     */
    fun setLocalViewRotation(rotation: Int)

    /**
     * 预览视频
     * @param front 摄像头
     * @param view 区域
     */
    fun startLocalPreview(front: Boolean, view: IRtcVideoView)


    /**
     * 销毁
     */
    fun destroy()


    /**
     * 本地预览填充模式
     * @param mode 填充模式
     */
    fun setLocalViewFillMode(mode: Int)
    /**
     * 重力感应模式
     * @param mode 模式
     */
    fun setGSensorMode(mode: Int)

    /**
     * 编码画面旋转
     * @param rotation 旋转角度
     */
    fun setVideoEncoderRotation(rotation:Int)
    /**
     * 预览辅流（屏幕分享）
     * @param userId 用户id
     * @param view 区域
     */
    fun startRemoteSubStreamView(userId: String, view: IRtcVideoView)

    /**
     * 停止预览
     * @param userId 用户id
     */
    fun stopRemoteView(userId: String)

    /**
     * 停止预览
     * @param userId 用户id
     */
    fun stopRemoteSubStreamView(userId: String)

    /**
     * 预览视频
     * @param userId 用户id
     * @param view 区域
     */
    fun startRemoteView(userId: String, view: IRtcVideoView)


    /**
     * 远端画面填充模式
     * @param userId 用户id
     * @param mode 填充模式
     */
    fun setRemoteViewFillMode(userId: String, mode: Int)


    /**
     * 设置房间监听器
     * @param listener 回调
     */
    fun setRoomListener(listener: InterfaceRoomListener?)


    /**
     * 进入房间
     * @param sdkAppId 应用id
     * @param userId 用户id
     * @param userSig 用户签名
     * @param roomId 房间id
     */
    fun joinRoom(sdkAppId: Int, userId: String, userSig: String, roomId: Int)

    /**
     * 本地静音
     * @param mute 是否静音
     */
    fun muteLocalAudio(mute: Boolean)


    /**
     * 开启本地音频
     */
    fun startLocalAudio()

    /**
     * 退出房间
     */
    fun exitRoom()

    /**
     * 停止预览
     */
    fun stopLocalPreview()

    /**
     * 角色切换
     * @param role 角色 20 主播，21 观众
     */
    fun switchRole(role: Int)

    /**
     * 网络质量偏好
     * @param preference 偏好
     */
    fun setNetworkQosPreference(preference: Int)

    /**
     * 音频路由
     * @param route 路由
     */
    fun setAudioRoute(route: Int)
}
