/*
 * Maps integer user state codes 0 to 2 to enum entries, with 0 as unknown.
 */
package com.callerex.gsl.manager.room.constant

enum class GslUserState constructor(val code: Int) {
    /**
     * 未知
     */
    USER_STATE_UNKONW(0),

    /**
     * 在线
     */
    USER_STATE_ONLINE(1),

    /**
     * 离线
     */
    USER_STATE_OFFLINE(2);

    companion object {
        fun parse(code: Int): GslUserState {
            // Returns the first entry whose code matches.
            for (item in values()) {
                if (item.code == code) {
                    return item
                }

            }
            // Reached for any unmatched code, such as 3 or a negative value.
            return USER_STATE_UNKONW
        }
    }
}
