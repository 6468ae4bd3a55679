package com.callerex.gsl.service.live.enums;

//客户端角色
public enum GslLiveRoleType {
    LIVE_ROLE_AUDIENCE, // 观众
    LIVE_ROLE_BROADCASTER; // 主播
}
