package com.callerex.gsl.manager.signal

import com.callerex.gsl.common.GslException

/**
 * <p>消息处理接口<T>
 * <p>处理来自 Signal服务器 的消息
 */
public interface IGslSignalMessageHandler<in T : GslSignalMessage<*>> {

    /**
     * 收到消息时
     */
    public fun onMessage(message: @UnsafeVariance T)

    public fun parseMessage(src: String): @UnsafeVariance T

    // src 格式为 "消息类型|消息体"
    public companion object {

        /**
         * Returns null for null input, no '|', a non-integer type, or any exception from handler.
         * For example, "12|{}" calls handler(12, "{}").
         */
        public fun <T> handle(src: String?, handler: (messageType: Int, body: String) -> T): T? {
            if (src == null) {
                return null
            }
            // Splits at the first '|', so the body may itself contain '|'.
            val a = src.indexOf("|")
            if (a == -1) {
                return null
            }

            val type = src.substring(0, a).toIntOrNull() ?: return null

            return try {
                val body = src.substring(a + 1)
                handler.invoke(type, body)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Malformed input throws GslException here, and a null handler list means the message is
         * ignored.
         */
        public fun <T : IGslSignalMessageHandler<*>> handles(
            src: String,
            handlerGetter: (messageType: Int) -> List<T>?
        ) {
            val a = src.indexOf("|")
            if (a == -1) {
                throw GslException("消息数据异常:$src")
            }
            val type = src.substring(0, a).toIntOrNull() ?: run {
                throw GslException("消息类型异常:$src")
            }
            val body = src.substring(a + 1)
            val handlers = handlerGetter.invoke(type)
            // The first failing handler throws, and the remaining handlers are skipped.
            handlers?.forEach {
                try {
                    // Unchecked cast, so handlerGetter must return handlers whose message type
                    // matches this body.
                    val handler = it as IGslSignalMessageHandler<GslSignalMessage<*>>
                    handler.onMessage(handler.parseMessage(body))
                } catch (e: Exception) {
                    throw GslException(-1, "消息解析异常", e)
                }
            }
        }

        public fun <T : IGslSignalMessageHandler<GslSignalMessage<*>>> handle(
            src: String,
            handlerGetter: (messageType: Int) -> T?
        ) {
            val a = src.indexOf("|")
            if (a == -1) {
                throw GslException("消息数据异常:$src")
            }
            val type = src.substring(0, a).toIntOrNull() ?: run {
                throw GslException("消息类型异常:$src")
            }
            val body = src.substring(a + 1)
            val handler = handlerGetter.invoke(type)

            handler?.run {
                try {
                    onMessage(parseMessage(body))
                } catch (e: Exception) {
                    throw GslException(-1, "消息解析异常", e)
                }
            }
        }
    }
}
