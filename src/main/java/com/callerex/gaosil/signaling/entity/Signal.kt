/*
 * Carries one signaling message: routing fields and a required payload fixed at construction, plus
 * mutable room, sender and target-role fields. Each new instance records its send time in
 * milliseconds and a code built from a random UUID.
 */
package com.callerex.gaosil.signaling.entity

import java.io.Serializable
import java.util.UUID

/**
 * 信令实体类
 */
open class Signal(
    // 信令类型
    val parentType: Int,
    // 信令子类型
    val subType: String?,
    // 目标用户组标识
    val targetGroupFlag: String?,
    // 目标用户标识
    val targetUserFlag: String?,
    // 【必填】 业务数据负载
    val content: Any
) : Serializable {
    /**
     * 房间id
     */
    var roomId: String? = null

    /**
     * 自己的用户标识 userFlag
     */
    var userFlag: String? = null

    /*
     * 信令接收目标用户角色，默认 student
     */
    var targetUserRole: String = "student"

    /**
     * 信令发送时间
     */
    var sendTime: String? =  "" + System.currentTimeMillis()

    /**
     * 信令标识
     */
    var code: String? = "gs_android"+ UUID.randomUUID()

    companion object
}
