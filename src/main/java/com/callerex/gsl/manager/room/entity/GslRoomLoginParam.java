/*
 * Input to IGslRoomManager.login, carrying app, room and user identity, signature fields, the
 * user's group and name, and the role.
 */
package com.callerex.gsl.manager.room.entity;

import com.callerex.gsl.common.GslRole;

public class GslRoomLoginParam {
    public int appId;
    public String requestId;
    public int roomId;
    public String userId;
    public String random;
    public long expire; // 签名有效期
    public String sign;
    public long tokenExpire; // Token 有效期
    public String groupId;
    public String userName;
    public GslRole type;
}
