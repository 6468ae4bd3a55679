/*
 * Backend choices for GslLiveInitParam.engineType, which defaults to TRTC.
 */
package com.callerex.gsl.service.live.enums;

//LIVE音视频引擎类型
public enum GslLiveEngineType {
    LIVE_ENGINE_UNKOWN,
    LIVE_ENGINE_TRTC,
    LIVE_ENGINE_AGORA,
    LIVE_ENGINE_RTMP;
}
