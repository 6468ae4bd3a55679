/*
 * Connection states delivered to IGslLiveEngineEventHandler.onConnectionStateChanged as the
 * session connects, drops, retries or gives up.
 */
package com.callerex.gsl.service.live.enums;

public enum GslLiveConnectionStateType {
    LIVE_CONNECTION_STATE_DISCONNECTED, // 失去连接
    LIVE_CONNECTION_STATE_CONNECTING, // 建立过程中
    LIVE_CONNECTION_STATE_CONNECTED, // 建立成功
    LIVE_CONNECTION_STATE_RECONNECTING, // 重连中
    LIVE_CONNECTION_STATE_FAILED; //连接失败
}
