/*
 * Provides a helper that turns any thrown Exception into a null result, and an extension that maps
 * a text message's code, text, sender and role onto a GSLIMMessage.
 */
package com.callerex.gsl.gsl_saas.utils

import com.callerex.gsl.common.GslRole
import com.callerex.gsl.gsl_saas.im.model.GSLIMMessage
import com.callerex.gsl.manager.im.message.GslImTextMessage

/** Runs [block] and returns its result, or null if it throws an [Exception]. */
fun <R> catch_(block: () -> R): R? {
    return try {
        block()
    } catch (e: Exception) {
        null
    }
}
/**
 * A null user or role is treated as code 0, and any code matching none of the listed roles gives
 * an empty role title.
 */
fun GslImTextMessage.convertMessage(): GSLIMMessage{
    return GSLIMMessage(
        code,
        text,
        user?.id,
        user?.name,
        when (user?.role?:0) {
            GslRole.TEACHER.code -> GSLIMMessage.teacherRoleTitle
            GslRole.ASSISTANT.code -> GSLIMMessage.assistRoleTitle
            GslRole.STUDENT.code -> GSLIMMessage.studentRoleTitle
            else -> {
                ""
            }
        },
    )
}
