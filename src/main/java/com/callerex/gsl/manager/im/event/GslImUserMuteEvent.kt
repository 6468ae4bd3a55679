/*
 * Single-user mute signal whose body names the user and carries an integer mute flag.
 */
package com.callerex.gsl.manager.im.event

import com.callerex.gsl.manager.im.AGslImEvent
import com.callerex.gsl.manager.im.GslImSignalMessageType

/**
 * 单人禁言
 */
internal class GslImUserMuteEvent : AGslImEvent<GslImUserMuteEvent.Body>(GslImSignalMessageType.USER_MUTE) {

    class Body {
        var userId: String? = null
        /**
         * A new Body defaults to 1, which getMute reports as muted.
         */
        var mute: Int = 1
    }

    fun getMuteUser(): String {
        return body?.userId ?: ""
    }

    fun getMute(): Boolean {
        return body?.mute == 1
    }

}
