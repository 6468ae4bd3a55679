/*
 * Defines integer message-type codes for IM events and messages as offsets from one module base.
 */
package com.callerex.gsl.manager.im

/**
 * description: IM消息类型
 */
internal object GslImSignalMessageType {

    /**
     * TEXT_MESSAGE is thus 2020201.
     */
    private const val MODULE = 2020000

    /** 禁言事件回应 */
    const val ROOM_MUTE = MODULE + 101

    /** 用户被禁言事件 */
    const val USER_MUTE = MODULE + 102

    /** 文本消息事件回应 */
    const val TEXT_MESSAGE = MODULE + 201

    /** 接受图片消息 */
    const val IMAGE_MESSAGE = MODULE + 202

}
