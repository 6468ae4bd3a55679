/*
 * Maps integer room mode codes to enum entries. The codes are not contiguous, and custom is 99.
 */
package com.callerex.gsl.manager.room.constant

/**
 * 房间类型
 */
enum class GslRoomModeType constructor(val code: Int) {

    /**
     * 未知类型
     */
    ROOM_STATE_UNKNOW(0),

    /**
     * 1V1
     */
    ROOM_STATE_1V1_SIT(101),

    /**
     * 虚拟1VN 白板在讲台
     */
    ROOM_STATE_1V6_SIT(201),


    /**
     * 1VN 白板在讲台
     */
    ROOM_STATE_1VN_SIT(301),

    /**
     * 1VN 大班讲台
     */
    ROOM_STATE_1VN_SUBCLASS_SIT(302),

    /**
     * 1VN 大班非讲台
     */
    ROOM_STATE_1VN_SUBCLASS_STAND(303),

    /**
     * 1对1讲练模式（上下镜像）
     */
    ROOM_STATE_1V1_LECTURE_SIT(304),

    /**
     * 自定义场景
     */
    ROOM_STATE_CUSTOM(99);

    companion object {
        fun parse(code:Int): GslRoomModeType {
            // Scans every entry for a matching code. An unmatched code, such as 500, returns
            // ROOM_STATE_UNKNOW instead of throwing.
            return values().find { it.code == code }?:ROOM_STATE_UNKNOW
        }
    }
}
