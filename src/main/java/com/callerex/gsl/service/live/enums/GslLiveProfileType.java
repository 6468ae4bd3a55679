package com.callerex.gsl.service.live.enums;

//直播类型：join 时选 TRTC 场景
public enum GslLiveProfileType {
    LIVE_PROFILE_LIVE, // 直播
    LIVE_PROFILE_COMMUNICATION; // 通话
}
