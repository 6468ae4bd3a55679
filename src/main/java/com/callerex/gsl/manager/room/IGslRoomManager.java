/*
 * Room manager contract covering handler registration, init, login with a GslRoomLoginParam,
 * logout and destroy. It also declares queries for users, room and parent-room info, their states
 * and the current scene.
 */
package com.callerex.gsl.manager.room;

import com.callerex.gsl.manager.room.constant.GslRoomState;
import com.callerex.gsl.manager.room.entity.GslRoomInfo;
import com.callerex.gsl.manager.room.entity.GslRoomLoginParam;
import com.callerex.gsl.manager.room.entity.GslUser;

import java.util.Map;

public interface IGslRoomManager {

    void registerRoomEventHandler(IGslRoomEventHandler handler);

    void init();

    void login(GslRoomLoginParam param);

    void logout();
    void destroy();

    Map<String, GslUser> getRoomUsers();
    /**
     * Unlike the other getters, which return their value directly, this one returns nothing and
     * hands the result to the supplied callback.
     */
    void getUser(String userId, IGslRoomUserGet userInfoGet);

    /**
     * 获取房间信息
     **/
    GslRoomInfo getRoomInfo();

    /**
     * 获取父房间信息
     **/
    GslRoomInfo getParentRoomInfo();

    /**
     * 获取房间当前状态
     */
    GslRoomState getRoomState();

    /**
     * 获取父房间当前状态
     */
    GslRoomState getParentRoomState();

    /**
     * 当前课程进行状态
     */
    String getScene();
}
