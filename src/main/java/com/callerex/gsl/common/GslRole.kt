package com.callerex.gsl.common

/**
 * 角色。
 *
 * 角色与身份的概念不同，角色与逻辑上的权限，行为绑定；而身份仅仅是用于展示用户信息。
 *
 * 例如：可以允许拥有 [TEACHER] 和 [STUDENT] 两种角色的用户，等同于既是老师也是学生。但在 UI 上显示的身份仍应该是某一种身份。
 *
 */
enum class GslRole(val code: Int) {

    /** 未知角色 */
    UNKNOWN(0),

    /** 老师 */
    TEACHER(11),

    /** 学生 */
    STUDENT(12),

    /** 助教 */
    ASSISTANT(13),

    /** 家长 */
    PARENT(14),

    /** 巡视 */
    INSPECTOR(15),

    /** 管理员 */
    ADMIN(16);


    companion object {

        /**
         * 通过角色码获取角色。
         *
         * 若未能找到，返回 [UNKNOWN]
         */
        fun parse(code: Int?): GslRole {
            // A null code matches nothing, so it falls through to UNKNOWN, as any unlisted code
            // does. For example, 12 gives STUDENT and 99 gives UNKNOWN.
            for (role in values()) {
                if (code != null && role.code == code) {
                    return role
                }
            }
            return UNKNOWN
        }
    }

}
