/*
 * Declares the IM module API: mute status queries, sending IM messages and registering
 * text-message handlers.
 */
package com.callerex.gsl.manager.im

import com.callerex.gsl.common.GslCallback
import com.callerex.gsl.common.IGslModule
import com.callerex.gsl.utils.daemon

/**
 * 即时通讯业务
 */
interface IGslImManager : IGslModule<IGslImEventHandler> {

    /** 获取当前用户是否被禁言 */
    val isMute: Boolean

    /** 获取禁言状态 */
    val muteState: IGslImMuteState

    /** 发送IM消息 */
    fun sendImMessage(message: AGslImMessage<*>, callback: GslCallback? = null)

    /** 注册消息，用于接收IM的消息 */
    fun registerMessageHandler(handler: IGslImMessageHandler)

    /** 注销消息，用于接收IM的消息 */
    fun unregisterMessageHandler(handler: IGslImMessageHandler)

    /**
     * The companion delegates every member to the object daemon returns for GslImManager, so
     * callers use IGslImManager directly.
     */
    companion object : IGslImManager by daemon(GslImManager, IGslImManager::class)

}
