package com.callerex.gsl.manager.im

/**
 * description: IM禁言状态
 */
internal class GslImMuteState(
    override val isParentRoomMute: Boolean,
    override val isRoomMute: Boolean,
    override val isSelfMute: Boolean
) : IGslImMuteState
