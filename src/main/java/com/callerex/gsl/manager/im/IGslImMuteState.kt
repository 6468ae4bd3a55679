package com.callerex.gsl.manager.im

/**
 * description: IM禁言状态
 */
interface IGslImMuteState {
    /** 全局禁言状态，即父教室禁言状态 */
    val isParentRoomMute: Boolean
    /** 教室禁言状态 */
    val isRoomMute: Boolean
    /** 个人禁言状态 */
    val isSelfMute: Boolean
}
