package com.callerex.gsl.manager.playback

import com.callerex.gsl.common.GslException
import com.callerex.gsl.manager.signal.GslSignalMessage
import com.callerex.gsl.manager.signal.IGslSignalMessageHandler

private class MessageDispatcher : (String, Boolean) -> Unit {
    override fun invoke(data: String, flag: Boolean) {
        try {

            // 消息数据：类型|内容
            val index = data.indexOf("|")
            if (index == -1) {
                throw GslException("消息数据异常:$data")
            }
            // For example, "3|{}" gives type 3 and content "{}".
            val type = data.substring(0, index).toIntOrNull() ?: throw GslException("消息类型异常:$data")

            val content = data.substring(index + 1)

            // Every handler registered for the type gets the message. A type with no handlers is
            // ignored without error.
            GslPlaybackTimer.signalMessageHandlers.get(type)?.forEach { handler ->
                try {
                    @Suppress("UNCHECKED_CAST")
                    handler as IGslSignalMessageHandler<GslSignalMessage<*>>
                    handler.onMessage(handler.parseMessage(content))
                } catch (e: Exception) {
                    // The first failing handler stops the remaining ones, and its error reaches
                    // notifyException below.
                    throw GslException(-1, "消息解析异常", e)
                }
            }
        } catch (e: GslException) {
            GslPlaybackTimer.notifyException(e)
        }
    }
}
