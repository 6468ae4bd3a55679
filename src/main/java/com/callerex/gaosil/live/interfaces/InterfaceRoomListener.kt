package com.callerex.gaosil.live.interfaces

import com.callerex.gaosil.live.entity.GslDef.TRTCQuality
import com.callerex.gaosil.live.entity.GslDef.TRTCVolumeInfo
import com.callerex.gaosil.live.entity.User
import com.tencent.trtc.TRTCStatistics

/**
 * GslLiveSignalCallback fires these from signals. onRefuseApply(true) means the application was
 * refused and false means it was agreed. onBanAudio and onBanVideo get status true when the signal
 * omits it. onGetMuteChatStatus receives the negated status of CHAT_STATUS but the raw status of
 * MUTE_CHAT_STATUS. onClassStatus receives the same status field for LIVE_START, LIVE_SUSPEND and
 * LIVE_END, or 0 if it is absent. onBreakLine fires for any user, with no check against this
 * client.
 */
interface InterfaceRoomListener {
    /**
     * 连通信令服务回调
     */
    fun onConnectionRecovery()
    /**
     * 与信令服务断开回调
     */
    fun onConnectionLost()
    /**
     * 被踢出教室回调
     * @param reason 0 表示主动调用 exitRoom 退房。 1表示被踢出。
     */
    fun onExitRoom(reason: Int)
    /**
     * URL 拉流回调/房间创建成功回调
     */
    fun onEnterRoom(code: Long)
    /**
     * 有用户进入回调
     * @param user 用户
     * @param isQuit 退房引起的视频状态改变
     */
    fun onUserEnter(user: String, isQuit: Boolean)
    /**
     * 有用户主动退出回调
     * @param user 用户
     * @param reason 离开房间原因 0 表示用户主动退出 1 表示用户超时退出 2 表示被踢出房间
     * @param isQuit 退房引起的视频状态改变
     */
    fun onUserExit(user: String, reason: Int, isQuit: Boolean)
    /**
     * 用户是否开启摄像头回调
     * @param user 用户
     * @param available 是否开启
     * @param isQuit 退房引起的视频状态改变
     */
    fun onUserVideoAvailable(user: String, available: Boolean, isQuit: Boolean)
    /**
     * 用户是否开启小流回调
     * @param user 用户
     * @param available 是否开启
     * @param isQuit 退房引起的视频状态改变
     */
    fun onUserSubStreamAvailable(user: String, available: Boolean, isQuit: Boolean)
    /**
     * 用户是否开启音量回调
     * @param user 用户
     * @param available 是否开启
     */
    fun onUserAudioAvailable(user: String, available: Boolean)
    /**
     * 错误回调
     * @param errno 错误码
     * @param errMsg 错误
     */
    fun onError(errno: Int, errMsg: String)
    /**
     * 警告回调
     * @param warningCode 错误码
     * @param warningMsg 错误
     */
    fun onWarning(warningCode: Int, warningMsg: String)
    /**
     * 更新网络质量
     * @param localQuality 本地质量
     * @param remoteQuality 进房用户质量
     */
    fun onNetworkQuality(localQuality: TRTCQuality, remoteQuality: ArrayList<TRTCQuality>)
    /**
     * 声音回调
     * @param userVolumes 声音
     * @param totalVolume 总音量
     */
    fun onUserVoiceVolume(userVolumes: ArrayList<TRTCVolumeInfo>, totalVolume: Int)
    /**
     * 统计数据
     * @param statis 数据
     */
    fun onStatistics(statis: TRTCStatistics)
    /**
     * 第一帧音频
     * @param userId 用户
     */
    fun onFirstAudioFrame(userId: String)
    /**
     * 第一帧视频
     * @param userId 用户
     * @param streamType 流
     * @param width 宽度
     * @param height 长度
     */
    fun onFirstVideoFrame(userId: String?, streamType: Int, width: Int, height: Int)
    /**
     * 邀请连麦
     */
    fun onInviteLink()
    /**
     * 主播角色
     * @param role 角色
     * @param userFlag 用户id
     */
    fun onSwitchRole(role: Int, userFlag: String)
    /**
     * 班级状态
     * @param status 状态
     */
    fun onClassStatus(status: Int)
    /**
     * 断开连麦
     * @param userId 用户id
     */
    fun onBreakLine(userId: String)
    /**
     * 禁言音频
     * @param userId 用户id
     * @param status 0 关闭，1开启
     */
    fun onBanAudio(userId: String?, status: Boolean)
    /**
     * 禁言视频
     * @param userId 用户id
     * @param status 0关闭，1开启
     */
    fun onBanVideo(userId: String?, status: Boolean)
    /**
     * 禁言聊天
     * @param isMuteChat 状态
     */
    fun onGetMuteChatStatus(isMuteChat: Boolean)
    /**
     * 获取用户集合
     * @param userList 用户集合
     */
    fun onGetUserList(userList: List<User>?)
    /**
     * 连麦申请结果
     * @param status true 拒绝，false 同意
     */
    fun onRefuseApply(status: Boolean)
}
