/*
 * Holds the four live-room status codes, 1 not started, 2 living, 3 paused and 4 ended, as private
 * values readable only through getter functions.
 */
package com.callerex.gsl.gslsaascore.live.skin

object RoomVariable {
    /** 直播间状态：未开始 */
    private var LIVESTATUS_UNSTART = 1
    /** 直播间状态：直播中 */
    private var LIVESTATUS_LIVING = 2
    /** 直播间状态：暂停 */
    private var LIVESTATUS_PAUSE = 3
    /** 直播间状态：已结束 */
    private var LIVESTATUS_END = 4

    fun getLIVESTATUS_END(): Int {
        return LIVESTATUS_END
    }

    fun getLIVESTATUS_LIVING(): Int {
        return LIVESTATUS_LIVING
    }

    fun getLIVESTATUS_PAUSE(): Int {
        return LIVESTATUS_PAUSE
    }

    fun getLIVESTATUS_UNSTART(): Int {
        return LIVESTATUS_UNSTART
    }
}
