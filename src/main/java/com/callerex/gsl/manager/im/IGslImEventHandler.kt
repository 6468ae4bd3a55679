package com.callerex.gsl.manager.im

import com.callerex.gsl.common.IGslEventHandler

/**
 * description: IM
 */
interface IGslImEventHandler : IGslEventHandler {

    /** 用户被禁言事件 */
    fun onUserMute(userId: String, isMute: Boolean) {}

    /** 全员禁言 */
    fun onMute(isGroupMute: Boolean, state: IGslImMuteState) {}

}
