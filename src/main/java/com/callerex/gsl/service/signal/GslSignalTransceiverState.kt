package com.callerex.gsl.service.signal

/**
 * 信令传输状态
 *
 */
enum class GslSignalTransceiverState {
    UN_CONNECT,   // 初始化状态
    CONNECTING,   // 正在连接
    CONNECTED,    // 已连接
    /**
     * Marks an unrequested drop, unlike DISCONNECTED, which follows DISCONNECTING.
     */
    CONNECT_LOST, // 连接丢失
    DISCONNECTING,// 正在断开
    DISCONNECTED,  // 已断开
}
