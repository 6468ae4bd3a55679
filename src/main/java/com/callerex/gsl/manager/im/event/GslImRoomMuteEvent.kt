/*
 * Room-wide mute signal whose body holds a room id and an integer mute flag.
 */
package com.callerex.gsl.manager.im.event

import com.callerex.gsl.manager.im.AGslImEvent
import com.callerex.gsl.manager.im.GslImSignalMessageType

/**
 * 全员禁言
 */
internal class GslImRoomMuteEvent : AGslImEvent<GslImRoomMuteEvent.Body>(GslImSignalMessageType.ROOM_MUTE) {

    class Body {
        var roomId: Int = 0
        var mute: Int = 0
    }

    /** 获取房间id */
    fun getRoomId(): Int {
        // Returns 0 without a body.
        return body?.roomId ?: 0
    }

    /** 获取房间禁言状态 */
    fun getMute(): Boolean {
        // Only mute == 1 counts as muted; no body gives false.
        return body?.mute == 1
    }

}
