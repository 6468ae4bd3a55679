package com.callerex.gsl.manager.im

import com.callerex.gsl.manager.im.message.GslImTextMessage

/**
 * description: im消息回调
 */
interface IGslImMessageHandler {

    /** 接受文本消息 */
    fun onImTextMessage(message: GslImTextMessage)

}
