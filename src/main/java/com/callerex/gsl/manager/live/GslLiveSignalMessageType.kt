/*
 * Defines integer message-type codes for hand-raise apply, invite and break messages.
 */
package com.callerex.gsl.manager.live

/**
 * description: 直播相关功能消息类型
 */
internal object GslLiveSignalMessageType {

    /**
     * APPLY_MESSAGE is 2030201.
     */
    private const val MODULE = 2030000

    /** 举手申请 */
    const val APPLY_MESSAGE = MODULE + 201

    /** 邀请举手 */
    const val INVITE_MESSAGE = MODULE + 202

    /** 打断举手 */
    const val BREAK_MESSAGE = MODULE + 203

}
