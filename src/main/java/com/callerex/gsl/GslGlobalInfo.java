/*
 * Plain mutable holder with public fields and no logic; GslGlobalConfigurator hands out one shared
 * instance, so a field written here is seen by every later reader of that instance.
 */
package com.callerex.gsl;

import com.callerex.gsl.manager.room.entity.GslUser;

import java.util.Map;

/**
 * 全局房间会话信息：登录时由房间管理器写入，各管理器读取
 */
public class GslGlobalInfo {

    public int appId;

    public int roomId;

    public int parentRoomId;

    public String userId;

    public String userName;

    public int userRole;

    public String groupId;

    public String token;

    public boolean roomMute;

    public boolean parentRoomMute;

    public boolean userMute;

    public Map<String, GslUser> userList;
}
