/*
 * Defines integer message-type codes for courseware events as offsets from one module base.
 */
package com.callerex.gsl.manager.courseware

/**
 * description: 课件相关功能消息类型
 */
internal object GslCoursewareSignalMessageType {

    /**
     * So STATE_ADD equals 2040102.
     */
    private const val MODULE = 2040000

    /** 课件状态发生变化 */
    const val STATE_CHANGED = MODULE + 101

    /** 课件被添加 */
    const val STATE_ADD = MODULE + 102

    /** 课件被删除 */
    const val STATE_REMOVE = MODULE + 103

}
