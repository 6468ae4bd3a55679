package com.callerex.gaosil.live.interfaces

import com.callerex.gaosil.live.VideoEncoderParam

/**
 * Engine-level client where roles, quality levels and stream modes are all plain Int codes. Remote
 * views have two stop calls, stopRemoteView and stopRemoteSubStreamView. startRemoteView has no
 * sub-stream counterpart.
 */
interface IRtcClient {
    /**
     * 视频参数
     * @param param 视频参数
     */
    fun setVideoEncoderParam(param: VideoEncoderParam)


    /**
     * 本地静音
     * @param mute 是否静音
     */
    fun muteLocalAudio(mute: Boolean)

    /**
     * 切换摄像头
     */
    fun switchCamera()

    /**
     * 设置美颜
     * @param level 美颜级别
     */
    fun setBeautyLevel(level: Int)

    /**
     * 预览视频
     * @param front 摄像头
     * @param view 区域
     */
    fun startLocalPreview(front: Boolean, view: IRtcVideoView)


    /**
     * 停止预览
     */
    fun stopPreview()


    /**
     * 角色切换
     * @param role 角色 1 主播
     */
    fun setClassMode(role: Int)
    /**
     * 设置约束条件
     * @param mode 视频参数设置 1、600*400   2、720*480 3、960*540 4、1280*720 5、档位5
     */
    fun setStreamMode(mode: Int)

    /**
     * The accepted mode values are not listed, so pass only codes the implementation handles.
     */
    fun setRenderMode(mode:Int)
    /**
     * 预览视频
     * @param userId 用户id
     * @param view 区域
     */
    fun startRemoteView(userId: String, view: IRtcVideoView)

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
     * 更新预览视频
     * @param userId 用户id
     * @param view 区域
     */
    fun updateRemoteView(userId: String, view: IRtcVideoView)


    /**
     * 远端视频参数
     * @param userId 用户id
     * @param streamType 1表示sub, else high
     */
    fun setRemoteStreamType(userId: String, streamType: Int)


    /**
     * 设置房间监听器
     * @param listener 回调
     */
    fun setRoomListener(listener: InterfaceRoomListener?)


    /**
     * 进入房间
     * @param sdkAppId 应用id
     * @param roomId 房间id
     * @param userSig 用户id
     * @param role 角色 1 主播
     */
    fun joinRoom(sdkAppId: Int, roomId: String, userSig: String, role: Int)

    /**
     * 开启关闭摄像头
     */
    fun muteLocalVideo(mute: Boolean)


    /**
     * 开始上课
     */
    fun startLive()

    /**
     * 暂停上课
     */
    fun pauseLive()

    /**
     * 退出房间
     */
    fun exitRoom()

    /**
     * 视频质量
     * @param quality 1 流畅，2，普清，3，高清，1080
     */
    fun setVideoQuality(quality: Int)

    /**
     * 音频质量
     * @param quality 1 立体，2，最佳，3，流畅，4,超清
     */
    fun setAudioQuality(quality: Int)

    /**
     * 设置音量
     * @param volume 音量
     */
    fun setMicVolume(volume: Int)
}
