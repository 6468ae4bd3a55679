/*
 * Maps integer room state codes 0 to 4 to enum entries, with 0 as the unknown state.
 */
package com.callerex.gsl.manager.room.constant

/**
 * 房间状态
 */
enum class GslRoomState constructor(val code: Int) {

    /**
     * 未知状态
     */
    ROOM_STATE_UNKONW(0),

    /**
     * 等待上课
     */
    ROOM_STATE_WAITING(1),

    /**
     * 正在上课
     */
    ROOM_STATE_LIVING(2),

    /**
     * 暂停上课
     */
    ROOM_STATE_SUSPEND(3),

    /**
     * 下课
     */
    ROOM_STATE_END(4);

    companion object {
        fun parse(code: Int): GslRoomState {
            // Finds the first entry whose code matches. Any other code, such as 7, falls back to
            // ROOM_STATE_UNKONW and never throws.
            return values().find { it.code == code } ?: ROOM_STATE_UNKONW
        }
    }
}
