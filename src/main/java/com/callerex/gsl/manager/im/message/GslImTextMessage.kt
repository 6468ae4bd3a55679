/*
 * IM text message whose text is wrapped in a Body set at construction.
 */
package com.callerex.gsl.manager.im.message

import com.callerex.gsl.manager.im.AGslImMessage
import com.callerex.gsl.manager.im.GslImSignalMessageType

/**
 * description: 文本消息类型
 */
class GslImTextMessage(text: String) :
    AGslImMessage<GslImTextMessage.Body>(GslImSignalMessageType.TEXT_MESSAGE) {

    class Body {
        lateinit var text: String
    }

    init {
        body = Body().also { it.text = text }
    }

    /**
     * Empty when body is null.
     */
    val text: String
        get() = body?.text ?: ""

    override fun toString(): String {
        // Prints as [role]name:text, with null shown for an unset user.
        return "[${user?.role}]${user?.name}:$text"
    }

}
